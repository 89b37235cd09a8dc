/*
 * Translates property names and operator symbols through two fixed lookup tables that are filled
 * once when the class loads. Each lookup returns the mapped text for a known key and
 * StringHelper.EMPTY for any other key.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

class PropertyMaps {
    private static final IGenericDictionary<String, String> PROPERTY_NAMES = new Dictionary<String, String>();
    private static final IGenericDictionary<String, String> OPERATOR_NAMES = new Dictionary<String, String>();

    static {
        PROPERTY_NAMES.addItem("", zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem("", zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        PROPERTY_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        OPERATOR_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        OPERATOR_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
        OPERATOR_NAMES.addItem("|", "");
        OPERATOR_NAMES.addItem("&", zbfi.a(new byte[]{}));
        // The comparison symbols map to themselves, so lookupOperator("<=") returns "<=", while
        // "!=" below becomes "<>".
        OPERATOR_NAMES.addItem("=", "=");
        OPERATOR_NAMES.addItem("<", "<");
        OPERATOR_NAMES.addItem(">", ">");
        OPERATOR_NAMES.addItem("<=", "<=");
        OPERATOR_NAMES.addItem(">=", ">=");
        OPERATOR_NAMES.addItem("!=", "<>");
        OPERATOR_NAMES.addItem(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
    }

    /**
     * Checks containsKey before get_Item, so get_Item is only called for a key that is present.
     */
    public static String lookupProperty(String property) {
        if (PROPERTY_NAMES.containsKey(property)) {
            return PROPERTY_NAMES.get_Item(property);
        }
        return StringHelper.EMPTY;
    }

    /**
     * Uses the same two-step lookup as lookupProperty. For example, lookupOperator("!=") returns
     * "<>".
     */
    public static String lookupOperator(String operation) {
        if (OPERATOR_NAMES.containsKey(operation)) {
            return OPERATOR_NAMES.get_Item(operation);
        }
        return StringHelper.EMPTY;
    }
}
