package com.aspose.email.internal.xml;

/**
 * An XML qualified name: a local name and a namespace URI (both never null).
 * Equal when both parts are equal.
 */
public final class XmlNodeName
{
    public static final XmlNodeName EMPTY = new XmlNodeName();

    private String name;
    private String namespace;

    public XmlNodeName()
    {
        this("", "");
    }

    public XmlNodeName(String name)
    {
        this(name, "");
    }

    public XmlNodeName(String name, String namespace)
    {
        set(name, namespace);
    }

    /** Sets both parts (null taken as the empty string). */
    public final void set(String name, String namespace)
    {
        this.name = name == null ? "" : name;
        this.namespace = namespace == null ? "" : namespace;
    }

    public final String getName()
    {
        return name;
    }

    public final String getNamespace()
    {
        return namespace;
    }

    public final boolean isEmpty()
    {
        return name.length() == 0 && namespace.length() == 0;
    }

    public final XmlNodeName copy()
    {
        return new XmlNodeName(name, namespace);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof XmlNodeName))
        {
            return false;
        }
        XmlNodeName other = (XmlNodeName) obj;
        return name.equals(other.name) && namespace.equals(other.namespace);
    }

    @Override
    public int hashCode()
    {
        return name.hashCode() ^ namespace.hashCode();
    }

    /** "namespace:name", or the name alone when there is no namespace. */
    @Override
    public String toString()
    {
        return namespace.length() == 0 ? name : namespace + ":" + name;
    }
}
