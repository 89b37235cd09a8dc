package com.aspose.email;

import com.aspose.email.internal.b.ItemGroupKey;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Enum;

public final class EnumComparisonField extends ComparisonField {
    private final ItemGroupKey enumType;

    EnumComparisonField(ItemGroupKey enumType, String fieldName, MailQueryBuilder owner) {
        super(fieldName, owner);
        this.enumType = enumType;
    }

    /**
     * Creates a mail query with values.
     *
     * @param enumValue The enum value.
     * @return A mail query.
     */
    public final MailQuery equals(int enumValue) {
        return createKey(FieldName, Enum.getName(enumType.getEnumClass(), enumValue), "=");
    }

    /**
     * Creates a mail query with values.
     *
     * @param enumValue The enum value.
     * @return A mail query.
     */
    public final MailQuery notEquals(int enumValue) {
        return createKey(FieldName, Enum.getName(enumType.getEnumClass(), enumValue), "!=");
    }

    /**
     * Creates a mail query with the supplied enum values.
     *
     * @param enumValues The query enum values.
     * @return The criterion.
     */
    public final MailQuery in(Iterable<Integer> enumValues) {
        if (enumValues == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        MailQuery q1 = null;
        for (Integer enumValue : enumValues) {
            int enumVal = enumValue.intValue();
            if (q1 == null) {
                q1 = createKey(FieldName, Enum.getName(enumType.getEnumClass(), enumVal), "=");
            } else {
                MailQuery q2 = createKey(FieldName, Enum.getName(enumType.getEnumClass(), enumVal), "=");
                owner.getQueries().removeItem(q1);
                owner.getQueries().removeItem(q2);
                q1 = new MailQuery(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{q1, q2, "|"}), false);
                owner.getQueries().addItem(q1);
            }
        }
        if (q1 == null) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }
        return q1;
    }

    /**
     * Creates a mail query with the supplied enum values.
     *
     * @param enumValues The query enum values.
     * @return The criterion.
     */
    public final MailQuery notIn(Iterable<Integer> enumValues) {
        if (enumValues == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        MailQuery q1 = null;
        for (Integer enumValue : enumValues) {
            int enumVal = enumValue.intValue();
            if (q1 == null) {
                q1 = createKey(FieldName, Enum.getName(enumType.getEnumClass(), enumVal), "!=");
            } else {
                MailQuery q2 = createKey(FieldName, Enum.getName(enumType.getEnumClass(), enumVal), "!=");
                owner.getQueries().removeItem(q1);
                owner.getQueries().removeItem(q2);
                q1 = new MailQuery(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{q1, q2, "&"}), false);
                owner.getQueries().addItem(q1);
            }
        }
        if (q1 == null) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }
        return q1;
    }
}
