package edu.cmu.ri.mrpl.peer;

/**
 * The level of access a connected peer has on a resource.
 */
public enum PeerAccessLevel
   {
   }
