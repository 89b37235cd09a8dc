/*
 * Describes the char value type: it reports the primitive and array classes, formats through
 * CharClass and turns text into a char in two ways. parse throws on bad input, wrapping any
 * runtime failure other than XmlSchemaException in one whose message quotes the input. tryParse
 * returns the failure instead of throwing it. Unlike the numeric handlers, neither path runs a
 * range restriction around XmlParser.
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.xml.MessageFormatter;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlParser;
import com.aspose.email.system.exceptions.XmlSchemaException;

public class CharHandler extends ValueHandler {
    private static final Class<?> primitiveType = TypeHelper.typeOf(java.lang.Character.TYPE);

    private static final Class<?> arrayType = TypeHelper.typeOf(char[].class);

    @Override
    public Class<?> primitiveType() {
        return primitiveType;
    }

    @Override
    public Class<?> arrayType() {
        return arrayType;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String format(Object value, Object provider) {
        // The provider is cast to IFormatProvider, so a non-null provider of another type fails
        // here with ClassCastException.
        return CharClass.format(TypeHelper.<Character>cast(value, char.class), (com.aspose.email.system.IFormatProvider) provider);
    }

    @Override
    public Object parse(String s, com.aspose.email.internal.xml.NameTable context, XmlNamespaceResolver parent) {
        try {
            return XmlParser.parseValue(s);
        }
        catch (XmlSchemaException ex) {
            // Schema exceptions are rethrown unchanged so the handler below does not wrap them a
            // second time.
            throw ex;
        }
        catch (RuntimeException ex) {
            throw new XmlSchemaException(
                    MessageFormatter.format("The value '{0}' is invalid according to its data type.", s), ex);
        }
    }

    @Override
    public RuntimeException tryParse(String text, com.aspose.email.internal.xml.NameTable context, XmlNamespaceResolver parent, Object[] output) {
        output[0] = null;

        // XmlParser fills this one-element array; on a returned error the output slot keeps the
        // null set above.
        char[] a = new char[] {0};
        RuntimeException e = XmlParser.parse(text, a);
        char result = a[0];
        if (e != null)
            return e;

        output[0] = result;
        return null;
    }
}
