package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): an object adapter, which keeps servants by identity. All calls stay in this process.
 */
public class ObjectAdapter
{
    private final java.util.Map<Identity, Object> servants = new java.util.HashMap<Identity, Object>();

    /** Registers the servant under the identity and returns a proxy for it. */
    public synchronized ObjectPrx add(Object servant, Identity id)
    {
        // Replaces a servant already registered here, whereas Ice throws
        // AlreadyRegisteredException.
        servants.put(id, servant);
        return new ObjectPrxHelperBase(new IceInternal.Reference(id, this));
    }

    /** @return the servant registered under the identity, or null */
    public synchronized Object identityToServant(Identity id)
    {
        return servants.get(id);
    }
}
