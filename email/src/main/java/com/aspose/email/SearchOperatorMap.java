/*
 * Translates search field names and operator names through two static lookup tables that are
 * filled once, when the class loads. A lookup never fails for an unknown key and returns an empty
 * string instead, so callers must treat an empty result as "no mapping".
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

class SearchOperatorMap
{
    /**
     * Maps a field name to the name used in the built query; filled by the static block below
     * before any lookup can run.
     */
    private static final IGenericDictionary<String, String> fieldNames = new Dictionary<String, String>();
    static
    {
        fieldNames.addItem(new StringBuilder("").toString(), zblm.a(new byte[]{}));
        fieldNames.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        fieldNames.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        fieldNames.addItem(new StringBuilder("").toString(), zblm.a(new byte[]{}));
        fieldNames.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        fieldNames.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        fieldNames.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        fieldNames.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        fieldNames.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        fieldNames.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        fieldNames.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        fieldNames.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        fieldNames.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        fieldNames.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        fieldNames.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
    }

    /**
     * Operator table: most comparison symbols map to themselves, "!=" becomes "<>", and "|" maps
     * to an empty string.
     */
    private static final IGenericDictionary<String, String> operators = new Dictionary<String, String>();
    static
    {
        operators.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        operators.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        operators.addItem(new StringBuilder("|").toString(), new StringBuilder("").toString());
        operators.addItem(new StringBuilder("&").toString(), zblm.a(new byte[]{}));
        operators.addItem(new StringBuilder("=").toString(), new StringBuilder("=").toString());
        operators.addItem(new StringBuilder("<").toString(), new StringBuilder("<").toString());
        operators.addItem(new StringBuilder(">").toString(), new StringBuilder(">").toString());
        operators.addItem(new StringBuilder("<=").toString(), new StringBuilder("<=").toString());
        operators.addItem(new StringBuilder(">=").toString(), new StringBuilder(">=").toString());
        operators.addItem(new StringBuilder("!=").toString(), new StringBuilder("<>").toString());
        operators.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
    }

    public static String getFieldName(String fieldName)
    {
        // containsKey is checked first, so a missing key yields an empty string instead of a
        // failed get_Item.
        return fieldNames.containsKey(fieldName) ? fieldNames.get_Item(fieldName) : StringHelper.EMPTY;
    }

    /**
     * "|" maps to an empty string, so for that key the result looks the same as for an unknown
     * operator; for example, "!=" returns "<>" and "<=" returns "<=".
     */
    public static String getOperatorSymbol(String operatorName)
    {
        return operators.containsKey(operatorName) ? operators.get_Item(operatorName) : StringHelper.EMPTY;
    }
}
