/*
 * Holds fixed definitions for DICOM value representations. Each one pairs the standard two-letter
 * code with an adapter for the Java type that holds the value, and a flag for whether several
 * values are allowed.
 */
package com.belvovio.parser.internal.c.a.i.t.dicom;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;

/**
 * This class holds only shared constants; tags refer to these instances through their definition
 * field.
 */
public final class DicomValueTypes {
	
    /**
     * Text-based representations such as this one all map to String.
     */
    public static final ValueDefinition APPLICATION_ENTITY = new ValueDefinition("AE", TypeHelper.EmfAdapter(String.class), true);
    
    public static final ValueDefinition AGE_STRING = new ValueDefinition("AS", TypeHelper.EmfAdapter(String.class), true);
    
    public static final ValueDefinition ATTRIBUTE_TAG = new ValueDefinition("AT", TypeHelper.EmfAdapter(int.class), true);

    public static final ValueDefinition CODE_STRING = new ValueDefinition("CS", TypeHelper.EmfAdapter(String.class), true);

    /**
     * The date, date-time and time representations share a DateConverter adapter instead of a
     * plain value type.
     */
    public static final ValueDefinition DATE = new ValueDefinition("DA", TypeHelper.EmfAdapter(DateConverter.class), true);
    
    /**
     * Decimal and integer strings stay as String, so no numeric parsing happens at this level.
     */
    public static final ValueDefinition DECIMAL_STRING = new ValueDefinition("DS", TypeHelper.EmfAdapter(String.class), true);
    
    public static final ValueDefinition DATE_TIME = new ValueDefinition("DT", TypeHelper.EmfAdapter(DateConverter.class), true);
    
    /**
     * Binary numeric representations map to primitive types: double here, and int, short or long
     * for the integer forms below.
     */
    public static final ValueDefinition FLOAT_DOUBLE = new ValueDefinition("FD", TypeHelper.EmfAdapter(double.class), true);

    public static final ValueDefinition INTEGER_STRING = new ValueDefinition("IS", TypeHelper.EmfAdapter(String.class), true);

    public static final ValueDefinition LONG_STRING = new ValueDefinition("LO", TypeHelper.EmfAdapter(String.class), true);
    
    public static final ValueDefinition LONG_TEXT = new ValueDefinition("LT", TypeHelper.EmfAdapter(String.class), true);
    
    /**
     * OB, OW and UT are the only definitions here that do not allow multiple values; the two
     * binary ones are held as byte arrays.
     */
    public static final ValueDefinition OTHER_BYTE = new ValueDefinition("OB", TypeHelper.EmfAdapter(byte[].class), false);
    
    public static final ValueDefinition OTHER_WORD = new ValueDefinition("OW", TypeHelper.EmfAdapter(byte[].class), false);

    public static final ValueDefinition PERSON_NAME = new ValueDefinition("PN", TypeHelper.EmfAdapter(String.class), true);

    public static final ValueDefinition SHORT_STRING = new ValueDefinition("SH", TypeHelper.EmfAdapter(String.class), true);
    
    public static final ValueDefinition SIGNED_LONG = new ValueDefinition("SL", TypeHelper.EmfAdapter(int.class), true);
    
    public static final ValueDefinition SEQUENCE = new ValueDefinition("SQ", TypeHelper.EmfAdapter(String.class), true);
    
    public static final ValueDefinition SIGNED_SHORT = new ValueDefinition("SS", TypeHelper.EmfAdapter(short.class), true);
    
    public static final ValueDefinition SHORT_TEXT = new ValueDefinition("ST", TypeHelper.EmfAdapter(String.class), true);
    
    public static final ValueDefinition TIME = new ValueDefinition("TM", TypeHelper.EmfAdapter(DateConverter.class), true);

    public static final ValueDefinition UNIQUE_IDENTIFIER = new ValueDefinition("UI", TypeHelper.EmfAdapter(String.class), true);
    
    /**
     * Unsigned 32-bit values are held in a long, which covers the full unsigned range.
     */
    public static final ValueDefinition UNSIGNED_LONG = new ValueDefinition("UL", TypeHelper.EmfAdapter(long.class), true);

    public static final ValueDefinition UNSIGNED_SHORT = new ValueDefinition("US", TypeHelper.EmfAdapter(short.class), true);

    public static final ValueDefinition UNLIMITED_TEXT = new ValueDefinition("UT", TypeHelper.EmfAdapter(String.class), false);
}
