package com.aspose.email;

import com.aspose.email.internal.system.EnumType;
import com.aspose.ms.System.StringHelper;

/**
 * Represents a comparison between the value of an enum field and literal value
 * provided by user.
 * 
 */
public final class EnumComparisonField extends ComparisonField {
    private final EnumType enumType;

    /**
     * Initializes a new instance of the {@link EnumComparisonField} class with the
     * specified enum type, field name and owner.
     * @param enumType {@link EnumType} of enum
     * @param fieldName Contains name.
     * @param owner MailQueryBuilder reference.
     */
    EnumComparisonField(EnumType enumType, String fieldName, MailQueryBuilder owner) {
        super(fieldName, owner);
        this.enumType = enumType;
    }

    /**
     * Returns MailQuery representing current object state. MailQuery type: Equals.
     * @param value An integer value.
     * @return Resulting MailQuery.
     */
    public final MailQuery equals(int value) {
        return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "=");
    }

    /**
     * Returns MailQuery representing current object state. MailQuery type: Not Equals.
     * @param value An integer value.
     * @return Resulting MailQuery.
     */
    public final MailQuery notEquals(int value) {
        return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "!=");
    }

    /**
     * Returns MailQuery which matches when the field's value equals ( == ) any of the provided values.
     * @param values Contains items.
     * @return Resulting MailQuery.
     */
    public final MailQuery in(Iterable<Integer> values) {
        if (values == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        MailQuery temp = null;

        for (int value : values) {
            if (temp == null) {
                temp = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "=");
            } else {
                MailQuery currentCondition = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "=");
                owner.getConditions().removeItem(temp);
                owner.getConditions().removeItem(currentCondition);

                temp = new MailQuery(StringHelper.format(XorStringDecoder.decode(new byte[]{}),
                        new Object[]{temp, currentCondition, "|"}), false);
                owner.getConditions().addItem(temp);
            }
        }

        if (temp == null) {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        return temp;
    }

    /**
     * Returns MailQuery which matches when the field's value does not equal ( != ) any of the provided values.
     * @param values Contains items.
     * @return Resulting MailQuery.
     */
    public final MailQuery notIn(Iterable<Integer> values) {
        if (values == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        MailQuery temp = null;

        for (int value : values) {
            if (temp == null) {
                temp = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "!=");
            } else {
                MailQuery currentCondition = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "!=");
                owner.getConditions().removeItem(temp);
                owner.getConditions().removeItem(currentCondition);

                temp = new MailQuery(StringHelper.format(XorStringDecoder.decode(new byte[]{}),
                        new Object[]{temp, currentCondition, "&"}), false);
                owner.getConditions().addItem(temp);
            }
        }

        if (temp == null) {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        return temp;
    }
}
