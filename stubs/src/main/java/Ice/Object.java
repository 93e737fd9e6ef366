package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): a servant, dispatched by operation name.
 */
public interface Object
{
    IceInternal.DispatchStatus __dispatch(IceInternal.Incoming in, Current current);

    boolean ice_isA(String id, Current current);

    String[] ice_ids(Current current);

    String ice_id(Current current);

    void ice_ping(Current current);
}
