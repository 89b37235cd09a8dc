/*
 * Creates a new ShortArrayValue from whatever type code arrives. Calls are independent, and each
 * returns its own separate entry object.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.factories;

import com.belvovio.parser.internal.core.engine.pd.internal.arrays.ShortArrayValue;
import com.belvovio.parser.internal.core.engine.pd.internal.entryfactories.EntryFactory;
import com.belvovio.parser.internal.core.engine.pd.internal.model.IfdEntry;

public class ShortArrayValueFactory implements EntryFactory {
    @Override
    public IfdEntry create(int type) {
        return new ShortArrayValue(type);
    }
}
