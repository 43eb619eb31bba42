/*
 * Singleton bridge between app listeners and an SDP gateway. It keeps per-signal sets of
 * subscribing, requesting and providing listeners and mirrors them as subscribe and provide calls
 * on an internal SDP node. App calls such as register, requestValue, send and removeListener
 * update the maps and then call vilNode. Gateway messages come in through the node's update
 * override and go to translateMessage, which hands data back to listeners. Map edits and dispatch
 * take the proxy's monitor, and the last value sent for each signal is kept so other nodes can be
 * answered at once.
 */
package com.zalnera.vil.proxy.impl;

import android.swedspot.scs.SCSDataListener;
import android.swedspot.scs.SCSFactory;
import android.swedspot.scs.data.SCSData;
import android.swedspot.sdp.SDPMessageType;
import android.swedspot.sdp.configuration.Configuration;
import android.swedspot.sdp.model.SDPMessage;
import android.swedspot.sdp.observer.SDPNode;
import android.swedspot.sdp.observer.SDPNodeImpl;

import com.zalnera.vil.configuration.ConfigurationFactory;
import com.zalnera.vil.proxy.VilSignalProxy;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of VilSignalProxy that manages all the data broadcasted and received between VIL API and the SDP
 * Gateway. It keeps the last sent values so that they can be answered on request.
 *
 * @see VilSignalProxyFactory
 * @see VilSignalProxy
 * @see SCSDataListener
 */
public final class VilSignalProxyImpl implements VilSignalProxy {

    private static final Logger LOGGER = LoggerFactory.getLogger(VilSignalProxyImpl.class);
    /**
     * Built in the static initializer, so loading this class constructs the proxy and starts the
     * gateway server.
     */
    private static VilSignalProxy instance;
    /**
     * Internal SDP node that carries every subscribe, provide, request and send; its overrides
     * send incoming traffic back into this proxy.
     */
    private final SDPNode vilNode;
    /**
     * Signal id to the last SCSData any app sent; used to answer REQUEST and SUBSCRIBE from other
     * nodes, and dropped when the signal's last provider is removed.
     */
    private final Map<Integer, SCSData> lastSentValues;
    /**
     * Signal id to listeners that get every DATA value; the node subscribes when a key is first
     * added and unsubscribes when it is removed.
     */
    private final Map<Integer, Set<SCSDataListener>> subscribeReferences;
    /**
     * One-shot: listeners waiting for the next DATA value of a signal; the whole entry is removed
     * once that value is delivered.
     */
    private final Map<Integer, Set<SCSDataListener>> requestReferences;
    /**
     * Signal id to apps that have sent it; the first send makes the node announce provide, and
     * removing the last app makes it unprovide.
     */
    private final Map<Integer, Set<SCSDataListener>> provideReferences;
    /**
     * A plain HashSet, so it is touched only under the proxy's monitor.
     */
    private final Set<SCSDataListener> proxyListeners;
    private final Configuration configuration;

    static {
        instance = new VilSignalProxyImpl();
    }

    /**
     * Starts a new SDP Gateway server and connects the proxy node to it.
     */
    private VilSignalProxyImpl() {
        LOGGER.debug("VilSignalProxyImpl()");
        proxyListeners = new HashSet<SCSDataListener>();
        subscribeReferences = new ConcurrentHashMap<Integer, Set<SCSDataListener>>();
        requestReferences = new ConcurrentHashMap<Integer, Set<SCSDataListener>>();
        provideReferences = new ConcurrentHashMap<Integer, Set<SCSDataListener>>();
        lastSentValues = new ConcurrentHashMap<Integer, SCSData>();
        configuration = ConfigurationFactory.getConfiguration();
        // The node's callbacks read the maps, so the maps are created before it.
        vilNode = new SDPNodeImpl() {
            @Override
            public void update(SDPMessage message, SDPNode fromNode) {
                // The base handling runs first, then the proxy translates and dispatches the
                // message.
                super.update(message, fromNode);
                VilSignalProxyImpl.this.translateMessage(message, fromNode);
            }

            /**
             * Called when a connection has been established; re-announces all current subscriptions and provided
             * signals to the connected node.
             */
            @Override
            public void connect(SDPNode toNode) {
                super.connect(toNode);
                // Inside this anonymous class, this is the node, so the block holds the node's
                // monitor and not the proxy's. Every known subscribe and provide is announced
                // again on connect; during construction both maps are still empty.
                synchronized (this) {
                    for (final Integer i : subscribeReferences.keySet()) {
                        vilNode.subscribe(i);
                    }
                    for (final Integer j : provideReferences.keySet()) {
                        vilNode.provide(j);
                    }
                }
            }
        };
        // Creating this node starts the local gateway server; vilNode is then connected to it.
        VilSignalNode vilSignalNode = new VilSignalNode();
        vilSignalNode.connect(vilNode);

    }

    public static VilSignalProxy getInstance() {
        LOGGER.debug("getInstance()");
        return instance;
    }

