/*
 * Forms the base of one TIFF tag entry: a 16-bit tag id, with type, count and data supplied by
 * subclasses. read builds the matching subclass through TagFactory from an entry's tag, type and
 * count. write emits the id, type and count, then leaves the rest to writeData. TiffFrame sorts
 * entries with compareTo and drives write and readValues when saving. Copies come from
 * createInstance followed by copyTo.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.system.drawing.imaging.converters.enums.TiffTag;
import com.aspose.ms.system.drawing.imaging.converters.enums.TiffType;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.system.drawing.imaging.converters.tags.TagFactory;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.UndefinedValue;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;

public abstract class TiffTagValue implements Comparable {

    /**
     * Stored as an int; getTagId, compareTo and isCustomTag look only at its low 16 bits.
     */
    private int tag;

    protected TiffTagValue(int tag) {
        this.tag = tag;
    }

    public abstract long getCount();

    public int getTag() {
        return tag;
    }

    public int getTagId() {
        return tag & 0xFFFF;
    }

    public abstract int getType();

    public abstract long getDataLength();

    public abstract Object getValue();

    public abstract void setValue(Object value);

    /**
     * Only the low 32 bits of the count matter, e.g. a count of 0x100000000 counts as no value.
     */
    public boolean hasValue() {
        return (getCount() & 0xFFFFFFFFL) > 0;
    }

    public boolean isCustomTag() {
        // tag ids above 0x8000 count as custom tags
        return (tag & 0xFFFF) > 0x8000;
    }

    public static TiffTagValue read(BinaryStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("dataStream");
        }

        BinaryStream reader = stream;

        // Declared outside the try so the error message can name the tag that failed.
        int tag = 0;
        try {
            tag = reader.readUnsignedShort();
            int type = reader.readUnsignedShort();
            long count = reader.readLong();

            // TagFactory may return null for an unknown type; such entries keep only their raw
            // offset and their data is not read here.
            TiffTagValue value = TagFactory.create(type, tag);
            if (value == null) {
                long offset = reader.readLong();
                value = new UndefinedValue(stream, type, tag, count, offset);
            }

            // Set again after creation so the stored tag is exactly the one read from the stream.
            value.tag = tag;
            if (!(value instanceof UndefinedValue)) {
                value.readData(stream, count);
            }
            return value;
        } catch (java.lang.RuntimeException exc) {
            // Any runtime failure is rethrown with the tag's name in the message and the original
            // as cause.
            throw new IllegalStateException(StringHelper.concat("Unable to read values for ", EnumBase.getName(TiffTag.class, tag & 0xFFFF), " tag. Message : ", exc.getMessage()), exc);
        }
    }

    protected abstract void readData(BinaryStream stream, long count);

    protected abstract void writeData(BinaryStream stream, long offset);

    @Override
    public int compareTo(Object obj) {
        TiffTagValue other = (TiffTagValue)((obj instanceof TiffTagValue) ? obj : null);
        if (other == null) {
            throw new IllegalArgumentException("Expected TiffDataType type.");
        }

        // Both ids lie in 0 to 65535, so the difference cannot overflow and sorting is ascending
        // by id.
        return (tag & 0xFFFF) - (other.tag & 0xFFFF);
    }

    protected abstract TiffTagValue createInstance();

    /**
     * The base copyTo copies only the tag; everything else depends on the subclass.
     */
    public TiffTagValue copy() {
        TiffTagValue value = createInstance();
        this.copyTo(value);

        return value;
    }

    protected void copyTo(TiffTagValue value) {
        value.tag = tag;
    }

    /**
     * offset is handed to writeData; writeFrame passes where this tag's out-of-line data will be
     * placed.
     */
    public void write(BinaryStream stream, long offset) {
        if (stream == null) {
            throw new ArgumentNullException("dataStream");
        }

        try {
            stream.writeUnsignedShort(tag);
            stream.writeUnsignedShort(getType());
            stream.writeLong(getCount());
            writeData(stream, offset);
        } catch (java.lang.RuntimeException exc) {
            // The message names the type rather than the tag.
            throw new IllegalStateException(StringHelper.concat("Unable to Write values for ", EnumBase.getName(TiffType.class, getType()), " Message : ", exc.getMessage()));
        }
    }

    public abstract void readValues(BinaryStream stream);

    @Override
    public String toString() {
        String valueText = null;
        Object directValue = getValue();
        // Arrays print as {a, b, c}; a null value prints as null in the summary.
        if (directValue != null && directValue.getClass().isArray()) {
            TextBuilder builder = new TextBuilder();
            builder.append('{');
            ArrayUtil2 wrapper = ArrayUtil2.wrap(directValue);
            for (int i = 0; i < wrapper.length(); i++) {
                if (i < wrapper.length() - 1) {
                    builder.appendFormat("{0}, ", wrapper.get(i));
                } else {
                    builder.append(wrapper.get(i));
                    builder.append('}');
                }
            }
            valueText = builder.toString();
        } else if (getValue() != null) {
            valueText = getValue().toString();
        }

        return StringHelper.concatValues("Tag: ", EnumBase.getName(TiffTag.class, getTagId()), " Type: ", EnumBase.getName(TiffType.class, getType()), " Count: ", (getCount() & 0xFFFFFFFFL), " Value: ", valueText);
    }
}
