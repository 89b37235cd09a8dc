/*
 * EntryFactory that turns any given type code into a new ByteArrayValue carrying that code,
 * without validating the value first.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.factories;

import com.belvovio.parser.internal.c.a.pd.internal.arrays.ByteArrayValue;
import com.belvovio.parser.internal.core.engine.pd.internal.entryfactories.EntryFactory;
import com.belvovio.parser.internal.core.engine.pd.internal.model.IfdEntry;

public class ByteArrayValueFactory implements EntryFactory {
    @Override
    public IfdEntry create(int type) {
        return new ByteArrayValue(type);
    }
}
