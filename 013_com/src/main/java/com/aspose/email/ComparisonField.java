package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;

/**
 Comparion field. Define operators "equals" and "order by" for query.
 */
public abstract class ComparisonField extends QueryField {

    /**
     Create new ComparisonField
     @param fieldName Field name
     @param owner Parent MailQueryBuilder
     */
    protected ComparisonField(String fieldName, MailQueryBuilder owner) {
        super(fieldName, owner);
    }

    /**
     Create sorted conditions in query.


     @param ascending Sort ascending
     */
    public final void orderBy(boolean ascending) {
        MailQuery query = new MailQuery(this.FieldName,
                (ascending ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{})), StringConstants.orderByOperator);

        this.owner.getSortQueries().addItem(new MailQuery(null, query.toString(), false));
    }

    /**
     Create conditions in query.
     @param name Field name
     @param value  Field value
     @param comparsionOperator Comparison operator
     @return MailQuery
     */
    
    protected MailQuery createKey(String name, String value, String comparsionOperator) {
        MailQuery key = new MailQuery(name, value, comparsionOperator);
        this.owner.getConditions().addItem(new MailQuery(key.toString(), false));

        return key;
    }

    /**
     Create conditions in query.
     @param name Field name
     @param value Enum field value
     @param comparsionOperator Comparison operator
     @return MailQuery
     */
    protected final MailQuery createKey(String name, Enum value, String comparsionOperator) {
        MailQuery key = new MailQuery(name, value.toString(), comparsionOperator);
        this.owner.getConditions().addItem(new MailQuery(key.toString(), false));

        return key;
    }

    final MailQuery createBooleanKey(boolean value) {
        return this.createKey(this.FieldName, BooleanParser.format(value), StringConstants.equalsOperator);
    }
}
