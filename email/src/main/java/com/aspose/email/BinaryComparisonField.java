package com.aspose.email;

import com.aspose.email.internal.b.Base64;

/**
 * Allows to create a composite MailQuery from binary fields.
 */
public final class BinaryComparisonField extends ComparisonField
{
    BinaryComparisonField(String fieldName, MailQueryBuilder owner)
    {
        super(fieldName, owner);
    }

    /**
     * Matches operator.
     * 
     * @param value Binary field value.
     * @return A MailQuery object.
     */
    public final MailQuery equals(byte[] value)
    {
        byte[] binaryToCompare = value;
        if (binaryToCompare == null)
        {
            binaryToCompare = new byte[0];
        }
        String encodedValue = Base64.encode(binaryToCompare);
        return createKey(FieldName, encodedValue, "=");
    }

    /**
     * Not matches operator.
     * 
     * @param value Binary field value.
     * @return A MailQuery.
     */
    public final MailQuery notEquals(byte[] value)
    {
        byte[] binaryToCompare = value;
        if (binaryToCompare == null)
        {
            binaryToCompare = new byte[0];
        }
        String encodedValue = Base64.encode(binaryToCompare);
        return createKey(FieldName, encodedValue, "!=");
    }

    /**
     * Matches operator.
     * 
     * @param value Binary field value.
     * @return A MailQuery.
     */
    public final MailQuery equals(String value)
    {
        return createKey(FieldName, value, "=");
    }

    /**
     * Not matches operator.
     * 
     * @param value Binary field value.
     * @return A MailQuery.
     */
    public final MailQuery notEquals(String value)
    {
        return createKey(FieldName, value, "!=");
    }
}
