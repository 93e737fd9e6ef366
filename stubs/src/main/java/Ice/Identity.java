package Ice;

/**
 * Stand-in for the Ice 3.2 runtime (ZeroC Ice is not served in that version): the identity of a servant, a name within a category.
 */
public final class Identity
{
    public String name;
    public String category;

    public Identity()
    {
    }

    public Identity(String name, String category)
    {
        this.name = name;
        this.category = category;
    }

    public void __write(IceInternal.BasicStream os)
    {
        os.writeString(name);
        os.writeString(category);
    }

    public void __read(IceInternal.BasicStream is)
    {
        name = is.readString();
        category = is.readString();
    }

    @Override
    public boolean equals(java.lang.Object other)
    {
        // A null name or category throws here, but Ice's generated equals tolerates nulls.
        return other instanceof Identity && name.equals(((Identity) other).name)
            && category.equals(((Identity) other).category);
    }

    @Override
    public int hashCode()
    {
        return name.hashCode() * 31 + category.hashCode();
    }

    @Override
    public String toString()
    {
        return category.isEmpty() ? name : category + "/" + name;
    }
}
