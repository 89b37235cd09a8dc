/*
 * A header field that holds an int. Text given to setValue or to the list constructor is parsed
 * with IntHelper.parse, and getValue renders the int back as invariant text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.core.IntHelper;

class NumericParameter extends HeaderField
{
    private static final String NUMERIC_KIND = StringDecoder.decode(new byte[]{});
    private int value;

    /**
     * Returns the raw int, without the text conversion that getValue does.
     */
    public int getValue3() {
		return value;
	}
    public NumericParameter()
    {
        super(NUMERIC_KIND);
    }

    /**
     * The name argument is parsed as the numeric value, so it must hold integer text.
     */
    public NumericParameter(NamedValueList list, String name)
    {
        super(NUMERIC_KIND, list);
        this.setValue(name);
    }

    public NumericParameter(int value)
    {
        super(NUMERIC_KIND);
        this.value = value;
    }

    @Override
    protected void setValue(String value)
    {
        this.value = IntHelper.parse(value);
    }

    @Override
    protected String getValue()
    {
        return Base64Util.toInvariantString(getValue3());
    }
}
