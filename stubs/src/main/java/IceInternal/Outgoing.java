package IceInternal;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): a request on its way: the arguments are written to os(), invoke() dispatches their bytes to the servant in this process, and the reply's bytes are read from is().
 */
public final class Outgoing
{
    private final Ice.Current current = new Ice.Current();
    private final BasicStream os = new BasicStream();
    private BasicStream is;
    private Ice.LocalException aborted;

    public Outgoing(Reference reference, String operation, Ice.OperationMode mode, java.util.Map<String, String> context)
    {
        reference.initCurrent(current, operation, mode, context);
    }

    public BasicStream os()
    {
        return os;
    }

    public BasicStream is()
    {
        return is;
    }

    /** Records a failure to write the request; invoke then throws it. */
    public void abort(Ice.LocalException ex)
    {
        aborted = ex;
    }

    /**
     * @return true if the reply holds the results, false if it holds a user exception
     */
    public boolean invoke()
    {
        if (aborted != null)
        {
            throw aborted;
        }
        Incoming in = new Incoming(new BasicStream(os.bytes()));
        DispatchStatus status = new Direct(current).servant().__dispatch(in, current);
        if (status == DispatchStatus.DispatchOperationNotExist)
        {
            throw new Ice.OperationNotExistException().of(current);
        }
        is = new BasicStream(in.os().bytes());
        return status == DispatchStatus.DispatchOK;
    }
}
