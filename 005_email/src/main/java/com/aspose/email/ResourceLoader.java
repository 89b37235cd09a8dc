/*
 * Opens a resource that ResourceProvider locates relative to ResourceLoader, and reads such a
 * stream as an archive, keeping only its entry list; TimeZoneResolver passes resourceName to
 * openResource and the stream to readEntries.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.resources.ResourceProvider;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;

class ResourceLoader {
    static final String resourceName = StringHelper.concat(new String[]{
            "", EncodedStrings.decode(new byte[]{})});

    static Stream openResource(final String resourceName) {
        return ResourceProvider.getInstance().getResourceStream(
                TypeCast.typeOf(ResourceLoader.class), resourceName);
    }

    static IGenericEnumerable<ArchiveReader.ArchiveEntry> readEntries(final Stream resourceStream) {
        // The archive is read with an empty second argument, and only the entries are returned to
        // the caller.
        return ArchiveReader.readArchive(resourceStream, "").getEntries();//$NON-NLS-1$
    }
}
