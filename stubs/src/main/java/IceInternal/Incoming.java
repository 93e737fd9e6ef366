package IceInternal;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): a request as the servant's dispatch sees it: the arguments to read and the reply to write.
 */
public final class Incoming
{
    private final BasicStream is;
    private final BasicStream os = new BasicStream();

    public Incoming(BasicStream is)
    {
        this.is = is;
    }

    public BasicStream is()
    {
        return is;
    }

    public BasicStream os()
    {
        return os;
    }
}
