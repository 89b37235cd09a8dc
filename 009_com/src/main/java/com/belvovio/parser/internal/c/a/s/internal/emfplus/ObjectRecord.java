package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.c.a.s.internal.gl.ObjectData;
import com.belvovio.parser.internal.c.a.s.internal.zi.ObjectType;
import com.belvovio.parser.internal.c.a.s.ms.System.ConstantValue;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 * An Object record specifies an object that is used in the current world and
 * device transformations. represents the EMF+ Object Record.
 */
public class ObjectRecord extends AbstractRecord {
    /*  The TotalObjectSize field contains a total size of ObjectData
     *  objects that follow until the Flags.C field of the next subsequent
     * record of type EmfPlusObject is '0'.
     */
    private int totalObjectSize;

    /*  optional field. This data represents the object data for the specified
     * object.
     *  The ObjectType and ObjectID fields together form an address into the object
     *  table where this object data is to be stored.
     */
    private ObjectData objectData;
    /**
     * Not used by equals, hashCode, toString or computeDataSize, so two records that differ only
     * in payload compare equal.
     */
    private byte[] payload;

    /**
     * Initializes a new instance of the {@link ObjectRecord} class.
     */
    public ObjectRecord() {
        // Only this constructor sets the record type; the one taking a previous record leaves it
        // to the base.
        setType((short) 16392);
    }

    /**
     * Initializes a new instance of the {@link ObjectRecord} class with previous
     * record
     *
     * @param previousRecord The previous record.
     */
    public ObjectRecord(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }

    /**
     * Gets a Boolean. If this value is '0', this is the last of one or more
     * consecutive records of type EmfPlusObject, and it indicates that all chunks
     * of data have been received for the object in the object table specified by
     * the ObjectType and ObjectID fields. If this value is '1', this is a
     * continuing chunk of a large amount of object data.
     * 
     * If this field is 1, the current record is not the last in a series of object
     * records. All subsequent records of this type are part of this object record
     * and MUST have the same ObjectType and ObjectID fields. When this field is 0,
     * all previous records of this type are considered together with it as a part
     * of a single object record. The boundary MUST be defined by a sequence of
     * EmfPlusObject records in which the last of the series has a 0 in this field.
     * Only the total data size of all records and the value of this field are taken
     * into account when processing. The contents of ObjectData fields alone are
     * unimportant.
     * @return A Boolean. If this value is '0', this is the last of one or more
     * consecutive records of type EmfPlusObject, and it indicates that all chunks
     * of data have been received for the object in the object table specified by
     * the ObjectType and ObjectID fields. If this value is '1', this is a
     * continuing chunk of a large amount of object data.
     * 
     * If this field is 1, the current record is not the last in a series of object
     * records. All subsequent records of this type are part of this object record
     * and MUST have the same ObjectType and ObjectID fields. When this field is 0,
     * all previous records of this type are considered together with it as a part
     * of a single object record. The boundary MUST be defined by a sequence of
     * EmfPlusObject records in which the last of the series has a 0 in this field.
     * Only the total data size of all records and the value of this field are taken
     * into account when processing. The contents of ObjectData fields alone are
     * unimportant.
     */
    public final boolean isContinuable() {
        // Flag index 15 is the continuation flag. True means more chunks of the same object follow
        // in later records.
        return isFlagSet(15);
    }

    /**
     * Gets an Object that indicate the type of this object. The value stored in
     * this field is in the ObjectType enumeration.
     * @return An Object that indicate the type of this object. The value stored in
     * this field is in the ObjectType enumeration.
     */
    public final byte getObjectType()
    {
        // The 0x7F00 mask takes bits 8 to 14 and leaves out bit 15, the continuation flag. For
        // example, flags 0x8305 give 0x0300, which shifts to 3. The result is always 0 through
        // 127.
        return (byte)((getFlags() & 0x7f00) >> 8);
    }

    /**
     * Sets an Object that indicate the type of this object. The value stored in
     * this field is in the ObjectType enumeration.
     * @param value An Object that indicate the type of this object. The value
     * stored in this field is in the ObjectType enumeration.
     */
    public final void setObjectType(byte value)
    {
        // Clearing bits 8 to 14 first keeps the continuation bit and the low byte and drops the
        // old type.
        final int mask = ~0x7f00;
        setFlags((short)(getFlags() & mask));
        setFlags((short)(getFlags() | (value & 0xff) << 8));
    }

