/*
 * Holds one value record for a Field, with string, int, double and binary properties. Each is made
 * directly by a constructor from a code, without ObjectFactory or an owner. Only two start with
 * values: the marker text and an empty byte array. The getters return the property objects, so
 * callers fill in the rest.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fields;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.BinaryProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DoubleProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.IntProperty;

public class FieldData
{
    private ByteProperty valueText;
    /**
     * This is the only final property, so the reference cannot be swapped, although callers can
     * still set a different value through getMarker.
     */
    private final ByteProperty marker;
    private IntProperty valueFlags;
    private IntProperty valueIndex;
    private ByteProperty valueObject;
    private DoubleProperty valueNumber;
    private ByteProperty valueFormat;
    private ByteProperty valueTarget;
    private ByteProperty formatCode;
    private IntProperty valueSize;
    private BinaryProperty binaryData;
    private IntProperty valueLength;
    private ByteProperty valueHandle;
    private IntProperty valueType;

    public FieldData()
    {
        valueText = new ByteProperty(6);
        marker = new ByteProperty(7);
        // formatCode uses code 1, the same code as Field's fieldText.
        formatCode = new ByteProperty(1);

        marker.setValue("ACFD_FIELD_VALUE");
        valueFlags = new IntProperty(93);
        valueSize = new IntProperty(94);
        valueIndex = new IntProperty(90);
        valueType = new IntProperty(91);
        valueNumber = new DoubleProperty(140);
        valueHandle = new ByteProperty(330);
        valueObject = new ByteProperty(300);
        valueTarget = new ByteProperty(302);
        valueFormat = new ByteProperty(304);
        valueLength = new IntProperty(92);
        binaryData = new BinaryProperty(310);
        // binaryData starts as a zero-length array rather than unset, so a caller that reads it
        // before any data is loaded gets an empty array.
        binaryData.setValue(new byte[0]);
    }

    public final ByteProperty getFormatCode() {
        return formatCode;
    }

    public final ByteProperty getValueObject() {
        return valueObject;
    }

    public final ByteProperty getValueTarget() {
        return valueTarget;
    }

    public final ByteProperty getValueFormat() {
        return valueFormat;
    }

    public final ByteProperty getMarker() {
        return marker;
    }

    public final BinaryProperty getBinaryData() {
        return binaryData;
    }

    public final IntProperty getValueLength() {
        return valueLength;
    }

    public final ByteProperty getValueHandle() {
        return valueHandle;
    }

    public final DoubleProperty getValueNumber() {
        return valueNumber;
    }

    public final IntProperty getValueType() {
        return valueType;
    }

    public final IntProperty getValueIndex() {
        return valueIndex;
    }

    public final IntProperty getValueFlags() {
        return valueFlags;
    }

    public final IntProperty getValueSize() {
        return valueSize;
    }

    public final ByteProperty getValueText() {
        return valueText;
    }
}
