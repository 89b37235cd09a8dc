/*
 * Holds a property set as a map from 32-bit id to item and converts it to and from a binary
 * layout. The layout is a header of total size and entry count, then a table of 8-byte (id,
 * offset) pairs, then each item's bytes. Id 0 holds the PropertySection used as the id-to-name
 * dictionary, id 1 holds a 16-bit code page that decides how strings decode, and ids named
 * '_PID_HLINKS' carry hyperlink data. The typed getters look items up by id, or by name through
 * the section, and report success through one-element arrays.
 */
package com.belvovio.parser.internal.c.a.s.internal.workbook;

import com.belvovio.parser.internal.core.common.runtime.ms.System.DateTime;
import com.belvovio.parser.internal.core.common.runtime.ms.System.Disposable;
import com.belvovio.parser.internal.core.common.runtime.ms.System.StringHelper;
import com.belvovio.parser.internal.core.common.runtime.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.core.common.runtime.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.ReaderStateException;
import com.belvovio.parser.internal.core.common.runtime.internal.types.TypeHelper;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.io.streams.MemoryStream;

import java.util.Iterator;

public class PropertySet
{
    /**
     * The writer emits items in this dictionary's enumeration order; the reading constructor fills
     * it from the stream's table.
     */
    private final Dictionary2<Long, PropertyItem> properties = new Dictionary2<Long, PropertyItem>();

    public final Dictionary2<Long, PropertyItem> getProperties()
    {
        return this.properties;
    }

    /**
     * Both constructors overwrite this initial value: the default one with 1200, the reading one
     * with readCodePage.
     */
    private int codePage = 1252;

    /**
     * Stays null after reading when the stream has no id-0 entry of at least 12 bytes, which makes
     * every by-name lookup fail.
     */
    private PropertySection summaryInfo;

    public final PropertySection getSummaryInfo()
    {
        return this.summaryInfo;
    }

    /**
     * The default constructor starts this empty; the reading one only sets it from '_PID_HLINKS'
     * entries when documentType is 1.
     */
    private HyperlinkCollection hyperlinks;

    /**
     * Builds an empty set already wired for hyperlinks: the section names id 2 '_PID_HLINKS' and
     * id 2 holds an empty HyperlinkCollection, next to code page 1200 at id 1.
     */
    public PropertySet()
    {
        this.summaryInfo = new PropertySection();
        this.properties.set_Item(0l, this.summaryInfo);

        this.codePage = 1200;
        this.properties.set_Item(1l, new TypedProperty((short)this.codePage));

        this.summaryInfo.getProperties().set_Item(2l, "_PID_HLINKS");
        this.hyperlinks = new HyperlinkCollection();
        this.properties.set_Item(2l, this.hyperlinks);        
    }

    /**
     * Masks the stored short to unsigned, so a stored -536 gives 65000. Returns 1252 when id 1 is
     * absent, is not a TypedProperty, or cannot be read as Int16.
     */
    private int readCodePage()
    {
        PropertyItem[] property = new PropertyItem[] { null };
        this.properties.tryGetValue(1l, property);

        if (property[0] != null && TypeHelper.isInstance(property[0], TypedProperty.class))
        {
            short[] page = new short[] { 0 };
            if (((TypedProperty)property[0]).tryGetInt16(page))
            {
                return page[0]  & 0xffff;
            }
        }
        return 1252;
    }

    /**
     * Assembles four bytes in little-endian order into a long, so the result always lies between 0
     * and 2^32 - 1.
     */
    private static long readUInt32(BinaryRecordReader reader)
    {
        byte[] b = reader.readBytes(4);
        return (b[0] & 0xffL) | ((b[1] & 0xffL) << 8) | ((b[2] & 0xffL) << 16) | ((b[3] & 0xffL) << 24);
    }

