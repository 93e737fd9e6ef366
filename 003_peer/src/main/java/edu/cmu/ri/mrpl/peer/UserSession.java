package edu.cmu.ri.mrpl.peer;

/**
 * Servant type for the "UserSession" interface: a Glacier2 session that also handles peer registration.
 */
public interface UserSession extends Glacier2.Session,
                                     PeerRegistrationHandler,
                                     _UserSessionOperations,
                                     _UserSessionOperationsNC
   {
   }
