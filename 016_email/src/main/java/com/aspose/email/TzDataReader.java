/*
 * Opens the bundled "tz.dat" resource relative to this class and lists its archive entries;
 * TimeZoneRegistry.loadTzData uses both methods in turn.
 */
package com.aspose.email;

import java.io.IOException;
import java.io.InputStream;

class TzDataReader
{
    static InputStream openTzResource(String resourceName)
    {
        return ResourceLoader.openStream(TzDataReader.class, resourceName);
    }

    static Iterable<TzArchive.Entry> readTzEntries(InputStream archiveStream) throws IOException
    {
        return TzArchive.open(archiveStream, "tz").getEntries();
    }
}
