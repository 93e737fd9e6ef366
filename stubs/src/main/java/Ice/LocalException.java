package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): a failure of the runtime itself, not declared by operations.
 */
public class LocalException extends RuntimeException
{
    public LocalException()
    {
    }

    public LocalException(String message)
    {
        super(message);
    }
}
