package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): a request for an operation that the servant does not have.
 */
public class OperationNotExistException extends RequestFailedException
{
}
