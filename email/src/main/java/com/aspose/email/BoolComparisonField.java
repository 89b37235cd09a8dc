package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;

/**
 * Creates a composite MailQuery from boolean fields.
 */
public final class BoolComparisonField extends ComparisonField
{
    BoolComparisonField(String fieldName, MailQueryBuilder owner)
    {
        super(fieldName, owner);
    }

    /**
     * Matches operator.
     * 
     * @return A MailQuery.
     */
    public final MailQuery equals(boolean value)
    {
        return createComparison(FieldName, value, "=");
    }

    /**
     * Not matches operator.
     * 
     * @return A MailQuery.
     */
    public final MailQuery notEquals(boolean value)
    {
        return createComparison(FieldName, !value, "=");
    }

    /**
     * Creates boolean comparison query
     */
    private MailQuery createComparison(String fieldName, boolean value, String compOp)
    {
        return createKey(fieldName, BooleanParser.format(value), compOp);
    }
}
