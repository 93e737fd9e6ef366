package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): a proxy, which names a servant by its identity.
 */
public interface ObjectPrx
{
    Identity ice_getIdentity();
}