    /**
     * All table offsets are relative to position. Throws ReaderStateException on a big-endian
     * header, on a size or count larger than the stream allows, or on an offset beyond the
     * declared size.
     */
    PropertySet(BaseStream inputStream, long position, int documentType)
    {
        inputStream.seek(position  & 0xffffffffL, 0);

        BinaryRecordReader reader = new BinaryRecordReader(inputStream);

        long size = readUInt32(reader);
        long num = readUInt32(reader);

        // A zero low word with a non-zero high word means the header was written big-endian
        if ((size & 0xffffffffL  & 0xffffL  & 0xffffffffL) == 0 && (size & 0xffff0000L  & 0xffffffffL) != 0)
        {
            throw new ReaderStateException("Property set stored in BigEndian format (Size)");
        }
        if ((num & 0xffffffffL  & 0xffffL  & 0xffffffffL) == 0 && (num & 0xffff0000L  & 0xffffffffL) != 0)
        {
            throw new ReaderStateException("Property set stored in BigEndian format (Number)");
        }

        if ((size & 0xffffffffL) > inputStream.getLength())
        {
            throw new ReaderStateException("Property set is not valid");
        }

        // Every entry takes 8 bytes of the stream
        if ((num & 0xffffffffL) > inputStream.getLength() / 8)
        {
            throw new ReaderStateException("Property set is not valid");
        }

        // offsets maps each offset to its id, so two entries that share an offset keep only the
        // last id; lengths maps each id to its byte count.
        Dictionary2<Long, Long> offsets = new Dictionary2<Long, Long>();
        Dictionary2<Long, Long> lengths = new Dictionary2<Long, Long>();

        for (int i = 0; i < (num & 0xffffffffL); i++)
        {
            long id = readUInt32(reader);
            long offset = readUInt32(reader);

            // An offset equal to size is allowed and yields a zero-length entry.
            if (offset < 0 || (offset & 0xffffffffL) > (size & 0xffffffffL))
            {
                throw new ReaderStateException("Property set is not valid");
            }

            offsets.set_Item(offset, id);
        }

        // Each entry ends where the next offset starts; the last one ends at the set size
        for (int i = 0; i < offsets.size(); i++)
        {
            long offset = offsets.getKeys().get_Item(i);
            long id = offsets.get_Item(offset);

            long length;
            if (i + 1 < offsets.size())
            {
                // A following key below the current one wraps the masked difference to a value
                // near 2^32, which the size check rejects; for example, 32 after 48 gives
                // 4294967280.
                length = (offsets.getKeys().get_Item(i + 1) & 0xffffffffL) - (offset & 0xffffffffL) & 0xffffffffL;
            }
            else
            {
                length = (size & 0xffffffffL) - (offset & 0xffffffffL) & 0xffffffffL;
            }

            if (length > (size & 0xffffffffL))
            {
                throw new ReaderStateException("Property set is not valid");
            }

            lengths.set_Item(id, length);
        }

        // The first pass stores every non-zero id as a raw TypedProperty. Id 0 waits because
        // decoding the section needs the code page from id 1.
        Iterator<KeyValuePair<Long, Long>> it = offsets.getEnumerator();
        try
        {
            while (it.hasNext())
            {
                KeyValuePair<Long, Long> pair = it.next();

                long offset = pair.getKey();
                long id = pair.getValue();
                long length = lengths.get_Item(id);

                inputStream.seek((position & 0xffffffffL) + (offset & 0xffffffffL) & 0xffffffffL, 0);
                byte[] data = reader.readBytes((int)length);

                if ((id & 0xffffffffL) != 0)
                {
                    this.properties.set_Item(id, new TypedProperty(data));
                }
            }
        }
        finally
        {
            if (TypeHelper.implementsInterface(it, Disposable.class))
            {
                ((Disposable)it).dispose();
            }
        }

        this.codePage = readCodePage();

        // The second pass decodes the id-0 section with the code page just read. An entry shorter
        // than 12 bytes becomes an empty section and leaves summaryInfo unset.
        it = offsets.getEnumerator();
        try
        {
            while (it.hasNext())
            {
                KeyValuePair<Long, Long> pair = it.next();
                long id = pair.getValue();
                if ((id & 0xffffffffL) == 0)
                {
                    long offset = pair.getKey();
                    long length = lengths.get_Item(id);
                    inputStream.seek((position & 0xffffffffL) + (offset & 0xffffffffL) & 0xffffffffL, 0);

                    byte[] data = reader.readBytes((int)length);
                    if ((length & 0xffffffffL) >= 12)
                    {
                        this.summaryInfo = new PropertySection(data, this.codePage);
                        this.properties.set_Item(id, this.summaryInfo);
                    }
                    else
                    {
                        this.properties.set_Item(id, new PropertySection());
                    }
                }
            }
        }
        finally
        {
            if (TypeHelper.implementsInterface(it, Disposable.class))
            {
                ((Disposable)it).dispose();
            }
        }

        // For document type 1, each id named '_PID_HLINKS' in the section is reparsed from its raw
        // property into a HyperlinkCollection that replaces it in properties. The first one found
        // becomes this.hyperlinks and later ones are appended to it.
        if (documentType == 1 && this.summaryInfo != null)
        {
            Iterator<KeyValuePair<Long, String>> names = this.summaryInfo.getProperties().getEnumerator();
            try
            {
                while (names.hasNext())
                {
                    KeyValuePair<Long, String> pair = names.next();
                    if ("_PID_HLINKS".equals(pair.getValue()))
                    {
                        long id = pair.getKey();
                        TypedProperty property = (TypedProperty)this.properties.get_Item(id);
                        HyperlinkCollection hyperlinks = new HyperlinkCollection(property);
                        this.properties.set_Item(id, hyperlinks);
                        if (this.hyperlinks != null)
                        {
                            this.hyperlinks.getItems().addRange(hyperlinks.getItems());
                        }
                        else
                        {
                            this.hyperlinks = hyperlinks;
                        }
                    }
                }
            }
            finally
            {
                if (TypeHelper.implementsInterface(names, Disposable.class))
                {
                    ((Disposable)names).dispose();
                }
            }
        }
    }

