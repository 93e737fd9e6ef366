package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): a connection to the adapter that a proxy's reference names, in this process.
 */
public final class ConnectionI
{
    public IceInternal.Outgoing getOutgoing(IceInternal.Reference reference, String operation, OperationMode mode,
                                            java.util.Map<String, String> context, boolean compress)
    {
        // Ignores compress, unlike Ice.
        return new IceInternal.Outgoing(reference, operation, mode, context);
    }

    public void reclaimOutgoing(IceInternal.Outgoing outgoing)
    {
    }
}
