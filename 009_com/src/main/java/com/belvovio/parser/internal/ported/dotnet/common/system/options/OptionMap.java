/*
 * Keeps option values in a Hashtable2 keyed by option name and reads them back as longs. The
 * constructor can seed the table from another OptionMap, and getLongValue tries the exact name,
 * then the "*" entry, then a fixed default produced by TypeHelper.convert.
 */
package com.belvovio.parser.internal.ported.dotnet.common.system.options;

import com.belvovio.parser.internal.c.a.i.t.collections.AddressListHelper;
import com.belvovio.parser.internal.c.a.i.t.collections.Container2;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.collections.SocketOptionNames;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class OptionMap {
    private Hashtable2 values = new Hashtable2(SocketOptionNames.getInstance(), AddressListHelper.getInstance());

    public OptionMap(Object value) {
        // A null argument or anything that is not an OptionMap leaves the table empty; otherwise
        // each key of the other map is put here with its value.
        if (value != null && TypeHelper.isInstanceOf(value, OptionMap.class)) {
            OptionMap om = (OptionMap) value;
            for (String key : (Container2<String>) om.values.toContainer()) {
                values.put2(key, om.values.get2(key));
            }
        }
    }

    public long getLongValue(String option) {
        Object value = values.get2(option);
        // fall back to the wildcard entry
        if (value == null)
            value = values.get2("*");

        if (value == null)
            return TypeHelper.convert(Integer.valueOf(2), 9);

        return TypeHelper.cast(value, long.class);
    }
}
