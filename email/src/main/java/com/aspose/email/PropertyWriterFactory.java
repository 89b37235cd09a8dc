/*
 * Maps a property type code to the writer instance that serializes it. Every writer sits in a
 * static field and is shared by all callers. None of the writer classes shown has fields, so
 * sharing them needs no per-call setup. Codes that are not listed throw
 * ArgumentOutOfRangeException.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyWriterFactory
{
    public static PropertyWriter forType(int type)
    {
        switch (type)
        {
            case 30:
                // Type 30 goes to the writer that encodes with the settings' encoding, and 31 to
                // the one that encodes as Unicode.
                return PropertyWriterFactory.stringWriter;
            case 31:
                return PropertyWriterFactory.ansiStringWriter;
            case 4126:
                return PropertyWriterFactory.stringListWriter;
            case 4127:
                return PropertyWriterFactory.ansiStringListWriter;
            case 258:
                return PropertyWriterFactory.binaryWriter;
            case 4354:
                return PropertyWriterFactory.binaryListWriter;
            case 72:
                return PropertyWriterFactory.objectWriter;

            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 13:
            case 20:
            case 64:
                // Fixed-size types need only the base header, which already holds their inline
                // value.
                return PropertyWriterFactory.plainWriter;

            case 4098:
                return PropertyWriterFactory.multiShortWriter; // array of short
            case 4099:
                return PropertyWriterFactory.multiIntWriter; // array of int
            case 4100:
                return PropertyWriterFactory.multiFloatWriter; // array of float
            case 4101:
                return PropertyWriterFactory.multiDoubleWriter; // array of double
            case 4102:
                // 4102 and 4116 share one list writer, as do 4103 and 4160; the header still sizes
                // each type from its own code, at 8 bytes per element for all four.
                return PropertyWriterFactory.multiLongWriter;
            case 4103:
                return PropertyWriterFactory.multiTimeWriter;
            case 4116:
                return PropertyWriterFactory.multiLongWriter; // array of long
            case 4160:
                return PropertyWriterFactory.multiTimeWriter;
            case 4168:
                return PropertyWriterFactory.multiGuidWriter; // array of guids
            default:
                // Any code not listed above, such as 0 or 1, ends here.
                throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * This is the base class itself, whose writeProperty writes only the header.
     */
    private static final PropertyWriter plainWriter = new PropertyWriter();
    /**
     * Type arguments are erased at runtime, so these list writers differ only as separate
     * instances.
     */
    private static final PropertyWriter multiShortWriter = new ListPropertyWriter<Short>();
    private static final PropertyWriter multiIntWriter = new ListPropertyWriter<Integer>();
    private static final PropertyWriter multiLongWriter = new ListPropertyWriter<Long>();
    private static final PropertyWriter multiFloatWriter = new ListPropertyWriter<Float>();
    private static final PropertyWriter multiDoubleWriter = new ListPropertyWriter<Double>();
    private static final PropertyWriter multiTimeWriter = new ListPropertyWriter<Object>();
    private static final PropertyWriter multiGuidWriter = new ListPropertyWriter<GuidGenerator>();
    private static final AnsiStringPropertyWriter ansiStringWriter = new AnsiStringPropertyWriter();
    private static final StringPropertyWriter stringWriter = new StringPropertyWriter();
    private static final BinaryPropertyWriter binaryWriter = new BinaryPropertyWriter();
    private static final ObjectPropertyWriter objectWriter = new ObjectPropertyWriter();
    private static final AnsiStringListPropertyWriter ansiStringListWriter = new AnsiStringListPropertyWriter();
    private static final CodepageStringListPropertyWriter stringListWriter = new CodepageStringListPropertyWriter();
    private static final BinaryListPropertyWriter binaryListWriter = new BinaryListPropertyWriter();
}
