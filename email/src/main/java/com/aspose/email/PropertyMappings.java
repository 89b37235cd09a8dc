/*
 * Translates property names and comparison operators into their target forms through two fixed
 * lookup tables, filled once when the class loads; an unknown key yields an empty string instead
 * of an error.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

/**
 * All members are static, so every caller shares the same tables.
 */
class PropertyMappings
{
    /// <summary>
    /// The property names
    /// </summary>
    private static final IGenericDictionary<String, String> propertyNames;

    /// <summary>
    /// The operator names
    /// </summary>
    private static final IGenericDictionary<String, String> operatorNames;

    /**
     * Both tables are filled here and not changed anywhere else in this class, so later use is
     * lookup only.
     */
    static
    {
        propertyNames = new Dictionary<String, String>();
        propertyNames.addItem("", ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem("", ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        propertyNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));

        // Operator keys are the symbols that callers pass in; the values are what mapOperator
        // returns for them.
        operatorNames = new Dictionary<String, String>();
        operatorNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        operatorNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        operatorNames.addItem("|", "");
        operatorNames.addItem("&", ByteStringHelper.decode(new byte[]{}));
        // The plain comparisons map to themselves, so mapOperator("<=") returns <=.
        operatorNames.addItem("=", "=");
        operatorNames.addItem("<", "<");
        operatorNames.addItem(">", ">");
        operatorNames.addItem("<=", "<=");
        operatorNames.addItem(">=", ">=");
        // Not-equal is the one comparison whose spelling changes: mapOperator("!=") returns <>.
        operatorNames.addItem("!=", "<>");
        operatorNames.addItem(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
    }

    /// <summary>
    /// Maps the property.
    /// </summary>
    /// <param name="property">The property.</param>
    /// <returns></returns>
    public static String mapProperty(String property)
    {
        // Checks for the key before reading it, so a property that is not in the table, such as a
        // misspelled name, returns StringHelper.EMPTY rather than failing.
        return propertyNames.containsKey(property) ? propertyNames.get_Item(property) : StringHelper.EMPTY;
    }

    /// <summary>
    /// Maps the operator.
    /// </summary>
    /// <param name="operator">The operator.</param>
    /// <returns></returns>
    public static String mapOperator(String operator)
    {
        // Uses the same check-then-read as mapProperty, over the operator table; a caller that
        // needs to detect an unknown operator must test for an empty result.
        return operatorNames.containsKey(operator) ? operatorNames.get_Item(operator) : StringHelper.EMPTY;
    }
}
