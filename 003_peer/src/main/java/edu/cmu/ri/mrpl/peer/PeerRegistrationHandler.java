package edu.cmu.ri.mrpl.peer;

/**
 * Servant type for the "PeerRegistrationHandler" interface.
 */
public interface PeerRegistrationHandler extends Ice.Object,
                                                 _PeerRegistrationHandlerOperations,
                                                 _PeerRegistrationHandlerOperationsNC
   {
   }
