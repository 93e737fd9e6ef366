package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): base of the collocated delegates, which call a servant in this process directly.
 */
public class _ObjectDelD implements _ObjectDel
{
    protected IceInternal.Reference __reference;

    /** Points this delegate at the servant that the reference names. */
    public void setup(IceInternal.Reference reference)
    {
        __reference = reference;
    }

    protected final void __initCurrent(Current current, String operation, OperationMode mode,
                                       java.util.Map<String, String> context)
    {
        __reference.initCurrent(current, operation, mode, context);
    }
}
