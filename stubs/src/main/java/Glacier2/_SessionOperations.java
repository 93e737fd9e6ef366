package Glacier2;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): the session operations a servant implements.
 */
public interface _SessionOperations
{
    void destroy(Ice.Current __current);
}
