package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.util.StringUtils;

/** 
 Represents user namespace.
*/
public class ImapNamespace
{
    private final int namespaceType;

    /** 
     Gets the namespace type.
    
    @return The namespace type.
    */
    public final int getNamespaceType()
    {
        return namespaceType;
    }

    private final String prefix;

    /** 
     Gets the prefix.
    
    @return The prefix.
    
    */
    public final String getPrefix()
    {
        return prefix;
    }

    private final String hierarchyDelimiter;

    /** 
     Gets the hierarchy delimiter.
    
    @return The hierarchy delimiter.
    
    */
    public final String getHierarchyDelimiter()
    {
        return hierarchyDelimiter;
    }

    private final String description;

    ImapNamespace (int namespaceType, String prefix, String hierarchyDelimiter)
    {
        this.namespaceType = namespaceType;
        this.prefix = prefix;
        this.hierarchyDelimiter = hierarchyDelimiter;
        this.description = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(namespaceType), prefix, hierarchyDelimiter });
    }

    @Override
    public String toString()
    {
        return description;
    }

}
