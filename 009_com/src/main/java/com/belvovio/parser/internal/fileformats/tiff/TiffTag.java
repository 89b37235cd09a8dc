/*
 * Models one TIFF directory entry as an abstract base that keeps only an integer key, and leaves
 * the data type, count and value to subclasses. The static read method walks the entry header: two
 * unsigned shorts, then a count, then a value-or-offset field. It asks TiffTagFactory for a typed
 * instance and falls back to UnknownTag when the factory returns null. writeTo emits the same
 * header fields in the same order and hands the value part to the subclass. Copies go through
 * createEmpty followed by copyTo, and ordering, equality and hashing all rest on the key.
 */
package com.belvovio.parser.internal.fileformats.tiff;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.CorruptDataException;
import com.belvovio.parser.internal.core.api.imaging.common.ImageException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifCodeException;
import com.belvovio.parser.internal.core.api.imaging.fileformats.tiff.enums.TiffDataType;
import com.belvovio.parser.internal.core.api.imaging.fileformats.tiff.enums.TiffTagId;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.instancefactory.TiffTagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.UnknownTag;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.core.api.imaging.system.metadata.OffsetTag;
import com.belvovio.parser.internal.imaging.pixels.GeometryUtil;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.tiffprobe.ProbeRegistry;
import com.belvovio.parser.internal.c.a.i.t.util.ArrayUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.CharHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.UInt32Helper;

abstract public class TiffTag implements Comparable
{
    public abstract long getCount();
    /**
     * Set once by the constructor and overwritten only in copyTo. equals and hashCode use the
     * whole key, while compareTag looks only at its low 16 bits.
     */
    private int key;

    protected TiffTag(int id)
    {
        this.key = id;
    }

    public int getId()
    {
        return key;
    }

    public int getTagNumber()
    {
        // Keeps the low 16 bits, so a key of 0x1010F yields tag number 0x010F.
        return key & 0xffff;
    }

    public abstract int getDataType();

    public long getByteSize()
    {
        return GeometryUtil.alignToFourBytes(getRawByteSize());
    }

    public abstract long getRawByteSize();

    public abstract Object getValue();

    public abstract void setValue(Object value);

    public boolean isValid()
    {
        // Reads the count as unsigned 32 bits, so a tag is valid only when those low 32 bits are
        // non-zero.
        return (getCount() & 0xffffffffL) > 0;
    }


    /**
     * Reads one tag from given data stream
     * @param dataReader The data stream.
     * @param offset The position of the tag entry.
     * @return New instance of Read Tag.
     */
    public static TiffTag read(TiffDataReader dataReader, long offset)
    {
        if (dataReader == null)
        {
            throw new ArgumentNullException("dataStream");
        }

        int[] values = dataReader.readUnsignedShorts(offset, 2);
        // Skips the tag number and data type, so offset now points at the count field.
        offset += 4;

        int tagNumber = values[0];
        int dataType = values[1];
        long count = dataReader.readLong(offset);

        // Offset now points at the value-or-offset field, which both readValue and loadExtraValue
        // read from.
        offset += 4;
        try
        {
            TiffTag tag = TiffTagFactory.createTag(dataType, tagNumber);
            if (tag == null)
            {
                // With no typed class for this data type and tag number, the raw field is read and
                // passed to UnknownTag along with the unmasked count.
                long value = dataReader.readLong(offset);
                tag = new UnknownTag(dataReader, dataType, tagNumber, count, value);
            }
            else
            {
                // The count is masked so that the subclass receives it as an unsigned 32-bit
                // quantity.
                tag.readValue(dataReader, offset, count & 0xffffffffL);
                if (TypeHelper.isInstance(tag, OffsetTag.class))
                {
                    // Offset tags also treat the value field as a position and load their offset
                    // list from it.
                    loadExtraValue((OffsetTag)tag, dataReader, offset);
                }
            }
            return tag;
        }
        catch (RuntimeException e)
        {
            // Runtime exceptions pass through unchanged; only checked throwables are wrapped in
            // ImageException, with the data type code in the message.
            throw e;
        }
        catch (Throwable ex)
        {
            throw new ImageException(StringHelper.concatAll(new String[] {"InstantiationException for tag type : ", CharHelper.toCharString(dataType), ". ", ex.getMessage()}), ex);
        }
    }

