/*
 * KeyedBase subclass with no extra state; its value goes through Length.parse.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.css.values.Node2;

public class KeyedReader extends KeyedBase {

    public KeyedReader(String key, Node2 value) {
        super(key, value);
    }
}
