/*
 * A header field that keeps its value as a long, parsing text in setValue and producing text in
 * getValue.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.system.exceptions.FormatException;

class LongField extends HeaderField
{
    private static final String longFieldName = StringDecoder.decode(new byte[]{});
    private long value;

    public long getLongValue()
    {
        return value;
    }

    public LongField()
    {
        super(longFieldName);
        value = 0;
    }

    public LongField(NamedValueList headerItem, String value)
    {
        super(longFieldName, headerItem);
        setValue(value);
    }

    /**
     * The int is widened to long.
     */
    public LongField(int value)
    {
        super(longFieldName);
        this.value = value;
    }

    @Override
    protected void setValue(String value)
    {
        // The array starts with the current value and is written back whether or not parsing
        // succeeds. After a FormatException, the field therefore holds whatever LongParser left in
        // the array.
        long[] tmpValue = new long[]{this.value};
        boolean failed = !LongParser.tryParse(value, tmpValue);
        this.value = tmpValue[0];
        if (failed)
        {
            throw new FormatException(StringDecoder.decode(new byte[] {}));
        }
    }

    @Override
    protected String getValue()
    {
        // Text is produced from the boxed long through Base64Util.convertToString.
        return Base64Util.convertToString(Long.valueOf(getLongValue()));
    }
}
