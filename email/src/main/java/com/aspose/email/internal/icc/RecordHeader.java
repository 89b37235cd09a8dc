/*
 * Mutable value record with the same shape as DataRecord under other field names: numeric fields,
 * an IntSixStruct, a Vector3 and two byte arrays. toString formats each field through MessageText,
 * mapping coded fields to names via ColorMath.intentName and Enum.getName. It therefore needs
 * payload and padding non-null, padding non-empty, and format among the codes intentName lists.
 * copyInto duplicates the nested structs into the target's own instances but shares both arrays.
 * equals compares field by field.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.convert.ObjectEquality;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Struct;

public class RecordHeader extends Struct
{
    public long length;
    public long offset;
    public long checksum;
    public int format;
    public int platformId;
    public int encodingId;
    /**
     * Copied into the target's own instance by copyInto; toString formats a copy of it.
     */
    public IntSixStruct metrics = new IntSixStruct();
    public long language;
    public long nameType;
    public long nameKind;
    public long firstOffset;
    public long lastOffset;
    public long count;
    public int storageType;
    public Vector3 timestamps = new Vector3();
    public long size;
    public byte[] payload;
    public byte[] padding;

    @Override
    public String toString()
    {
        TextBuilder text = new TextBuilder();
        text.appendFormat(MessageText.decode(""), this.length);
        text.appendFormat(MessageText.decode(""), this.offset);
        // The checksum bytes are printed highest index first.
        byte[] cs = BitConverter.getBytesUInt32(this.checksum);
        text.appendFormat(MessageText.decode(""), cs[3], cs[2], cs[1], cs[0]);
        // ColorMath.intentName throws for any format code it does not list, which makes the whole
        // toString call fail.
        text.appendFormat(MessageText.decode(""), ColorMath.intentName(this.format));
        text.appendFormat(MessageText.decode(""), Enum.getName(ColorSpaceType.class, this.platformId));
        text.appendFormat(MessageText.decode(""), Enum.getName(ColorSpaceType.class, this.encodingId));
        text.appendFormat(MessageText.decode(""), this.metrics.copy());
        cs = BitConverter.getBytesUInt32(this.language);
        // The same local array is reused for language, printed as four characters masked with 0xFF
        // so bytes above 127 stay positive.
        text.appendFormat(MessageText.decode(""), (char)(cs[3] & 0xFF), (char)(cs[2] & 0xFF), (char)(cs[1] & 0xFF), (char)(cs[0] & 0xFF));
        text.appendFormat(MessageText.decode(""), Enum.getName(PlatformId.class, this.nameType));
        text.appendFormat(MessageText.decode(""), Enum.getName(ProfileFlag.class, this.nameKind));
        text.appendFormat(MessageText.decode(""), this.firstOffset);
        text.appendFormat(MessageText.decode(""), this.lastOffset);
        text.appendFormat(MessageText.decode(""), this.count);
        text.appendFormat(MessageText.decode(""), Enum.getName(RenderingIntent.class, this.storageType));
        text.appendFormat(MessageText.decode(""), this.timestamps.copy());
        text.appendFormat(MessageText.decode(""), this.size);

        TextBuilder buffer = new TextBuilder();
        // A null payload throws here.
        for (byte b : this.payload)
        {
            buffer.appendFormat(MessageText.decode(""), b);
        }
        text.appendFormat(MessageText.decode(""), buffer);

        // Only the first padding byte is printed, so padding must be non-empty.
        text.appendFormat(MessageText.decode(""), this.padding[0]);

        return text.toString();
    }

    /**
     * Scalars are assigned, metrics and timestamps are written into the target's existing
     * instances, and payload and padding are shared by reference with the target.
     */
    public void copyInto(RecordHeader value)
    {
        value.length = this.length;
        value.offset = this.offset;
        value.checksum = this.checksum;
        value.format = this.format;
        value.platformId = this.platformId;
        value.encodingId = this.encodingId;
        this.metrics.copyTo(value.metrics);
        value.language = this.language;
        value.nameType = this.nameType;
        value.nameKind = this.nameKind;
        value.firstOffset = this.firstOffset;
        value.lastOffset = this.lastOffset;
        value.count = this.count;
        value.storageType = this.storageType;
        this.timestamps.copyTo(value.timestamps);
        value.size = this.size;
        value.payload = this.payload;
        value.padding = this.padding;
    }

    public RecordHeader copy()
    {
        RecordHeader value = new RecordHeader();
        this.copyInto(value);
        return value;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    /**
     * Scalars are compared with ==; the nested structs and arrays go through
     * ObjectEquality.areEqual from the convert package.
     */
    private boolean fieldsEqual(RecordHeader other)
    {
        return other.length == this.length && other.offset == this.offset &&
            other.checksum == this.checksum && other.format == this.format &&
            other.platformId == this.platformId && other.encodingId == this.encodingId &&
            ObjectEquality.areEqual(other.metrics, this.metrics) && other.language == this.language &&
            other.nameType == this.nameType && other.nameKind == this.nameKind &&
            other.firstOffset == this.firstOffset && other.lastOffset == this.lastOffset &&
            other.count == this.count &&
            other.storageType == this.storageType && ObjectEquality.areEqual(other.timestamps, this.timestamps) &&
            other.size == this.size && ObjectEquality.areEqual(other.payload, this.payload) &&
            ObjectEquality.areEqual(other.padding, this.padding);
    }

    @Override
    public boolean equals(Object other)
    {
        // With assertions enabled a null argument raises AssertionError; otherwise the null check
        // returns false.
        assert other != null;
        if (ObjectEquality.referenceEquals(null, other))
        {
            return false;
        }
        if (ObjectEquality.referenceEquals(this, other))
        {
            return true;
        }
        // A DataRecord with the same field values is still unequal, since only RecordHeader passes
        // this test.
        if (!(other instanceof RecordHeader))
        {
            return false;
        }
        return this.fieldsEqual((RecordHeader)other);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object value)
    {
        // The cast throws ClassCastException when value is not a RecordHeader.
        this.copyInto((RecordHeader)value);
    }
}
