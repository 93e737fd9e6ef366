package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): the mode of an operation.
 */
public enum OperationMode
{
    /**
     * Only Normal here; Ice also has Nonmutating and Idempotent.
     */
    Normal
}
