package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.m.DateFormatProvider;
import com.aspose.email.system.DateTime;

import java.util.Date;

public final class DateComparisonField extends ComparisonField {
    /**
     * Initializes a new instance of the DateComparisonField class.
     *
     * @param fieldName Name of the field.
     * @param owner     The owner.
     */
    DateComparisonField(final String fieldName, final MailQueryBuilder owner) {
        super(fieldName, owner);
    }

    /**
     * Returns query expression for matching items with the field
     * that are earlier then the specified date.
     *
     * @param value Date to compare to.
     */
    public final MailQuery before(Date value) {
        return beforeDateTime(DateTime.fromJava(value));
    }

    /**
     * Returns query expression for matching items with the field
     * that are earlier then the specified date.
     *
     * @param value Date to compare to.
     */
    MailQuery beforeDateTime(DateTime value) {
        return buildComparisonQuery(FieldName, value.Clone(), "<", DateComparisonType.ByDate);
    }

    /**
     * Returns query expression for matching items with the field
     * that are earlier then the specified date and are relatively compared to the
     * types of comparison.
     *
     * @param value          Date to compare to.
     * @param comparisonType A DateTime comparison type.
     */
    public final MailQuery before(Date value, int comparisonType) {
        return beforeDateTimeWithType(DateTime.fromJava(value), comparisonType);
    }

    /**
     * Returns query expression for matching items with the field
     * that are earlier then the specified date and are relatively compared to the
     * types of comparison.
     *
     * @param value          Date to compare to.
     * @param comparisonType A DateTime comparison type.
     */
    MailQuery beforeDateTimeWithType(DateTime value, int comparisonType) {
        return buildComparisonQuery(FieldName, value.Clone(), "<", comparisonType);
    }

    /**
     * Returns query expression for matching items with the field
     * that are earlier then the specified date or are the same.
     *
     * @param value Date to compare to.
     */
    public final MailQuery beforeOrEqual(Date value) {
        return beforeOrEqualDateTime(DateTime.fromJava(value));
    }

    /**
     * Returns query expression for matching items with the field
     * that are earlier then the specified date or are the same.
     *
     * @param value Date to compare to.
     */
    MailQuery beforeOrEqualDateTime(DateTime value) {
        return buildComparisonQuery(FieldName, value.Clone(), "<=", DateComparisonType.ByDate);
    }

    /**
     * Returns query expression for matching items with the field
     * that are earlier then the specified date or are the same and are
     * relatively compared to the type of comparison.
     *
     * @param value          Date to compare to.
     * @param comparisonType A DateTime comparison type.
     */
    public final MailQuery beforeOrEqual(Date value, int comparisonType) {
        return beforeOrEqualDateTimeWithType(DateTime.fromJava(value), comparisonType);
    }

    /**
     * Returns query expression for matching items with the field
     * that are earlier then the specified date or are the same and are
     * relatively compared to the type of comparison.
     *
     * @param value          Date to compare to.
     * @param comparisonType A DateTime comparison type.
     */
    MailQuery beforeOrEqualDateTimeWithType(DateTime value, int comparisonType) {
        return buildComparisonQuery(FieldName, value.Clone(), "<=", comparisonType);
    }

    /**
     * Returns query expression for matching items with the field
     * that starts with the specified date.
     *
     * @param value Date to compare to.
     */
    public final MailQuery since(Date value) {
        return sinceDateTime(DateTime.fromJava(value));
    }

    /**
     * Returns query expression for matching items with the field
     * that starts with the specified date.
     *
     * @param value Date to compare to.
     */
    MailQuery sinceDateTime(DateTime value) {
        return buildComparisonQuery(FieldName, value.Clone(), ">=", DateComparisonType.ByDate);
    }

    /**
     * Returns query expression for matching items with the field
     * that are later then the specified date.
     *
     * @param value Date to compare to.
     */
    public final MailQuery greater(Date value) {
        return greaterDateTime(DateTime.fromJava(value));
    }

    /**
     * Returns query expression for matching items with the field
     * that are later then the specified date.
     *
     * @param value Date to compare to.
     */
    MailQuery greaterDateTime(DateTime value) {
        return buildComparisonQuery(FieldName, value.Clone(), ">", DateComparisonType.ByDate);
    }

    /**
     * Returns query expression for matching items with the field
     * that are later then the specified date and are relatively compared to
     * the type of comparison.
     *
     * @param value          Date to compare to.
     * @param comparisonType A DateTime comparison type.
     */
    public final MailQuery greater(Date value, int comparisonType) {
        return greaterDateTimeWithType(DateTime.fromJava(value), comparisonType);
    }