	/**
     * Gets an identifier of this object. This value is in the range 0 through 255.
     * All records are stored in the object table specified by ObjectType and
     * ObjectID values. this value is stored in the Flags
     * @return An identifier of this object.
     * All records are stored in the object table specified by ObjectType and
     * ObjectID values.
     */
    public final byte getObjectId()
    {
        // The id is the flags byte. Java bytes are signed, so ids 128 through 255 come back
        // negative; use value & 0xFF to get the 0 through 255 form.
        return getFlagsByte();
    }

	/**
     * Sets an identifier of this object. This value is in the range 0 through 255.
     * All records are stored in the object table specified by ObjectType and
     * ObjectID values. this value is stored in the Flags
     * @param value An identifier of this object. This value is in the range 0
     * through 255.
     * All records are stored in the object table specified by ObjectType and
     * ObjectID values.
     */
    public final void setObjectId(byte value)
    {
        setFlagsByte(value);
    }
	
	

	/**
     * Gets the total bytes of object data for a complete series of object records.
     * The sum of the DataSize fields for all records of type EmfPlusObject that are
     * members of the series MUST be equal to this field. If this value is equal to
     * 0, this value is ignored and the object data is assumed complete. Records of
     * type EmfPlusObject that have the same values in their ObjectID and ObjectType
     * fields are considered be members of a series.
     * @return The total bytes of object data for a complete series of object
     * records.
     */
    public final int getTotalObjectSize()
    {
        return totalObjectSize;
    }

	/**
     * Sets the total bytes of object data for a complete series of object records.
     * The sum of the DataSize fields for all records of type EmfPlusObject that are
     * members of the series MUST be equal to this field. If this value is equal to
     * 0, this value is ignored and the object data is assumed complete. Records of
     * type EmfPlusObject that have the same values in their ObjectID and ObjectType
     * fields are considered be members of a series.
     * @param value The total bytes of object data for a complete series of object
     * records.
     */
    public final void setTotalObjectSize(int value)
    {
        // Not checked here against the sizes of the chunks in the series.
        totalObjectSize = value;
    }

	

	/**
     * Gets the data for a specified object. This MUST correspond to the object type
     * specified by ObjectType. This object data can be used in future drawing
     * operations.
     * @return The data for a specified object. This MUST correspond to the object
     * type specified by ObjectType. This object data can be used in future drawing
     * operations.
     */
    public final ObjectData getObjectData()
    {
        return objectData;
    }

	/**
     * Sets the data for a specified object. This MUST correspond to the object type
     * specified by ObjectType. This object data can be used in future drawing
     * operations.
     * @param value The data for a specified object. This MUST correspond to the
     * object type specified by ObjectType. This object data can be used in future
     * drawing operations.
     */
    public final void setObjectData(ObjectData value)
    {
        objectData = value;
    }
	
	/**
     * Gets a data of an object
     * @return A data of an object
     */
    public final byte[] getPayload()
    {
        return payload;
    }

	/**
     * Sets a data of an object
     * @param value A data of an object
     */
    public final void setPayload(byte[] value)
    {
        payload = value;
    }
	
    @Override
    public int computeDataSize() {
        // The data size is that of the object data alone; the total size field and the payload are
        // not counted. Object data must be set before this is called.
        return getObjectData().computeDataSize();
    }

    @Override
    public String toString() {
        // The object data is printed on its own line inside brackets, after the type name, id and
        // total size.
        return StringHelper.format("{0}, IsContinuable: {1}, ObjectType: {2}, ObjectId: {3}, TotalObjectSize: {4}, ObjectData: \n[{5}]",
                super.toString(),
                isContinuable(),
                ConstantValue.getName(ObjectType.class, getObjectType()),
                getObjectId(),
                getTotalObjectSize(),
                getObjectData());
    }

    protected final boolean isEqualTo(ObjectRecord other) {
        // Compares only the total size and the object data. The type, id, continuation flag and
        // payload are not compared.
        return getTotalObjectSize() == other.getTotalObjectSize() &&
                ObjectUtil.areEqual(getObjectData(), other.getObjectData());

    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectUtil.getType(obj) != ObjectUtil.getType(this)) {
            return false;
        }
        return isEqualTo((ObjectRecord) obj);
    }

    @Override
    public int hashCode() {
        // Combines the same two values equals compares. Null object data contributes 0.
        int hashCode = getTotalObjectSize();
        hashCode = hashCode * 397 ^ (this.getObjectData() != null ? this.getObjectData().hashCode() : 0);

        return hashCode;
    }
	
}
