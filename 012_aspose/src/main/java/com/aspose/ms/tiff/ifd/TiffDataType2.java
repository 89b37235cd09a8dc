/*
 * Models one TIFF directory entry: a tag id, a field type, a value count and the value, with
 * subclasses supplying the type, size and byte encoding. read decodes an entry from the stream
 * through a factory and falls back to an unknown-type holder when the factory has no match. write
 * emits the entry header and hands the value field to writeData. Entries compare by tag id so
 * arrays of them can be sorted. deepClone pairs newInstance with copyInto so each subclass copies
 * its own state.
 */
package com.aspose.ms.tiff.ifd;

import com.aspose.ms.system.drawing.imaging.tiff.enums.TiffTags;
import com.aspose.ms.system.drawing.imaging.tiff.enums.TiffTypes;
import com.aspose.ms.system.drawing.imaging.tiff.factory.TiffDataTypeFactory;
import com.aspose.ms.system.drawing.imaging.tiff.io.TiffStream;
import com.aspose.ms.system.drawing.imaging.tiff.tags.TiffUnknownType;
import com.aspose.slides.ms.lang.TypeUtil;
import com.aspose.slides.ms.system.ArgumentException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.ms.system.ArrayUtil;
import com.aspose.slides.ms.system.EnumUtil;
import com.aspose.slides.ms.system.IntFormatter;
import com.aspose.slides.ms.system.LongFormatter;
import com.aspose.slides.ms.system.StringUtil;
import com.aspose.slides.ms.system.text.MsStringBuilder;

public abstract class TiffDataType2 implements Comparable

{
    private int tag;

    protected TiffDataType2(int tag)
    {
        this.tag = tag;
    }

    public abstract long getCount();

    public int getTag()
    {
        return tag;
    }

    public int getTagId()
    {
        return TypeUtil.castToInt32(tag, 8);
    }

    public abstract int getType();

    public abstract long getDataSize();

    public abstract Object getValue();

    public abstract void setValue(Object value);

    public boolean hasValue()
    {
        // An entry has a value only when its count is above zero; the writers in TiffFrame skip
        // entries without one.
        return TypeUtil.castToUInt32(getCount(), 10) > 0L;
    }

    boolean isPrivateTag()
    {
        // Tag ids above 32768, read as unsigned 16-bit, count as private.
        return TypeUtil.castToUInt16(tag, 8) > 32768;
    }

    public static TiffDataType2 read(TiffStream stream)
    {
        if (stream == null)
            throw new ArgumentNullException2("dataStream");

        TiffStream reader = stream;

        int tagId = 0;
        try
        {
            {
                // The entry is read as a 2-byte tag, a 2-byte type and a 4-byte count, followed by
                // the value field that the chosen type handles.
                tagId = reader.readUInt16();
                // read supposed data type id.
                int dataTypeId = reader.readUInt16();
                //read value count.
                long count = reader.readUInt32();

                TiffDataType2 dataType = TiffDataTypeFactory.create(dataTypeId, tagId);
                if (dataType == null)
                {
                    // For a type the factory does not know, the 4-byte value field is kept as a
                    // raw offset, and readData is never called on it.
                    long valueOffset = reader.readUInt32();
                    dataType = new TiffUnknownType(stream, dataTypeId, tagId, count, valueOffset);
                }

                // The tag is set on every result, whichever path created it.
                dataType.tag = tagId;


                if (!(TypeUtil.is(dataType, TiffUnknownType.class)))
                {
                    dataType.readData(stream, count);
                }

                return dataType;

            }
        }
        catch (RuntimeException e)
        {
            // Any runtime failure is rethrown with the tag id being read; tagId is still 0 if the
            // failure comes before the tag itself was read.
            throw new IllegalStateException(StringUtil.concat(
                "FrameworkException: Unable to read values for ",
                IntFormatter.format(TypeUtil.castToInt32(Integer.valueOf(tagId), 8)), " tag. Message : ", e.getMessage()));
        }
    }

    @Override
    public int compareTo(Object other)
    {
        if (!TypeUtil.is(other, TiffDataType2.class))
        {
            throw new ArgumentException2("TiffImageException: Expected TiffDataType type.");
        }

        TiffDataType2 otherType = (TiffDataType2) other;
        // Sorts in ascending tag order; for example, 273 against 279 gives -6.
        return TypeUtil.castToInt32(tag, 8) - TypeUtil.castToInt32(otherType.tag, 8);
    }

    public TiffDataType2 deepClone()
    {
        TiffDataType2 clone = newInstance();
        copyInto(clone);
        return clone;
    }

    public void write(TiffStream stream, long offset)
    {
        if (stream == null)
        {
            throw new ArgumentNullException2("dataStream");
        }

        try
        {
            {
                //write tagId.
                stream.writeUInt16(tag);
                //write data type
                stream.writeUInt16(getType());
                //write value count.
                stream.writeUInt32(getCount());
                //write value field.
                writeData(stream, offset);
            }
        }
        catch (RuntimeException e)
        {

            // Failures here are rethrown naming the field type rather than the tag.
            throw new IllegalStateException(StringUtil.concat(
                "ImageSaveException: Unable to Write values for ",
                EnumUtil.getName(TiffTypes.class, getType()),
                " Message : ", e.getMessage()));
        }
    }

    public abstract void writeValueData(TiffStream stream);

    @Override
    public String toString()
    {
        String result = null;
        Object value = getValue();

        if (TypeUtil.is((value), ArrayUtil.class))
        {
            MsStringBuilder builder = new MsStringBuilder();
            {
                builder.append('{');

                ArrayUtil array = TypeUtil.as((value), ArrayUtil.class);

                // Array values print as {a, b, c}: each element except the last is followed by a
                // comma and a space, and the last one closes the brace.
                for (int i = 0; i < array.getLength(); i++)
                {
                    if (i < array.getLength() - 1)
                        builder.appendFormat("{0}, ", array.getValue(i));
                    else
                    {
                        builder.append(array.getValue(i));
                        builder.append('}');
                    }
                }

                result = builder.toString();

            }
        }
        else if (getValue() != null)
            result = getValue().toString();


        return StringUtil.concat("Tag: ",
            EnumUtil.getName(TiffTags.class, getTagId()),

            " Type: ", EnumUtil.getName(TiffTypes.class, getType()),

            " Count: ", LongFormatter.format(getCount()),
            " Value: ", result);
    }

    protected abstract void readData(TiffStream stream, long valueOffset);

    protected abstract void writeData(TiffStream stream, long offset);

    protected abstract TiffDataType2 newInstance();

    protected void copyInto(TiffDataType2 target)
    {
        // Copies only the tag; deepClone relies on overrides of this method for any further state.
        target.tag = tag;
    }
}
