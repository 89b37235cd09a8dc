package com.aspose.email;

/**
 * A query parameter class for fields of the Double type
 */
public final class DoubleComparisonField extends ComparisonField {
    /**
     * Initializes a new instance of the DoubleComparisonField class.
     *
     * @param field  The field.
     * @param parent The owner query builder.
     */
    DoubleComparisonField(String field, MailQueryBuilder parent) {
        super(field, parent);
    }

    /**
     * Creates a query for the field that tests for equality.
     *
     * @param value A double value to be compared with the field.
     * @return The query.
     */
    public final MailQuery equals(double value) {
        return buildQuery(FieldName, value, "=");
    }

    /**
     * Creates a query for the field that tests for inequality.
     *
     * @param value A double value to be compared with the field.
     * @return The query.
     */
    public final MailQuery notEquals(double value) {
        return buildQuery(FieldName, value, "!=");
    }

    /**
     * Creates a query for the field that tests for <.
     *
     * @param value A double value to be compared with the field.
     * @return The query.
     */
    public final MailQuery less(double value) {
        return buildQuery(FieldName, value, "<");
    }

    /**
     * Creates a query for the field that tests for >.
     *
     * @param value A double value to be compared with the field.
     * @return The query.
     */
    public final MailQuery greater(double value) {
        return buildQuery(FieldName, value, ">");
    }

    /**
     * Creates a query for the field that tests for <=.
     *
     * @param value A double value to be compared with the field.
     * @return The query.
     */
    public final MailQuery lessOrEqual(double value) {
        return buildQuery(FieldName, value, "<=");
    }

    /**
     * Creates a query for the field that tests for >=.
     *
     * @param value A double value to be compared with the field.
     * @return The query.
     */
    public final MailQuery greaterOrEqual(double value) {
        return buildQuery(FieldName, value, ">=");
    }

    /**
     * Creates a MailQuery object for the field that tests for the specified condition with the specified value.
     *
     * @param field     The field to compare against.
     * @param value     A double value to be compared against the field.
     * @param condition The condition.
     * @return The query.
     */
    private MailQuery buildQuery(String field, double value, String condition) {
        return createKey(field,
                com.aspose.email.internal.b.Formatter.format(value),
                condition);
    }
}
