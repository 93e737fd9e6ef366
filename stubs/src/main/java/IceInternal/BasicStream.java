package IceInternal;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): a byte stream that marshals strings, sizes, booleans, proxies (by identity) and user exceptions (by class).
 */
public class BasicStream
{
    private final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
    private final java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
    private final java.io.DataInputStream in;

    /** A stream to write. */
    public BasicStream()
    {
        in = null;
    }

    /** A stream to read the given bytes from. */
    public BasicStream(byte[] data)
    {
        in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(data));
    }

    /** @return the bytes written so far */
    public byte[] bytes()
    {
        return bytes.toByteArray();
    }

    public void writeString(String v)
    {
        // DataOutput.writeUTF, not Ice's encoding: over 65535 encoded bytes it fails as a
        // MarshalException.
        io(() -> { out.writeUTF(v); return null; });
    }

    public String readString()
    {
        return io(in::readUTF);
    }

    public void writeSize(int v)
    {
        // Always four bytes; Ice writes sizes below 255 in one byte.
        io(() -> { out.writeInt(v); return null; });
    }

    public int readSize()
    {
        return io(in::readInt);
    }

    public void writeBool(boolean v)
    {
        io(() -> { out.writeBoolean(v); return null; });
    }

    public boolean readBool()
    {
        return io(in::readBoolean);
    }

    /** Writes the proxy's identity; a null proxy goes as an identity with an empty name. */
    public void writeProxy(Ice.ObjectPrx v)
    {
        (v == null ? new Ice.Identity("", "") : v.ice_getIdentity()).__write(this);
    }

    /** @return a proxy for the identity read, or null for an empty name */
    public Ice.ObjectPrx readProxy()
    {
        Ice.Identity id = new Ice.Identity();
        id.__read(this);
        return id.name.isEmpty() ? null : new Ice.ObjectPrxHelperBase(new Reference(id, null));
    }

    public void writeUserException(Ice.UserException v)
    {
        writeString(v.getClass().getName());
    }

    /** Reads a user exception written by writeUserException and throws it. */
    public void throwException() throws Ice.UserException
    {
        String name = readString();
        Ice.UserException ex;
        try
        {
            ex = (Ice.UserException) Class.forName(name).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException | ClassCastException e)
        {
            throw new Ice.MarshalException("unknown user exception " + name);
        }
        throw ex;
    }

    private interface Io<T>
    {
        T run() throws java.io.IOException;
    }

    /** Runs a read or write; running out of bytes fails as a MarshalException. */
    private static <T> T io(Io<T> op)
    {
        try
        {
            return op.run();
        }
        catch (java.io.IOException ex)
        {
            throw new Ice.MarshalException(ex.toString());
        }
    }
}
