/*
 * Server-side base for UserSession servants: each incoming request is routed by its operation name
 * to a static handler. The handler checks the invocation mode, reads the arguments, calls the
 * servant's operation with the Current, and writes either the result or a declared user exception
 * into the reply. Routing depends on two sorted arrays searched with Arrays.binarySearch: __ids
 * for type checks and __all for operation names. Their alphabetical order and the case numbers in
 * __dispatch must therefore stay in step. Operations that belong to the session and peer
 * registration interfaces are routed to the static handlers of _SessionDisp and
 * _PeerRegistrationHandlerDisp.
 */
package edu.cmu.ri.mrpl.peer;

import Glacier2._SessionDisp;

import Ice.Current;
import Ice.Identity;
import Ice.ObjectImpl;
import Ice.ObjectPrx;
import Ice.OperationMode;

import IceInternal.BasicStream;
import IceInternal.DispatchStatus;
import IceInternal.Incoming;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Concrete servants supply the UserSession operations that take a Current; this class adds only
 * type identity answers, Current-less forwarding overloads and request dispatch.
 */
public abstract class _UserSessionDisp extends ObjectImpl implements UserSession
{
    /**
     * Always refuses the state copy by throwing, so state can't be copied into a servant of this
     * type through this method.
     */
    protected void ice_copyStateFrom( final Ice.Object __obj ) throws java.lang.CloneNotSupportedException
    {
        throw new java.lang.CloneNotSupportedException();
    }

    /**
     * Must stay sorted because ice_isA binary-searches it; index 3, "::peer::UserSession", is the
     * id that ice_id and ice_staticId return.
     */
    public static final String[] __ids =
        {
            "::Glacier2::Session",
            "::Ice::Object",
            "::peer::PeerRegistrationHandler",
            "::peer::UserSession"
        };

    public boolean ice_isA( final String s )
    {
        // Example: "::peer::PeerRegistrationHandler" is found at index 2, giving true, while an id
        // absent from the array yields a negative index and false.
        return Arrays.binarySearch(__ids, s) >= 0;
    }

    public boolean ice_isA( final String s, final Current __current )
    {
        return Arrays.binarySearch(__ids, s) >= 0;
    }

    public String[] ice_ids()
    {
        // Callers must treat the result as read-only: it is the shared static __ids array itself,
        // and ice_isA depends on its sorted order.
        return __ids;
    }

    public String[] ice_ids( final Current __current )
    {
        return __ids;
    }

    public String ice_id()
    {
        return __ids[3];
    }

    public String ice_id( final Current __current )
    {
        return __ids[3];
    }

    public static String ice_staticId()
    {
        return __ids[3];
    }

    public final void destroy()
    {
        // The Current-less overloads pass a null Current to the abstract Current versions, so
        // implementations must accept a null Current when invoked locally this way.
        destroy(null);
    }

    public final Map<Identity, ObjectPrx> getPeerProxies( final String peerUserId, final List<Identity> privateProxyIdentities ) throws InvalidIdentityException, PeerAccessException
    {
        return getPeerProxies(peerUserId, privateProxyIdentities, null);
    }

    public final ObjectPrx getPeerProxy( final String peerUserId, final Identity privateProxyIdentity ) throws InvalidIdentityException, PeerAccessException
    {
        return getPeerProxy(peerUserId, privateProxyIdentity, null);
    }

    public final void registerCallbacks( final ObjectPrx selfCallbackProxy, final ConnectionEventHandlerPrx connectionEventHandlerProxy ) throws RegistrationException
    {
        registerCallbacks(selfCallbackProxy, connectionEventHandlerProxy, null);
    }

    public final void registerProxies( final List<ObjectPrx> proxies ) throws RegistrationException
    {
        registerProxies(proxies, null);
    }

    public final void registerProxy( final ObjectPrx proxy ) throws RegistrationException
    {
        registerProxy(proxy, null);
    }

    public final ObjectPrx connectToPeer( final String peerUserId ) throws DuplicateConnectionException, PeerAccessException, PeerConnectionFailedException, PeerUnavailableException
    {
        return connectToPeer(peerUserId, null);
    }

