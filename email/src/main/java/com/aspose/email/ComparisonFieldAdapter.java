package com.aspose.email;

/**
 * The query field of an extended property (ExchangeQueryBuilder.getExtendedProperties().get_Item(descriptor)):
 * the comparison field of the property's type.
 */
public final class ComparisonFieldAdapter
{
    private final ComparisonField field;

    ComparisonFieldAdapter(ComparisonField field)
    {
        this.field = field;
    }
}
