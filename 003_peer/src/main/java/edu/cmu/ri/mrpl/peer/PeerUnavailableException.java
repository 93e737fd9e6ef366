package edu.cmu.ri.mrpl.peer;

/**
 * The peer is not available.
 */
public class PeerUnavailableException extends PeerException
   {
   }
