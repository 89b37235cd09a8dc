/*
 * Mutable value record of numeric fields, two nested value objects and two byte arrays, with
 * field-by-field copying and equality. toString renders every field through format strings from
 * Resources and turns several coded fields into names via ColorMath.intentName and Enum.getName.
 * For toString to succeed, payload and tail must be non-null, tail must be non-empty, and priority
 * must be a code that intentName lists. copyTo and copy write the nested objects into the target's
 * own instances but share the two arrays with the source. equals compares every field, using
 * ObjectEquality.areEqual for nested objects and arrays.
 */
package com.aspose.email.internal.icc;

/**
 Data record structure
*/
public class DataRecord extends com.aspose.email.system.Struct
{
    public long offset;

    public long size;

    /**
     * toString prints this as the four bytes from BitConverter.getUInt32Bytes, highest index
     * first.
     */
    public long checksum;

    /**
     * toString passes this through ColorMath.intentName, which throws for any code it does not
     * list.
     */
    public int priority;

    /**
     * Both format and compression are printed by name through ColorSpaceType in toString.
     */
    public int format;

    public int compression;

    public Frame attributes = new Frame();

    /**
     * Printed as four characters from the highest byte index down; each byte is masked with 0xff
     * so values above 127 do not turn negative.
     */
    public long signature;

    /**
     * Printed by name through PlatformId; state uses ProfileFlag and level uses RenderingIntent in
     * the same way.
     */
    public long category;

    public long state;

    public long modifiedTime;

    public long accessedTime;

    public long changedTime;

    public int level;

    public Vector3 extra = new Vector3();

    public long reserved;

    /**
     * Shared rather than duplicated by copyTo; toString formats each byte separately and throws if
     * this is null.
     */
    public byte[] payload;

    /**
     * toString prints only element 0, so this must be non-null and non-empty there.
     */
    public byte[] tail;

    public String toString()
    {
        com.aspose.email.internal.text.TextBuilder stringBuilder = new com.aspose.email.internal.text.TextBuilder();

        stringBuilder.appendFormat(Resources.decryptString(""), offset);
        stringBuilder.appendFormat(Resources.decryptString(""), size);
        byte[] checksumBytes = com.aspose.email.internal.util.BitConverter.getUInt32Bytes(checksum);
        stringBuilder.appendFormat(Resources.decryptString(""), checksumBytes[3], checksumBytes[2], checksumBytes[1], checksumBytes[0]);
        stringBuilder.appendFormat(Resources.decryptString(""), ColorMath.intentName(priority));
        stringBuilder.appendFormat(Resources.decryptString(""), com.aspose.email.system.Enum.getName(ColorSpaceType.class, format));
        stringBuilder.appendFormat(Resources.decryptString(""), com.aspose.email.system.Enum.getName(ColorSpaceType.class, compression));
        stringBuilder.appendFormat(Resources.decryptString(""), attributes.copy());
        byte[] signatureBytes = com.aspose.email.internal.util.BitConverter.getUInt32Bytes(signature);
        stringBuilder.appendFormat(Resources.decryptString(""), (char)(signatureBytes[3] & 0xff), (char)(signatureBytes[2] & 0xff), (char)(signatureBytes[1] & 0xff), (char)(signatureBytes[0] & 0xff));
        stringBuilder.appendFormat(Resources.decryptString(""), com.aspose.email.system.Enum.getName(PlatformId.class, category));
        stringBuilder.appendFormat(Resources.decryptString(""), com.aspose.email.system.Enum.getName(ProfileFlag.class, state));
        stringBuilder.appendFormat(Resources.decryptString(""), modifiedTime);
        stringBuilder.appendFormat(Resources.decryptString(""), accessedTime);
        stringBuilder.appendFormat(Resources.decryptString(""), changedTime);
        stringBuilder.appendFormat(Resources.decryptString(""), com.aspose.email.system.Enum.getName(RenderingIntent.class, level));
        stringBuilder.appendFormat(Resources.decryptString(""), extra.copy());
        stringBuilder.appendFormat(Resources.decryptString(""), reserved);
        com.aspose.email.internal.text.TextBuilder textBuilder = new com.aspose.email.internal.text.TextBuilder();
        for (byte b : payload)
        {
            textBuilder.appendFormat(Resources.decryptString(""), b);
        }
        stringBuilder.appendFormat(Resources.decryptString(""), textBuilder);
        stringBuilder.appendFormat(Resources.decryptString(""), tail[0]);

        return stringBuilder.toString();
    }

    /**
     * Scalars are assigned, the nested objects are written into the target's existing instances
     * through their own copyTo, and the arrays are assigned by reference, so both records then
     * point at the same payload and tail.
     */
    public void copyTo(DataRecord target)
    {
        target.offset = offset;
        target.size = size;
        target.checksum = checksum;
        target.priority = priority;
        target.format = format;
        target.compression = compression;
        attributes.copyTo(target.attributes);
        target.signature = signature;
        target.category = category;
        target.state = state;
        target.modifiedTime = modifiedTime;
        target.accessedTime = accessedTime;
        target.changedTime = changedTime;
        target.level = level;
        extra.copyTo(target.extra);
        target.reserved = reserved;
        target.payload = payload;
        target.tail = tail;
    }

    /**
     * clone and Clone return this; CloneTo uses copyTo directly.
     */
    public DataRecord copy()
    {
        DataRecord result = new DataRecord();

        copyTo(result);

        return result;
    }

    public Object clone()
    {
        return copy();
    }

    /**
     * Scalars are compared with ==; nested objects and arrays go through ObjectEquality.areEqual.
     */
    private boolean fieldsEqual(DataRecord other)
    {
        return
            (other.offset == offset)
            && (other.size == size)
            && (other.checksum == checksum)
            && (other.priority == priority)
            && (other.format == format)
            && (other.compression == compression)
            && (com.aspose.email.internal.util.ObjectEquality.areEqual(other.attributes, attributes))
            && (other.signature == signature)
            && (other.category == category)
            && (other.state == state)
            && (other.modifiedTime == modifiedTime)
            && (other.accessedTime == accessedTime)
            && (other.changedTime == changedTime)
            && (other.level == level)
            && (com.aspose.email.internal.util.ObjectEquality.areEqual(other.extra, extra))
            && (other.reserved == reserved)
            && (com.aspose.email.internal.util.ObjectEquality.areEqual(other.payload, payload))
            && (com.aspose.email.internal.util.ObjectEquality.areEqual(other.tail, tail));
    }

    public boolean equals(Object other)
    {
        // With assertions enabled a null argument raises AssertionError; without them the next
        // check returns false.
        assert other != null;

        if (com.aspose.email.internal.util.ObjectEquality.referenceEquals(null, other)) return false;

        // optimized check
        if (com.aspose.email.internal.util.ObjectEquality.referenceEquals(this, other)) return true;

        // An object of any other class is unequal, even one with matching field values such as a
        // RecordHeader.
        if (!(other instanceof DataRecord)) return false;

        return fieldsEqual((DataRecord)other);
    }

    public Object Clone()
    {
        return copy();
    }

    public void CloneTo(Object target)
    {
        // The cast throws ClassCastException when target is not a DataRecord.
        copyTo((DataRecord)target);
    }
}
