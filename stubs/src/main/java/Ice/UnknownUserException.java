package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): a user exception that the operation called does not declare; only its name is kept.
 */
public class UnknownUserException extends LocalException
{
    public String unknown;

    public UnknownUserException(String unknown)
    {
        super(unknown);
        this.unknown = unknown;
    }
}