    /**
     * Translates and distributes the data between the listening apps and available SDP nodes. Extracts the signalIds and
     * packed data from the incoming packets. Data signals are dispatched to subscribed and requesting apps; requests and
     * subscriptions from other nodes are answered with the last sent values.
     *
     * @param msg  the translated data that will be sent to the listening apps
     * @param node modelling the attached apps as communicational nodes
     */
    private void translateMessage(SDPMessage msg, SDPNode node) {
        // Both arguments are required; a null throws before any dispatch.
        if (msg == null) {
            throw new NullPointerException("message is null");
        } else if (node == null) {
            throw new NullPointerException("fromNode is null");
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("translateMessage() " + msg + " " + node.toString());
        }
        // One message can carry several ids, and every branch below loops over all of them.
        final int[] data_ids = msg.getMessageHeader().getDataIds().getIds();
        final SDPMessageType messageType = msg.getMessageHeader().getMessageType();
        switch (messageType) {
            // Acknowledgements and unsubscribe notices need no action here.
            case ACKNOWLEDGE:
                break;
            case UNSUBSCRIBE:
                break;
            case DATA:
                // SCSFactory builds one SCSData for each id from the same packed bytes and the
                // shared configuration, so DATA for ids 0x10 and 0x11 gives two objects from one
                // byte array.
                final byte[] dataPackage = msg.getPackedData().getPackedData();
                for (final int data_id : data_ids) {
                    SCSData dataContainer = SCSFactory.create(data_id, dataPackage, configuration);
                    synchronized (this) {
                        if (subscribeReferences.containsKey(data_id)) {
                            for (SCSDataListener proxyListener : subscribeReferences.get(data_id)) {
                                proxyListener.receive(data_id, dataContainer);
                            }
                        }
                        // Requesters get this one value, then their entry is removed, so later
                        // DATA for the id reaches only subscribers; a listener that both
                        // subscribed and requested receives it twice.
                        if (requestReferences.containsKey(data_id)) {
                            for (final SCSDataListener proxyListener : requestReferences.get(data_id)) {
                                proxyListener.receive(data_id, dataContainer);
                            }
                            requestReferences.remove(data_id);
                        }
                    }
                }
                break;
            case PROVIDE:
                // Another node now provides these ids; local subscribers' interest is sent again
                // so that data flows.
                for (final int data_id : data_ids) {
                    synchronized (this) {
                        if (subscribeReferences.containsKey(data_id)) {
                            vilNode.subscribe(data_id);
                        }
                    }
                }
                break;
            case QUERY:
                LOGGER.warn("Switch on QUERY - not handled by proxy");
                break;
            case REQUEST:
                // Answered only from lastSentValues; an id this proxy never sent, or whose last
                // provider was removed, gets no reply.
                for (final int data_id : data_ids) {
                    synchronized (this) {
                        if (lastSentValues.containsKey(data_id)) {
                            vilNode.send(data_id, lastSentValues.get(data_id).getData());
                        }
                    }
                }
                break;
            case REVOKE:
                // The node unsubscribes, but the id stays in subscribeReferences, so a later
                // PROVIDE for it subscribes again.
                for (final int data_id : data_ids) {
                    synchronized (this) {
                        if (subscribeReferences.containsKey(data_id)) {
                            vilNode.unsubscribe(data_id);
                        }
                    }
                }
                break;
            case SUBSCRIBE:
                // A node that subscribes is sent the last value at once, if there is one.
                for (final int data_id : data_ids) {
                    synchronized (this) {
                        if (lastSentValues.containsKey(data_id)) {
                            vilNode.send(data_id, lastSentValues.get(data_id).getData());
                        }
                    }
                }
                break;
            default:
                // Any other message type is rejected.
                throw new IllegalStateException();
        }
    }

