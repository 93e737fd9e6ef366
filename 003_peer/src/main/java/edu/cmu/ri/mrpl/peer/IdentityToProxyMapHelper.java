/*
 * Writes an identity-to-proxy map as a size, then each key's identity fields followed by its
 * proxy, and reads that layout back into a new HashMap; the order of entries is not kept.
 */
package edu.cmu.ri.mrpl.peer;

/**
 * Marshals a dictionary from Ice.Identity to proxy.
 */
public final class IdentityToProxyMapHelper
   {
   public static void write(final IceInternal.BasicStream __os, final java.util.Map<Ice.Identity, Ice.ObjectPrx> __v)
      {
      __os.writeSize(__v.size());
      for (final java.util.Map.Entry<Ice.Identity, Ice.ObjectPrx> __e : __v.entrySet())
         {
         __e.getKey().__write(__os);
         __os.writeProxy(__e.getValue());
         }
      }

   public static java.util.Map<Ice.Identity, Ice.ObjectPrx> read(final IceInternal.BasicStream __is)
      {
      final java.util.Map<Ice.Identity, Ice.ObjectPrx> __v = new java.util.HashMap<Ice.Identity, Ice.ObjectPrx>();
      for (int __i = __is.readSize(); __i > 0; __i--)
         {
         final Ice.Identity __key = new Ice.Identity();
         __key.__read(__is);
         // If the stream holds an identity twice, the later proxy replaces the earlier one, so the
         // map can be smaller than the size read.
         __v.put(__key, __is.readProxy());
         }
      return __v;
      }
   }
