package IceInternal;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): the servant that a collocated call goes to.
 */
public final class Direct
{
    private final Ice.Object servant;

    /** Finds the servant that the current names in its adapter. */
    public Direct(Ice.Current current)
    {
        servant = current.adapter.identityToServant(current.id);
        if (servant == null)
        {
            throw new Ice.ObjectNotExistException().of(current);
        }
    }

    public Ice.Object servant()
    {
        return servant;
    }

    /**
     * Empty here; Ice tells the servant locator the call is finished.
     */
    public void destroy()
    {
    }
}
