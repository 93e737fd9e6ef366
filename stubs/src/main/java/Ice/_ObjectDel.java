package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): the type of every delegate.
 */
public interface _ObjectDel
{
}
