package IceInternal;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): a local exception
 * raised after the request was sent; its cause is the local exception. Nothing here retries, so
 * the retry flag is not kept.
 */
public class LocalExceptionWrapper extends Exception
{
    public LocalExceptionWrapper(Ice.LocalException ex, boolean retry)
    {
        super(ex);
    }
}
