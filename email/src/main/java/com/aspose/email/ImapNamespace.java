package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.enums.TypeHelper;

/**
 * Information about namespace support for IMAP4 client component.
 **/
public class ImapNamespace
{
    /**
     * The type of namespace.
     **/
    private final int namespaceType;

    /**
     * The namespace prefix.
     **/
    private final String prefix;

    /**
     * The hierarchy delimiter.
     **/
    private final String hierarchyDelimiter;

    private final String description;

    /**
     * Initializes a new instance of the ImapNamespace class.
     *
     * @param namespaceType  Namespace type.
     * @param prefix  Namespace prefix.
     * @param delimiter  Hierarchy delimiter.
     **/
    ImapNamespace(int namespaceType, String prefix, String delimiter)
    {
        this.namespaceType = namespaceType;
        this.prefix = prefix;
        this.hierarchyDelimiter = delimiter;
        description = StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {TypeHelper.getName(namespaceType), prefix, delimiter});
    }

    /**
     * Gets the type of namespace.
     *
     * @return Namespace type.
     *
     * @see #getPrefix()
     **/
    public final int getNamespaceType()
    {
        return this.namespaceType;
    }

    /**
     * Gets the namespace prefix.
     *
     * @return Namespace prefix.
     *
     * @see #getNamespaceType()
     **/
    public final String getPrefix()
    {
        return this.prefix;
    }

    /**
     * Gets the hierarchy delimiter value.
     *
     * @return The hierarchy delimiter.
     **/
    public final String getHierarchyDelimiter()
    {
        return this.hierarchyDelimiter;
    }

    /**
     * Gets the description of instance ImapNamespace.
     *
     * @return Returns string with description.
     **/
    @Override
    public String toString()
    {
        return this.description;
    }
}
