/*
 * Media feature whose value KeyedBase parses with Length.parse.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.css.values.Node2;

public class TableReader extends KeyedBase {

    public TableReader(String key, Node2 value) {
        super(key, value);
    }
}
