/*
 * Length-valued media feature read by FlaggedValue; the key-only constructor uses
 * Keywords.length0px as the value.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;

public class DecimalValue extends FlaggedValue {

    public DecimalValue(String key, Node2 value) {
        super(key, value);
    }

    public DecimalValue(String key) {
        super(key, Keywords.length0px);
    }
}
