/*
 * Sends PeerRegistrationHandler operations to a remote servant over an Ice connection. Each method
 * takes an Outgoing from the connection, marshals its arguments in a fixed order and invokes the
 * request. If the reply signals failure, the encoded exception is turned back into one of the
 * operation's declared user exceptions, or into UnknownUserException. On success the return value,
 * if there is one, is read from the reply stream. The Outgoing is handed back to the connection in
 * every case.
 */
package edu.cmu.ri.mrpl.peer;

/**
 * Marshaling delegate for the "PeerRegistrationHandler" interface, which sends each request over the
 * connection and unmarshals the reply.
 */
public final class _PeerRegistrationHandlerDelM extends Ice._ObjectDelM implements _PeerRegistrationHandlerDel
   {
   @Override
   public java.util.Map<Ice.Identity, Ice.ObjectPrx> getPeerProxies(final java.lang.String peerUserId, final java.util.List<Ice.Identity> privateProxyIdentities, final java.util.Map<String, String> __context)
         throws IceInternal.LocalExceptionWrapper,
                edu.cmu.ri.mrpl.peer.InvalidIdentityException,
                edu.cmu.ri.mrpl.peer.PeerAccessException
      {
      // The Outgoing binds this request to the target reference, operation name, Normal mode, the
      // caller's context and the delegate's compression setting.
      IceInternal.Outgoing __outgoing = __connection.getOutgoing(__reference, "getPeerProxies", Ice.OperationMode.Normal, __context, __compress);
      try
         {
         try
            {
            final IceInternal.BasicStream __os = __outgoing.os();
            // Arguments are written in the order the dispatch side reads them: the peer id string
            // first, then the identity sequence. Changing the order on one side alone breaks
            // decoding.
            __os.writeString(peerUserId);
            IdentityArrayHelper.write(__os, privateProxyIdentities);
            }
         catch (Ice.LocalException ex)
            {
            // A failure while writing arguments goes through abort on the Outgoing, which owns the
            // request's state, instead of escaping directly.
            __outgoing.abort(ex);
            }
         // invoke sends the request and waits for the reply; false means the reply holds a user
         // exception rather than results.
         boolean __ok = __outgoing.invoke();
         try
            {
            final IceInternal.BasicStream __is = __outgoing.is();
            if (!__ok)
               {
               try
                  {
                  // throwException decodes and throws the exception carried in the reply, so the
                  // catch clauses below decide how it reaches the caller.
                  __is.throwException();
                  }
               catch (edu.cmu.ri.mrpl.peer.InvalidIdentityException ex)
                  {
                  // Declared exceptions are rethrown as they are, so the caller can catch
                  // InvalidIdentityException or PeerAccessException by type.
                  throw ex;
                  }
               catch (edu.cmu.ri.mrpl.peer.PeerAccessException ex)
                  {
                  throw ex;
                  }
               catch (Ice.UserException __ex)
                  {
                  // Any other user exception is one this operation does not declare; only its type
                  // name survives, inside UnknownUserException.
                  throw new Ice.UnknownUserException(__ex.ice_name());
                  }
               }
            // On success the reply carries the identity-to-proxy map, decoded by the same helper
            // the dispatch side uses to write it.
            final java.util.Map<Ice.Identity, Ice.ObjectPrx> __ret = IdentityToProxyMapHelper.read(__is);
            return __ret;
            }
         catch (Ice.LocalException __ex)
            {
            // Local failures while reading the reply are wrapped with retry disabled, because the
            // server has already run the operation.
            throw new IceInternal.LocalExceptionWrapper(__ex, false);
            }
         }
      finally
         {
         // Returning the Outgoing lets the connection reuse it; this also runs when a user
         // exception is thrown.
         __connection.reclaimOutgoing(__outgoing);
         }
      }

   @Override
   public Ice.ObjectPrx getPeerProxy(final java.lang.String peerUserId, final Ice.Identity privateProxyIdentity, final java.util.Map<String, String> __context)
         throws IceInternal.LocalExceptionWrapper,
                edu.cmu.ri.mrpl.peer.InvalidIdentityException,
                edu.cmu.ri.mrpl.peer.PeerAccessException
      {
      IceInternal.Outgoing __outgoing = __connection.getOutgoing(__reference, "getPeerProxy", Ice.OperationMode.Normal, __context, __compress);
      try
         {
         try
            {
            final IceInternal.BasicStream __os = __outgoing.os();
            __os.writeString(peerUserId);
            // The identity writes its own fields after the peer id, matching the read order in
            // ___getPeerProxy.
            privateProxyIdentity.__write(__os);
            }
         catch (Ice.LocalException ex)
            {
            __outgoing.abort(ex);
            }
         boolean __ok = __outgoing.invoke();
         try
            {
            final IceInternal.BasicStream __is = __outgoing.is();
            if (!__ok)
               {
               try
                  {
                  __is.throwException();
                  }
               catch (edu.cmu.ri.mrpl.peer.InvalidIdentityException ex)
                  {
                  throw ex;
                  }
               catch (edu.cmu.ri.mrpl.peer.PeerAccessException ex)
                  {
                  throw ex;
                  }
               catch (Ice.UserException __ex)
                  {
                  throw new Ice.UnknownUserException(__ex.ice_name());
                  }
               }
            // The returned proxy is decoded with readProxy; the servant side encodes it with
            // writeProxy.
            final Ice.ObjectPrx __ret = __is.readProxy();
            return __ret;
            }
         catch (Ice.LocalException __ex)
            {
            throw new IceInternal.LocalExceptionWrapper(__ex, false);
            }
         }
      finally
         {
         __connection.reclaimOutgoing(__outgoing);
         }
      }

   @Override
   public void registerCallbacks(final Ice.ObjectPrx selfCallbackProxy, final edu.cmu.ri.mrpl.peer.ConnectionEventHandlerPrx connectionEventHandlerProxy, final java.util.Map<String, String> __context)
         throws IceInternal.LocalExceptionWrapper,
                edu.cmu.ri.mrpl.peer.RegistrationException
      {
      IceInternal.Outgoing __outgoing = __connection.getOutgoing(__reference, "registerCallbacks", Ice.OperationMode.Normal, __context, __compress);
      try
         {
         try
            {
            final IceInternal.BasicStream __os = __outgoing.os();
            // The self-callback proxy is written as a plain proxy, while the connection event
            // handler goes through its typed helper. The dispatch side reads them back in this
            // same order.
            __os.writeProxy(selfCallbackProxy);
            edu.cmu.ri.mrpl.peer.ConnectionEventHandlerPrxHelper.__write(__os, connectionEventHandlerProxy);
            }
         catch (Ice.LocalException ex)
            {
            __outgoing.abort(ex);
            }
         boolean __ok = __outgoing.invoke();
         try
            {
            final IceInternal.BasicStream __is = __outgoing.is();
            // For operations with no return value, a true result from invoke means there is
            // nothing further to read.
            if (!__ok)
               {
               try
                  {
                  __is.throwException();
                  }
               catch (edu.cmu.ri.mrpl.peer.RegistrationException ex)
                  {
                  throw ex;
                  }
               catch (Ice.UserException __ex)
                  {
                  throw new Ice.UnknownUserException(__ex.ice_name());
                  }
               }
            }
         catch (Ice.LocalException __ex)
            {
            throw new IceInternal.LocalExceptionWrapper(__ex, false);
            }
         }
      finally
         {
         __connection.reclaimOutgoing(__outgoing);
         }
      }

   @Override
   public void registerProxies(final java.util.List<Ice.ObjectPrx> proxies, final java.util.Map<String, String> __context)
         throws IceInternal.LocalExceptionWrapper,
                edu.cmu.ri.mrpl.peer.RegistrationException
      {
      IceInternal.Outgoing __outgoing = __connection.getOutgoing(__reference, "registerProxies", Ice.OperationMode.Normal, __context, __compress);
      try
         {
         try
            {
            final IceInternal.BasicStream __os = __outgoing.os();
            // The whole list is written as one sequence by ObjectProxyArrayHelper, matching the
            // read in ___registerProxies.
            ObjectProxyArrayHelper.write(__os, proxies);
            }
         catch (Ice.LocalException ex)
            {
            __outgoing.abort(ex);
            }
         boolean __ok = __outgoing.invoke();
         try
            {
            final IceInternal.BasicStream __is = __outgoing.is();
            if (!__ok)
               {
               try
                  {
                  __is.throwException();
                  }
               catch (edu.cmu.ri.mrpl.peer.RegistrationException ex)
                  {
                  throw ex;
                  }
               catch (Ice.UserException __ex)
                  {
                  throw new Ice.UnknownUserException(__ex.ice_name());
                  }
               }
            }
         catch (Ice.LocalException __ex)
            {
            throw new IceInternal.LocalExceptionWrapper(__ex, false);
            }
         }
      finally
         {
         __connection.reclaimOutgoing(__outgoing);
         }
      }

   @Override
   public void registerProxy(final Ice.ObjectPrx proxy, final java.util.Map<String, String> __context)
         throws IceInternal.LocalExceptionWrapper,
                edu.cmu.ri.mrpl.peer.RegistrationException
      {
      IceInternal.Outgoing __outgoing = __connection.getOutgoing(__reference, "registerProxy", Ice.OperationMode.Normal, __context, __compress);
      try
         {
         try
            {
            final IceInternal.BasicStream __os = __outgoing.os();
            __os.writeProxy(proxy);
            }
         catch (Ice.LocalException ex)
            {
            __outgoing.abort(ex);
            }
         boolean __ok = __outgoing.invoke();
         try
            {
            final IceInternal.BasicStream __is = __outgoing.is();
            if (!__ok)
               {
               try
                  {
                  __is.throwException();
                  }
               catch (edu.cmu.ri.mrpl.peer.RegistrationException ex)
                  {
                  throw ex;
                  }
               catch (Ice.UserException __ex)
                  {
                  throw new Ice.UnknownUserException(__ex.ice_name());
                  }
               }
            }
         catch (Ice.LocalException __ex)
            {
            throw new IceInternal.LocalExceptionWrapper(__ex, false);
            }
         }
      finally
         {
         __connection.reclaimOutgoing(__outgoing);
         }
      }
   }
