/*
 * ListReader subtype with no added behaviour; the value is parsed once, in KeyedBase.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.css.values.Node2;

public class ListReaderA extends ListReader {

    public ListReaderA(String key, Node2 value) {
        super(key, value);
    }
}
