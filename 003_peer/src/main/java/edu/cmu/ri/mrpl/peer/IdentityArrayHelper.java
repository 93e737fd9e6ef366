/*
 * Writes a list of identities as a size followed by each identity's own fields, and reads that
 * layout back into a new ArrayList in stream order.
 */
package edu.cmu.ri.mrpl.peer;

/**
 * Marshals a sequence of Ice.Identity.
 */
public final class IdentityArrayHelper
   {
   public static void write(final IceInternal.BasicStream __os, final java.util.List<Ice.Identity> __v)
      {
      __os.writeSize(__v.size());
      for (final Ice.Identity __elem : __v)
         {
         __elem.__write(__os);
         }
      }

   public static java.util.List<Ice.Identity> read(final IceInternal.BasicStream __is)
      {
      final java.util.List<Ice.Identity> __v = new java.util.ArrayList<Ice.Identity>();
      // The size read first bounds the loop; zero gives an empty list, never null.
      for (int __i = __is.readSize(); __i > 0; __i--)
         {
         final Ice.Identity __elem = new Ice.Identity();
         __elem.__read(__is);
         __v.add(__elem);
         }
      return __v;
      }
   }