    @Override
    public String toString() {
        // Built under the proxy monitor, so both maps are read as one snapshot.
        StringBuilder sb = null;
        synchronized (this) {
            sb = new StringBuilder();
            sb.append('[').append("VilSignalProxyImpl:");
            sb.append(" provideReferences: ").append(provideReferences.toString());
            sb.append(" subscribeReferences: ").append(subscribeReferences.toString());
            sb.append('\n');
            sb.append("vilNode (ISP): ").append(vilNode.getInServicePerformance().toString());
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Adds an IVI application listener as a proxy listener.
     *
     * @param proxyListener handles the data in packet objects
     */
    @Override
    public void addListener(SCSDataListener proxyListener) {
        synchronized (this) {
            // Only records the listener; getting data still needs register or requestValue.
            proxyListeners.add(proxyListener);
        }
    }

    /**
     * Removes an IVI application as a proxy listener and unregister it from the data ID subscriptions.
     *
     * @param proxyListener handles the data in packet objects
     */
    @Override
    public void removeListener(SCSDataListener proxyListener) {
        synchronized (this) {
            proxyListeners.remove(proxyListener);
            Set<SCSDataListener> lsts;
            Set<Integer> emptySets = new HashSet<Integer>();
            // Drops the listener from every subscription, and a signal left with no listener is
            // unsubscribed. Emptied keys are gathered and removed after the loop. Example: A alone
            // on 5, A and B on 6: signal 5 is unsubscribed and removed, and 6 keeps B.
            for (Map.Entry<Integer, Set<SCSDataListener>> entry : subscribeReferences.entrySet()) {
                lsts = entry.getValue();
                lsts.remove(proxyListener);
                if (lsts.isEmpty()) {
                    vilNode.unsubscribe(entry.getKey());
                    emptySets.add(entry.getKey());
                }
            }
            for (Integer signalID : emptySets) {
                subscribeReferences.remove(signalID);
            }
            emptySets.clear();
            // Same for provided signals: an emptied one is unprovided and its last value is
            // forgotten, so later REQUEST or SUBSCRIBE messages from other nodes get no answer.
            for (Map.Entry<Integer, Set<SCSDataListener>> entry : provideReferences.entrySet()) {
                lsts = entry.getValue();
                lsts.remove(proxyListener);
                if (lsts.isEmpty()) {
                    vilNode.unprovide(entry.getKey());
                    lastSentValues.remove(entry.getKey());
                    emptySets.add(entry.getKey());
                }
            }
            for (Integer signalID : emptySets) {
                provideReferences.remove(signalID);
            }
        }
    }

    /**
     * Subscribes to Vehicle Signal Bus data signals, handled with the set of applications and services connected to
     * the subscription.
     *
     * @param proxyListener  handles the data in packet objects
     * @param signalsToRegister to which identifications the proxyListener should listen to
     */
    @Override
    public void register(SCSDataListener proxyListener, Set<Integer> signalsToRegister) {
        // The lock is taken once for each id, so another thread may act between ids.
        for (Integer dataId : signalsToRegister) {
            synchronized (this) {
                // Later listeners only join the set; only the first listener for an id makes the
                // node subscribe. CopyOnWriteArraySet lets dispatch iterate while the set changes,
                // and it ignores a listener added twice.
                if (subscribeReferences.containsKey(dataId)) {
                    subscribeReferences.get(dataId).add(proxyListener);
                } else {
                    final Set<SCSDataListener> newLst = new CopyOnWriteArraySet<SCSDataListener>();
                    newLst.add(proxyListener);
                    subscribeReferences.put(dataId, newLst);
                    vilNode.subscribe(dataId);
                }
            }
        }
    }

    /**
     * Unsubscribes the listener from Vehicle Signal Bus data signals; a signal is unsubscribed once no listener is left.
     *
     * @param proxyListener     handles the data in packet objects
     * @param signalsToUnregister which signals to unregister, if not subscribed by other applications, from the VSB
     */
    @Override
    public void unregister(SCSDataListener proxyListener, Set<Integer> signalsToUnregister) {
        for (Integer dataId : signalsToUnregister) {
            synchronized (this) {
                // Ids that were never registered are skipped; the node unsubscribes only when the
                // last listener leaves.
                if (subscribeReferences.containsKey(dataId)) {
                    subscribeReferences.get(dataId).remove(proxyListener);
                    if (subscribeReferences.get(dataId).isEmpty()) {
                        vilNode.unsubscribe(dataId);
                        subscribeReferences.remove(dataId);
                    }
                }
            }
        }
    }

    /**
     * Requests a value from the VSB.
     *
     * @param proxyListener  listens to responses from this request call
     * @param signalsToRequest request that these value is filled with values of the last known state
     */
    @Override
    public void requestValue(SCSDataListener proxyListener, Set<Integer> signalsToRequest) {
        for (Integer dataId : signalsToRequest) {
            synchronized (this) {
                // The listener is queued before the request goes out, so the reply finds it; all
                // pending requesters share one entry and are answered by the next DATA.
                if (requestReferences.containsKey(dataId)) {
                    requestReferences.get(dataId).add(proxyListener);
                } else {
                    final Set<SCSDataListener> newLst = new HashSet<SCSDataListener>();
                    newLst.add(proxyListener);
                    requestReferences.put(dataId, newLst);
                }
            }
            // Sent outside the lock and on every call, even when a request for this id is already
            // pending.
            vilNode.request(dataId);
        }
    }

    /**
     * Sends the data to VSB even if the subscriptions are not in place.
     *
     * @param proxyListener which application puts the value in the outgoing packet
     * @param signalId   data field number
     * @param dataObject  the dataObject
     */
    @Override
    public void send(SCSDataListener proxyListener, int signalId, SCSData dataObject) {
        synchronized (this) {
            // Recorded first, so even a first send leaves a value to answer later REQUEST or
            // SUBSCRIBE messages.
            lastSentValues.put(signalId, dataObject);
            // A repeat sender just joins the providers; for the first sender of an id the node
            // announces provide before the data goes out.
            if (provideReferences.containsKey(signalId)) {
                provideReferences.get(signalId).add(proxyListener);
                vilNode.send(signalId, dataObject.getData());
            } else {
                final Set<SCSDataListener> providingApps = new HashSet<SCSDataListener>();
                providingApps.add(proxyListener);
                provideReferences.put(signalId, providingApps);
                vilNode.provide(signalId);
                vilNode.send(signalId, dataObject.getData());
            }
        }
    }

}
