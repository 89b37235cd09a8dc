package com.aspose.email;

import com.aspose.email.internal.lang.Int64Parser;

/**
 * Represents field, that has long value.
 */
public final class LongComparisonField extends ComparisonField {

    /**
     * Initializes a new instance of this class.
     *
     * @param fieldName  The field name.
     * @param queryBuilder Query builder.
     */
    LongComparisonField(String fieldName, MailQueryBuilder queryBuilder) {
        super(fieldName, queryBuilder);
    }

    /**
     * Creates equal comparison expression "equals"
     *
     * @param value Value to compare.
     * @return Mail Query.
     */
    public final MailQuery equals(long value) {
            return buildComparison(FieldName, value, "=");
    }

    /**
     * Creates not equal comparison expression "not equals"
     *
     * @param value Value to compare.
     * @return Mail Query.
     */
    public final MailQuery notEquals(long value) {
        return buildComparison(FieldName, value, "!=");
    }

    /**
     * Creates less comparison expression "less"
     *
     * @param value Value to compare.
     * @return Mail Query.
     */
    public final MailQuery less(long value) {
        return buildComparison(FieldName, value, "<");
    }

    /**
     * Creates greater comparison expression "greater"
     *
     * @param value Value to compare.
     * @return Mail Query.
     */
    public final MailQuery greater(long value) {
        return buildComparison(FieldName, value, ">");
    }

    /**
     * Creates less or equal comparison expression "less or equal"
     *
     * @param value Value to compare.
     * @return Mail Query.
     */
    public final MailQuery lessOrEqual(long value) {
        return buildComparison(FieldName, value, "<=");
    }

    /**
     * Creates greater or equal comparison expression "greater or equal"
     *
     * @param value Value to compare.
     * @return Mail Query.
     */
    public final MailQuery greaterOrEqual(long value) {
        return buildComparison(FieldName, value, ">=");
    }

    private MailQuery buildComparison(String fieldName, long value, String sign) {
        return createKey(fieldName, Int64Parser.toString(value), sign);
    }
}
