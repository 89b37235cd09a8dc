package com.aspose.email.system;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Map;

public abstract class Enum$AbstractEnum {
    protected final Enum$AbstractEnum$ConstantMap constants;

    protected Enum$AbstractEnum(final Class<?> enumClass, final Class<? extends Number> underlineClass) {
        this.enumClass = enumClass;
        this.underlineClass = underlineClass;
        this.constants = new Enum$AbstractEnum$ConstantMap();
    }

    protected final void addConstant(final String name, final long value) {
        constants.put(value, name);
    }

    private final Class<?> enumClass;
    private final Class<? extends Number> underlineClass;

    public final Class<?> getEnumClass() {
        return enumClass;
    }

    public final Class<? extends Number> getUnderlineClass() {
        return underlineClass;
    }

    protected abstract String getName(long value);

    public final long getValue(final String str, boolean ignoreCase) {
        for (final Map.Entry<Long, String> entry : constants.entrySet()) {
            if (StringUtils.compare(entry.getValue(), str, ignoreCase) == 0) {
                return entry.getKey();
            }
        }
        throw new ArgumentException(Strings$TimeSpan.decode(""), str);
    }

}
