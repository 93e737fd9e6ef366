package IceInternal;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): what a servant's dispatch tells the caller.
 */
public enum DispatchStatus
{
    DispatchOK,
    DispatchUserException,
    DispatchOperationNotExist
}