    /**
     * Compares tags by their tag number.
     */
    public int compareTag(TiffTag tag)
    {
        if (tag == null)
        {
            throw new ExifCodeException("Expected TiffDataType type.");
        }

        // Both operands lie in 0..65535, so the subtraction cannot overflow. For example, 0x0100
        // minus 0x0110 gives -16, which orders the first tag before the second. A null argument
        // throws ExifCodeException.
        return (key & 0xffff) - (tag.key & 0xffff);
    }

    @Override
    public int hashCode()
    {
        return key;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof TiffTag))
        {
            return false;
        }

        TiffTag tag = (TiffTag)obj;
        // Matches on the full key alone; the data type and the value are ignored.
        return this.key == tag.key;
    }

    public TiffTag copy()
    {
        TiffTag result = createEmpty();
        copyTo(result);
        return result;
    }

    public void writeTo(TiffDataWriter dataWriter, long offset)
    {
        if (dataWriter == null)
        {
            throw new ArgumentNullException("dataStream");
        }

        try
        {
            // Writes the fields in the order read expects: tag number, data type, count, then the
            // value via the subclass.
            dataWriter.writeUnsignedShort(key);
            dataWriter.writeUnsignedShort(getDataType());
            dataWriter.writeLong(getCount());
            writeValue(dataWriter, offset);
        }
        catch (RuntimeException ex)
        {
            // The new exception carries the original message and the data type name, but not the
            // original exception as its cause.
            throw new CorruptDataException(StringHelper.concatAll(new String[] {"Unable to Write values for ", EnumHelper.getName(TiffDataType.class, this.getDataType()), " Message : ", ex.getMessage()}));
        }
    }

    public abstract long computeValueSize(TiffDataWriter dataWriter);

    @Override
    public String toString()
    {
        String value = StringHelper.empty;
        Object items = getValue();

        if (items != null)
        {
            // A NetArray with elements 1, 2 and 3 renders as "{1, 2, 3}": every element but the
            // last is followed by ", ", and the last is followed by '}'.
            if (items instanceof NetArray)
            {
                TextBuffer tb = new TextBuffer();
                tb.appendChar('{');

                NetArray array = (NetArray)items;
                final int length = array.getLength();
                for (int i = 0; i < length; i++)
                {
                    if (i < length - 1)
                    {
                        tb.appendFormat("{0}, ", array.getAt(i));
                    }
                    else
                    {
                        tb.appendObject(array.getAt(i));
                        tb.appendChar('}');
                    }
                }
                value = tb.toString();
            }
            else
            {
                // Plain Java arrays are formatted by ArrayUtils; any other object uses its own
                // toString. A null value leaves the text empty.
                if (items.getClass().isArray())
                {
                    value = ArrayUtils.arrayToString(items);
                }
                else
                {
                    if (this.getValue() != null)
                    {
                        value = items.toString();
                    }
                }
            }
        }
        // Produces text of the form "Tag: <name> Type: <type> Count: <unsigned count> Value:
        // <text>".
        return StringHelper.concatAll(new String[] {"Tag: ", EnumHelper.getName(TiffTagId.class, getTagNumber()), " Type: ", TiffDataType.toString(TiffDataType.class, this.getDataType()),
                " Count: ", UInt32Helper.toUIntString(this.getCount()), " Value: ", value});
    }

    /**
     * Reads tag value from given stream
     */
    protected abstract void readValue(TiffDataReader dataReader, long offset, long count);

    /**
     * Writes tag value to given stream
     */
    protected abstract void writeValue(TiffDataWriter dataWriter, long value);

    protected void copyTo(TiffTag target)
    {
        // Only the key is copied here; subclasses carry their own value state across in their
        // overrides.
        target.key = key;
    }

    protected abstract TiffTag createEmpty();

    private static void loadExtraValue(OffsetTag tag, TiffDataReader dataBlock, long offset)
    {
        // The value field is masked to unsigned 32 bits before being used as the position handed
        // to ProbeRegistry.readOffsets.
        final long value = dataBlock.readLong(offset) & 0xffffffffL;
        tag.setOffsets(ProbeRegistry.readOffsets(dataBlock, value));
    }

    @Override
    public int compareTo(Object other)
    {
        // A non-TiffTag argument fails the cast with ClassCastException, and null reaches
        // compareTag, which throws.
        return this.compareTag((TiffTag)other);
    }
}
