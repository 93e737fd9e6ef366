package edu.cmu.ri.mrpl.peer;

/**
 * Proxy for the "ConnectionEventHandler" interface.
 */
public interface ConnectionEventHandlerPrx extends Ice.ObjectPrx
   {
   }