    /**
     * Writes the layout the reading constructor parses. Example: items of 20 and 12 bytes give a
     * table ending at 8 + 16 = 24, offsets 24 and 44, and size 56, so reading it back gives the
     * last item 56 - 44 = 12 bytes.
     */
    public final byte[] toByteArray()
    {
        MemoryStream memoryStream = new MemoryStream();

        BinaryWriter writer = new BinaryWriter(memoryStream);

        // Placeholders for size and count, rewritten once the data is known
        writer.writeUInt32(0);
        writer.writeUInt32(0);

        // Zeroed table space, 8 bytes per item, overwritten once the item sizes are known.
        writer.write(new byte[this.properties.size() * 8]);

        int[] sizes = new int[this.properties.size()];
        // Used as an index into sizes, not as a byte offset.
        int offset = 0;

        Iterator<KeyValuePair<Long, PropertyItem>> it = this.properties.getEnumerator();
        try
        {
            while (it.hasNext())
            {
                KeyValuePair<Long, PropertyItem> current = it.next();

                byte[] data = current.getValue().toByteArray();

                writer.write(data);
                sizes[offset++] = data.length;
            }
        }
        finally
        {
            if (TypeHelper.implementsInterface(it, Disposable.class))
            {
                ((Disposable)it).dispose();
            }
        }

        memoryStream.seek(0, 0);
        // The size field covers the whole output, header and table included.
        long size = (memoryStream.getLength() & 0xffffffffL);

        writer.writeUInt32(size);
        writer.writeUInt32((long)(this.properties.size()  & 0xffffffffL));

        // The first item starts right after the 8-byte header and the table.
        int pos = 8 + this.properties.size() * 8;

        offset = 0;
        // Enumerates in the same order as the first pass, so each id pairs with its own recorded
        // size.
        it = this.properties.getEnumerator();

        try
        {
            while (it.hasNext())
            {
                KeyValuePair<Long, PropertyItem> current = it.next();

                writer.writeUInt32(current.getKey());
                writer.writeUInt32(pos & 0xffffffffL);

                pos += sizes[offset++];
            }
        }
        finally
        {
            if (TypeHelper.implementsInterface(it, Disposable.class))
            {
                ((Disposable)it).dispose();
            }
        }

        writer.flush();

        return memoryStream.toArray();
    }

    /**
     * Each tryGet method looks the id up and delegates to TypedProperty. When the id is absent or
     * holds another kind of item, such as a section or a hyperlink collection, it writes a default
     * into the out slot and returns false.
     */
    public final boolean tryGetInt32(long id, int[] value)
    {
        PropertyItem property = getProperty(id);

        if (property != null && TypeHelper.isInstance(property, TypedProperty.class))
        {
            TypedProperty typedProperty = (TypedProperty)property;
            return typedProperty.tryGetInt32(value);
        }
        value[0] = 0;
        return false;
    }

    public final boolean tryGetBoolean(long id, boolean[] value)
    {
        PropertyItem property = getProperty(id);

        if (property != null && TypeHelper.isInstance(property, TypedProperty.class))
        {
            TypedProperty typedProperty = (TypedProperty)property;
            return typedProperty.tryGetBoolean(value);
        }
        value[0] = false;
        return false;
    }

    public final boolean tryGetFloat(long id, float[] value)
    {
        PropertyItem property = getProperty(id);

        if (property != null && TypeHelper.isInstance(property, TypedProperty.class))
        {
            TypedProperty typedProperty = (TypedProperty)property;
            return typedProperty.tryGetFloat(value);
        }
        value[0] = 0;
        return false;
    }

    public final boolean tryGetDouble(long id, double[] value)
    {
        PropertyItem property = getProperty(id);

        if (property != null && TypeHelper.isInstance(property, TypedProperty.class))
        {
            TypedProperty typedProperty = (TypedProperty)property;
            return typedProperty.tryGetDouble(value);
        }
        value[0] = 0;
        return false;
    }

    public final boolean tryGetInt64(long id, long[] value)
    {
        PropertyItem property = getProperty(id);

        if (property != null && TypeHelper.isInstance(property, TypedProperty.class))
        {
            TypedProperty typedProperty = (TypedProperty)property;
            return typedProperty.tryGetInt64(value);
        }
        value[0] = 0;
        return false;
    }

