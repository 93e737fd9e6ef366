package edu.cmu.ri.mrpl.peer;

/**
 * Base of the peer exceptions.
 */
public class PeerException extends Ice.UserException
   {
   }
