/*
 * Declares the operations of a user's session, adding to the Glacier2 session and peer
 * registration operations it extends: listing the user's peers by availability, connecting to a
 * peer by its identifier string, listing connected peers, and disconnecting from one or all of
 * them.
 */
package edu.cmu.ri.mrpl.peer;

import Glacier2._SessionOperationsNC;

import Ice.ObjectPrx;

import java.util.List;

public interface _UserSessionOperationsNC extends _SessionOperationsNC, _PeerRegistrationHandlerOperationsNC
   {
   //////////////////////////////////////////////////////////////////////////////
   // ICE operations
   //////////////////////////////////////////////////////////////////////////////

   public List<PeerIdentifier> getMyPeers() throws PeerException;
   public List<PeerIdentifier> getMyAvailablePeers() throws PeerException;
   public List<PeerIdentifier> getMyUnavailablePeers() throws PeerException;

   /**
    * Returns an untyped Ice proxy, which callers must narrow with a checked or unchecked cast
    * before invoking peer-specific operations.
    */
   public ObjectPrx connectToPeer(final String identifier) throws DuplicateConnectionException, PeerAccessException, PeerConnectionFailedException, PeerUnavailableException;

   public List<PeerIdentifier> getConnectedPeers() throws PeerException;

   /**
    * Unlike connectToPeer, this declares no checked exceptions, so callers get no declared failure
    * signal from it.
    */
   public void disconnectFromPeer(final String identifier);
   public void disconnectFromPeers();
   }
