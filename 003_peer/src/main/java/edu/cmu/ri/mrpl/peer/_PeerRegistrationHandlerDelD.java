/*
 * Runs PeerRegistrationHandler operations on a servant in the same process, without marshaling.
 * Each method builds an Ice.Current holding the operation name, Normal mode and the caller's
 * context, then uses IceInternal.Direct to find the servant for that Current. It casts the servant
 * to PeerRegistrationHandler and calls the Current-taking operation directly. Declared user
 * exceptions from the servant reach the caller unchanged, while Ice local exceptions are wrapped
 * for the proxy layer. The Direct object is destroyed once the call ends, however it ends.
 */
package edu.cmu.ri.mrpl.peer;

/**
 * Direct (collocated) delegate for the "PeerRegistrationHandler" interface, which invokes the servant
 * in-process with a locally built Current.
 */
public final class _PeerRegistrationHandlerDelD extends Ice._ObjectDelD implements _PeerRegistrationHandlerDel
   {
   @Override
   public java.util.Map<Ice.Identity, Ice.ObjectPrx> getPeerProxies(final java.lang.String peerUserId, final java.util.List<Ice.Identity> privateProxyIdentities, final java.util.Map<String, String> __ctx)
         throws IceInternal.LocalExceptionWrapper,
                edu.cmu.ri.mrpl.peer.InvalidIdentityException,
                edu.cmu.ri.mrpl.peer.PeerAccessException
      {
      // A fresh Current per call keeps concurrent invocations from sharing request state.
      // __initCurrent fills in the operation name, mode and context, along with the target
      // identity and facet that the exception path below reads back.
      Ice.Current __current = new Ice.Current();
      __initCurrent(__current, "getPeerProxies", Ice.OperationMode.Normal, __ctx);
      // Constructing Direct locates the servant for the target identity and facet; from this point
      // it must be destroyed, which is why the finally block exists.
      final IceInternal.Direct __direct = new IceInternal.Direct(__current);
      try
         {
         edu.cmu.ri.mrpl.peer.PeerRegistrationHandler __servant = null;
         try
            {
            // A servant registered under this identity may implement some other interface, and the
            // cast then fails.
            __servant = (edu.cmu.ri.mrpl.peer.PeerRegistrationHandler)__direct.servant();
            }
         catch (ClassCastException __ex)
            {
            // The cast failure is reported as OperationNotExistException carrying the identity,
            // facet and operation name, the same kind of outcome a remote dispatch gives for an
            // operation the servant does not have.
            Ice.OperationNotExistException __opEx = new Ice.OperationNotExistException();
            __opEx.id       = __current.id;
            __opEx.facet    = __current.facet;
            __opEx.operation = __current.operation;
            throw __opEx;
            }
         try
            {
            // InvalidIdentityException and PeerAccessException thrown by the servant are not
            // caught here and propagate straight to the caller.
            return __servant.getPeerProxies(peerUserId, privateProxyIdentities, __current);
            }
         catch (Ice.LocalException __ex)
            {
            // The false flag marks the wrapped failure as not to be retried, since the servant may
            // already have acted on the request.
            throw new IceInternal.LocalExceptionWrapper(__ex, false);
            }
         }
      finally
         {
         // Runs on every exit path, including the OperationNotExistException thrown above,
         // releasing what Direct acquired when it located the servant.
         __direct.destroy();
         }
      }

   @Override
   public Ice.ObjectPrx getPeerProxy(final java.lang.String peerUserId, final Ice.Identity privateProxyIdentity, final java.util.Map<String, String> __ctx)
         throws IceInternal.LocalExceptionWrapper,
                edu.cmu.ri.mrpl.peer.InvalidIdentityException,
                edu.cmu.ri.mrpl.peer.PeerAccessException
      {
      Ice.Current __current = new Ice.Current();
      // Same sequence as getPeerProxies; only the operation name and the single-identity servant
      // call differ.
      __initCurrent(__current, "getPeerProxy", Ice.OperationMode.Normal, __ctx);
      final IceInternal.Direct __direct = new IceInternal.Direct(__current);
      try
         {
         edu.cmu.ri.mrpl.peer.PeerRegistrationHandler __servant = null;
         try
            {
            __servant = (edu.cmu.ri.mrpl.peer.PeerRegistrationHandler)__direct.servant();
            }
         catch (ClassCastException __ex)
            {
            Ice.OperationNotExistException __opEx = new Ice.OperationNotExistException();
            __opEx.id       = __current.id;
            __opEx.facet    = __current.facet;
            __opEx.operation = __current.operation;
            throw __opEx;
            }
         try
            {
            return __servant.getPeerProxy(peerUserId, privateProxyIdentity, __current);
            }
         catch (Ice.LocalException __ex)
            {
            throw new IceInternal.LocalExceptionWrapper(__ex, false);
            }
         }
      finally
         {
         __direct.destroy();
         }
      }

   @Override
   public void registerCallbacks(final Ice.ObjectPrx selfCallbackProxy, final edu.cmu.ri.mrpl.peer.ConnectionEventHandlerPrx connectionEventHandlerProxy, final java.util.Map<String, String> __ctx)
         throws IceInternal.LocalExceptionWrapper,
                edu.cmu.ri.mrpl.peer.RegistrationException
      {
      Ice.Current __current = new Ice.Current();
      // registerCallbacks returns nothing, so success is simply the servant call finishing without
      // an exception; RegistrationException passes through unwrapped.
      __initCurrent(__current, "registerCallbacks", Ice.OperationMode.Normal, __ctx);
      final IceInternal.Direct __direct = new IceInternal.Direct(__current);
      try
         {
         edu.cmu.ri.mrpl.peer.PeerRegistrationHandler __servant = null;
         try
            {
            __servant = (edu.cmu.ri.mrpl.peer.PeerRegistrationHandler)__direct.servant();
            }
         catch (ClassCastException __ex)
            {
            Ice.OperationNotExistException __opEx = new Ice.OperationNotExistException();
            __opEx.id       = __current.id;
            __opEx.facet    = __current.facet;
            __opEx.operation = __current.operation;
            throw __opEx;
            }
         try
            {
            __servant.registerCallbacks(selfCallbackProxy, connectionEventHandlerProxy, __current);
            }
         catch (Ice.LocalException __ex)
            {
            throw new IceInternal.LocalExceptionWrapper(__ex, false);
            }
         }
      finally
         {
         __direct.destroy();
         }
      }

   @Override
   public void registerProxies(final java.util.List<Ice.ObjectPrx> proxies, final java.util.Map<String, String> __ctx)
         throws IceInternal.LocalExceptionWrapper,
                edu.cmu.ri.mrpl.peer.RegistrationException
      {
      Ice.Current __current = new Ice.Current();
      __initCurrent(__current, "registerProxies", Ice.OperationMode.Normal, __ctx);
      final IceInternal.Direct __direct = new IceInternal.Direct(__current);
      try
         {
         edu.cmu.ri.mrpl.peer.PeerRegistrationHandler __servant = null;
         try
            {
            __servant = (edu.cmu.ri.mrpl.peer.PeerRegistrationHandler)__direct.servant();
            }
         catch (ClassCastException __ex)
            {
            Ice.OperationNotExistException __opEx = new Ice.OperationNotExistException();
            __opEx.id       = __current.id;
            __opEx.facet    = __current.facet;
            __opEx.operation = __current.operation;
            throw __opEx;
            }
         try
            {
            // With no marshaling in between, the servant receives the caller's own list object
            // rather than a decoded copy.
            __servant.registerProxies(proxies, __current);
            }
         catch (Ice.LocalException __ex)
            {
            throw new IceInternal.LocalExceptionWrapper(__ex, false);
            }
         }
      finally
         {
         __direct.destroy();
         }
      }

   @Override
   public void registerProxy(final Ice.ObjectPrx proxy, final java.util.Map<String, String> __ctx)
         throws IceInternal.LocalExceptionWrapper,
                edu.cmu.ri.mrpl.peer.RegistrationException
      {
      Ice.Current __current = new Ice.Current();
      __initCurrent(__current, "registerProxy", Ice.OperationMode.Normal, __ctx);
      final IceInternal.Direct __direct = new IceInternal.Direct(__current);
      try
         {
         edu.cmu.ri.mrpl.peer.PeerRegistrationHandler __servant = null;
         try
            {
            __servant = (edu.cmu.ri.mrpl.peer.PeerRegistrationHandler)__direct.servant();
            }
         catch (ClassCastException __ex)
            {
            Ice.OperationNotExistException __opEx = new Ice.OperationNotExistException();
            __opEx.id       = __current.id;
            __opEx.facet    = __current.facet;
            __opEx.operation = __current.operation;
            throw __opEx;
            }
         try
            {
            __servant.registerProxy(proxy, __current);
            }
         catch (Ice.LocalException __ex)
            {
            throw new IceInternal.LocalExceptionWrapper(__ex, false);
            }
         }
      finally
         {
         __direct.destroy();
         }
      }
   }
