package Glacier2;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): the session skeleton's dispatch of destroy.
 */
public abstract class _SessionDisp extends Ice.ObjectImpl implements Session
{
    public static IceInternal.DispatchStatus ___destroy(Session obj, IceInternal.Incoming in, Ice.Current current)
    {
        __checkMode(Ice.OperationMode.Normal, current.mode);
        obj.destroy(current);
        return IceInternal.DispatchStatus.DispatchOK;
    }
}
