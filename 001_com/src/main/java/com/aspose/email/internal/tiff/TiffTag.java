package com.aspose.email.internal.tiff;

import com.aspose.email.internal.arrays.LongTag;
import com.aspose.email.internal.binary2.BinaryStreamReader;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.codes.DataType;
import com.aspose.email.internal.codes.TagType;
import com.aspose.email.internal.errors.TypeMismatchException;
import com.aspose.email.internal.exceptions.ReadException;
import com.aspose.email.internal.exceptions.WriteException;
import com.aspose.email.internal.imaging.NumericUtil;
import com.aspose.email.internal.tags.TagFactory;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

/***
 * Tiff Tag
 */
public abstract class TiffTag implements Comparable {

    /// Initializes a new instance of Tiff tag.
    /// <param name="tag">Tag</param>
    protected TiffTag(int tag) {
        this.tag = tag;
    }

    /// Gets the number of values.
    public abstract long getCount();

    private int tag;

    /**
     * Gets the tag.
     */
    public int getTag() {
        return tag;
    }

    /**
     * Gets the type.
     */
    public int getType() {
        return tag;
    }

    /**
     * Gets the data type.
     */
    public abstract int getDataType();

    /**
     * Gets the unsigned offset of value field.
     */
    public long getUnsignedOffset() {
        return NumericUtil.toUnsigned(getOffset());
    }


    public abstract long getOffset();

    /**
     * Gets tag value.
     */
    public abstract Object getValue();

    public abstract void setValue(Object value);


    /**
     * Gets a value indicating whether [has count].
     */
    public boolean hasCount() {
        return getCount() > 0;
    }

    /**
     * Reads the tag.
     *
     * @param reader Binary reader.
     * @return The tag read.
     */
    public static TiffTag read(BinaryStreamReader reader) {

        if (reader == null) {
            throw new ArgumentNullException(Texts.get(""));
        }
        BinaryStreamReader input = reader;
        int tag = 0;
        try {
            tag = input.readInt();
            int type = input.readInt();
            long count = input.readLong();
            TiffTag result = TagFactory.create(type, tag);
            if (result == null) {
                long offset = input.readLong();
                result = new LongTag(reader, type, tag, count, offset);
            }
            result.tag = tag;

            if (!(result instanceof LongTag)) {
                result.readData(reader, count);
            }

            return result;
        } catch (RuntimeException ex) {
            throw new ReadException(StringUtil.concatAll(new String[]{Texts.get(""), Int32Parser.toText(tag),
                    Texts.get(""), ex.getMessage()}));
        }
    }

    @Override
    public int compareTo(Object o) {
        if (!(o instanceof TiffTag)) {
            throw new TypeMismatchException(Messages.get(""));
        }
        TiffTag other = (TiffTag) o;
        return tag - other.tag;
    }

    /**
     * Creates a deep copy of the tag.
     *
     * @return Tiff tag.
     */
    public TiffTag copy() {
        TiffTag copy = createEmpty();
        copyTagTo(copy);
        return copy;
    }

    /**
     * Writes the tag.
     *
     * @param writer Binary writer.
     * @param offset The offset.
     */
    public void write(BinaryStreamReader writer, long offset) {
        if (writer == null) {
            throw new ArgumentNullException(Messages.get(""));
        }
        try {
            writer.writeUInt16(this.tag);
            writer.writeUInt16(getDataType());
            writer.writeLong(getCount());
            writeData(writer, offset);
        } catch (RuntimeException ex) {
            throw new WriteException(
                    StringUtil.concatAll(new String[]{Messages.get(""),
                            com.aspose.email.system.Enum.getName(DataType.class, getDataType()),
                            Messages.get(""), ex.getMessage()}));
        }


    }

    /**
     * Reads a value from the binary reader.
     *
     * @param reader Binary reader.
     * @return The value read.
     */
    public abstract long readCount(BinaryStreamReader reader);


    /**
     * Returns a string that represents the current object.
     *
     * @return A string that represents the current object.
     */
    @Override
    public String toString() {
        String s;
        Object o = getValue();
        if (o instanceof Array) {
            TextBuilder t1 = new TextBuilder();
            t1.appendChar('{');
            Array array = (Array)(o);
            for (int i = 0; i < array.getLength(); i++) {
                if (i < array.getLength() - 1)
                    t1.appendFormat(Messages.get(""), new Object[]{array.getValue(i)});
                else {
                    t1.appendObject(array.getValue(i));
                    t1.appendChar('}');
                }
            }
            s = t1.toString();
        } else {
            if (getValue() != null) {
                s = getValue().toString();
            } else {
                s = null;
            }
        }
        return StringUtil.concatAll(new String[]{Messages.get(""),
                com.aspose.email.system.Enum.getName(TagType.class, getType()),
                Messages.get(""),
                com.aspose.email.system.Enum.getName(DataType.class, getDataType()),
                Messages.get(""),
                Int64Parser.toText(getCount()), Messages.get(""), s});
    }

    /**
     * Reads tag values.
     *
     * @param reader Binary reader.
     * @param count  The count.
     */
    protected abstract void readData(BinaryStreamReader reader, long count);

    /**
     * Writes the tag to the writer.
     *
     * @param writer Binary writer.
     * @param offset The offset.
     */
    protected abstract void writeData(BinaryStreamReader writer, long offset);

    /**
     * Copies the tag to the specified destination.
     *
     * @param destination The destination.
     */
    protected void copyTagTo(TiffTag destination) {
        destination.tag = this.tag;
    }

    /**
     * Creates the empty tag.
     *
     * @return Empty tag.
     */
    protected abstract TiffTag createEmpty();
}
