/*
 * Opens an embedded resource by name, resolved relative to this class, and reads the stream as an
 * archive to yield its entries. TimeZoneLookup calls openResource with resourceName, then
 * readEntries on the returned stream.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.p.ResourceProvider;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;

/**
 * Helpers for reading the embedded resource archive.
 */
class ResourceReader
{
    final static String resourceName = StringHelper.concat(new String[] { StringHelper.EMPTY, StringDecoder.decode(new byte[] {}) });

    static Stream openResource(String name)
    {
        return ResourceProvider.getInstance().getResourceStream(TypeCaster.typeOf(ResourceReader.class), name);
    }

    static IGenericEnumerable<ArchiveReader.ArchiveEntry> readEntries(Stream stream)
    {
        // TimeZoneLookup iterates these entries before it disposes the stream in its finally
        // block.
        return ArchiveReader.readArchive(stream, StringHelper.EMPTY).getEntries();
    }
}
