package edu.cmu.ri.mrpl.peer;

/**
 * Delegate interface for the "UserConnectionEventHandler" interface; each operation takes an explicit
 * request context map.
 */
public interface _UserConnectionEventHandlerDel extends Ice._ObjectDel
   {
   /**
    * Is called by the remote user when this user has been forcibly logged out by someone with a higher access level than
    * this user.
    */
   void forcedLogoutNotification(java.util.Map<String, String> __ctx) throws IceInternal.LocalExceptionWrapper;
   }
