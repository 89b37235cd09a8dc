/*
 * Base for query fields that add conditions and sort orders to the owning MailQueryBuilder. Each
 * createKey builds a MailQuery from a field name, value and operator, appends its string form to
 * the owner's conditions and returns the key. orderBy appends to the owner's orderings instead.
 */
package com.aspose.email;

public abstract class ComparisonField extends QueryField
{
    protected ComparisonField(String name, MailQueryBuilder owner) { super(name, owner); }

    /**
     * Sorts the results by this field.
     */
    public final void orderBy(boolean ascending) {
        // The direction string is paired with SORT_OPERATOR, and only the key's text is stored in
        // the ordering.
        final MailQuery queryKey = new MailQuery(FieldName, ascending ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), ComparisonOperators.SORT_OPERATOR);
        owner.getOrderings().addItem(new MailQuery(null, queryKey.toString(), false));
    }

    protected MailQuery createKey(String fieldName, String keyValue, String operator)
    {
        MailQuery queryKey = new MailQuery(fieldName, keyValue, operator);
        owner.getConditions().addItem(new MailQuery(queryKey.toString(), false));
        return queryKey;
    }

    protected final MailQuery createKey(String fieldName, Enum keyValue, String operator)
    {
        MailQuery queryKey = new MailQuery(fieldName, keyValue.toString(), operator);
        owner.getConditions().addItem(new MailQuery(queryKey.toString(), false));
        return queryKey;
    }

    /**
     * Boxes the boolean and compares it with EQUALS_OPERATOR through the same condition-appending
     * path.
     */
    final MailQuery createBooleanKey(boolean keyValue)
    {
        return createKey(FieldName, com.aspose.email.internal.b.BoolBoxing.box(keyValue), ComparisonOperators.EQUALS_OPERATOR);
    }
}
