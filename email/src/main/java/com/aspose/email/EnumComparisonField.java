package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.TypeInfo;

/** 
 Represents enum query field.
*/
public final class EnumComparisonField extends ComparisonField {
    private final TypeInfo enumType;

    EnumComparisonField(TypeInfo enumType, String fieldName, MailQueryBuilder owner) {
        super(fieldName, owner);
        this.enumType = enumType;
    }

    /** The field of the enum class (as the query builders give it). */
    EnumComparisonField(Class<?> enumType, String fieldName, MailQueryBuilder owner) {
        this(TypeInfo.typeOf(enumType), fieldName, owner);
    }

    /** 
     Creates a message query that matches messages with an enum field value equal to the value argument. 
     
     @param value The value to compare the field with.
     @return The MailQuery message object.
    */
    public final MailQuery equals(int value) {
        return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "=");
    }

    /** 
     Creates a message query that matches messages where an enum field is not equal to the value argument. 
     
     @param value The value to compare the field with.
     @return The MailQuery message object.
    */
    public final MailQuery notEquals(int value) {
        return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "!=");
    }

    /** 
     Creates a query from an array of property values.
     
     @param values An array of values to match with.
     @return The MailQuery object.
    */
    public final MailQuery in(Iterable<Integer> values) {
        if (values == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        MailQuery query = null;
        for (int value : values) {
            if (query == null) {
                query = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "=");
                continue;
            }

            MailQuery queryRight = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "=");

            owner.getQueries().removeItem(query);
            owner.getQueries().removeItem(queryRight);

            query = new MailQuery(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{query, queryRight, "|"}), false);

            owner.getQueries().addItem(query);
        }

        if (query == null) {
            throw new AsposeArgumentException(zbfb.a(new byte[]{}));
        }

        return query;
    }

    /** 
     Creates a query from an array of property values (NOT IN).
     
     @param values An array of values to match with.
     @return The MailQuery object.
    */
    public final MailQuery notIn(Iterable<Integer> values) {
        if (values == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        MailQuery query = null;
        for (int value : values) {
            if (query == null) {
                query = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "!=");
                continue;
            }

            MailQuery queryRight = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "!=");

            owner.getQueries().removeItem(query);
            owner.getQueries().removeItem(queryRight);

            query = new MailQuery(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{query, queryRight, "&"}), false);

            owner.getQueries().addItem(query);
        }

        if (query == null) {
            throw new AsposeArgumentException(zbfb.a(new byte[]{}));
        }

        return query;
    }
}
