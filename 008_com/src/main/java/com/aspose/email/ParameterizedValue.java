package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Length-prefixed value with suffix.
*/
class ParameterizedValue
{
    /**
     Value part.
    */
    public String value;

    /**
     Value part.
    */
    public final String getValue()
    {
        return value;
    }
    /**
     Value part.
    */
    final void setValue(String value)
    {
        this.value = value;
    }

    /**
     Suffix part.
    */
    public String suffix;

    /**
     Suffix part.
    */
    public final String getSuffix()
    {
        return suffix;
    }
    /**
     Suffix part.
    */
    final void setSuffix(String value)
    {
        suffix = value;
    }

    /** 
     Creates new instance.
     
     @param value Value part.
     @param suffix Suffix part.
    */
    public ParameterizedValue(String value, String suffix)
    {
        setValue(value);
        setSuffix(suffix);
        value2 = formatText(this);
    }

    /** 
     Returns formatted value as text. 
     
     @return Formatted value as text.
    */
    @Override
    public String toString()
    {
        return value2;
    }
    private final String value2;

    /** 
     Parses postfix-parameterized value.
     
     @param value Source string.
     @return Parsed result.
    */
    public static ParameterizedValue parse(String value)
    {
        return parseValue(value);
    }

    /** 
     Formats postfix-parameterized value.
     
     @param value Parameterized value.
     @return Formatted value.
    */
    public static String format(ParameterizedValue value)
    {
        return formatText(value);
    }

    public static String formatText(ParameterizedValue value)
    {
        return value != null && !StringHelper.isNullOrEmpty(value.getValue()) ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(value.getValue().length()), value.getValue(), value.getSuffix()}) : null;
    }

    public static ParameterizedValue parseValue(String value)
    {
        if (value == null)
        {
            value = "";
        }

        if ("".equals(StringHelper.trim(value)))
        {
            return null;
        }

        int delim = StringHelper.indexOf(value, ':');

        int[] len = new int[]{0};
        if (!com.aspose.email.internal.b.IntegerParser.tryParse(StringHelper.substring(value, 0, delim), len) || len[0] < 0 || len[0] >= value.length())
        {
            return new ParameterizedValue(value, null);
        }

        return new ParameterizedValue(StringHelper.substring(value, delim + 1, len[0]), StringHelper.substringFrom(value, delim + 1 + len[0]));
    }
}
