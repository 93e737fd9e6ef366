/*
 * Writes a list of proxies as a size followed by each proxy, and reads them back into a new
 * ArrayList in the same order.
 */
package edu.cmu.ri.mrpl.peer;

/**
 * Marshals a sequence of proxies.
 */
public final class ObjectProxyArrayHelper
   {
   public static void write(final IceInternal.BasicStream __os, final java.util.List<Ice.ObjectPrx> __v)
      {
      __os.writeSize(__v.size());
      for (final Ice.ObjectPrx __elem : __v)
         {
         __os.writeProxy(__elem);
         }
      }

   public static java.util.List<Ice.ObjectPrx> read(final IceInternal.BasicStream __is)
      {
      final java.util.List<Ice.ObjectPrx> __v = new java.util.ArrayList<Ice.ObjectPrx>();
      for (int __i = __is.readSize(); __i > 0; __i--)
         {
         // A size of zero yields an empty list, not null.
         __v.add(__is.readProxy());
         }
      return __v;
      }
   }
