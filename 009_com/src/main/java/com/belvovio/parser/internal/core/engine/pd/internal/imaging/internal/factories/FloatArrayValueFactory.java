/*
 * Creates one new FloatArrayValue per call from the supplied type code. No code is refused, so
 * every input produces an entry.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.factories;

import com.belvovio.parser.internal.core.engine.pd.internal.arrays.FloatArrayValue;
import com.belvovio.parser.internal.core.engine.pd.internal.entryfactories.EntryFactory;
import com.belvovio.parser.internal.core.engine.pd.internal.model.IfdEntry;

public class FloatArrayValueFactory implements EntryFactory {
    @Override
    public IfdEntry create(int type) {
        return new FloatArrayValue(type);
    }
}
