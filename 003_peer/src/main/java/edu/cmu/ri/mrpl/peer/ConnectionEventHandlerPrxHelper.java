/*
 * Carries a ConnectionEventHandler proxy over an Ice stream: __write puts the proxy, and __read
 * takes it back as a typed helper.
 */
package edu.cmu.ri.mrpl.peer;

/**
 * Typed proxy for the "ConnectionEventHandler" interface, with its marshaling.
 */
public final class ConnectionEventHandlerPrxHelper extends Ice.ObjectPrxHelperBase implements ConnectionEventHandlerPrx
   {
   public static void __write(final IceInternal.BasicStream __os, final ConnectionEventHandlerPrx v)
      {
      __os.writeProxy(v);
      }

   public static ConnectionEventHandlerPrx __read(final IceInternal.BasicStream __is)
      {
      final Ice.ObjectPrx proxy = __is.readProxy();
      // A null proxy on the stream reads back as null, not as an empty helper.
      if (proxy == null)
         {
         return null;
         }
      // __copyFrom gives the helper the reference of the generic proxy that was read.
      final ConnectionEventHandlerPrxHelper __h = new ConnectionEventHandlerPrxHelper();
      __h.__copyFrom(proxy);
      return __h;
      }
   }
