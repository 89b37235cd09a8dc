/*
 * Describes an IMAP namespace as immutable values: type, prefix and hierarchy delimiter. The
 * description is formatted once in the constructor from the boxed type, the prefix and the
 * delimiter, and toString returns that cached text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;

/**
 * Represents a namespace.
 */

public class ImapNamespace {
    private final int namespaceType;
    private final String prefix;
    private final String hierarchyDelimiter;
    private final String description;

    /**
     * The type is a plain int and is not range-checked here.
     */
    ImapNamespace(int namespaceType, String prefix, String hierarchyDelimiter) {
        this.namespaceType = namespaceType;
        this.prefix = prefix;
        this.hierarchyDelimiter = hierarchyDelimiter;
        this.description = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.box(namespaceType), prefix, hierarchyDelimiter});
    }

    public final int getNamespaceType() {
        return namespaceType;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final String getHierarchyDelimiter() {
        return hierarchyDelimiter;
    }

    @Override
    public String toString() {
        return description;
    }
}
