/*
 * Client side of the UserSession interface: each method turns one remote call into a request and
 * reply exchange over the connection and reference inherited from _ObjectDelM. Every method
 * follows one sequence. It borrows an Outgoing named after the operation, writes the arguments
 * into its output stream, and invokes. It then reads either the result or a user exception from
 * the input stream, and in a finally block hands the Outgoing back. User exceptions that the
 * operation declares are rethrown unchanged, other user exceptions become an UnknownUserException
 * carrying only their name, and local failures while reading the reply are rethrown wrapped in
 * LocalExceptionWrapper.
 */
package edu.cmu.ri.mrpl.peer;

import Ice.Identity;
import Ice.LocalException;
import Ice.ObjectPrx;
import Ice.OperationMode;
import Ice.UnknownUserException;
import Ice.UserException;
import Ice._ObjectDelM;

import IceInternal.BasicStream;
import IceInternal.LocalExceptionWrapper;
import IceInternal.Outgoing;

import java.util.List;
import java.util.Map;

/**
 * Implements _UserSessionDel and declares no fields of its own; every method reads the
 * __connection, __reference and __compress fields inherited from _ObjectDelM, so the delegate's
 * target and compression are fixed by its base class.
 */
public final class _UserSessionDelM extends _ObjectDelM implements _UserSessionDel
{
    /**
     * Sends destroy with no arguments, so nothing is written to the output stream and the request
     * goes straight to invoke; a normal return is the only success result.
     */
    @SuppressWarnings( { "unchecked" })
    public void destroy(final Map<String, String> __ctx) throws LocalExceptionWrapper
    {
        // Every operation here uses Normal mode, the caller's context map and the delegate's
        // compression setting; the operation string must match the name the server looks up in its
        // sorted operation table, here "destroy".
        final Outgoing __og = __connection.getOutgoing(__reference, "destroy", OperationMode.Normal, __ctx, __compress);
        try
        {
            // A false result means the server answered with a user exception instead of a normal
            // result, and the reply body then holds that exception rather than a return value.
            final boolean __ok = __og.invoke();
            try
            {
                final BasicStream __is = __og.is();
                // destroy declares no user exceptions, so any user exception the server raises is
                // caught just below and reduced to an UnknownUserException. For example, a
                // RegistrationException raised on the server would reach this caller only as an
                // unknown exception carrying its type name.
                if (!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch (final UserException __ex)
                    {
                        throw new UnknownUserException(__ex.ice_name());
                    }
                }
            }
            catch (final LocalException __ex)
            {
                // A LocalException raised while reading the reply is not thrown raw but wrapped
                // with false as the wrapper's flag; LocalExceptionWrapper is the only checked
                // exception this method declares.
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            // Runs on every exit path, including rethrown user exceptions and wrapped local
            // failures, so the Outgoing borrowed from the connection is returned after each call,
            // successful or not.
            __connection.reclaimOutgoing(__og);
        }
    }

    /**
     * Asks for proxies for several identities that belong to one peer user. The reply is a map
     * from identity to proxy, decoded by IdentityToProxyMapHelper once the status check has
     * passed.
     */
    @SuppressWarnings( { "unchecked" })
    public Map<Identity, ObjectPrx> getPeerProxies(final String peerUserId, final List<Identity> privateProxyIdentities, final Map<String, String> __ctx) throws LocalExceptionWrapper,
                                                                                                                                                                InvalidIdentityException,
                                                                                                                                                                PeerAccessException
    {
        final Outgoing __og = __connection.getOutgoing(__reference, "getPeerProxies", OperationMode.Normal, __ctx, __compress);
        try
        {
            try
            {
                // Arguments are written in the order the server reads them: the peer user id
                // string first, then the identity list.
                final BasicStream __os = __og.os();
                __os.writeString(peerUserId);
                IdentityArrayHelper.write(__os, privateProxyIdentities);
            }
            catch (final LocalException __ex)
            {
                // A marshaling failure is handed to the Outgoing through abort rather than thrown
                // here, and execution still continues to invoke below.
                __og.abort(__ex);
            }
            final boolean __ok = __og.invoke();
            try
            {
                final BasicStream __is = __og.is();
                if (!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch (final InvalidIdentityException __ex)
                    {
                        // The two user exceptions this operation declares pass through as
                        // themselves, so callers can catch InvalidIdentityException and
                        // PeerAccessException by type.
                        throw __ex;
                    }
                    catch (final PeerAccessException __ex)
                    {
                        throw __ex;
                    }
                    catch (final UserException __ex)
                    {
                        // Any other user exception, one the operation does not declare, is
                        // replaced by an UnknownUserException that keeps only the name from
                        // ice_name and none of the original fields.
                        throw new UnknownUserException(__ex.ice_name());
                    }
                }
                // Reached only when invoke returned true, since every branch inside the failed
                // case ends by throwing; the map is read directly from the reply body.
                final Map<Identity, ObjectPrx> __ret = IdentityToProxyMapHelper.read(__is);
                return __ret;
            }
            catch (final LocalException __ex)
            {
                // This also covers a LocalException from IdentityToProxyMapHelper.read, so a reply
                // that cannot be decoded reaches the caller as the wrapper as well.
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __connection.reclaimOutgoing(__og);
        }
    }

    /**
     * Single-identity form of getPeerProxies: it takes the same peer user id and declares the same
     * two user exceptions, but sends one identity and reads back one proxy.
     */
    @SuppressWarnings( { "unchecked" })
    public ObjectPrx getPeerProxy(final String peerUserId, final Identity privateProxyIdentity, final Map<String, String> __ctx) throws LocalExceptionWrapper,
                                                                                                                                         InvalidIdentityException,
                                                                                                                                         PeerAccessException
    {
        final Outgoing __og = __connection.getOutgoing(__reference, "getPeerProxy", OperationMode.Normal, __ctx, __compress);
        try
        {
            try
            {
                final BasicStream __os = __og.os();
                __os.writeString(peerUserId);
                // privateProxyIdentity must be non-null, because it marshals itself through its
                // own __write. A NullPointerException is not a LocalException, so it would bypass
                // the abort handler above.
                privateProxyIdentity.__write(__os);
            }
            catch (final LocalException __ex)
            {
                __og.abort(__ex);
            }
            final boolean __ok = __og.invoke();
            try
            {
                final BasicStream __is = __og.is();
                if (!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch (final InvalidIdentityException __ex)
                    {
                        throw __ex;
                    }
                    catch (final PeerAccessException __ex)
                    {
                        throw __ex;
                    }
                    catch (final UserException __ex)
                    {
                        throw new UnknownUserException(__ex.ice_name());
                    }
                }
                // On success, the reply holds exactly one value, the proxy, which readProxy
                // decodes.
                final ObjectPrx __ret = __is.readProxy();
                return __ret;
            }
            catch (final LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __connection.reclaimOutgoing(__og);
        }
    }

    /**
     * Registers two callbacks in one request: the caller's own callback proxy and a
     * ConnectionEventHandler proxy, written in that order. RegistrationException is the only user
     * exception passed through by type.
     */
    @SuppressWarnings( { "unchecked" })
    public void registerCallbacks(final ObjectPrx selfCallbackProxy, final ConnectionEventHandlerPrx connectionEventHandlerProxy, final Map<String, String> __ctx) throws LocalExceptionWrapper, RegistrationException
    {
        final Outgoing __og = __connection.getOutgoing(__reference, "registerCallbacks", OperationMode.Normal, __ctx, __compress);
        try
        {
            try
            {
                final BasicStream __os = __og.os();
                __os.writeProxy(selfCallbackProxy);
                // The typed handler proxy is written through its helper's __write, while the
                // untyped proxy above goes through writeProxy directly.
                ConnectionEventHandlerPrxHelper.__write(__os, connectionEventHandlerProxy);
            }
            catch (final LocalException __ex)
            {
                __og.abort(__ex);
            }
            final boolean __ok = __og.invoke();
            try
            {
                final BasicStream __is = __og.is();
                if (!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch (final RegistrationException __ex)
                    {
                        throw __ex;
                    }
                    catch (final UserException __ex)
                    {
                        throw new UnknownUserException(__ex.ice_name());
                    }
                }
            }
            catch (final LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __connection.reclaimOutgoing(__og);
        }
    }

    /**
     * Registers a whole list of proxies in one request, encoded by ObjectProxyArrayHelper. It
     * shares registerProxy's error handling and reads no result.
     */
    @SuppressWarnings( { "unchecked" })
    public void registerProxies(final List<ObjectPrx> proxies, final Map<String, String> __ctx) throws LocalExceptionWrapper, RegistrationException
    {
        final Outgoing __og = __connection.getOutgoing(__reference, "registerProxies", OperationMode.Normal, __ctx, __compress);
        try
        {
            try
            {
                final BasicStream __os = __og.os();
                ObjectProxyArrayHelper.write(__os, proxies);
            }
            catch (final LocalException __ex)
            {
                __og.abort(__ex);
            }
            final boolean __ok = __og.invoke();
            try
            {
                final BasicStream __is = __og.is();
                if (!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch (final RegistrationException __ex)
                    {
                        throw __ex;
                    }
                    catch (final UserException __ex)
                    {
                        throw new UnknownUserException(__ex.ice_name());
                    }
                }
            }
            catch (final LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __connection.reclaimOutgoing(__og);
        }
    }

    /**
     * Single-proxy form of registerProxies: the one proxy is written with writeProxy, and the same
     * RegistrationException handling applies.
     */
    @SuppressWarnings( { "unchecked" })
    public void registerProxy(final ObjectPrx proxy, final Map<String, String> __ctx) throws LocalExceptionWrapper, RegistrationException
    {
        final Outgoing __og = __connection.getOutgoing(__reference, "registerProxy", OperationMode.Normal, __ctx, __compress);
        try
        {
            try
            {
                final BasicStream __os = __og.os();
                __os.writeProxy(proxy);
            }
            catch (final LocalException __ex)
            {
                __og.abort(__ex);
            }
            final boolean __ok = __og.invoke();
            try
            {
                final BasicStream __is = __og.is();
                if (!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch (final RegistrationException __ex)
                    {
                        throw __ex;
                    }
                    catch (final UserException __ex)
                    {
                        throw new UnknownUserException(__ex.ice_name());
                    }
                }
            }
            catch (final LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __connection.reclaimOutgoing(__og);
        }
    }

    /**
     * Asks the server to connect this session to the peer named by peerUserId and returns the
     * proxy read from the reply; four declared user exceptions can end the call instead.
     */
    @SuppressWarnings( { "unchecked" })
    public ObjectPrx connectToPeer(final String peerUserId, final Map<String, String> __ctx) throws LocalExceptionWrapper, DuplicateConnectionException, PeerAccessException, PeerConnectionFailedException, PeerUnavailableException
    {
        final Outgoing __og = __connection.getOutgoing(__reference, "connectToPeer", OperationMode.Normal, __ctx, __compress);
        try
        {
            try
            {
                final BasicStream __os = __og.os();
                __os.writeString(peerUserId);
            }
            catch (final LocalException __ex)
            {
                __og.abort(__ex);
            }
            final boolean __ok = __og.invoke();
            try
            {
                final BasicStream __is = __og.is();
                if (!__ok)
                {
                    try
                    {
                        // Exactly the four exceptions in the throws clause are rethrown unchanged;
                        // any other user exception falls through to the UserException clause and
                        // becomes unknown.
                        __is.throwException();
                    }
                    catch (final DuplicateConnectionException __ex)
                    {
                        throw __ex;
                    }
                    catch (final PeerAccessException __ex)
                    {
                        throw __ex;
                    }
                    catch (final PeerConnectionFailedException __ex)
                    {
                        throw __ex;
                    }
                    catch (final PeerUnavailableException __ex)
                    {
                        throw __ex;
                    }
                    catch (final UserException __ex)
                    {
                        throw new UnknownUserException(__ex.ice_name());
                    }
                }
                // Only reached on a true invoke result; the peer proxy is the reply's only value.
                final ObjectPrx __ret = __is.readProxy();
                return __ret;
            }
            catch (final LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __connection.reclaimOutgoing(__og);
        }
    }

    /**
     * Sends only the peer user id and reads no result. Because the operation declares no user
     * exceptions, every user exception from the server surfaces as UnknownUserException.
     */
    @SuppressWarnings( { "unchecked" })
    public void disconnectFromPeer(final String peerUserId, final Map<String, String> __ctx) throws LocalExceptionWrapper
    {
        final Outgoing __og = __connection.getOutgoing(__reference, "disconnectFromPeer", OperationMode.Normal, __ctx, __compress);
        try
        {
            try
            {
                final BasicStream __os = __og.os();
                __os.writeString(peerUserId);
            }
            catch (final LocalException __ex)
            {
                // A failure while writing the user id goes to abort, exactly as in the other
                // operations that take arguments.
                __og.abort(__ex);
            }
            final boolean __ok = __og.invoke();
            try
            {
                final BasicStream __is = __og.is();
                if (!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch (final UserException __ex)
                    {
                        throw new UnknownUserException(__ex.ice_name());
                    }
                }
            }
            catch (final LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __connection.reclaimOutgoing(__og);
        }
    }

    /**
     * Takes no arguments, so, as in destroy, invoke follows directly after the Outgoing is
     * obtained.
     */
    @SuppressWarnings( { "unchecked" })
    public void disconnectFromPeers(final Map<String, String> __ctx) throws LocalExceptionWrapper
    {
        final Outgoing __og = __connection.getOutgoing(__reference, "disconnectFromPeers", OperationMode.Normal, __ctx, __compress);
        try
        {
            final boolean __ok = __og.invoke();
            try
            {
                final BasicStream __is = __og.is();
                if (!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch (final UserException __ex)
                    {
                        throw new UnknownUserException(__ex.ice_name());
                    }
                }
            }
            catch (final LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __connection.reclaimOutgoing(__og);
        }
    }

    /**
     * Returns the currently connected peers as a list decoded by PeerIdentifierSetHelper;
     * PeerException is its single declared user exception.
     */
    @SuppressWarnings( { "unchecked" })
    public List<PeerIdentifier> getConnectedPeers(final Map<String, String> __ctx) throws LocalExceptionWrapper, PeerException
    {
        final Outgoing __og = __connection.getOutgoing(__reference, "getConnectedPeers", OperationMode.Normal, __ctx, __compress);
        try
        {
            final boolean __ok = __og.invoke();
            try
            {
                final BasicStream __is = __og.is();
                if (!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch (final PeerException __ex)
                    {
                        throw __ex;
                    }
                    catch (final UserException __ex)
                    {
                        throw new UnknownUserException(__ex.ice_name());
                    }
                }
                // Decoded only after the status check, so a user exception reply is never misread
                // as a peer list.
                final List<PeerIdentifier> __ret = PeerIdentifierSetHelper.read(__is);
                return __ret;
            }
            catch (final LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __connection.reclaimOutgoing(__og);
        }
    }

    /**
     * Same request and reply shape as getConnectedPeers; only the operation name sent to the
     * server differs.
     */
    @SuppressWarnings( { "unchecked" })
    public List<PeerIdentifier> getMyAvailablePeers(final Map<String, String> __ctx) throws LocalExceptionWrapper, PeerException
    {
        final Outgoing __og = __connection.getOutgoing(__reference, "getMyAvailablePeers", OperationMode.Normal, __ctx, __compress);
        try
        {
            final boolean __ok = __og.invoke();
            try
            {
                final BasicStream __is = __og.is();
                if (!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch (final PeerException __ex)
                    {
                        throw __ex;
                    }
                    catch (final UserException __ex)
                    {
                        throw new UnknownUserException(__ex.ice_name());
                    }
                }
                final List<PeerIdentifier> __ret = PeerIdentifierSetHelper.read(__is);
                return __ret;
            }
            catch (final LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __connection.reclaimOutgoing(__og);
        }
    }

    /**
     * Same request and reply shape as getConnectedPeers, sending getMyPeers as the operation name.
     */
    @SuppressWarnings( { "unchecked" })
    public List<PeerIdentifier> getMyPeers(final Map<String, String> __ctx) throws LocalExceptionWrapper, PeerException
    {
        final Outgoing __og = __connection.getOutgoing(__reference, "getMyPeers", OperationMode.Normal, __ctx, __compress);
        try
        {
            final boolean __ok = __og.invoke();
            try
            {
                final BasicStream __is = __og.is();
                if (!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch (final PeerException __ex)
                    {
                        throw __ex;
                    }
                    catch (final UserException __ex)
                    {
                        throw new UnknownUserException(__ex.ice_name());
                    }
                }
                final List<PeerIdentifier> __ret = PeerIdentifierSetHelper.read(__is);
                return __ret;
            }
            catch (final LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __connection.reclaimOutgoing(__og);
        }
    }

    /**
     * Same request and reply shape as getConnectedPeers, sending getMyUnavailablePeers as the
     * operation name.
     */
    @SuppressWarnings( { "unchecked" })
    public List<PeerIdentifier> getMyUnavailablePeers(final Map<String, String> __ctx) throws LocalExceptionWrapper, PeerException
    {
        final Outgoing __og = __connection.getOutgoing(__reference, "getMyUnavailablePeers", OperationMode.Normal, __ctx, __compress);
        try
        {
            final boolean __ok = __og.invoke();
            try
            {
                final BasicStream __is = __og.is();
                if (!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch (final PeerException __ex)
                    {
                        throw __ex;
                    }
                    catch (final UserException __ex)
                    {
                        throw new UnknownUserException(__ex.ice_name());
                    }
                }
                final List<PeerIdentifier> __ret = PeerIdentifierSetHelper.read(__is);
                return __ret;
            }
            catch (final LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __connection.reclaimOutgoing(__og);
        }
    }
}
