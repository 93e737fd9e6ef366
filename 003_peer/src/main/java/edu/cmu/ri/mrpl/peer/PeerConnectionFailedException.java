package edu.cmu.ri.mrpl.peer;

/**
 * The connection to the peer failed.
 */
public class PeerConnectionFailedException extends PeerException
   {
   }
