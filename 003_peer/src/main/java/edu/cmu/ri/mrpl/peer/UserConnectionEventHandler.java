package edu.cmu.ri.mrpl.peer;

/**
 * Servant type for the "UserConnectionEventHandler" interface.
 */
public interface UserConnectionEventHandler extends Ice.Object, _UserConnectionEventHandlerOperations
   {
   }
