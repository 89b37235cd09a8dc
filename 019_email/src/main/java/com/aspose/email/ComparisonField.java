package com.aspose.email;

/**
 Represents comparable fields for mail query.
 @see MailQueryBuilder
*/
public abstract class ComparisonField extends QueryField {
    protected ComparisonField(String fieldName, MailQueryBuilder owner) {
        super(fieldName, owner);
    }

    /**
     Applies ordering for search.
     @param ascending <b>true</b>, ordering to ascending order. Otherwise, descending.
    */
    public final void orderBy(boolean ascending) {
        MailQuery condition = new MailQuery(FieldName, ascending ? zblm.a(new byte[]{}) : zblm.a(new byte[]{}), QueryOperators.textSeven);
        owner.getOrderings().addItem(new MailQuery(null, condition.toString(), false));
    }

    /**
     Create the relation condition for query generation.
     @param name The field name.
     @param value The value to compare with.
     @param comparsionOperator The comparison operator.
     @return Returns the created query.
    */
    protected MailQuery createKey(String name, String value, String comparsionOperator) {
        MailQuery mailQuery = new MailQuery(name, value, comparsionOperator);
        owner.getConditions().addItem(new MailQuery(mailQuery.toString(), false));
        return mailQuery;
    }

    protected final MailQuery createKey(String name, Enum value, String comparsionOperator) {
        MailQuery mailQuery = new MailQuery(name, value.toString(), comparsionOperator);
        owner.getConditions().addItem(new MailQuery(mailQuery.toString(), false));
        return mailQuery;
    }

    final MailQuery createBooleanKey(boolean value) {
        return createKey(this.FieldName, com.aspose.email.internal.b.BooleanHelper.toString(value), QueryOperators.textSix);
    }
}
