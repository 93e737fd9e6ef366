package IceInternal;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): what a proxy points at: a servant's identity and the adapter that holds it.
 */
public final class Reference
{
    private final Ice.Identity identity;
    private final Ice.ObjectAdapter adapter;

    public Reference(Ice.Identity identity, Ice.ObjectAdapter adapter)
    {
        this.identity = identity;
        this.adapter = adapter;
    }

    public Ice.Identity getIdentity()
    {
        return identity;
    }

    public String getFacet()
    {
        // Always the default facet; Ice references keep their own.
        return "";
    }

    public Ice.ObjectAdapter getAdapter()
    {
        return adapter;
    }

    /** Fills the current of a call to this reference's servant. */
    public void initCurrent(Ice.Current current, String operation, Ice.OperationMode mode, java.util.Map<String, String> context)
    {
        current.adapter = adapter;
        current.id = identity;
        current.facet = getFacet();
        current.operation = operation;
        current.mode = mode;
        current.ctx = context;
    }
}
