/*
 * Reads a ZIP archive from a BinaryStream and exposes its files as container items. The
 * constructor scans the archive once with ZipInputStream and builds a read-only item list plus a
 * map keyed by upper-cased path, giving each item date and CRC metadata. Item contents are not
 * cached: openItemStream rescans from the stream start until it finds the entry, then returns its
 * bytes as a new in-memory stream. Both scans rewind the one shared stream through openStream.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.exceptions.BelvoVioParserException;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.ObjectModel.ReadOnlyList;
import com.belvovio.parser.internal.core.runtime.ms.System.GC;
import com.belvovio.parser.internal.core.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.options.LoadOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * ZIP archive as container
 */
final class ZipContainer implements ContainerItemSource, IDisposable {

    private final MemoryUsageTracker context;
    private BinaryStream stream;
    private IGenericList<ContainerItem> containerItems;
    /**
     * Keys are upper-cased paths, so lookups ignore case; a later entry with the same key replaces
     * the earlier one.
     */
    private Dictionary<String, ContainerItem> itemsByPath;

    public ZipContainer(BinaryStream stream, LoadOptions loadOptions, MemoryUsageTracker context) {
        this.stream = stream;
        this.context = context;
        this.containerItems = null;
        // load runs during construction, so an unreadable archive makes the constructor throw
        // BelvoVioParserException.
        load();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            dispose(false);
        } finally {
            super.finalize();
        }
    }

    public final IGenericEnumerable<ContainerItem> getItems() {
        return this.containerItems;
    }

    @Override
    public MemoryUsageTracker getMemoryUsageTracker() {
        return this.context;
    }

    @Override
    public final void dispose() {
        // Suppressing finalization keeps finalize from calling dispose again after an explicit
        // dispose.
        GC.suppressFinalize(this);
        dispose(true);
    }

    private void dispose(boolean disposing) {
    }

    /**
     * Each call rescans the archive from its start and holds the whole matching entry in memory. A
     * path with no matching entry raises BelvoVioParserException.
     */
    @Override
    public final BinaryStream openItemStream(ContainerItem item) {
        // Entry bytes are copied in 1024-byte reads into a growable in-memory buffer.
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        ZipInputStream zipStream = null;
        try {
            zipStream = new ZipInputStream(openStream());
            ZipEntry entry = null;
            while ((entry = zipStream.getNextEntry()) != null) {
                // Backslashes in entry names become slashes before an exact, case-sensitive
                // comparison with the item path.
                if (entry.getName().replace('\\', '/').equals(item.getFilePath())) {
                    ByteArrayOutputStream buffStream = new ByteArrayOutputStream();
                    try {
                        int size;
                        while ((size = zipStream.read(buffer, 0, buffer.length)) != -1) {
                            buffStream.write(buffer, 0, size);
                        }
                        zipStream.closeEntry();
                        buffStream.flush();
                        // The returned stream wraps a byte array taken from the buffer, so it does
                        // not depend on the ZipInputStream afterwards.
                        return BinaryStream.fromInputStream(new ByteArrayInputStream(buffStream.toByteArray()));
                    } catch (Exception e) {
                        // Failures while copying an entry are wrapped as RuntimeException, while
                        // IO failures while locating the entry become BelvoVioParserException.
                        throw new RuntimeException(e);
                    } finally {
                        buffStream.close();
                    }
                }
            }
            throw new BelvoVioParserException();
        } catch (IOException e) {
            throw new BelvoVioParserException(e.getMessage());
        }
    }

    public final ContainerItem getItemByPath(String filePath) {
        // Upper-cases the path and turns backslashes into slashes; "docs\a.txt" looks up
        // "DOCS/A.TXT". A missing key gives null.
        String key = filePath.toUpperCase().replace('\\', '/');
        return this.itemsByPath.containsKey(key) ? this.itemsByPath.get_Item(key) : null;
    }

    private InputStream openStream() {
        // Rewinding to 0 makes every scan start at the first entry of the archive.
        this.stream.setPosition(0L);
        return this.stream.toInputStream();
    }

    private void load() {
        GenericList<ContainerItem> items = new GenericList<>();
        this.itemsByPath = new Dictionary<>();
        ZipInputStream zipStream = null;
        try {
            zipStream = new ZipInputStream(openStream());
            DateFormat format = SimpleDateFormat.getDateTimeInstance();
            ZipEntry entry = null;
            while ((entry = zipStream.getNextEntry()) != null) {
                // Directory entries are left out, so only files become items.
                if (!entry.isDirectory()) {
                    GenericList<MetadataItem> metadata = new GenericList<>();
                    // The date text uses the default locale's date-time format applied to
                    // entry.getTime().
                    metadata.add(new MetadataItem("date", format.format(new Date(entry.getTime()))));
                    // The CRC is written in upper-case hex without leading zeros; 0x0A1B becomes
                    // A1B.
                    metadata.add(new MetadataItem("crc", Long.toHexString(entry.getCrc()).toUpperCase()));
                    // entry.getSize() can be -1 when the entry's local header does not record the
                    // size.
                    ContainerItem item = new ContainedItem(this, entry.getName(), entry.getSize(), metadata);
                    items.addItem(item);
                    String key = item.getFilePath().toUpperCase();
                    this.itemsByPath.set_Item(key, item);
                }
            }
        } catch (IOException e) {
            throw new BelvoVioParserException(e.getMessage());
        }
        // The list is published only after the full scan, so a failure partway leaves no partial
        // item list behind.
        this.containerItems = new ReadOnlyList<>(items);
    }
}
