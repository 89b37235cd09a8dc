package com.aspose.email.internal.parsing;

/** A qualified name read from a schema: a local name and its namespace ("" when none). */
public final class BlockKind
{
    /** The empty name: no local name, no namespace. */
    public static final BlockKind EMPTY = new BlockKind("", "");

    private final String name;
    private final String namespace;

    public BlockKind(String name, String namespace)
    {
        this.name = name == null ? "" : name;
        this.namespace = namespace == null ? "" : namespace;
    }

    public String getName()
    {
        return name;
    }

    public String getNamespace()
    {
        return namespace;
    }

    public boolean isEmpty()
    {
        return name.length() == 0 && namespace.length() == 0;
    }

    public static boolean areEqual(BlockKind a, BlockKind b)
    {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean notEquals(BlockKind a, BlockKind b)
    {
        return !areEqual(a, b);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof BlockKind))
        {
            return false;
        }
        BlockKind other = (BlockKind) obj;
        return name.equals(other.name) && namespace.equals(other.namespace);
    }

    @Override
    public int hashCode()
    {
        return name.hashCode();
    }

    /** The name as namespace:name, or the local name alone when it has no namespace. */
    @Override
    public String toString()
    {
        return namespace.length() == 0 ? name : namespace + ":" + name;
    }
}
