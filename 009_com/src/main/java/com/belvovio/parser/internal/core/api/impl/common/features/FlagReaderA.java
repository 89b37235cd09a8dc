/*
 * FlagReader subtype with no added state; it builds through the same Length.parse path.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.css.values.Node2;

public class FlagReaderA extends FlagReader {

    public FlagReaderA(String key, Node2 value) {
        super(key, value);
    }
}
