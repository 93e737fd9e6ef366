package edu.cmu.ri.mrpl.peer;

/**
 * Defines the interface that must be supported by servants for the "UserConnectionEventHandler"
 * interface, including the Current context parameter.
 */
public interface _UserConnectionEventHandlerOperations
   {
   /**
    * Is called by the remote user when this user has been forcibly logged out by someone with a higher access level than
    * this user.
    */
   void forcedLogoutNotification(final Ice.Current __current);
   }
