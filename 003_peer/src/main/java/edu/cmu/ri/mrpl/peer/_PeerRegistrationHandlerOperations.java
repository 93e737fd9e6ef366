package edu.cmu.ri.mrpl.peer;

/**
 * Defines the interface that must be supported by servants for the "PeerRegistrationHandler"
 * interface, including the Current context parameter.
 */
public interface _PeerRegistrationHandlerOperations
   {
   /**
    * Registers the self callback. Only one user is allowed to register per Ice Communicator.  If there is already a
    * user registered for the calling Ice Communicator, this method will throw a RegistrationException.
    *
    * @param selfCallbackProxy          The callback object proxy which the robot uses to communicate with itself via the
    *                                   registered callback interface.
    * @param connectionEventHandlerProxy The callback proxy for the connection event handler.
    * @throws RegistrationException if the given self callback could not be registered
    */
   void registerCallbacks(final Ice.ObjectPrx selfCallbackProxy,
                          final edu.cmu.ri.mrpl.peer.ConnectionEventHandlerPrx connectionEventHandlerProxy,
                          final Ice.Current __current) throws edu.cmu.ri.mrpl.peer.RegistrationException;

   /**
    * Registers the given proxy for the connected user.  If the connected user had previously registered a different
    * proxy for this proxyIdentity, that previous proxy is simply replaced.
    *
    * @param proxy the proxy to register.
    * @throws RegistrationException if the given proxy could not be registered
    */
   void registerProxy(final Ice.ObjectPrx proxy, final Ice.Current __current) throws edu.cmu.ri.mrpl.peer.RegistrationException;

   /**
    * Registers the given array of proxys for the connected user.
    *
    * @param proxies the proxies to register.
    * @throws RegistrationException if the given proxies could not be registered
    */
   void registerProxies(final java.util.List<Ice.ObjectPrx> proxies, final Ice.Current __current) throws edu.cmu.ri.mrpl.peer.RegistrationException;

   /**
    * Retrieves the proxy for the given proxyIdentity associated with the given peer.
    *
    * @param peerUserId           the user identifier for the peer from whom we want to retrieve the proxy
    * @param privateProxyIdentity the proxyIdentity of the peer's private proxy
    * @return a proxy belonging to the peer with the given peerUserId and proxyIdentity
    * @throws InvalidIdentityException if a proxy for the given identity cannot be found
    * @throws PeerAccessException      if the caller does not have permission to retrieve the proxy for the given peer
    */
   Ice.ObjectPrx getPeerProxy(final java.lang.String peerUserId, final Ice.Identity privateProxyIdentity, final Ice.Current __current) throws edu.cmu.ri.mrpl.peer.InvalidIdentityException, edu.cmu.ri.mrpl.peer.PeerAccessException;

   /**
    * Retrieves all the proxies registered by the given peer having the proxyIdentity associated with each proxy.
    *
    * @param peerUserId            the user identifier for the peer from whom we want to retrieve the proxies
    * @param privateProxyIdentities a list of Identity objects used to reference the proxies being requested
    * @return the mapping of Identity objects to proxies belonging to the peer with the given peerUserId
    * @throws InvalidIdentityException if a proxy for the given identity cannot be found
    * @throws PeerAccessException      if the caller does not have permission to retrieve the proxy for the given peer
    */
   java.util.Map<Ice.Identity, Ice.ObjectPrx> getPeerProxies(final java.lang.String peerUserId, final java.util.List<Ice.Identity> privateProxyIdentities, final Ice.Current __current) throws edu.cmu.ri.mrpl.peer.InvalidIdentityException, edu.cmu.ri.mrpl.peer.PeerAccessException;
   }
