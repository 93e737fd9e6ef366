/*
 * Delivers forcedLogoutNotification to a UserConnectionEventHandler servant in the same process,
 * without marshaling. It builds a Current for the call and locates the servant through
 * IceInternal.Direct. A servant of the wrong type is reported as OperationNotExistException, and
 * Ice local exceptions are wrapped with retry disabled. The Direct is destroyed afterwards on
 * every path.
 */
package edu.cmu.ri.mrpl.peer;

/**
 * Direct (collocated) delegate for the "UserConnectionEventHandler" interface, which invokes the servant
 * in-process with a locally built Current.
 */
public final class _UserConnectionEventHandlerDelD extends Ice._ObjectDelD implements _UserConnectionEventHandlerDel
   {
   @Override
   public void forcedLogoutNotification(final java.util.Map<String, String> __ctx)
         throws IceInternal.LocalExceptionWrapper
      {
      Ice.Current __current = new Ice.Current();
      __initCurrent(__current, "forcedLogoutNotification", Ice.OperationMode.Normal, __ctx);
      final IceInternal.Direct __direct = new IceInternal.Direct(__current);
      try
         {
         edu.cmu.ri.mrpl.peer.UserConnectionEventHandler __servant = null;
         try
            {
            __servant = (edu.cmu.ri.mrpl.peer.UserConnectionEventHandler)__direct.servant();
            }
         catch (ClassCastException __ex)
            {
            Ice.OperationNotExistException __opEx = new Ice.OperationNotExistException();
            __opEx.id       = __current.id;
            __opEx.facet    = __current.facet;
            __opEx.operation = __current.operation;
            throw __opEx;
            }
         try
            {
            // The notification carries no arguments and no result, so the servant receives only
            // the Current built above.
            __servant.forcedLogoutNotification(__current);
            }
         catch (Ice.LocalException __ex)
            {
            throw new IceInternal.LocalExceptionWrapper(__ex, false);
            }
         }
      finally
         {
         __direct.destroy();
         }
      }
   }
