/*
 * Resolves entities to streams. A null reference gives an empty MemoryStream. The requested type
 * must be Stream, and a null type counts as Stream; any other type throws XmlException. A relative
 * reference throws ArgumentException. For the one scheme it handles, it normalizes the local path
 * and loads the file into memory; any other absolute scheme gives an empty MemoryStream.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.streams.StreamUtils;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

public class StreamLoader extends ResourceResolver {

    @Override
    public Object getEntity(com.aspose.email.internal.util.UriReference ref, String localName, com.aspose.email.internal.util.SystemType type) {
        if (ref == null) {
            return new MemoryStream();
        }
        if (type == null) {
            type = com.aspose.email.internal.types.Converter2.getType(Stream.class);
        }

        if (!type.isSameType(com.aspose.email.internal.types.Converter2.getType(Stream.class))) {
            throw new XmlException(StringTable.Strings.decode(""));
        }

        if (!ref.isAbsolute()) {
            throw new ArgumentException(StringTable.Strings.decode(""), StringTable.Strings.decode(""));
        }
        if (ref.getScheme().equals(StringTable.Strings.decode(""))) {
            // For the handled scheme, a reference with an empty host is rejected.
            if (StringExtensions.Empty.equals(ref.getHost())) {
                throw new ArgumentException(StringTable.Strings.decode(""), StringTable.Strings.decode(""));
            }
            FileStream v = new FileStream(normalizePath(ref.getLocalPath()), 3, 1, 1, 131072);

            try {
                // The file stream is disposed in the finally block whether load succeeds or
                // throws.
                return StreamUtils.load(v);
            } finally {
                v.dispose();
            }

        }
        return new MemoryStream();
    }

    @Override
    public com.aspose.email.internal.util.UriReference resolveUri(com.aspose.email.internal.util.UriReference ref, String localName) {
        // Delegates unchanged to ResourceResolver.
        return super.resolveUri(ref, localName);
    }

    // Applies a fixed series of substitutions to the path, in order
    private String normalizePath(String path) {
        // Each replacement works on the result of the one before, so a later pattern can match
        // text produced by an earlier one.
        path = com.aspose.email.internal.b.StringExtensions.replaceAll(path, StringTable.Strings.decode(""), StringTable.Strings.decode(""));
        path = com.aspose.email.internal.b.StringExtensions.replaceAll(path, StringTable.Strings.decode(""), StringTable.Strings.decode(""));
        path = com.aspose.email.internal.b.StringExtensions.replaceAll(path, StringTable.Strings.decode(""), StringTable.Strings.decode(""));
        path = com.aspose.email.internal.b.StringExtensions.replaceAll(path, StringTable.Strings.decode(""), StringTable.Strings.decode(""));
        path = com.aspose.email.internal.b.StringExtensions.replaceAll(path, StringTable.Strings.decode(""), StringTable.Strings.decode(""));
        path = com.aspose.email.internal.b.StringExtensions.replaceAll(path, StringTable.Strings.decode(""), StringTable.Strings.decode(""));
        return path;
    }
}
