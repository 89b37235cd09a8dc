/*
 * Collects a vCard property's parameter values and folds them into a bit mask.
 * collectParameterValues splits the comma-separated types string and each parameter entry into
 * single values. computeParameterFlags then ORs in the bit of every value that, after case
 * normalisation, appears in a fixed table of names and bits.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class VCardParameterParser {
    static List<String> collectParameterValues(VCardProperty property) {
        List<String> values = new List<String>();
        if (!StringHelper.isNullOrEmpty(property.getTypes())) {
            values.addRange(Array.toGenericList(StringHelper.split(property.getTypes(), ',')));
        }

        if (property.getParameters() != null) {
            for (String type : property.getParameters()) {
                // An entry that starts with the prefix adds only the comma-separated text after
                // its first '=', e.g. text ending in =a,b adds a and b. If it has no '=' after
                // position 0 it adds nothing. Any other entry is split on commas as a whole.
                if (StringHelper.startsWith(type, StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
                    if (StringHelper.indexOf(type, '=') > 0)
                        for (String t : StringHelper.split(StringHelper.substringFrom(type, StringHelper.indexOf(type, '=') + 1), ',')) {
                            values.addItem(t);
                        }
                } else {
                    values.addRange(Array.toGenericList(StringHelper.split(type, ',')));
                }
            }
        }
        return values;
    }


    /**
     * Unknown values add no bits and duplicates change nothing, since OR is idempotent; e.g.
     * values mapped to 0x02 and 0x20 give 0x22, and no matches give 0.
     */
    static int computeParameterFlags(VCardProperty property) {
        int flag = 0x00000000;
        // The table is rebuilt on every call, and its keys must be in the form that normalizeCase
        // produces for lookups to match.
        Dictionary<String, Integer> flagMap = new Dictionary<String, Integer>();
        flagMap.addItem(StringDecoder.decode(new byte[]{}), 0x00000002);
        flagMap.addItem(StringDecoder.decode(new byte[]{}), 0x00000020);
        flagMap.addItem(StringDecoder.decode(new byte[]{}), 0x00000010);
        flagMap.addItem(StringDecoder.decode(new byte[]{}), 0x00000001);
        flagMap.addItem(StringDecoder.decode(new byte[]{}), 0x00000004);
        flagMap.addItem(StringDecoder.decode(new byte[]{}), 0x00000040);
        flagMap.addItem(StringDecoder.decode(new byte[]{}), 0x00000008);
        List<String> values = collectParameterValues(property);
        if (values != null) {
            for (String value : values) {
                if (!StringHelper.isNullOrEmpty(value) && flagMap.containsKey(StringHelper.normalizeCase(value)))
                    flag |= flagMap.get_Item(StringHelper.normalizeCase(value));
            }
        }
        return flag;
    }
}
