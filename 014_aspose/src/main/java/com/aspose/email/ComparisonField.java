/*
 * Base for mail-query fields that record comparison clauses in the owning MailQueryBuilder. Each
 * createKey builds a MailQuery, adds its string form to the owner's query list and returns the
 * built query, while orderBy adds a sort clause to the owner's order-by list.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BoolFormat;

public abstract class ComparisonField extends QueryField {
    protected ComparisonField(String fieldName, MailQueryBuilder owner) {
        super(fieldName, owner);
    }

    public final void orderBy(boolean ascending) {
        // ascending picks one of two fixed sort values; only the clause's string form is kept,
        // wrapped in a new MailQuery.
        MailQuery orderByQuery = new MailQuery(FieldName, ascending ? ResourceStringReader.decodeString(new byte[]{}) : ResourceStringReader.decodeString(new byte[]{}), StringConstants.sortOperator);
        owner.getOrderByQueries().addItem(new MailQuery(null, orderByQuery.toString(), false));
    }

    protected MailQuery createKey(String key, String value, String queryKind) {
        final MailQuery query = new MailQuery(key, value, queryKind);
        owner.getQueries().addItem(new MailQuery(query.toString(), false));
        return query;
    }

    protected final MailQuery createKey(String fieldName, Enum fieldValue, String queryKind) {
        final MailQuery query = new MailQuery(fieldName, fieldValue.toString(), queryKind);
        owner.getQueries().addItem(new MailQuery(query.toString(), false));
        return query;
    }

    final MailQuery createBooleanKey(boolean fieldValue) {
        return createKey(FieldName, BoolFormat.format(fieldValue), StringConstants.booleanOperator);
    }
}
