package edu.cmu.ri.mrpl.peer;

/**
 * Defines the interface that must be supported by servants for the "PeerConnectionEventHandler"
 * interface, except that the Current context parameter is excluded from the methods.
 */
public interface _PeerConnectionEventHandlerOperationsNC
   {
   /**
    * Is called by the remote peer only upon the new peer's successful establishment of an ICE connection.  The
    * implementation of this method should be idempotent to accommodate multiple simultaneous connections.  Some
    * protocols use the access level to differentiate between whether the peer is another "client" of the local
    * resource and "controller" of the local resource.
    *
    * @param remotePeerUserIdentifier the user identifier for the connected peer
    * @param accessLevel              the level of access the connected peer will have on this resource
    * @param remotePeerCallbackProxy  the peer's callback proxy
    */
   void peerConnected(final java.lang.String remotePeerUserIdentifier,
                      final edu.cmu.ri.mrpl.peer.PeerAccessLevel accessLevel,
                      final Ice.ObjectPrx remotePeerCallbackProxy);

   /**
    * Is called by the remote peer only upon the new peer's successful establishment of an ICE connection.  The
    * implementation of this method should be idempotent to accommodate multiple simultaneous connections. Some
    * protocols use the access level to differentiate between whether the peer is another "client" of the local
    * resource and "controller" of the local resource.
    *
    * @param remotePeerUserIdentifier the user identifier for the connected peer
    * @param accessLevel              the level of access the connected peer will have on this resource
    */
   void peerConnectedNoProxy(final java.lang.String remotePeerUserIdentifier,
                             final edu.cmu.ri.mrpl.peer.PeerAccessLevel accessLevel);

   /**
    * Is called by the remote peer only upon the new peer's successfully closing the ICE connection.  The
    * implementation of this method should be idempotent to accommodate multiple simultaneous disconnections.
    *
    * @param remotePeerUserIdentifier the user identifier for the connected peer
    */
   void peerDisconnected(final java.lang.String remotePeerUserIdentifier);
   }