    /**
     * Returns query expression for matching items with the field
     * that are later then the specified date and are relatively compared to
     * the type of comparison.
     *
     * @param value          Date to compare to.
     * @param comparisonType A DateTime comparison type.
     */
    MailQuery greaterDateTimeWithType(DateTime value, int comparisonType) {
        return buildComparisonQuery(FieldName, value.Clone(), ">", comparisonType);
    }

    /**
     * Returns query expression for matching items with the field
     * that starts with the specified date and are relatively compared to the
     * type of comparison.
     *
     * @param value          Date to compare to.
     * @param comparisonType A DateTime comparison type.
     */
    public final MailQuery since(Date value, int comparisonType) {
        return sinceDateTimeWithType(DateTime.fromJava(value), comparisonType);
    }

    /**
     * Returns query expression for matching items with the field
     * that starts with the specified date and are relatively compared to the
     * type of comparison.
     *
     * @param value          Date to compare to.
     * @param comparisonType A DateTime comparison type.
     */
    MailQuery sinceDateTimeWithType(DateTime value, int comparisonType) {
        return buildComparisonQuery(FieldName, value.Clone(), ">=", comparisonType);
    }

    /**
     * Returns query expression for matching items with the field
     * that have the same date or time.
     *
     * @param value Date to compare to.
     */
    public final MailQuery on(Date value) {
        return onDateTime(DateTime.fromJava(value));
    }

    /**
     * Returns query expression for matching items with the field
     * that have the same date or time.
     *
     * @param value Date to compare to.
     */
    MailQuery onDateTime(DateTime value) {
        return buildComparisonQuery(FieldName, value.Clone(), "=", DateComparisonType.ByDate);
    }

    /**
     * Returns query expression for matching items with the field
     * that have the same date or time and are relatively compared to
     * the type of comparison.
     *
     * @param value          Date to compare to.
     * @param comparisonType A DateTime comparison type.
     */
    public final MailQuery on(Date value, int comparisonType) {
        return onDateTimeWithType(DateTime.fromJava(value), comparisonType);
    }

    /**
     * Returns query expression for matching items with the field
     * that have the same date or time and are relatively compared to
     * the type of comparison.
     *
     * @param value          Date to compare to.
     * @param comparisonType A DateTime comparison type.
     */
    MailQuery onDateTimeWithType(DateTime value, int comparisonType) {
        return buildComparisonQuery(FieldName, value.Clone(), "=", comparisonType);
    }

    /**
     * Returns query expression for matching items with the field
     * that have different date or time.
     *
     * @param value Date to compare to.
     */
    public final MailQuery notOn(Date value) {
        return notOnDateTime(DateTime.fromJava(value));
    }

    /**
     * Returns query expression for matching items with the field
     * that have different date or time.
     *
     * @param value Date to compare to.
     */
    MailQuery notOnDateTime(DateTime value) {
        return buildComparisonQuery(FieldName, value.Clone(), "!=", DateComparisonType.ByDate);
    }

    /**
     * Returns query expression for matching items with the field
     * that have different date or time and are relatively compared to the
     * type of comparison.
     *
     * @param value          Date to compare to.
     * @param comparisonType A DateTime comparison type.
     */
    public final MailQuery notOn(Date value, int comparisonType) {
        return notOnDateTimeWithType(DateTime.fromJava(value), comparisonType);
    }

    /**
     * Returns query expression for matching items with the field
     * that have different date or time and are relatively compared to the
     * type of comparison.
     *
     * @param value          Date to compare to.
     * @param comparisonType A DateTime comparison type.
     */
    MailQuery notOnDateTimeWithType(DateTime value, int comparisonType) {
        return buildComparisonQuery(FieldName, value.Clone(), "!=", comparisonType);
    }

    private MailQuery buildComparisonQuery(String fieldName, DateTime value, String comparison, int comparisonType) {
        String parameter;
        if (comparisonType == DateComparisonType.ByDate) {
            parameter = value.toString(StringDecoder.decode(new byte[]{}),
                    CultureInfoProvider.getCulture(StringDecoder.decode(new byte[]{})));
        } else {
            parameter = value.toString("", DateFormatProvider.defaultFormat());
            parameter = parameter.replace(StringDecoder.decode(new byte[]{}), "");
        }
        return createKey(fieldName, parameter, comparison);
    }
}
