/*
 * Selects the writer for a property type code from a fixed set of shared instances created once
 * when the class loads. Because the same instance serves every property of its type, the writers
 * must keep no per-call state. Callers never get null: an unlisted code throws f.
 */
package com.aspose.email;

import com.belvovio.parser.internal.exceptions.f;

class PropertyWriters {
    /**
     * The base writer stores the value inline in the 16-byte entry and adds no sub-stream.
     */
    private static final PropertyWriter scalarWriter = new PropertyWriter();
    /**
     * The type arguments on these instances do not change behavior; MultiValuePropertyWriter
     * ignores T, and the element format comes from the property's own type in
     * writeMultiValueProperty.
     */
    private static final PropertyWriter multiShortWriter = new MultiValuePropertyWriter<Short>();
    private static final PropertyWriter multiIntWriter = new MultiValuePropertyWriter<Integer>();
    private static final PropertyWriter multiFloatWriter = new MultiValuePropertyWriter<Float>();
    private static final PropertyWriter multiDoubleWriter = new MultiValuePropertyWriter<Double>();
    private static final PropertyWriter multiCurrencyWriter = new MultiValuePropertyWriter<Long>();
    private static final PropertyWriter multiInt64Writer = new MultiValuePropertyWriter<Long>();
    private static final PropertyWriter multiTimeWriter = new MultiValuePropertyWriter<Long>();
    private static final UnicodeStringPropertyWriter unicodeStringWriter = new UnicodeStringPropertyWriter();
    private static final StringPropertyWriter stringWriter = new StringPropertyWriter();
    private static final BinaryPropertyWriter binaryWriter = new BinaryPropertyWriter();
    private static final ObjectPropertyWriter guidWriter = new ObjectPropertyWriter();
    private static final MultiUnicodeStringPropertyWriter multiUnicodeStringWriter = new MultiUnicodeStringPropertyWriter();
    private static final MultiStringPropertyWriter multiStringWriter = new MultiStringPropertyWriter();
    private static final MultiBinaryPropertyWriter multiBinaryWriter = new MultiBinaryPropertyWriter();

    /**
     * Gets the writer for the given property type.
     * 
     * @param type Property type.
     * @return Writer for the type.
     */
    public static PropertyWriter getWriterForType(int type) {

        switch (type) {
        case 0x0002:
        case 0x0003:
        case 0x0004:
        case 0x0005:
        case 0x0006:
        case 0x0007:
        case 0x000A:
        case 0x000B:
        case 0x000D:
        case 0x0014:
        case 0x0040:
            // Every fixed-size scalar type shares the base writer.
            return scalarWriter;

        case 0x001E:
            return stringWriter;

        case 0x001F:
            return unicodeStringWriter;

        // A single GUID property gets a writer that stores its 16 bytes as a sub-stream.
        case 0x0048:
            return guidWriter;

        case 0x0102:
            return binaryWriter;

        case 0x1002:
            return multiShortWriter;

        case 0x1003:
            return multiIntWriter;

        case 0x1004:
            return multiDoubleWriter;

        case 0x1005:
            return multiCurrencyWriter;

        case 0x1006:
            return multiFloatWriter;

        case 0x1007:
            return multiInt64Writer;

        case 0x1014:
            return multiFloatWriter;

        // String, Unicode string and binary lists need their own writers because each element goes
        // to a separate indexed stream alongside a length table.
        case 0x101E:
            return multiStringWriter;

        case 0x101F:
            return multiUnicodeStringWriter;

        case 0x1040:
            return multiInt64Writer;

        case 0x1048:
            return multiTimeWriter;

        case 0x1102:
            return multiBinaryWriter;

        default:
            throw new f(StringDecoder.decode(new byte[] {}));
        }
    }

}
