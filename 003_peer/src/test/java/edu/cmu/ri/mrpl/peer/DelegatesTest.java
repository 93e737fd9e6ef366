/*
 * Checks how UserSession calls reach a servant registered with an Ice.ObjectAdapter. Through the
 * marshaling delegate from remote(), a result should come back as the servant returned it, a
 * declared user exception as its own type, an undeclared one wrapped, and an operation the servant
 * lacks as OperationNotExistException. The collocated delegates should call a servant of their own
 * type directly, with a Current naming the operation and the adapter, and should refuse a servant
 * of another type.
 */
package edu.cmu.ri.mrpl.peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Ice.Current;
import Ice.Identity;
import Ice.ObjectPrx;
import Ice.ObjectPrxHelperBase;

import IceInternal.LocalExceptionWrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DelegatesTest {

    /** Answers with what it is given, or with the exceptions the operations declare. */
    static class Session extends _UserSessionDisp {
        /**
         * Only getPeerProxy sets this, so the collocated test can inspect the Current that the
         * delegate built.
         */
        Current last;

        public void destroy(Current current) {
        }

        public List<PeerIdentifier> getMyPeers(Current current) {
            // Two entries in a fixed order; the test reads index 1 to check that the order
            // survives marshaling.
            return Arrays.asList(new PeerIdentifier("a"), new PeerIdentifier("b"));
        }

        public List<PeerIdentifier> getMyAvailablePeers(Current current) {
            return null;
        }

        public List<PeerIdentifier> getMyUnavailablePeers(Current current) {
            return null;
        }

        public List<PeerIdentifier> getConnectedPeers(Current current) {
            return null;
        }

        public ObjectPrx connectToPeer(String peerUserId, Current current) throws DuplicateConnectionException {
            // connectToPeer declares this exception, so the marshaling delegate is expected to
            // rethrow it as this type.
            throw new DuplicateConnectionException();
        }

        public void disconnectFromPeer(String peerUserId, Current current) {
        }

        public void disconnectFromPeers(Current current) {
        }

        public void registerCallbacks(ObjectPrx selfCallbackProxy, ConnectionEventHandlerPrx connectionEventHandlerProxy, Current current) {
        }

        public void registerProxy(ObjectPrx proxy, Current current) {
        }

        public void registerProxies(List<ObjectPrx> proxies, Current current) {
        }

        public ObjectPrx getPeerProxy(String peerUserId, Identity privateProxyIdentity, Current current) {
            last = current;
            return null;
        }

        public Map<Identity, ObjectPrx> getPeerProxies(String peerUserId, List<Identity> privateProxyIdentities, Current current) {
            // Maps the first requested identity to a new proxy whose name is peerUserId and whose
            // category is "peer"; for "robot1" the test expects that identity under its own key.
            return Collections.singletonMap(privateProxyIdentities.get(0), proxy(new Identity(peerUserId, "peer")));
        }
    }

    static class Handler extends Ice.ObjectImpl implements UserConnectionEventHandler {
        int notified;

        public void forcedLogoutNotification(Current current) {
            notified++;
        }
    }

    /** Answers every request with a user exception that no operation declares. */
    static class Stranger extends Ice.ObjectImpl {
        @Override
        public IceInternal.DispatchStatus __dispatch(IceInternal.Incoming in, Current current) {
            // destroy, the operation the test sends, does not declare PeerException.
            in.os().writeUserException(new PeerException());
            return IceInternal.DispatchStatus.DispatchUserException;
        }
    }

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty adapter.
     */
    final Ice.ObjectAdapter adapter = new Ice.ObjectAdapter();

    static ObjectPrx proxy(Identity id) {
        // The reference names no adapter; getPeerProxies only returns this proxy as a value, and
        // the test reads back just its identity.
        return new ObjectPrxHelperBase(new IceInternal.Reference(id, null));
    }

    _UserSessionDelM remote(Ice.Object servant) {
        _UserSessionDelM delegate = new _UserSessionDelM();
        // Every call registers under the identity "s", replacing any servant that an earlier call
        // put there.
        delegate.setup(((ObjectPrxHelperBase) adapter.add(servant, new Identity("s", ""))).__reference());
        return delegate;
    }

    @Test
    public void marshaledCallsReturnWhatTheServantReturned() throws Exception {
        _UserSessionDelM session = remote(new Session());
        assertEquals("b", session.getMyPeers(null).get(1).userId);
        Identity key = new Identity("camera", "robot1");
        // The key is built apart from the reply, so this lookup depends on Identity equality by
        // name and category after unmarshaling.
        Map<Identity, ObjectPrx> proxies = session.getPeerProxies("robot1", Arrays.asList(key), null);
        assertEquals(new Identity("robot1", "peer"), proxies.get(key).ice_getIdentity());
    }

    @Test
    public void userExceptionsComeBackAsDeclared() throws Exception {
        try {
            remote(new Session()).connectToPeer("robot1", null);
            fail();
        } catch (DuplicateConnectionException e) {
            // declared by connectToPeer
        }
        try {
            remote(new Stranger()).destroy(null);
            fail();
        } catch (LocalExceptionWrapper e) {
            // destroy declares no user exception, so this one should come back wrapped, and the
            // unknown field of the cause should name PeerException's class.
            assertEquals(PeerException.class.getName(), ((Ice.UnknownUserException) e.getCause()).unknown);
        }
    }

    @Test
    public void unknownOperationsAreRefused() throws Exception {
        try {
            // Handler has no getMyPeers, so the failure is expected to name that operation.
            remote(new Handler()).getMyPeers(null);
            fail();
        } catch (Ice.OperationNotExistException e) {
            assertEquals("getMyPeers", e.operation);
        }
    }

    @Test
    public void collocatedCallsReachTheServantOfTheirType() throws Exception {
        Session session = new Session();
        Handler handler = new Handler();
        ObjectPrx sessionProxy = adapter.add(session, new Identity("session", "user"));
        ObjectPrx handlerProxy = adapter.add(handler, new Identity("handler", "user"));

        _UserConnectionEventHandlerDelD events = new _UserConnectionEventHandlerDelD();
        events.setup(((ObjectPrxHelperBase) handlerProxy).__reference());
        events.forcedLogoutNotification(null);
        assertEquals(1, handler.notified);

        _PeerRegistrationHandlerDelD registration = new _PeerRegistrationHandlerDelD();
        registration.setup(((ObjectPrxHelperBase) sessionProxy).__reference());
        registration.getPeerProxy("robot1", new Identity("x", ""), null);
        // The collocated call should fill Current with the operation name and the adapter that
        // holds the servant.
        assertEquals("getPeerProxy", session.last.operation);
        assertSame(adapter, session.last.adapter);

        // The same delegate is set up again, on the session's reference; Session is no
        // UserConnectionEventHandler, so the call should fail naming the session's identity.
        events.setup(((ObjectPrxHelperBase) sessionProxy).__reference());
        try {
            events.forcedLogoutNotification(null);
            fail();
        } catch (Ice.OperationNotExistException e) {
            assertTrue(e.id.equals(new Identity("session", "user")));
        }
    }
}
