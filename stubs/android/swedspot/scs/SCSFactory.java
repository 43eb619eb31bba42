/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.scs;

import android.swedspot.scs.data.DataType;
import android.swedspot.scs.data.SCSData;
import android.swedspot.scs.data.SCSShort;
import android.swedspot.scs.data.Uint32;
import android.swedspot.scs.data.Uint8;
import android.swedspot.sdp.SDPMessageType;
import android.swedspot.sdp.configuration.Configuration;
import android.swedspot.sdp.model.SDPMessage;
import android.swedspot.sdp.observer.SDPNode;
import android.swedspot.sdp.observer.SDPNodeImpl;

import java.nio.ByteBuffer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SCSFactory {

    private SCSFactory() {
    }

    /**
     * @return an SCS linked to the node, decoding values by the configuration
     */
    public static SCS createSCSInstance(SDPNode node, Configuration configuration) {
        SCSNode scs = new SCSNode(configuration);
        node.connect(scs);
        return scs;
    }

    /**
     * Decodes the bytes by the data type that the configuration gives the id.
     *
     * @throws IllegalArgumentException for an id that the configuration does not know
     */
    public static SCSData create(int dataId, byte[] data, Configuration configuration) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        switch (DataType.valueOf(configuration.getDataType(dataId))) {
            case UINT8:
                return new Uint8(buffer.get());
            case UINT32:
                return new Uint32(buffer.getInt());
            case SHORT:
                return new SCSShort(buffer.getShort());
            default:
                return new SCSData(data);
        }
    }

    private static final class SCSNode extends SDPNodeImpl implements SCS {
        private final Configuration configuration;
        private final Set<Integer> subscriptions = ConcurrentHashMap.newKeySet();
        private volatile SCSDataListener listener;

        private SCSNode(Configuration configuration) {
            this.configuration = configuration;
        }

        @Override
        public void setDataListener(SCSDataListener listener) {
            this.listener = listener;
        }

        @Override
        public void subscribe(int dataId) {
            subscriptions.add(dataId);
            super.subscribe(dataId);
        }

        @Override
        public void update(SDPMessage message, SDPNode fromNode) {
            super.update(message, fromNode);
            SCSDataListener current = listener;
            SDPMessageType type = message.getMessageHeader().getMessageType();
            if (current == null) {
                return;
            }
            for (int dataId : message.getMessageHeader().getDataIds().getIds()) {
                if (type == SDPMessageType.DATA && subscriptions.contains(dataId)) {
                    current.receive(dataId, create(dataId, message.getPackedData().getPackedData(), configuration));
                } else if (type == SDPMessageType.REQUEST) {
                    SCSData answer = current.request(dataId);
                    if (answer != null) {
                        send(dataId, answer.getData());
                    }
                }
            }
        }
    }
}
