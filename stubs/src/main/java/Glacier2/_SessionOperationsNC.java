package Glacier2;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): the session operations, called without a Current.
 */
public interface _SessionOperationsNC
{
    void destroy();
}
