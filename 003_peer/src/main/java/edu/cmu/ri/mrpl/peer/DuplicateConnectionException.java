package edu.cmu.ri.mrpl.peer;

/**
 * The peer is already connected.
 */
public class DuplicateConnectionException extends PeerException
   {
   }
