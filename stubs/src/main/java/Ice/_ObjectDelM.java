package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): base of the marshaling delegates, which send each call over a connection.
 */
public class _ObjectDelM implements _ObjectDel
{
    protected IceInternal.Reference __reference;
    protected ConnectionI __connection;
    protected boolean __compress;

    /** Points this delegate at the servant that the reference names. */
    public void setup(IceInternal.Reference reference)
    {
        __reference = reference;
        __connection = new ConnectionI();
    }
}
