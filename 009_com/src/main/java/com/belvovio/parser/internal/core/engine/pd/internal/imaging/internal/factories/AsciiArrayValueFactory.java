/*
 * Implements EntryFactory by wrapping whatever type code it receives in a new AsciiArrayValue,
 * with no checks, so every call returns a fresh entry.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.factories;

import com.belvovio.parser.internal.core.engine.pd.internal.arrays.AsciiArrayValue;
import com.belvovio.parser.internal.core.engine.pd.internal.entryfactories.EntryFactory;
import com.belvovio.parser.internal.core.engine.pd.internal.model.IfdEntry;

public class AsciiArrayValueFactory implements EntryFactory {
    @Override
    public IfdEntry create(int type) {
        return new AsciiArrayValue(type);
    }
}
