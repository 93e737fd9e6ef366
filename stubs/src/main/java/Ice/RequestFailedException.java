package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): a request that names a servant or operation that is not there.
 */
public abstract class RequestFailedException extends LocalException
{
    public Identity id;
    public String facet;
    public String operation;

    /** Names the servant and operation of the request that failed; returns this exception. */
    public RequestFailedException of(Current current)
    {
        id = current.id;
        facet = current.facet;
        operation = current.operation;
        return this;
    }

    @Override
    public String getMessage()
    {
        return id + " " + operation;
    }
}