    public final boolean tryGetString(long id, String[] value)
    {
        PropertyItem property = getProperty(id);

        if (property != null && TypeHelper.isInstance(property, TypedProperty.class))
        {
            TypedProperty typedProperty = (TypedProperty)property;
            // The code page is passed masked to 16 bits, so a set read without id 1 decodes
            // strings with 1252.
            return typedProperty.tryGetString(value, (this.codePage  & 0xffff));
        }
        value[0] = StringHelper.EMPTY;
        return false;
    }

    public final boolean tryGetValue(long offset, PropertyValueHolder[] value)
    {
        PropertyItem property = getProperty(offset);

        if (property != null && TypeHelper.isInstance(property, TypedProperty.class))
        {
            TypedProperty typedProperty = (TypedProperty)property;
            return typedProperty.tryGetValue(value);
        }
        value[0] = null;
        return false;
    }

    public final boolean tryGetDateTime(long offset, DateTime[] dateTime)
    {
        PropertyItem property = getProperty(offset);
        if (property != null && TypeHelper.isInstance(property, TypedProperty.class))
        {
            TypedProperty typedProperty = (TypedProperty)property;
            return typedProperty.tryGetDateTime(dateTime);
        }
        DateTime.MIN_VALUE.cloneTo(dateTime[0]);
        return false;
    }

    /**
     * The ByName variants first resolve the name through the section; an unknown name writes the
     * same default as a missing id and returns false.
     */
    public final boolean tryGetInt32ByName(String name, int[] value)
    {
        long[] id = new long[] { 0 };
        boolean result = this.findPropertyId(name, id);

        long l = id[0];
        if (result)
        {
            return this.tryGetInt32(l, value);
        }
        value[0] = 0;
        return false;
    }

    public final boolean tryGetBooleanByName(String name, boolean[] value)
    {
        long[] id = new long[] { 0 };
        boolean result = this.findPropertyId(name, id);

        long l = id[0];
        if (result)
        {
            return this.tryGetBoolean(l, value);
        }
        value[0] = false;
        return false;
    }

    public final boolean tryGetFloatByName(String name, float[] value)
    {
        long[] id = new long[] { 0 };
        boolean result = this.findPropertyId(name, id);

        long l = id[0];
        if (result)
        {
            return this.tryGetFloat(l, value);
        }
        value[0] = 0;
        return false;
    }

    public final boolean tryGetDoubleByName(String name, double[] value)
    {
        long[] id = new long[] { 0 };
        boolean result = this.findPropertyId(name, id);

        long l = id[0];
        if (result)
        {
            return this.tryGetDouble(l, value);
        }
        value[0] = 0;
        return false;
    }

    public final boolean tryGetDateTimeByName(String id, DateTime[] dateTime)
    {
        long[] _idvar = new long[] { 0 };
        boolean result = this.findPropertyId(id, _idvar);
        long _id = _idvar[0];
        if (result)
        {
            return this.tryGetDateTime(_id, dateTime);
        }
        DateTime.getMinValue().cloneTo(dateTime[0]);
        return false;

    }

    public final boolean tryGetStringByName(String name, String[] value)
    {
        long[] id = new long[] { 0 };
        boolean result = this.findPropertyId(name, id);

        long l = id[0];
        if (result)
        {
            return this.tryGetString(l, value);
        }
        value[0] = StringHelper.EMPTY;
        return false;
    }

    /**
     * Returns false when the id is missing or is not a TypedProperty, otherwise TypedProperty's
     * own answer.
     */
    public final boolean isTrue(long id)
    {
        PropertyItem property = getProperty(id);

        if (property != null && TypeHelper.isInstance(property, TypedProperty.class))
        {
            TypedProperty typedProperty = (TypedProperty)property;
            return typedProperty.isTrue();
        }
        return false;
    }

    /**
     * Returns null when the id is absent.
     */
    public final PropertyItem getProperty(long id)
    {
        PropertyItem[] property = new PropertyItem[] { null };
        boolean result = this.properties.tryGetValue(id, property);

        PropertyItem propertyItem = property[0];

        if (result)
        {
            return propertyItem;
        }

        return null;
    }

    /**
     * Finds name among the section's values and returns the key at that value's index; with
     * duplicate names, indexOfValue decides which one. Id 0 is a real id, so the boolean, not
     * ids[0] being 0, signals a miss.
     */
    public final boolean findPropertyId(String name, long[] ids)
    {
        if (this.summaryInfo != null && this.summaryInfo.getProperties().containsValue(name))
        {
            int id = this.summaryInfo.getProperties().indexOfValue(name);
            ids[0] = this.summaryInfo.getProperties().getKeys().get_Item(id);
            return true;
        }
        ids[0] = 0;
        return false;
    }
}
