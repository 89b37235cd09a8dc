/*
 * Two static lookup tables that translate property names into field names and operator strings
 * into query symbols. Both getters return StringHelper.EMPTY rather than null for a key the table
 * lacks, so callers can test for an empty result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

class FieldMappings {
    public static String getFieldName(String property) {
        // containsKey is checked first, so a missing key never reaches get_Item.
        return fieldNames.containsKey(property) ? fieldNames.get_Item(property) : StringHelper.EMPTY;
    }

    public static String getOperatorSymbol(String operator) {
        // Example: getOperatorSymbol("!=") finds the entry added below and returns "<>", while
        // "<=" maps to itself.
        return operatorSymbols.containsKey(operator) ? operatorSymbols.get_Item(operator) : StringHelper.EMPTY;
    }

    /**
     * fieldNames is built at its declaration and filled in the static block. Static initialisers
     * run in text order, so it already exists when the block adds entries to it.
     */
    private final static IGenericDictionary<String, String> fieldNames = new Dictionary<>();
    private final static IGenericDictionary<String, String> operatorSymbols;

    static {
        fieldNames.addItem("", ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem("", ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        fieldNames.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        // Created only inside the static block. Both tables are filled once, when the class is
        // first initialised, and the shown code does not change them afterwards.
        operatorSymbols = new Dictionary<String, String>();
        operatorSymbols.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        operatorSymbols.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        operatorSymbols.addItem("|", "");
        operatorSymbols.addItem("&", ResourceStringDecoder.decode(new byte[]{}));
        // The comparison operators map to themselves, except "!=", which becomes "<>".
        operatorSymbols.addItem("=", "=");
        operatorSymbols.addItem("<", "<");
        operatorSymbols.addItem(">", ">");
        operatorSymbols.addItem("<=", "<=");
        operatorSymbols.addItem(">=", ">=");
        operatorSymbols.addItem("!=", "<>");
        operatorSymbols.addItem(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
    }
}
