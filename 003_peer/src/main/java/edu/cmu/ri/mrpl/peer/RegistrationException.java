package edu.cmu.ri.mrpl.peer;

/**
 * A callback or proxy could not be registered.
 */
public class RegistrationException extends PeerException
   {
   }
