package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): the plain proxy; typed proxy helpers extend it.
 */
public class ObjectPrxHelperBase implements ObjectPrx
{
    private IceInternal.Reference reference;

    public ObjectPrxHelperBase()
    {
    }

    public ObjectPrxHelperBase(IceInternal.Reference reference)
    {
        this.reference = reference;
    }

    public IceInternal.Reference __reference()
    {
        return reference;
    }

    /** Makes this proxy name the same servant as another one. */
    public void __copyFrom(ObjectPrx from)
    {
        reference = ((ObjectPrxHelperBase) from).reference;
    }

    public Identity ice_getIdentity()
    {
        return reference.getIdentity();
    }

    @Override
    public boolean equals(java.lang.Object other)
    {
        // Compares identities only; an Ice proxy compares its whole reference, endpoints included.
        return other instanceof ObjectPrx && ice_getIdentity().equals(((ObjectPrx) other).ice_getIdentity());
    }

    @Override
    public int hashCode()
    {
        return ice_getIdentity().hashCode();
    }

    @Override
    public String toString()
    {
        return ice_getIdentity().toString();
    }
}
