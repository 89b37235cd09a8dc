/*
 * Media feature whose length value FlaggedValue scales into flags.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.css.values.Node2;

public class SimpleValue extends FlaggedValue {

    public SimpleValue(String key, Node2 value) {
        super(key, value);
    }
}
