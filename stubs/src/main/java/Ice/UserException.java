package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): an exception that an operation declares. It travels by its class.
 */
public abstract class UserException extends Exception
{
    public String ice_name()
    {
        // The Java class name here; generated Ice exceptions give their Slice name.
        return getClass().getName();
    }
}
