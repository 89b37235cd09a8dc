/*
 * Translates names through two fixed lookup tables built once in the static initializer when the
 * class is first used. mapPrimary and mapSecondary each look the given name up in their own table.
 * They return the stored value, or StringUtil.EMPTY when the name is not a key, so an unknown name
 * yields StringUtil.EMPTY rather than null.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

class NameMapper {
    /**
     * Both maps are final and filled only in the static block; nothing here adds to them
     * afterwards.
     */
    private static final IGenericDictionary<String, String> primaryMap;
    private static final IGenericDictionary<String, String> secondaryMap;
    static {
        primaryMap = new Dictionary<String, String>();

        primaryMap.addItem("", StringDecoder.decode(new byte[] {}));
        primaryMap.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        primaryMap.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        primaryMap.addItem("", StringDecoder.decode(new byte[] {}));
        primaryMap.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        primaryMap.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        primaryMap.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        primaryMap.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        primaryMap.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        primaryMap.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        primaryMap.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        primaryMap.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        primaryMap.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        primaryMap.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        primaryMap.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));

        // The secondary table translates comparison and logical operator symbols, and most
        // comparison operators map to themselves.
        secondaryMap = new Dictionary<String, String>();

        secondaryMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        secondaryMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        secondaryMap.addItem("|", "");
        secondaryMap.addItem("&", StringDecoder.decode(new byte[] {}));
        secondaryMap.addItem("=", "=");
        secondaryMap.addItem("<", "<");
        secondaryMap.addItem(">", ">");
        secondaryMap.addItem("<=", "<=");
        secondaryMap.addItem(">=", ">=");
        // The one comparison that is rewritten: "!=" comes back as "<>", while "<=" and ">=" pass
        // through unchanged.
        secondaryMap.addItem("!=", "<>");
        secondaryMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
    }


    public static String mapPrimary(String name) {
        // containsKey is checked before get_Item, so a missing key returns StringUtil.EMPTY and
        // never reaches get_Item.
        return primaryMap.containsKey(name) ? primaryMap.get_Item(name) : StringUtil.EMPTY;
    }

    public static String mapSecondary(String name) {
        // Example: mapSecondary("!=") gives "<>", mapSecondary(">") gives ">", and a name never
        // added, such as "~", gives StringUtil.EMPTY.
        return secondaryMap.containsKey(name) ? secondaryMap.get_Item(name) : StringUtil.EMPTY;
    }
}
