package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): base of servants, with the dispatch of the built-in ice_ operations.
 */
public abstract class ObjectImpl implements Object
{
    private static final String[] ids = { "::Ice::Object" };

    public boolean ice_isA(String id, Current current)
    {
        return ids[0].equals(id);
    }

    public String[] ice_ids(Current current)
    {
        return ids;
    }

    public String ice_id(Current current)
    {
        return ids[0];
    }

    public void ice_ping(Current current)
    {
    }

    /** A servant with no operations of its own answers none. */
    public IceInternal.DispatchStatus __dispatch(IceInternal.Incoming in, Current current)
    {
        // In this stub every operation gets DispatchOperationNotExist, the built-in ice_ ones
        // included. Ice's own ObjectImpl dispatches ice_isA, ice_ids, ice_id and ice_ping by name.
        return IceInternal.DispatchStatus.DispatchOperationNotExist;
    }

    protected static void __checkMode(OperationMode expected, OperationMode received)
    {
        if (expected != received)
        {
            throw new MarshalException("operation mode " + received + " where " + expected + " is expected");
        }
    }

    public static IceInternal.DispatchStatus ___ice_isA(Object obj, IceInternal.Incoming in, Current current)
    {
        in.os().writeBool(obj.ice_isA(in.is().readString(), current));
        return IceInternal.DispatchStatus.DispatchOK;
    }

    public static IceInternal.DispatchStatus ___ice_ids(Object obj, IceInternal.Incoming in, Current current)
    {
        String[] result = obj.ice_ids(current);
        in.os().writeSize(result.length);
        for (String id : result)
        {
            in.os().writeString(id);
        }
        return IceInternal.DispatchStatus.DispatchOK;
    }

    public static IceInternal.DispatchStatus ___ice_id(Object obj, IceInternal.Incoming in, Current current)
    {
        in.os().writeString(obj.ice_id(current));
        return IceInternal.DispatchStatus.DispatchOK;
    }

    public static IceInternal.DispatchStatus ___ice_ping(Object obj, IceInternal.Incoming in, Current current)
    {
        obj.ice_ping(current);
        return IceInternal.DispatchStatus.DispatchOK;
    }
}
