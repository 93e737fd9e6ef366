/*
 * Base class for PeerRegistrationHandler servants that turns incoming Ice requests into calls on
 * the Current-taking operations a subclass implements. __dispatch looks the operation name up in a
 * sorted table and hands the request to a static helper. The helper reads the arguments from the
 * input stream in the order the marshaling delegate writes them, calls the servant, and writes
 * either the result or a declared user exception to the output stream. The context-free overloads
 * forward to the same operations with a null Current, and the type-id methods answer from a
 * two-entry sorted table.
 */
package edu.cmu.ri.mrpl.peer;

/**
 * Abstract servant base class for the "PeerRegistrationHandler" interface.  It forwards the context-free
 * operations to their Current-taking variants and dispatches incoming requests to the servant.
 */
public abstract class _PeerRegistrationHandlerDisp extends Ice.ObjectImpl implements PeerRegistrationHandler
   {
   /**
    * Copying state between servants is refused outright, so copying state through this base class
    * always fails.
    */
   protected void ice_copyStateFrom(final Ice.Object __obj) throws java.lang.CloneNotSupportedException
      {
      throw new java.lang.CloneNotSupportedException();
      }

   /**
    * Kept in sorted order because ice_isA searches it with binarySearch. Index 1 is the most
    * specific type id, which the ice_id methods return.
    */
   public static final String[] __ids =
      {
      "::Ice::Object",
      "::peer::PeerRegistrationHandler"
      };

   public boolean ice_isA(final String s)
      {
      // A type id is supported only if it appears in __ids. For example
      // "::peer::PeerRegistrationHandler" is found at index 1, while an unknown id gives a
      // negative result and so false.
      return java.util.Arrays.binarySearch(__ids, s) >= 0;
      }

   public boolean ice_isA(final String s, final Ice.Current __current)
      {
      return java.util.Arrays.binarySearch(__ids, s) >= 0;
      }

   public String[] ice_ids()
      {
      return __ids;
      }

   public String[] ice_ids(final Ice.Current __current)
      {
      return __ids;
      }

   public String ice_id()
      {
      return __ids[1];
      }

   public String ice_id(final Ice.Current __current)
      {
      return __ids[1];
      }

   public static String ice_staticId()
      {
      return __ids[1];
      }

   @Override
   public final java.util.Map<Ice.Identity, Ice.ObjectPrx> getPeerProxies(final java.lang.String peerUserId, final java.util.List<Ice.Identity> privateProxyIdentities)
         throws edu.cmu.ri.mrpl.peer.InvalidIdentityException,
                edu.cmu.ri.mrpl.peer.PeerAccessException
      {
      // Local callers without a Current reach the same servant code, so the implementation must
      // cope with a null Current.
      return getPeerProxies(peerUserId, privateProxyIdentities, null);
      }

   @Override
   public final Ice.ObjectPrx getPeerProxy(final java.lang.String peerUserId, final Ice.Identity privateProxyIdentity)
         throws edu.cmu.ri.mrpl.peer.InvalidIdentityException,
                edu.cmu.ri.mrpl.peer.PeerAccessException
      {
      return getPeerProxy(peerUserId, privateProxyIdentity, null);
      }

   @Override
   public final void registerCallbacks(final Ice.ObjectPrx selfCallbackProxy, final edu.cmu.ri.mrpl.peer.ConnectionEventHandlerPrx connectionEventHandlerProxy)
         throws edu.cmu.ri.mrpl.peer.RegistrationException
      {
      registerCallbacks(selfCallbackProxy, connectionEventHandlerProxy, null);
      }

   @Override
   public final void registerProxies(final java.util.List<Ice.ObjectPrx> proxies)
         throws edu.cmu.ri.mrpl.peer.RegistrationException
      {
      registerProxies(proxies, null);
      }

   @Override
   public final void registerProxy(final Ice.ObjectPrx proxy)
         throws edu.cmu.ri.mrpl.peer.RegistrationException
      {
      registerProxy(proxy, null);
      }

   public static IceInternal.DispatchStatus ___registerCallbacks(final edu.cmu.ri.mrpl.peer.PeerRegistrationHandler obj, final IceInternal.Incoming __inS, final Ice.Current __current)
      {
      // Rejects the request if its recorded mode does not fit Normal, before any argument is read.
      __checkMode(Ice.OperationMode.Normal, __current.mode);
      final IceInternal.BasicStream __is = __inS.is();
      final IceInternal.BasicStream __os = __inS.os();
      // Reads the self-callback proxy and then the connection event handler, the order in which
      // the marshaling delegate writes them.
      final Ice.ObjectPrx selfCallbackProxy = __is.readProxy();
      final edu.cmu.ri.mrpl.peer.ConnectionEventHandlerPrx connectionEventHandlerProxy = edu.cmu.ri.mrpl.peer.ConnectionEventHandlerPrxHelper.__read(__is);
      try
         {
         obj.registerCallbacks(selfCallbackProxy, connectionEventHandlerProxy, __current);
         // DispatchOK tells the runtime to send the output stream as a successful reply; for this
         // void operation the stream holds nothing.
         return IceInternal.DispatchStatus.DispatchOK;
         }
      catch (final edu.cmu.ri.mrpl.peer.RegistrationException ex)
         {
         // The declared exception is encoded into the reply, and DispatchUserException makes the
         // client's invoke return false, where the exception is decoded and rethrown. Undeclared
         // exceptions escape this helper instead.
         __os.writeUserException(ex);
         return IceInternal.DispatchStatus.DispatchUserException;
         }
      }

   public static IceInternal.DispatchStatus ___registerProxy(final edu.cmu.ri.mrpl.peer.PeerRegistrationHandler obj, final IceInternal.Incoming __inS, final Ice.Current __current)
      {
      __checkMode(Ice.OperationMode.Normal, __current.mode);
      final IceInternal.BasicStream __is = __inS.is();
      final IceInternal.BasicStream __os = __inS.os();
      final Ice.ObjectPrx proxy = __is.readProxy();
      try
         {
         obj.registerProxy(proxy, __current);
         return IceInternal.DispatchStatus.DispatchOK;
         }
      catch (final edu.cmu.ri.mrpl.peer.RegistrationException ex)
         {
         __os.writeUserException(ex);
         return IceInternal.DispatchStatus.DispatchUserException;
         }
      }

   public static IceInternal.DispatchStatus ___registerProxies(final edu.cmu.ri.mrpl.peer.PeerRegistrationHandler obj, final IceInternal.Incoming __inS, final Ice.Current __current)
      {
      __checkMode(Ice.OperationMode.Normal, __current.mode);
      final IceInternal.BasicStream __is = __inS.is();
      final IceInternal.BasicStream __os = __inS.os();
      // The proxy sequence is decoded into a list before the servant is called.
      final java.util.List<Ice.ObjectPrx> proxies = ObjectProxyArrayHelper.read(__is);
      try
         {
         obj.registerProxies(proxies, __current);
         return IceInternal.DispatchStatus.DispatchOK;
         }
      catch (final edu.cmu.ri.mrpl.peer.RegistrationException ex)
         {
         __os.writeUserException(ex);
         return IceInternal.DispatchStatus.DispatchUserException;
         }
      }

   public static IceInternal.DispatchStatus ___getPeerProxy(final edu.cmu.ri.mrpl.peer.PeerRegistrationHandler obj, final IceInternal.Incoming __inS, final Ice.Current __current)
      {
      __checkMode(Ice.OperationMode.Normal, __current.mode);
      final IceInternal.BasicStream __is = __inS.is();
      final IceInternal.BasicStream __os = __inS.os();
      final java.lang.String peerUserId = __is.readString();
      // The identity is created empty and then filled from the stream, after the peer id string
      // has been read.
      final Ice.Identity privateProxyIdentity = new Ice.Identity();
      privateProxyIdentity.__read(__is);
      try
         {
         final Ice.ObjectPrx __ret = obj.getPeerProxy(peerUserId, privateProxyIdentity, __current);
         // The result proxy is written only after the servant returns normally; if the servant
         // throws, the stream holds the exception instead.
         __os.writeProxy(__ret);
         return IceInternal.DispatchStatus.DispatchOK;
         }
      catch (final edu.cmu.ri.mrpl.peer.InvalidIdentityException ex)
         {
         __os.writeUserException(ex);
         return IceInternal.DispatchStatus.DispatchUserException;
         }
      catch (final edu.cmu.ri.mrpl.peer.PeerAccessException ex)
         {
         __os.writeUserException(ex);
         return IceInternal.DispatchStatus.DispatchUserException;
         }
      }

   public static IceInternal.DispatchStatus ___getPeerProxies(final edu.cmu.ri.mrpl.peer.PeerRegistrationHandler obj, final IceInternal.Incoming __inS, final Ice.Current __current)
      {
      __checkMode(Ice.OperationMode.Normal, __current.mode);
      final IceInternal.BasicStream __is = __inS.is();
      final IceInternal.BasicStream __os = __inS.os();
      final java.lang.String peerUserId = __is.readString();
      final java.util.List<Ice.Identity> privateProxyIdentities = IdentityArrayHelper.read(__is);
      try
         {
         final java.util.Map<Ice.Identity, Ice.ObjectPrx> __ret = obj.getPeerProxies(peerUserId, privateProxyIdentities, __current);
         // The map goes out through IdentityToProxyMapHelper, which the client-side delegate uses
         // to read it back.
         IdentityToProxyMapHelper.write(__os, __ret);
         return IceInternal.DispatchStatus.DispatchOK;
         }
      catch (final edu.cmu.ri.mrpl.peer.InvalidIdentityException ex)
         {
         __os.writeUserException(ex);
         return IceInternal.DispatchStatus.DispatchUserException;
         }
      catch (final edu.cmu.ri.mrpl.peer.PeerAccessException ex)
         {
         __os.writeUserException(ex);
         return IceInternal.DispatchStatus.DispatchUserException;
         }
      }

   // Sorted, so that __dispatch can find an operation by binary search
   private final static String[] operationNames =
      {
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

   public IceInternal.DispatchStatus __dispatch(final IceInternal.Incoming in, final Ice.Current __current)
      {
      // binarySearch returns the table index for a known name and a negative value otherwise. For
      // example "registerProxy" gives 8, while an unknown operation name returns
      // DispatchOperationNotExist.
      final int pos = java.util.Arrays.binarySearch(operationNames, __current.operation);
      if (pos < 0)
         {
         return IceInternal.DispatchStatus.DispatchOperationNotExist;
         }

      // Each case number is the operation's position in operationNames, so adding or renaming an
      // operation means re-sorting the table and renumbering the cases together.
      switch (pos)
         {
         case 0:
            {
            return ___getPeerProxies(this, in, __current);
            }
         case 1:
            {
            return ___getPeerProxy(this, in, __current);
            }
         case 2:
            {
            // The ice_ operations are answered by helpers inherited from Ice.ObjectImpl.
            return ___ice_id(this, in, __current);
            }
         case 3:
            {
            return ___ice_ids(this, in, __current);
            }
         case 4:
            {
            return ___ice_isA(this, in, __current);
            }
         case 5:
            {
            return ___ice_ping(this, in, __current);
            }
         case 6:
            {
            return ___registerCallbacks(this, in, __current);
            }
         case 7:
            {
            return ___registerProxies(this, in, __current);
            }
         case 8:
            {
            return ___registerProxy(this, in, __current);
            }
         default:
            {
            // Unreachable while the switch covers every index of operationNames; with assertions
            // off, it falls back to reporting the operation as missing.
            assert(false);
            return IceInternal.DispatchStatus.DispatchOperationNotExist;
            }
         }
      }
   }
