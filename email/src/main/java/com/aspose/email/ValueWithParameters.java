/*
 * A content line whose value can hold two parts split at the first ';'. The part before the ';'
 * goes to primaryValue, and the part from that index on goes to secondaryValue. The constructor
 * and setValue apply the same split, and getValue joins the parts again.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;

class ValueWithParameters extends ContentLine
{
    static final String VALUE_WITH_PARAMETERS = ByteStringHelper.decode(new byte[]{});
    /**
     * A shared instance whose parameters come from a HeaderCollection2 built with true.
     */
    public static final ValueWithParameters EMPTY = new ValueWithParameters(
            new HeaderCollection2(true), ByteStringHelper.decode(new byte[] {}));

    private String primaryValue;
    private String secondaryValue;

    public ValueWithParameters()
    {
        super(VALUE_WITH_PARAMETERS);
    }

    /**
     * Initializes a new instance of the ValueWithParameters class.
     */
    public ValueWithParameters(HeaderCollection2 parameters, String value)
    {
        super(VALUE_WITH_PARAMETERS, parameters);
        // With no ';', only secondaryValue is set and primaryValue stays null, because the object
        // is new.
        if (StringHelper.indexOf(value, ';') >= 0)
        {
            this.primaryValue = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 1 - 0);
            this.secondaryValue = StringHelper.substringFrom(value, StringHelper.indexOf(value, ';'));
        }
        else
            this.secondaryValue = value;
    }

    public final String getSecondaryValue()
    {
        return secondaryValue;
    }

    public final String getPrimaryValue()
    {
        return primaryValue;
    }

    @Override
    protected void setValue(String value)
    {
        // null is rejected here, before any split.
        ArgumentGuard.requireNonNull(value, ByteStringHelper.decode(new byte[] {}));

        // With no ';', only secondaryValue is replaced, and primaryValue keeps whatever an earlier
        // call stored.
        if (StringHelper.indexOf(value, ';') >= 0)
        {
            primaryValue = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 1 - 0);
            secondaryValue = StringHelper.substringFrom(value, StringHelper.indexOf(value, ';'));
        }
        else
            secondaryValue = value;
    }

    /**
     * Gets the value.
     *
     * @return value
     */
    @Override
    protected String getValue()
    {
        // A ';' is added only when both parts are non-null. A primary alone gives just that text,
        // and if both parts are null the result is an empty string.
        TextBuffer sb = new TextBuffer();
        if (this.getPrimaryValue() != null)
        {
            sb.append(this.getPrimaryValue());
            if (this.getSecondaryValue() != null)
                sb.append(';');
        }

        if (this.getSecondaryValue() != null)
            sb.append(this.getSecondaryValue());

        return sb.toString();
    }
}
