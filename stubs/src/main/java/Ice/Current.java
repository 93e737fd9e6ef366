package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): what a servant is told about the request it serves.
 */
public final class Current
{
    public ObjectAdapter adapter;
    public Identity id;
    public String facet;
    public String operation;
    public OperationMode mode;
    public java.util.Map<String, String> ctx;
}
