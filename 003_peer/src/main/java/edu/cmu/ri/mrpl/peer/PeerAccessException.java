package edu.cmu.ri.mrpl.peer;

/**
 * The caller may not reach the peer.
 */
public class PeerAccessException extends PeerException
   {
   }
