package com.aspose.email.internal.runtime;

/**
 * The switch map (see com.aspose.email.internal.collections.StringSwitchMap) under the name most
 * callers import, with the one other name of indexOf that they use.
 */
public class StringSwitchMap extends com.aspose.email.internal.collections.StringSwitchMap {
    public StringSwitchMap(String... keys) {
        super(keys);
    }

    public int getId(String key) {
        return indexOf(key);
    }
}
