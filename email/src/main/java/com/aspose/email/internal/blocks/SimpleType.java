package com.aspose.email.internal.blocks;

import com.aspose.email.internal.generics.BoxedValue;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;

/**
 * A built-in XML Schema simple type: the white-space handling of its text, its ordering, its
 * tokenized type and type codes, the reading of its values and the comparing of two values.
 */
public class SimpleType
{
    /** The values have a partial order (dates, times, floating point numbers). */
    static final int orderingPartial = 1;

    /** The values have a total order (decimal numbers). */
    static final int orderingTotal = 2;

    /** The values of the integer types: a total order. */
    static final int orderingIntegral = orderingTotal;

    /** The white-space handling of the text: 0 preserve, 1 replace, 2 collapse. */
    int whitespace = 0;

    /** The ordering of the values: 0 none, {@link #orderingPartial} or {@link #orderingTotal}. */
    int getOrdering()
    {
        return 0;
    }

    /** The tokenized type (12 none). */
    public int getType()
    {
        return 12;
    }

    /** The schema type code (10 any atomic type). */
    public int getTypeCode()
    {
        return 10;
    }

    /** The value of the text: here the text with its white space handled. */
    public Object parseValue(String value, NameTable nameTable, XmlNamespaceResolver resolver)
    {
        return normalize(value);
    }

    /** The value of the text as a value type. */
    Object parseValueType(String value, NameTable nameTable, XmlNamespaceResolver resolver)
    {
        return parseValue(value, nameTable, resolver);
    }

    /** Compares two values: -1, 0 or 1; 2 where they cannot be compared. */
    int compare(Object first, Object second)
    {
        return 2;
    }

    /** The value held by a boxed value; any other value as it is. */
    Object unwrap(Object value)
    {
        return value instanceof BoxedValue ? ((BoxedValue<?>) value).getValue() : value;
    }

    /** The text with its white space handled as {@link #whitespace} says. */
    String normalize(String value)
    {
        if (value == null || whitespace == 0)
        {
            return value;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '\t' || c == '\n' || c == '\r')
            {
                c = ' ';
            }
            // collapse: no leading space and no run of spaces
            if (whitespace == 2 && c == ' ' && (sb.length() == 0 || sb.charAt(sb.length() - 1) == ' '))
            {
                continue;
            }
            sb.append(c);
        }
        if (whitespace == 2 && sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ')
        {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
}
