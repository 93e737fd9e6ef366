package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): a request for a servant that the adapter does not hold.
 */
public class ObjectNotExistException extends RequestFailedException
{
}
