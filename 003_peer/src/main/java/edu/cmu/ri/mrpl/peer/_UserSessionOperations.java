package edu.cmu.ri.mrpl.peer;

import Glacier2._SessionOperations;

import Ice.Current;
import Ice.ObjectPrx;

import java.util.List;

/**
 * Server-side operations of a user session; the Glacier2 session and peer-registration operations
 * are inherited from the extended interfaces.
 */
public interface _UserSessionOperations extends _SessionOperations,
                                                _PeerRegistrationHandlerOperations
{
    /**
     * Retrieves a list of {@link PeerIdentifier} objects for all of a user's peers.
     *
     * @param __current the Ice Current object; provided implicitly
     *
     * @return the list of peers
     *
     * @throws PeerException
     */
    List<PeerIdentifier> getMyPeers(Current __current) throws PeerException;

    /**
     * Retrieves a list of {@link PeerIdentifier} objects for all of a user's available peers.
     *
     * @param __current the Ice Current object; provided implicitly
     *
     * @return the list of peers
     *
     * @throws PeerException
     */
    List<PeerIdentifier> getMyAvailablePeers(Current __current) throws PeerException;

    /**
     * Retrieves a list of {@link PeerIdentifier} objects for all of a user's unavailable peers.
     *
     * @param __current the Ice Current object; provided implicitly
     *
     * @return the list of peers
     *
     * @throws PeerException
     */
    List<PeerIdentifier> getMyUnavailablePeers(Current __current) throws PeerException;

    /**
     * Connects to the peer with the given user id.
     *
     * @param peerUserId the user id of the peer to connect to
     * @param __current the Ice Current object; provided implicitly
     *
     * @return a proxy for the connected peer
     *
     * @throws DuplicateConnectionException
     * @throws PeerAccessException
     * @throws PeerConnectionFailedException
     * @throws PeerUnavailableException
     */
    ObjectPrx connectToPeer(String peerUserId, Current __current) throws DuplicateConnectionException,
                                                                         PeerAccessException,
                                                                         PeerConnectionFailedException,
                                                                         PeerUnavailableException;

    /**
     * Retrieves a list of {@link PeerIdentifier} objects for all of a user's connected peers.
     *
     * @param __current the Ice Current object; provided implicitly
     *
     * @return the list of peers
     *
     * @throws PeerException
     */
    List<PeerIdentifier> getConnectedPeers(Current __current) throws PeerException;

    /**
     * Disconnects from the given peer.
     *
     * @param peerId the id of the peer to disconnect from
     * @param __current the Ice Current object; provided implicitly
     */
    void disconnectFromPeer(String peerId, Current __current);

    /**
     * Disconnects from all connected peers.
     *
     * @param __current the Ice Current object; provided implicitly
     */
    void disconnectFromPeers(Current __current);
}
