package com.aspose.email;

import com.aspose.email.internal.globalization.ActionNameMap;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Class representing the mail query date comparison fields
 */
public final class DateComparisonField extends ComparisonField {
    /**
     * Initializes a new instance of the DateComparisonField class.
     * 
     * @param fieldName The field name.
     * @param owner Mail query builder.
     */
    DateComparisonField(String fieldName, MailQueryBuilder owner) {
        super(fieldName, owner);
    }

    /**
     * Creates a query before a date compare the date.
     * 
     * @param value Date to compare.
     */
    public final MailQuery before(java.util.Date value) {
        DateTime dt = DateTime.fromJava(value);
        return beforeTime(dt);
    }

    MailQuery beforeTime(DateTime value) {
        return buildComparisonQuery(FieldName, value.Clone(), "<", 0);
    }

    /**
     * Creates a query before a date compare the date.
     * 
     * @param value Date to compare.
     * @param comparisonType The type of compare dates.
     */
    public final MailQuery before(java.util.Date value, int comparisonType) {
        DateTime dt = DateTime.fromJava(value);
        return beforeTime(dt, comparisonType);
    }

    MailQuery beforeTime(DateTime value, int comparisonType) {
        return buildComparisonQuery(FieldName, value.Clone(), "<", comparisonType);
    }

    /**
     * Creates a query before a date or compare the date.
     * 
     * @param value Date to compare.
     */
    public final MailQuery beforeOrEqual(java.util.Date value) {
        DateTime dt = DateTime.fromJava(value);
        return beforeOrEqualTime(dt);
    }

    MailQuery beforeOrEqualTime(DateTime value) {
        return buildComparisonQuery(FieldName, value.Clone(), "<=", 0);
    }

    /**
     * Creates a query before a date or compare the date.
     * 
     * @param value Date to compare.
     * @param comparisonType The type of compare dates.
     */
    public final MailQuery beforeOrEqual(java.util.Date value, int comparisonType) {
        DateTime dt = DateTime.fromJava(value);
        return beforeOrEqualTime(dt, comparisonType);
    }

    MailQuery beforeOrEqualTime(DateTime value, int comparisonType) {
        return buildComparisonQuery(FieldName, value.Clone(), "<=", comparisonType);
    }

    /**
     * Creates a query since a date compare the date.
     * 
     * @param value Date to compare.
     */
    public final MailQuery since(java.util.Date value) {
        DateTime dt = DateTime.fromJava(value);
        return sinceTime(dt);
    }

    MailQuery sinceTime(DateTime value) {
        return buildComparisonQuery(FieldName, value.Clone(), ">=", 0);
    }

    /**
     * Creates a query after a date compare the date.
     * 
     * @param value Date to compare.
     */
    public final MailQuery greater(Date value) {
        DateTime dt = DateTime.fromJava(value);
        return greaterTime(dt);
    }

    MailQuery greaterTime(DateTime value) {
        return buildComparisonQuery(FieldName, value.Clone(), ">", 0);
    }

    /**
     * Creates a query after a date compare the date.
     * 
     * @param value Date to compare.
     * @param comparisonType The type of compare dates.
     */
    public final MailQuery greater(java.util.Date value, int comparisonType) {
        DateTime dt = DateTime.fromJava(value);
        return greaterTime(dt, comparisonType);
    }

    MailQuery greaterTime(DateTime value, int comparisonType) {
        return buildComparisonQuery(FieldName, value.Clone(), ">", comparisonType);
    }

    /**
     * Creates a query since a date compare the date.
     * 
     * @param value Date to compare.
     * @param comparisonType The type of compare dates.
     */
    public final MailQuery since(java.util.Date value, int comparisonType) {
        DateTime dt = DateTime.fromJava(value);
        return sinceTime(dt, comparisonType);
    }

    MailQuery sinceTime(DateTime value, int comparisonType) {
        return buildComparisonQuery(FieldName, value.Clone(), ">=", comparisonType);
    }

    /**
     * Creates a query on a date compare the date.
     * 
     * @param value Date to compare.
     */
    public final MailQuery on(java.util.Date value) {
        DateTime dt = DateTime.fromJava(value);
        return onTime(dt);
    }

    MailQuery onTime(DateTime value) {
        return buildComparisonQuery(FieldName, value.Clone(), "=", 0);
    }

    /**
     * Creates a query on a date compare the date.
     * 
     * @param value Date to compare.
     * @param comparisonType The type of compare dates.
     */
    public final MailQuery on(java.util.Date value, int comparisonType) {
        DateTime dt = DateTime.fromJava(value);
        return onTime(dt, comparisonType);
    }

    MailQuery onTime(DateTime value, int comparisonType) {
        return buildComparisonQuery(FieldName, value.Clone(), "=", comparisonType);
    }

    /**
     * Creates a query not on a date compare the date.
     * 
     * @param value Date to compare.
     */
    public final MailQuery notOn(java.util.Date value) {
        DateTime dt = DateTime.fromJava(value);
        return notOnTime(dt);
    }

    MailQuery notOnTime(DateTime value) {
        return buildComparisonQuery(FieldName, value.Clone(), "!=", 0);
    }

    /**
     * Creates a query not on a date compare the date.
     * 
     * @param value Date to compare.
     * @param comparisonType The type of compare dates.
     */
    public final MailQuery notOn(java.util.Date value, int comparisonType) {
        DateTime dt = DateTime.fromJava(value);
        return notOnTime(dt, comparisonType);
    }

    MailQuery notOnTime(DateTime value, int comparisonType) {
        return buildComparisonQuery(FieldName, value.Clone(), "!=", comparisonType);
    }

    private com.aspose.email.MailQuery buildComparisonQuery(String name, DateTime dateTime, String comparisonSign, int mode) {
        java.lang.String str;

        if (mode == com.aspose.email.DateComparisonType.ByDate) {
            str = dateTime.toString(zbny.a(new byte[]{}), CultureInfo.getCultureInfo(zbny.a(new byte[]{})));
        } else {
            str = dateTime.toString("", ActionNameMap.getDefault()).replace(zbny.a(new byte[]{}), "");
        }
        return createKey(name, str, comparisonSign);
    }
}
