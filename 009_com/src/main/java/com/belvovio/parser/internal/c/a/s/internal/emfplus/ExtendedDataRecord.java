package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.exceptions2.ArgumentException;
import com.belvovio.parser.internal.c.a.s.internal.ep.StringData;
import com.belvovio.parser.internal.c.a.s.internal.gl.Attributes;
import com.belvovio.parser.internal.c.a.s.internal.x2.ArrayHelper;
import com.belvovio.parser.internal.c.a.s.internal.zi.Strings;
import com.belvovio.parser.internal.c.a.s.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;

/**
 * Specifies data that will be interpreted by a printer.
 *
 * represents the EMF+ ExtendedData Record.
 */
public class ExtendedDataRecord extends AbstractRecord {

    /**
     * Created eagerly, so getStringData never returns null. setStringData copies into this
     * instance instead of replacing it.
     */
    private StringData stringData = new StringData();

    /*  A 32-bit unsigned integer that specifies the bit length of the PrinterData field.
     */
    private long dataSize2;

    /*  An optional array of bytes that specifies the data recognized by a printer.
     */
    private byte[] payload;

    /**
     * May stay null; equals and hashCode both handle a null value.
     */
    private Attributes attributes;

    /**
     * Initializes a new instance of the {@link ExtendedDataRecord} class with previous
     * record
     *
     * @param previousRecord The previous record.
     */
    public ExtendedDataRecord(EmfPlusRecord previousRecord) {
        // The only constructor takes a previous record, and this class sets no record type itself.
        super(previousRecord);
    }

    /**
     * Gets this value MUST be zero. Type: 8-bit bit-field flags. {0, 1, 2, 3, 4, 5,
     * 6, 7}.
     *
     * @return This value MUST be zero. Type: 8-bit bit-field flags. {0, 1, 2, 3, 4,
     * 5, 6, 7}.
     */
    @Override
    public short getFlags() {
        return super.getFlags();
    }

    /**
     * Sets this value MUST be zero. Type: 8-bit bit-field flags. {0, 1, 2, 3, 4, 5,
     * 6, 7}.
     *
     * @param value This value MUST be zero. Type: 8-bit bit-field flags. {0, 1, 2,
     *              3, 4, 5, 6, 7}.
     */
    @Override
    public void setFlags(short value) {
        // Nonzero flags are rejected before they reach the base, so this setter only ever stores
        // zero.
        if (value != 0) {
            throw new ArgumentException("value");
        }

        super.setFlags(value);
    }


    /**
     * Gets the string data of this record.
     *
     * @return The string data of this record.
     */
    public final StringData getStringData() {
        return stringData;
    }

    /**
     * Copies the given string data into this record. The text of the value MUST be
     * empty.
     *
     * @param value The string data to copy.
     */
    public final void setStringData(StringData value) {
        // Only a value whose text is null or empty is accepted. A null argument fails on
        // toString() before the check.
        if (!Strings.isNullOrEmpty(value.toString())) {
            throw new ArgumentException("value");
        }

        // The record keeps its own StringData instance; the argument's reference is never stored.
        value.copyTo(stringData);
    }

    /**
     * Gets the bit length of the PrinterData field.
     *
     * @return The bit length of the PrinterData field.
     */
    public final long getDataSize2() {
        return dataSize2;
    }

    /**
     * Sets the bit length of the PrinterData field.
     *
     * @param value The bit length of the PrinterData field.
     */
    public final void setDataSize2(long value) {
        // Not checked against the payload length.
        dataSize2 = value;
    }

    /**
     * Gets the data recognized by a printer.
     *
     * @return The data recognized by a printer.
     */
    public final byte[] getPayload() {
        return payload;
    }

    /**
     * Sets the data recognized by a printer.
     *
     * @param value The data recognized by a printer.
     */
    public final void setPayload(byte[] value) {
        // Stores the caller's array reference, so later changes to that array show up in this
        // record.
        payload = value;
    }

    /**
     * Gets the attributes of this record.
     *
     * @return The attributes of this record.
     */
    public final Attributes getAttributes() {
        return attributes;
    }

    /**
     * Sets the attributes of this record.
     *
     * @param value The attributes of this record.
     */
    public final void setAttributes(Attributes value) {
        attributes = value;
    }

    protected final boolean isEqualTo(ExtendedDataRecord other) {
        // The string data is compared through its isEqualTo with the other record's raw data,
        // together with the base comparison, the size, the payload bytes and the attributes.
        return super.isEqualTo(other)
                && stringData.isEqualTo(other.stringData.getData())
                && getDataSize2() == other.getDataSize2()
                && ArrayHelper.equalsBytes(getPayload(), other.getPayload())
                && ObjectUtil.areEqual(getAttributes(), other.getAttributes());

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
        return isEqualTo((ExtendedDataRecord) obj);
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = hashCode * 397 ^ this.stringData.hashCode();
        // The (int) cast keeps the low 32 bits, which hold any unsigned 32-bit size in full.
        hashCode = hashCode * 397 ^ (int) getDataSize2();
        // A null payload contributes 0, as does null attributes on the next line.
        hashCode = hashCode * 397 ^ (getPayload() != null ? ArrayWrapper.wrap(getPayload()).hashCode() : 0);
        hashCode = hashCode * 397 ^ (getAttributes() != null ? getAttributes().hashCode() : 0);

        return hashCode;
    }
	
}
