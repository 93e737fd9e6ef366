package Glacier2;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): a router session.
 */
public interface Session extends Ice.Object, _SessionOperations, _SessionOperationsNC
{
}
