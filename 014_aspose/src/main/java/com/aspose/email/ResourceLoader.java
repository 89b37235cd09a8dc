/*
 * Opens an embedded resource stream by name through the resource provider, keyed to this class,
 * and reads such a stream as an archive to list its entries. Neither method closes the stream;
 * TimeZoneResolver.loadResources opens it, enumerates the entries and disposes it afterwards.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.t.ResourceProvider;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;

class ResourceLoader
{
    static final String resourcePrefix = StringHelper.concat(new String[] { "", StringDecoder.decodeString(new byte[] {}) });

    static Stream openResource(String resourceName)
    {
        return ResourceProvider.getInstance().getResourceStream(TypeHelper.fromClass(ResourceLoader.class), resourceName);
    }

    static IGenericEnumerable<ArchiveReader.ArchiveEntry> getEntries(Stream stream)
    {
        return ArchiveReader.read(stream, "").getEntries();
    }
}
