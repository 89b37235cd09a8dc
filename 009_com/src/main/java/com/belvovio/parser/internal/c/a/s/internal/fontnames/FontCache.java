/*
 * Keeps process-wide caches of parsed font face records, keyed either by a hash of raw font bytes
 * or by a normalized file path, and answers style and name requests against fonts loaded from
 * files. parseFont loads byte arrays into one shared scratch collection. loadFace loads each file
 * into its own collection, reusing a stored collection that has the same checksum. Both report
 * only the records their load added, and cache that list when it is nonempty. All dictionaries and
 * scratch are touched only while holding lock, and findByRequest sees only paths that loadFace
 * stored.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.shared.lib.runtime.internal.files.FileHelper;
import com.belvovio.parser.internal.io.streams.FileStream;
import com.belvovio.parser.internal.shared.lib.runtime.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.shared.lib.runtime.ms.System.Convert;
import com.belvovio.parser.internal.shared.lib.runtime.ms.System.StringHelper;

import java.util.Iterator;

public class FontCache {
    /**
     * Guards every static dictionary and scratch; the hashing in parseFont and the record scan in
     * findByRequest run outside it.
     */
    private static final Object lock = new Object();
    /**
     * Maps a normalized path to the collection loaded from it. Several paths can share one
     * collection when findEquivalent matches checksums.
     */
    private static final com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.shared.lib.runtime.internal.fontdata.FontCollection> fontsByName =
            new com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.shared.lib.runtime.internal.fontdata.FontCollection>();
    /**
     * Every byte array passed to parseFont is loaded into this single collection, so its fonts
     * accumulate across calls.
     */
    private static com.belvovio.parser.internal.shared.lib.runtime.internal.fontdata.FontCollection scratch = new com.belvovio.parser.internal.shared.lib.runtime.internal.fontdata.FontCollection();
    /**
     * Maps the Base64 hash of a byte array to the records that its first load added to scratch.
     */
    private static final com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord>> recordsByBytes =
            new com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord>>();
    /**
     * Maps a normalized path to the nonempty record list loadFace returned for it.
     */
    private static final com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord>> recordsByName =
            new com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord>>();

    public static com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord> parseFont(byte[] data) {
        com.belvovio.parser.internal.shared.lib.runtime.internal.crypto.HashAlgorithm hash = com.belvovio.parser.internal.shared.lib.runtime.internal.crypto.HashAlgorithm.create();
        String key;
        try {
            // The key is the Base64 text of the digest of the bytes, so identical arrays share a
            // cache entry whatever array object holds them.
            key = Convert.toBase64String(hash.computeHash(data));
        } finally {
            if (hash != null) {
                hash.dispose();
            }
        }

        synchronized (lock) {
            com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord> cached[] = new com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList[] { null };
            if (recordsByBytes.tryGetValue(key, cached)) {
                // Every caller with the same key gets the same list instance from the cache.
                return cached[0];
            }

            // The collection loads from a private copy, so later changes to the caller's array do
            // not touch the bytes it was loaded from.
            byte[] dataCopy = new byte[data.length];
            System.arraycopy(data, 0, dataCopy, 0, data.length);

            // Deep-cloned snapshot of the records already in scratch, taken before the load so
            // that the diff below can tell which records this load added.
            com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord[] existing =
                    com.belvovio.parser.internal.shared.lib.runtime.internal.typeutils.ObjectHelper.cast(ArrayWrapper.wrap(scratch.getFonts()).deepClone(), com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord[].class);

            com.belvovio.parser.internal.shared.lib.runtime.internal.streams.ByteArrayStream stream = com.belvovio.parser.internal.shared.lib.runtime.internal.streams.ByteArrayStream.fromBytes(dataCopy);
            scratch.load(stream.getStream(), dataCopy.length);
            stream.close();

            com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord> missing =
                    containsRecordDiff(existing, scratch.getFonts());

            // An empty result is returned but not cached, so a later call with the same bytes
            // loads them into scratch again.
            if (missing.size() > 0) {
                recordsByBytes.addItem(key, missing);
            }

            return missing;
        }
    }

    public static com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord> loadFace(String path) {
        // Paths are normalized before any lookup, so two spellings that normalize alike share
        // cache entries.
        String fileName = com.belvovio.parser.internal.shared.lib.runtime.internal.files.PathHelper.normalize(path);
        synchronized (lock) {
            if (recordsByName.containsKey(fileName)) {
                return recordsByName.get_Item(fileName);
            }

            com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord[] existing = new com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord[0];
            com.belvovio.parser.internal.shared.lib.runtime.internal.fontdata.FontCollection data;
            // A collection is stored here without a record list only when an earlier call returned
            // nothing. It is snapshotted as existing and diffed against itself, and since the
            // counts match the result is empty again.
            if (fontsByName.containsKey(fileName)) {
                data = fontsByName.get_Item(fileName);
                existing = com.belvovio.parser.internal.shared.lib.runtime.internal.typeutils.ObjectHelper.cast(ArrayWrapper.wrap(data.getFonts()).deepClone(),
                        com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord[].class);
            } else {
                // If reading or loading throws, the exception is swallowed and data is not stored
                // in fontsByName, so a later call tries the file again.
                data = new com.belvovio.parser.internal.shared.lib.runtime.internal.fontdata.FontCollection();
                try {
                    FileStream stream = FileHelper.openRead(fileName);
                    byte[] bytes;
                    try {
                        // The whole file is read with one read call into a buffer sized from the
                        // stream length.
                        bytes = new byte[(int) stream.getLength()];
                        stream.read(bytes, 0, bytes.length);
                        stream.close();
                    } finally {
                        if (stream != null) {
                            stream.dispose();
                        }
                    }

                    // A file whose first four bytes are the ASCII tag OTTO is passed through
                    // OpenTypeConverter before loading; any other file is loaded as read.
                    if (bytes != null &&
                            "OTTO".equals(com.belvovio.parser.internal.shared.lib.runtime.internal.text.Encoding.getAscii().getString(bytes, 0, 4))) {
                        byte[] converted = com.belvovio.parser.internal.shared.lib.runtime.internal.conversion.OpenTypeConverter.convert(bytes);
                        com.belvovio.parser.internal.shared.lib.runtime.internal.streams.ByteArrayStream reader = com.belvovio.parser.internal.shared.lib.runtime.internal.streams.ByteArrayStream.fromBytes(converted);
                        data.load(reader.getStream(), converted.length);
                        reader.close();
                        // If a stored collection has the same checksum, the new one is disposed
                        // and the stored one is filed under this path as well.
                        data = findEquivalent(data, fontsByName);
                        fontsByName.addItem(fileName, data);
                    } else if (bytes != null) {
                        com.belvovio.parser.internal.shared.lib.runtime.internal.streams.ByteArrayStream reader = com.belvovio.parser.internal.shared.lib.runtime.internal.streams.ByteArrayStream.fromBytes(bytes);
                        data.load(reader.getStream(), bytes.length);
                        reader.close();
                        data = findEquivalent(data, fontsByName);
                        fontsByName.addItem(fileName, data);
                    }
                } catch (com.belvovio.parser.internal.shared.lib.runtime.exceptions.FileLoadException ignored) {
                } catch (Exception ignored) {
                }
            }

            // After a fresh load, existing is empty, so every record of data is returned. That
            // includes the records of a collection reused from another path by findEquivalent.
            com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord> missing =
                    containsRecordDiff(existing, data.getFonts());

            if (missing.size() > 0) {
                recordsByName.addItem(fileName, missing);
            }

            return missing;
        }
    }

    /**
     * Returns the first collection in source whose checksum equals that of data, disposing data in
     * that case, or data itself when none matches. An exception during the scan is swallowed, and
     * whichever value was held at that point is returned.
     */
    private static com.belvovio.parser.internal.shared.lib.runtime.internal.fontdata.FontCollection findEquivalent(
            com.belvovio.parser.internal.shared.lib.runtime.internal.fontdata.FontCollection data,
            com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.shared.lib.runtime.internal.fontdata.FontCollection> source) {
        Iterator iterator = source.entryIterator();
        try {
            while (iterator.hasNext()) {
                com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.KeyValuePair item =
                        (com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.KeyValuePair) iterator.next();
                if (com.belvovio.parser.internal.shared.lib.runtime.internal.compare.EqualityHelper.areEqual(data.getChecksum(),
                        ((com.belvovio.parser.internal.shared.lib.runtime.internal.fontdata.FontCollection) item.getValue()).getChecksum())) {
                    data.dispose();
                    data = (com.belvovio.parser.internal.shared.lib.runtime.internal.fontdata.FontCollection) item.getValue();
                    break;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (iterator != null) {
                ((com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary.Enumerator) iterator).dispose();
            }
        }

        return data;
    }

    public static com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord findByRequest(Font2 fontReq) {
        com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord[] fonts;
        synchronized (lock) {
            // Only paths stored by loadFace are searched; an empty or unknown path returns null.
            if (StringHelper.isNullOrEmpty(fontReq.getFilePath()) || !fontsByName.containsKey(fontReq.getFilePath())) {
                return null;
            }

            // Only the array is fetched under the lock; the scan below runs after the lock is
            // released.
            fonts = fontsByName.get_Item(fontReq.getFilePath()).getFonts();
        }

        // The first record matching the style is the fallback, and a record matching both style
        // and name is preferred. Example: bold records X then Y with a request for bold Y, the
        // first pass finds X, its name differs, and the second pass returns Y. A request for bold
        // Z returns X.
        com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord found = null;
        for (com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord record :
                fonts) {
            if (record.matchesStyle(fontReq.getStyle())) {
                found = record;
                break;
            }
        }

        // No style match gives null, and a first match that already carries the requested name
        // needs no second pass.
        if (found == null || fontReq.getName().equals(found.getFontName())) {
            return found;
        }

        for (com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord record :
                fonts) {
            if (record.matchesStyle(fontReq.getStyle()) && fontReq.getName().equals(record.getFontName())) {
                return record;
            }
        }

        return found;
    }

    /**
     * Returns the records missing from existing, but only when the two counts differ; equal
     * lengths give an empty list without comparing contents. Example: existing holds A and B and
     * records holds A, B and C, so the result is [C].
     */
    private static com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord> containsRecordDiff(
            com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord[] existing,
            com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord[] records) {
        com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord> result =
                new com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord>();
        if (existing.length == records.length) {
            return result;
        }

        for (com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord record : records) {
            if (!containsRecord(existing, record)) {
                result.addItem(record);
            }
        }

        return result;
    }

    /**
     * Linear search using the record's equals method; an empty array gives false.
     */
    private static boolean containsRecord(
            com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord[] records,
            com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord record) {
        for (com.belvovio.parser.internal.shared.lib.runtime.internal.fontface.FontFaceRecord item : records) {
            if (record.equals(item)) {
                return true;
            }
        }

        return false;
    }
}
