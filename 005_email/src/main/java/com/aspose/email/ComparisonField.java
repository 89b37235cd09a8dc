/*
 * Gives query fields helpers that build a comparison MailQuery from a name, a value and an
 * operator. Each helper also adds to the owner builder's query list a second MailQuery built from
 * the first one's string form, then returns the first.
 */
package com.aspose.email;

public abstract class ComparisonField extends QueryField
{
    protected ComparisonField(String fieldName, MailQueryBuilder owner)
    {
        super(fieldName, owner);
    }

    protected MailQuery createKey(String name, String value, String comparisonOperator) {
        MailQuery query = new MailQuery(name, value, comparisonOperator);
        // Every call adds one entry to the owner's list, so calling twice adds two.
        owner.getQueries().addItem(new MailQuery(query.toString(), false));
        return query;
    }

    protected final MailQuery createKey(String name, Enum item, String comparisonOperator) {
        MailQuery query = new MailQuery(name, item.toString(), comparisonOperator);
        owner.getQueries().addItem(new MailQuery(query.toString(), false));
        return query;
    }

    final MailQuery createBooleanKey(boolean boolState) {
        // The boolean is formatted as text and compared with EQUALS against this field's name.
        return this.createKey(FieldName, com.aspose.email.internal.runtime.BooleanFormatter.format(boolState), ComparisonOperator.EQUALS);
    }
}
