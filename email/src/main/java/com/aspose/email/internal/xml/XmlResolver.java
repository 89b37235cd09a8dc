/*
 * Base for resolvers that turn a base and relative URI into one absolute URI, with subclasses
 * supplying resolveEntity. supportsType accepts only a null type or Stream.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.operators.TypeCaster;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.core.TypeInfo;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

public abstract class XmlResolver
{
    public abstract Object resolveEntity(TextValue absoluteTextValue, String role, TypeInfo ofObjectToReturn);

    public TextValue resolveUri(TextValue baseUri, String relativeUri)
    {
        // A null or empty relative base is ignored, and the relative string is used alone. If that
        // string is not absolute and not empty, it becomes a full local path through
        // PathUtil.getFullPath. An empty relative string returns the base unchanged, and a
        // nonempty relative base throws.
        if (baseUri == null || (!baseUri.isAbsoluteUri() && baseUri.getOriginalString().length() == 0))
        {
            TextValue uri = new TextValue(relativeUri, 0);
            if (!uri.isAbsoluteUri() && uri.getOriginalString().length() > 0)
            {
                uri = new TextValue(PathUtil.getFullPath(relativeUri));
            }
            return uri;
        }
        if (relativeUri == null || relativeUri.length() == 0)
        {
            return baseUri;
        }
        if (!baseUri.isAbsoluteUri())
        {
            throw new NotSupportedException(StringFormatter.format("Relative URIs are not supported."));
        }
        return new TextValue(baseUri, relativeUri);
    }

    public boolean supportsType(TextValue absoluteTextValue, TypeInfo type)
    {
        if (absoluteTextValue == null)
        {
            throw new ArgumentNullException("absoluteUri");
        }

        // A null type is treated as supported, the same as Stream; any other type is not.
        if ((type == null) || (type.getJavaClass() == TypeCaster.toType(Stream.class)))
        {
            return true;
        }

        return false;
    }
}
