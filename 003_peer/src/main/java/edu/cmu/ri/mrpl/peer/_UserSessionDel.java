/*
 * Declares, for each UserSession operation, a delegate call that takes a request context map in
 * place of a Current; the peer registration calls come from _PeerRegistrationHandlerDel. Every
 * call may throw LocalExceptionWrapper, and destroy and both disconnect calls declare nothing
 * else.
 */
package edu.cmu.ri.mrpl.peer;

/**
 * Delegate interface for the "UserSession" interface; each operation takes an explicit request context map.
 */
public interface _UserSessionDel extends _PeerRegistrationHandlerDel
   {
   void destroy(java.util.Map<String, String> __ctx) throws IceInternal.LocalExceptionWrapper;

   java.util.List<PeerIdentifier> getMyPeers(java.util.Map<String, String> __ctx) throws IceInternal.LocalExceptionWrapper, PeerException;

   java.util.List<PeerIdentifier> getMyAvailablePeers(java.util.Map<String, String> __ctx) throws IceInternal.LocalExceptionWrapper, PeerException;

   java.util.List<PeerIdentifier> getMyUnavailablePeers(java.util.Map<String, String> __ctx) throws IceInternal.LocalExceptionWrapper, PeerException;

   /**
    * Only this call names particular PeerException subclasses, one for each failure case; the list
    * getters declare just the base PeerException.
    */
   Ice.ObjectPrx connectToPeer(String peerUserId, java.util.Map<String, String> __ctx) throws IceInternal.LocalExceptionWrapper, DuplicateConnectionException, PeerAccessException, PeerConnectionFailedException, PeerUnavailableException;

   java.util.List<PeerIdentifier> getConnectedPeers(java.util.Map<String, String> __ctx) throws IceInternal.LocalExceptionWrapper, PeerException;

   void disconnectFromPeer(String peerUserId, java.util.Map<String, String> __ctx) throws IceInternal.LocalExceptionWrapper;

   void disconnectFromPeers(java.util.Map<String, String> __ctx) throws IceInternal.LocalExceptionWrapper;
   }
