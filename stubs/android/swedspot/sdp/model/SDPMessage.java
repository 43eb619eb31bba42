/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.sdp.model;

import android.swedspot.sdp.SDPMessageType;

import java.util.Arrays;

/**
 * One message between nodes: a header with its type and data ids, and the packed data.
 */
public final class SDPMessage {
    private final MessageHeader header;
    private final PackedData packedData;

    /**
     * @param data the packed data; null for none
     */
    public SDPMessage(SDPMessageType type, int[] ids, byte[] data) {
        header = new MessageHeader(type, new DataIds(ids.clone()));
        packedData = new PackedData(data == null ? new byte[0] : data.clone());
    }

    public MessageHeader getMessageHeader() {
        return header;
    }

    public PackedData getPackedData() {
        return packedData;
    }

    @Override
    public String toString() {
        return "[" + header.type + " " + Arrays.toString(header.dataIds.ids) + "]";
    }

    public static final class MessageHeader {
        private final SDPMessageType type;
        private final DataIds dataIds;

        private MessageHeader(SDPMessageType type, DataIds dataIds) {
            this.type = type;
            this.dataIds = dataIds;
        }

        public SDPMessageType getMessageType() {
            return type;
        }

        public DataIds getDataIds() {
            return dataIds;
        }
    }

    public static final class DataIds {
        private final int[] ids;

        private DataIds(int[] ids) {
            this.ids = ids;
        }

        public int[] getIds() {
            return ids.clone();
        }
    }

    public static final class PackedData {
        private final byte[] data;

        private PackedData(byte[] data) {
            this.data = data;
        }

        public byte[] getPackedData() {
            return data.clone();
        }
    }
}
