package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): data that cannot be marshaled or unmarshaled.
 */
public class MarshalException extends LocalException
{
    public MarshalException(String reason)
    {
        super(reason);
    }
}
