/*
 * Keeps one shared cache that maps lower-cased keys to lists of fonts, where each list entry is
 * told apart by format label and revision. addBytes and putBytes turn raw bytes into a FontFileKey
 * through FontParser, while addEntry stores one that is already parsed, and getEntry reads fonts
 * back. flush serializes every entry to path as an AnnotationNode holding one ClipNode per entry,
 * then empties the cache, and readEntries loads such a file back through addBytes. dispose flushes
 * and drops the shared reference, so the next getInstance builds a new, empty cache.
 */
package com.aspose.p6a2feef8;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.core.convert.ColorPaint;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.drawing.serialization.convert.NodeSerializer;
import com.aspose.slides.font.subset.ByteDataSource;
import com.aspose.slides.font.subset.FontFileKey;
import com.aspose.slides.font.subset.FontParser;

// Caches fonts by key, format and revision; an entry that is already present is not added again.

public class PageCache implements DeepCloneable2
{
    /**
     * Null until the first getInstance or getInstanceReportingCreation call, and null again after
     * dispose.
     */
    @ColorPaint
    private static PageCache instance = null;

    public static PageCache getInstance()
    {
        if (instance == null)
        {
            instance = new PageCache();
        }

        return instance;
    }

    // instanceExisted[0] is set to false when a new instance had to be created
    public static PageCache getInstanceReportingCreation(boolean[] instanceExisted)
    {
        // The array needs at least one element; true is written before the check, so no value the
        // caller left in the array survives the call.
        instanceExisted[0] = true;

        if (instance == null)
        {
            instance = new PageCache();
            instanceExisted[0] = false;
        }

        return instance;
    }

    /**
     * Within one list, each format and revision pair appears at most once: addBytes and addEntry
     * skip a duplicate, and putBytes replaces it.
     */
    private Dictionary<String, List<CacheEntry>> entries;

    /**
     The path where the cached fonts are written on flush.
     */
    public String path;

    private PageCache()
    {
        entries = new Dictionary<String, List<CacheEntry>>();
    }

    /**
     * When the key already has a list, the duplicate check runs before loadFromBytes, so a
     * repeated format and revision returns without parsing and keeps the old font.
     */
    public void addBytes(String key, String format, int revision, byte[] data)
    {
        List<CacheEntry> list = null;

        // Lower-casing with the invariant culture puts "Arial" and "ARIAL" in one list; getEntry
        // does the same before it looks up a key.
        key = StringHelper.toLower(key, CultureInfo.getInvariant());
        if (entries.containsKey(key))
        {
            list = entries.get_Item(key);
        }

        // list is still null here both when the key is absent and when it maps to null, and either
        // way a new one-entry list is stored under the key.
        if (list == null)
        {
            list = new List<CacheEntry>();
            list.addItem(new CacheEntry(loadFromBytes(key, data), revision, format));
            entries.set_Item(key, list);
        }
        else
        {
            if (indexOfEntry(list, format, revision) != -1)
            {
                return;
            }

            list.addItem(new CacheEntry(loadFromBytes(key, data), revision, format));
        }
    }

    /**
     * Follows the same skip-on-duplicate rule as addBytes, but stores the given font as it is,
     * with no parsing.
     */
    public void addEntry(String key, String format, int revision, FontFileKey font)
    {
        List<CacheEntry> list = null;

        key = StringHelper.toLower(key, CultureInfo.getInvariant());
        if (entries.containsKey(key))
        {
            list = entries.get_Item(key);
        }

        if (list == null)
        {
            list = new List<CacheEntry>();
            list.addItem(new CacheEntry(font, revision, format));
            entries.set_Item(key, list);
        }
        else
        {
            if (indexOfEntry(list, format, revision) != -1)
            {
                return;
            }

            list.addItem(new CacheEntry(font, revision, format));
        }
    }

    /**
     * Parses the bytes before anything else, even when the entry already exists, and overwrites a
     * matching entry at its current index, so the list order stays the same.
     */
    public void putBytes(String key, String format, int revision, byte[] data)
    {
        key = StringHelper.toLower(key, CultureInfo.getInvariant());
        List<CacheEntry> list = null;

        CacheEntry entry = new CacheEntry(loadFromBytes(key, data), revision, format);

        if (entries.containsKey(key))
        {
            list = entries.get_Item(key);
        }

        if (list == null)
        {
            list = new List<CacheEntry>();
            list.addItem(entry);
            entries.set_Item(key, list);
        }
        else
        {
            int index = indexOfEntry(list, format, revision);
            if (index != -1)
            {
                list.set_Item(index, entry);
                return;
            }

            list.addItem(entry);
        }
    }

