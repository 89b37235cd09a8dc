package com.aspose.email.internal.tiff;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.enums.TiffDataType;
import com.aspose.email.internal.enums.TiffTagId;
import com.aspose.email.internal.tiffio.TiffStream;
import com.aspose.email.internal.tags.TagFactory;
import com.aspose.email.internal.tagvalue.RawTag;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Abstract tag
 */
public abstract class TiffTag implements Comparable {
    private int tagWord;

    /**
     * Initialize a new instance of the {@link TiffTag} class.
     *
     * @param tagWord The tag tagWord.
     */
    protected TiffTag(int tagWord) {
        this.tagWord = tagWord;
    }

    /**
     * Gets the size of the data in the directory body.
     *
     * @return the Count, in number of values (of the indicated type).
     */
    public abstract long getCount();

    /**
     * Gets the tag word.
     *
     * @return The tag word.
     */
    public int getTagWord() {
        return this.tagWord;
    }

    /**
     * Gets the tag id.
     *
     * @return The tag id.
     */
    public int getTagId() {
        // The id is the low 16 bits of the tag word. compareTo and toString also use only these
        // bits.
        return this.tagWord & 0xFFFF;
    }

    /**
     * Gets the type of the tag.
     *
     * @return The type of the tag.
     */
    public abstract int getType();

    /**
     * Gets the size of data to enter into directory.
     *
     * @return the DataSize, in bytes, of data that's in dictionary file.
     */
    public abstract long getDataSize();

    /**
     * Gets the <see> <cref>Object</cref> </see> value.
     *
     * @return The <see cref="Object"/> value.
     */
    public abstract Object getValue();

    /**
     * Gets a value indicating whether this tag has a value.
     *
     * @return boolean Whether this tag has a value.
     */
    public boolean hasCount() {
        // Only the low 32 bits of the count matter; they are read as an unsigned 32-bit value.
        return (this.getCount() & 0xFFFFFFFFL) > 0;
    }

    /**
     * Reads a tag from the specified <see cref="TiffStream"/>.
     *
     * @param dataStream The <see cref="TiffStream"/> that contains the Tag to read from.
     * @return The <see cref="TiffTag"/> that was read in from <see cref="TiffStream"/>.
     */
    public static TiffTag readTag(TiffStream dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        TiffTag tag;
        TiffStream reader = dataStream;

        int tagId = 0;

        try {
            // An entry is 12 bytes: a 2-byte id, a 2-byte type, a 4-byte count, then a 4-byte
            // value or offset.
            tagId = reader.readUInt16();

            int type = reader.readUInt16();
            long count = reader.readUInt32();

            // A null result means the factory has no typed tag for this type and id. In that case
            // the tag falls back to RawTag, which keeps the value offset instead of reading the
            // values.
            tag = TagFactory.create(type, tagId);

            if (tag == null) {
                long valueOffset = reader.readUInt32();
                tag = new RawTag(dataStream, type, tagId, count, valueOffset);
            }

            // The id read from the stream always replaces whatever word the factory or RawTag set.
            tag.tagWord = tagId;

            if (!(tag instanceof RawTag)) {
                // Despite its name, writeData is the read hook: typed tags read their count values
                // from the stream here.
                tag.writeData(dataStream, count);
            }

            return tag;
        } catch (RuntimeException e) {
            throw new IllegalStateException(StringHelper.concat(new String[]{"Unable to read values for ",
                    Enum.getName(TiffTagId.class, tagId & 0xFFFF),
                    " tag. Message : ", e.getMessage()}), e);
        }
    }

    @Override
    public int compareTo(Object value) {
        if (!(value instanceof TiffTag))
            throw new IllegalArgumentException("Expected TiffDataType type.");

        TiffTag tag = (TiffTag) value;
        // Orders by unsigned 16-bit id. Both operands are in 0..65535, so the subtraction cannot
        // overflow. writeFrame sorts the directory with this ordering.
        return (this.tagWord & 0xFFFF) - (tag.tagWord & 0xFFFF);
    }

    /**
     * Gets a copy of this tag.
     *
     * @return The TiffTag that can be used within another document.
     */
    public TiffTag copy() {
        // The subclass builds the instance with its values, then the base class adds the tag word.
        TiffTag copy = this.createCopy();
        this.copyAttributes(copy);
        return copy;
    }

    /**
     * Writes the tag to a data stream.
     *
     * @param dataStream The data stream to write to.
     * @param Offset     The offset relative to the beginning of the stream.
     */
    public void write(TiffStream dataStream, long Offset) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        try {
            dataStream.writeUInt16(this.tagWord);
            dataStream.writeUInt16(this.getType());
            dataStream.writeUInt32(this.getCount());
            // writeBody writes the value or offset field. Offset is where this tag's out-of-line
            // data is placed.
            this.writeBody(dataStream, Offset);
        } catch (RuntimeException e) {
            throw new IllegalStateException(StringHelper.concat(new String[]{
                    "Unable to Write values for ", Enum.getName(TiffDataType.class, this.getType()),
                    " Message : ", e.getMessage()}));
        }
    }

    /**
     * Writes the Values to a data stream.
     *
     * @param dataStream The data stream to write to.
     */
    public abstract void writeValues(TiffStream dataStream);

    @Override
    public String toString() {
        String value = null;
        Object objValue = this.getValue();

        if (objValue != null && objValue.getClass().isArray()) {
            TextBuilder sb = new TextBuilder();
            sb.append('{');
            Array aValue = Array.boxing(objValue);

            for (int i = 0; i < aValue.getLength(); i++) {
                if (i < aValue.getLength() - 1)
                    sb.appendFormat("{0}, ", new Object[]{aValue.getValue(i)});
                else {
                    sb.append(aValue.getValue(i));
                    sb.append('}');
                }
            }
            value = sb.toString();
        } else if (this.getValue() != null)
            value = this.getValue().toString();

        return StringHelper.concat(new Object[]{"Tag: ", Enum.getName(TiffTagId.class, this.getTagId()), " Type: ",
                Enum.getName(TiffDataType.class, this.getType()), " Count: ",
                this.getCount() & 0xFFFFFFFFL, " Value: ", value});
    }

    //region Abstract methods

    /**
     * Reads the tag values from a data stream.
     *
     * @param dataStream The data stream to read from.
     * @param count      The number of values to read.
     */
    protected abstract void writeData(TiffStream dataStream, long count);

    /**
     * Writes the Offset information of tag to a data stream.
     *
     * @param dataStream The data stream to write to.
     * @param Offset     The offset relative to the beginning of the stream.
     */
    protected abstract void writeBody(TiffStream dataStream, long Offset);

    //endregion

    //region Protected methods

    /**
     * Copies the attributes to another tag
     *
     * @param other A separate tag instance to copy values to.
     */
    protected void copyAttributes(TiffTag other) {
        // Only the tag word lives in this class. Subclasses carry their values over through
        // createCopy.
        other.tagWord = this.tagWord;
    }

    /**
     * Creates a new <see cref="TiffTag"/> instance of the same type as <see cref="this"/> with the same values.
     *
     * @return The <see cref="TiffTag"/> that can be added into a <see cref="TiffDirectory"/>.
     */
    protected abstract TiffTag createCopy();

    //endregion
}