    public final void disconnectFromPeer( final String peerUserId )
    {
        disconnectFromPeer(peerUserId, null);
    }

    public final void disconnectFromPeers()
    {
        disconnectFromPeers(null);
    }

    public final List<PeerIdentifier> getConnectedPeers() throws PeerException
    {
        return getConnectedPeers(null);
    }

    public final List<PeerIdentifier> getMyAvailablePeers() throws PeerException
    {
        return getMyAvailablePeers(null);
    }

    public final List<PeerIdentifier> getMyPeers() throws PeerException
    {
        return getMyPeers(null);
    }

    public final List<PeerIdentifier> getMyUnavailablePeers() throws PeerException
    {
        return getMyUnavailablePeers(null);
    }

    public static DispatchStatus ___getMyPeers( final UserSession __obj, final Incoming __inS, final Current __current )
    {
        // Each static handler first checks the request's mode against the operation's Normal mode.
        // It then writes either the result with DispatchOK or a declared exception with
        // DispatchUserException into the reply stream.
        __checkMode(OperationMode.Normal, __current.mode);
        final BasicStream __os = __inS.os();
        try
        {
            final List<PeerIdentifier> __ret = __obj.getMyPeers(__current);
            PeerIdentifierSetHelper.write(__os, __ret);
            return DispatchStatus.DispatchOK;
        }
        catch (final PeerException ex)
        {
            __os.writeUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    public static DispatchStatus ___getMyAvailablePeers( final UserSession __obj, final Incoming __inS, final Current __current )
    {
        __checkMode(OperationMode.Normal, __current.mode);
        final BasicStream __os = __inS.os();
        try
        {
            final List<PeerIdentifier> __ret = __obj.getMyAvailablePeers(__current);
            PeerIdentifierSetHelper.write(__os, __ret);
            return DispatchStatus.DispatchOK;
        }
        catch (final PeerException ex)
        {
            __os.writeUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    public static DispatchStatus ___getMyUnavailablePeers( final UserSession __obj, final Incoming __inS, final Current __current )
    {
        __checkMode(OperationMode.Normal, __current.mode);
        final BasicStream __os = __inS.os();
        try
        {
            final List<PeerIdentifier> __ret = __obj.getMyUnavailablePeers(__current);
            PeerIdentifierSetHelper.write(__os, __ret);
            return DispatchStatus.DispatchOK;
        }
        catch (final PeerException ex)
        {
            __os.writeUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    public static DispatchStatus ___connectToPeer( final UserSession __obj, final Incoming __inS, final Current __current )
    {
        __checkMode(OperationMode.Normal, __current.mode);
        // peerUserId is decoded before the try block, so a failure reading it is not turned into a
        // user exception reply; only the four exceptions declared by connectToPeer are.
        final BasicStream __is = __inS.is();
        final BasicStream __os = __inS.os();
        final String peerUserId;
        peerUserId = __is.readString();
        try
        {
            final ObjectPrx __ret = __obj.connectToPeer(peerUserId, __current);
            __os.writeProxy(__ret);
            return DispatchStatus.DispatchOK;
        }
        catch (final DuplicateConnectionException ex)
        {
            __os.writeUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
        catch (final PeerAccessException ex)
        {
            __os.writeUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
        catch (final PeerConnectionFailedException ex)
        {
            __os.writeUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
        catch (final PeerUnavailableException ex)
        {
            __os.writeUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    public static DispatchStatus ___getConnectedPeers( final UserSession __obj, final Incoming __inS, final Current __current )
    {
        __checkMode(OperationMode.Normal, __current.mode);
        final BasicStream __os = __inS.os();
        try
        {
            final List<PeerIdentifier> __ret = __obj.getConnectedPeers(__current);
            PeerIdentifierSetHelper.write(__os, __ret);
            return DispatchStatus.DispatchOK;
        }
        catch (final PeerException ex)
        {
            __os.writeUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    public static DispatchStatus ___disconnectFromPeer( final UserSession __obj, final Incoming __inS, final Current __current )
    {
        // disconnectFromPeer declares no user exceptions, so there is no try block and the handler
        // reports DispatchOK whenever the call returns normally.
        __checkMode(OperationMode.Normal, __current.mode);
        final BasicStream __is = __inS.is();
        final String peerUserId;
        peerUserId = __is.readString();
        __obj.disconnectFromPeer(peerUserId, __current);
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus ___disconnectFromPeers( final UserSession __obj, final Incoming __inS, final Current __current )
    {
        // Takes no arguments, so nothing is read from the input stream before the servant is
        // called.
        __checkMode(OperationMode.Normal, __current.mode);
        __obj.disconnectFromPeers(__current);
        return DispatchStatus.DispatchOK;
    }

    /**
     * Must stay in strict alphabetical order for binarySearch, and each index is a case label in
     * __dispatch. Inserting a name shifts every later index, so the cases must be renumbered to
     * match.
     */
    private static final String[] __all =
        {
            "connectToPeer",
            "destroy",
            "disconnectFromPeer",
            "disconnectFromPeers",
            "getConnectedPeers",
            "getMyAvailablePeers",
            "getMyPeers",
            "getMyUnavailablePeers",
            "getPeerProxies",
            "getPeerProxy",
            "ice_id",
            "ice_ids",
            "ice_isA",
            "ice_ping",
            "registerCallbacks",
            "registerProxies",
            "registerProxy"
        };

    public DispatchStatus __dispatch( final Incoming in, final Current __current )
    {
        // Example: the operation "getPeerProxy" is found at index 9 and goes to
        // _PeerRegistrationHandlerDisp. An unknown name such as "foo" gives a negative position
        // and is answered with DispatchOperationNotExist.
        final int pos = Arrays.binarySearch(__all, __current.operation);
        if (pos < 0)
        {
            return DispatchStatus.DispatchOperationNotExist;
        }

        switch (pos)
        {
            case 0:
            {
                return ___connectToPeer(this, in, __current);
            }
            case 1:
            {
                // destroy belongs to the Glacier2 session interface, so it is dispatched through
                // _SessionDisp's handler with this servant.
                return _SessionDisp.___destroy(this, in, __current);
            }
            case 2:
            {
                return ___disconnectFromPeer(this, in, __current);
            }
            case 3:
            {
                return ___disconnectFromPeers(this, in, __current);
            }
            case 4:
            {
                return ___getConnectedPeers(this, in, __current);
            }
            case 5:
            {
                return ___getMyAvailablePeers(this, in, __current);
            }
            case 6:
            {
                return ___getMyPeers(this, in, __current);
            }
            case 7:
            {
                return ___getMyUnavailablePeers(this, in, __current);
            }
            case 8:
            {
                // Peer registration operations use _PeerRegistrationHandlerDisp's static handlers,
                // passing this servant as their target.
                return _PeerRegistrationHandlerDisp.___getPeerProxies(this, in, __current);
            }
            case 9:
            {
                return _PeerRegistrationHandlerDisp.___getPeerProxy(this, in, __current);
            }
            case 10:
            {
                // ice_id, ice_ids, ice_isA and ice_ping use static handlers inherited from
                // ObjectImpl, which in turn call the overrides above.
                return ___ice_id(this, in, __current);
            }
            case 11:
            {
                return ___ice_ids(this, in, __current);
            }
            case 12:
            {
                return ___ice_isA(this, in, __current);
            }
            case 13:
            {
                return ___ice_ping(this, in, __current);
            }
            case 14:
            {
                return _PeerRegistrationHandlerDisp.___registerCallbacks(this, in, __current);
            }
            case 15:
            {
                return _PeerRegistrationHandlerDisp.___registerProxies(this, in, __current);
            }
            case 16:
            {
                return _PeerRegistrationHandlerDisp.___registerProxy(this, in, __current);
            }
        }

        // Unreachable while every index of __all, 0 to 16, has a case; the assertion catches a
        // name added to __all without a matching case.
        assert(false);
        return DispatchStatus.DispatchOperationNotExist;
    }
}
