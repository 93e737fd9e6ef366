package edu.cmu.ri.mrpl.peer;

/**
 * No proxy is registered for the identity.
 */
public class InvalidIdentityException extends PeerException
   {
   }
