/*
 * Holds a peer's user id and marshals it as one string; __read overwrites userId, so an object
 * made with the empty constructor can be the target of a read.
 */
package edu.cmu.ri.mrpl.peer;

/**
 * Identifies a peer by its user id.
 */
public final class PeerIdentifier
   {
   public String userId;

   public PeerIdentifier()
      {
      }

   public PeerIdentifier(final String userId)
      {
      this.userId = userId;
      }

   public void __write(final IceInternal.BasicStream __os)
      {
      __os.writeString(userId);
      }

   public void __read(final IceInternal.BasicStream __is)
      {
      userId = __is.readString();
      }
   }