    /**
     * The lower-cased key is passed to FontParser.parse as its second argument.
     */
    private static FontFileKey loadFromBytes(String path, byte[] data)
    {
        ByteDataSource source = new ByteDataSource(data);
        return new FontParser().parse(source, path);
    }

    /**
     * Linear scan that returns the first index whose label equals format by StringHelper.equals
     * and whose revision matches, or -1; for entries ("ttf",1) and ("ttf",2), format "ttf" with
     * revision 2 gives 1.
     */
    private static int indexOfEntry(List<CacheEntry> collection, String format, int revision)
    {
        for (int i = 0; i < collection.size(); ++i)
        {
            CacheEntry entry = collection.get_Item(i);
            if (StringHelper.equals(entry.getLabel(), format)
                && entry.getRevision() == revision)
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns null both for an unknown key and for a known key with no matching entry; the key
     * matches case-insensitively, the revision exactly.
     */
    public FontFileKey getEntry(String key, String format, int revision)
    {
        List<CacheEntry> list = null;

        key = StringHelper.toLower(key, CultureInfo.getInvariant());
        if (entries.containsKey(key))
        {
            list = entries.get_Item(key);
        }

        if (list == null)
        {
            return null;
        }

        int index = indexOfEntry(list, format, revision);
        if (index != -1)
        {
            return list.get_Item(index).getValue();
        }

        return null;
    }

    /**
     * With a null or empty path nothing is written, and flush still clears the entries afterwards.
     */
    private void writeEntries()
    {
        if (StringHelper.isNullOrEmpty(this.path))
        {
            return;
        }

        NodeSerializer serializer = new NodeSerializer();
        FileStream output = new FileStream(this.path, 2);

        try
        {
            // One AnnotationNode collects a ClipNode for every entry of every key.
            AnnotationNode graphics = new AnnotationNode(500f, 700f);

            int i = 0;

            for (KeyValuePair<String, List<CacheEntry>> pair : entries)
            {
                for (CacheEntry entry : pair.getValue())
                {
                    // The text of each node carries "key;format;revision"
                    String key = StringHelper.format("{0};{1};{2}", pair.getKey(), entry.getLabel(), ValueConverter.cloneValue(entry.getRevision()));

                    // The entry's font travels inside the TextMetrics, and the second coordinate
                    // of the position is built from i * 10, where i counts entries across all
                    // keys.
                    graphics.addNode(new ClipNode(new TextMetrics(10f, 0, entry.getValue()), Color2.ARGB_FF000000, Color2.ARGB_FF000000, 1f, new PointF(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(i++ * 10, 9)), key, new SizeF(ValueConverter.toFloat(10, 9), ValueConverter.toFloat(600, 9)), 0f));
                }
            }

            serializer.write(output, graphics, true);
        }
        finally
        {
            // The file is disposed even when building the nodes or serializing them throws.
            if (output != null)
            {
                output.dispose();
            }
        }
    }

    /**
     * Reads a file written by writeEntries and re-adds each font through addBytes, so when an
     * entry with the same key, format and revision is already cached, the cached one stays and the
     * file's copy is dropped; nodes that are not ClipNode are skipped.
     */
    public void readEntries(String path)
    {
        NodeSerializer serializer = new NodeSerializer();
        FileStream input = new FileStream(path, 3);

        try
        {
            AnnotationNode graphics = (AnnotationNode)serializer.read(input);
            ClipNode clip = null;

            for (int i = 0; i < graphics.getCount(); i++)
            {
                if (((clip = (ClipNode)ValueConverter.cast(graphics.getNode(i), ClipNode.class)) == null))
                {
                    continue;
                }

                // Gets back the key, format and revision that writeEntries joined with ';'; with a
                // limit of three parts, any further ';' stays in the last part.
                String[] parts = StringHelper.splitLimited(clip.getText(), new char[]{ ';' }, (short)3);
                // The font's bytes are re-read from its source stream and copied into memory, so
                // addBytes parses them again as a new FontFileKey.
                SeekableStream stream = clip.getTextMetrics().getFont().getSource().openStream();

                try
                {
                    MemoryStream memory = new MemoryStream();

                    BinaryUtils.copyStream(stream, memory);
                    addBytes(parts[0], parts[1], IntConverter.parseInt(parts[2]), memory.toByteArray());
                }
                finally
                {
                    if (stream != null)
                        stream.dispose();
                }
            }
        }
        finally
        {
            if (input != null)
                input.dispose();
        }
    }

    /**
     * clear runs only after writeEntries returns, so an exception while writing leaves the entries
     * in memory.
     */
    public void flush()
    {
        writeEntries();

        entries.clear();
    }

    @Override
    public void dispose()
    {
        // Once the shared reference is dropped, getInstance builds a new cache; this object keeps
        // its now empty dictionary.
        flush();
        instance = null;
    }
}
