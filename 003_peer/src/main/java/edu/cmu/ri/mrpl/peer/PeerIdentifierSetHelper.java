/*
 * Writes a list of PeerIdentifier as a size followed by each user id string, and reads it back in
 * stream order into a new ArrayList, filling each new element by __read. Nothing removes duplicate
 * ids.
 */
package edu.cmu.ri.mrpl.peer;

/**
 * Marshals a sequence of PeerIdentifier.
 */
public final class PeerIdentifierSetHelper
   {
   public static void write(final IceInternal.BasicStream __os, final java.util.List<PeerIdentifier> __v)
      {
      __os.writeSize(__v.size());
      for (final PeerIdentifier __elem : __v)
         {
         __elem.__write(__os);
         }
      }

   public static java.util.List<PeerIdentifier> read(final IceInternal.BasicStream __is)
      {
      final java.util.List<PeerIdentifier> __v = new java.util.ArrayList<PeerIdentifier>();
      for (int __i = __is.readSize(); __i > 0; __i--)
         {
         final PeerIdentifier __elem = new PeerIdentifier();
         __elem.__read(__is);
         __v.add(__elem);
         }
      return __v;
      }
   }
