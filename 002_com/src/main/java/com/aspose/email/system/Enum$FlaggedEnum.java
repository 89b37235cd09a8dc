package com.aspose.email.system;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

public abstract class Enum$FlaggedEnum extends Enum$AbstractEnum {
    protected Enum$FlaggedEnum(final Class<?> enumClass, final Class<? extends Number> underlineClass) {
        super(enumClass, underlineClass);
    }

    @Override
    protected String getName(long value) {
        if (value == 0) {
            return constants.containsKey(value) ? constants.get(value) : Long.toString(value);
        }
        if (constants.containsKey(value)) {
            return constants.get(value);
        }
        final HashSet<String> sb = new LinkedHashSet<String>();
        for (final Map.Entry<Long, String> entry : constants.entrySet()) {
            final Long k = entry.getKey();
            final String v = entry.getValue();
            if (k != 0 && (value & k) == k) {
                sb.add(v);
                value -= k;
            }
        }
        if (value != 0) {
            sb.add(Long.toString(value));
        }
        final StringBuilder ret = new StringBuilder();
        for (final Iterator<String> i = sb.iterator(); i.hasNext(); ) {
            ret.append(i.next());
            if (i.hasNext()) {
                ret.append(NullArgumentMessages.decode(""));
            } else {
                break;
            }
        }
        return new String(ret);
    }
}
