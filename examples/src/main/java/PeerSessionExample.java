/*
 * Runs a fixed script against one in-process adapter: it lists the peers, registers the handler's
 * proxy with the session, reads it back, connects to robot1 and robot2, then repeats a lookup and
 * sends a logout notice through the collocated delegates. The session's proxies map is the shared
 * state. registerProxy fills it, and getPeerProxy and connectToPeer read it, so registration must
 * come first: otherwise getPeerProxy throws InvalidIdentityException and connectToPeer returns
 * null.
 */
import edu.cmu.ri.mrpl.peer.ConnectionEventHandlerPrx;
import edu.cmu.ri.mrpl.peer.InvalidIdentityException;
import edu.cmu.ri.mrpl.peer.PeerIdentifier;
import edu.cmu.ri.mrpl.peer.PeerUnavailableException;
import edu.cmu.ri.mrpl.peer.UserConnectionEventHandler;
import edu.cmu.ri.mrpl.peer._PeerRegistrationHandlerDelD;
import edu.cmu.ri.mrpl.peer._UserConnectionEventHandlerDelD;
import edu.cmu.ri.mrpl.peer._UserSessionDelM;
import edu.cmu.ri.mrpl.peer._UserSessionDisp;

import Ice.Current;
import Ice.Identity;
import Ice.ObjectPrx;
import Ice.ObjectPrxHelperBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A user session servant registered with an object adapter and called as a client would: through
 * the marshaling delegate _UserSessionDelM (every call goes through the byte stream to the
 * servant's dispatch), then through the collocated delegates.
 *
 * Usage: PeerSessionExample
 */
public class PeerSessionExample {

    /** The session of a user whose peers are "robot1" (available) and "robot2" (not). */
    static class Session extends _UserSessionDisp {
        /**
         * Keyed by each proxy's identity; a second proxy with the same identity replaces the
         * first.
         */
        private final Map<Identity, ObjectPrx> proxies = new HashMap<Identity, ObjectPrx>();

        public void destroy(Current current) {
        }

        public List<PeerIdentifier> getMyPeers(Current current) {
            return Arrays.asList(new PeerIdentifier("robot1"), new PeerIdentifier("robot2"));
        }

        public List<PeerIdentifier> getMyAvailablePeers(Current current) {
            // Both getters take subList of a new two-entry list: index 0, robot1, is the available
            // peer, and index 1, robot2, is the unavailable one.
            return getMyPeers(current).subList(0, 1);
        }

        public List<PeerIdentifier> getMyUnavailablePeers(Current current) {
            return getMyPeers(current).subList(1, 2);
        }

        public List<PeerIdentifier> getConnectedPeers(Current current) {
            return new ArrayList<PeerIdentifier>();
        }

        public ObjectPrx connectToPeer(String peerUserId, Current current) throws PeerUnavailableException {
            // Only robot1 connects. Any other id gets PeerUnavailableException, which
            // connectToPeer declares, so the marshaling delegate can hand it back as that type.
            if (!peerUserId.equals("robot1")) {
                throw new PeerUnavailableException();
            }
            // Gives the proxy registered under name robot1 and category peer, or null if none is
            // registered yet.
            return proxies.get(new Identity("robot1", "peer"));
        }

        public void disconnectFromPeer(String peerUserId, Current current) {
        }

        public void disconnectFromPeers(Current current) {
        }

        public void registerCallbacks(ObjectPrx selfCallbackProxy, ConnectionEventHandlerPrx connectionEventHandlerProxy, Current current) {
        }

        public void registerProxy(ObjectPrx proxy, Current current) {
            proxies.put(proxy.ice_getIdentity(), proxy);
        }

        public void registerProxies(List<ObjectPrx> list, Current current) {
            for (ObjectPrx proxy : list) {
                // Goes through registerProxy, so both calls fill the same map.
                registerProxy(proxy, current);
            }
        }

        public ObjectPrx getPeerProxy(String peerUserId, Identity privateProxyIdentity, Current current) throws InvalidIdentityException {
            ObjectPrx proxy = proxies.get(privateProxyIdentity);
            // The lookup uses the identity alone; an identity that was never registered gets
            // InvalidIdentityException, not null.
            if (proxy == null) {
                throw new InvalidIdentityException();
            }
            return proxy;
        }

        public Map<Identity, ObjectPrx> getPeerProxies(String peerUserId, List<Identity> privateProxyIdentities, Current current) throws InvalidIdentityException {
            Map<Identity, ObjectPrx> result = new HashMap<Identity, ObjectPrx>();
            for (Identity id : privateProxyIdentities) {
                // The first unregistered identity throws, and the partial map is dropped; repeated
                // identities collapse into one entry.
                result.put(id, getPeerProxy(peerUserId, id, current));
            }
            return result;
        }
    }

    /** Told when its user is logged out. */
    static class LogoutHandler extends Ice.ObjectImpl implements UserConnectionEventHandler {
        public void forcedLogoutNotification(Current current) {
            // current.id is the identity the handler was registered under, robot1/peer in main.
            System.out.println("forced logout noticed by " + current.id);
        }
    }

    public static void main(String[] args) throws Exception {
        Ice.ObjectAdapter adapter = new Ice.ObjectAdapter();
        ObjectPrx session = adapter.add(new Session(), new Identity("session", "user"));
        // robot1/peer is the identity that connectToPeer looks up, so once this proxy is
        // registered with the session it also serves as robot1's peer proxy.
        ObjectPrx handler = adapter.add(new LogoutHandler(), new Identity("robot1", "peer"));

        _UserSessionDelM remote = new _UserSessionDelM();
        remote.setup(((ObjectPrxHelperBase) session).__reference());
        for (PeerIdentifier peer : remote.getMyPeers(null)) {
            System.out.println("peer: " + peer.userId);
        }
        for (PeerIdentifier peer : remote.getMyAvailablePeers(null)) {
            System.out.println("available: " + peer.userId);
        }
        // Must come before the lookups below; the proxy crosses the stream, and the session stores
        // it under robot1/peer.
        remote.registerProxy(handler, null);
        System.out.println("registered proxy read back: " + remote.getPeerProxy("robot1", new Identity("robot1", "peer"), null));
        System.out.println("connected to robot1: " + remote.connectToPeer("robot1", null));
        try {
            remote.connectToPeer("robot2", null);
        } catch (PeerUnavailableException e) {
            System.out.println("connect to robot2 refused: " + e.ice_name());
        }

        _PeerRegistrationHandlerDelD registration = new _PeerRegistrationHandlerDelD();
        registration.setup(((ObjectPrxHelperBase) session).__reference());
        // Reaches the same Session instance, so it sees the proxy that was registered through the
        // marshaling path.
        System.out.println("collocated lookup: " + registration.getPeerProxy("robot1", new Identity("robot1", "peer"), null));

        _UserConnectionEventHandlerDelD events = new _UserConnectionEventHandlerDelD();
        events.setup(((ObjectPrxHelperBase) handler).__reference());
        // Calls LogoutHandler directly, and the handler prints its identity.
        events.forcedLogoutNotification(null);
    }
}
