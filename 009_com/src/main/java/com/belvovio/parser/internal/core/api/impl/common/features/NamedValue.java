/*
 * Media feature read by FlaggedValue; with only a key, it falls back to Keywords.length0px as its
 * value.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;

public class NamedValue extends FlaggedValue {

    public NamedValue(String key, Node2 value) {
        super(key, value);
    }

    public NamedValue(String key) {
        super(key, Keywords.length0px);
    }
}
