/*
 * EntryFactory that wraps each incoming type code in a fresh RationalArrayValue and never rejects
 * a code or reuses an earlier instance.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.factories;

import com.belvovio.parser.internal.c.a.pd.internal.arrays.RationalArrayValue;
import com.belvovio.parser.internal.core.engine.pd.internal.entryfactories.EntryFactory;
import com.belvovio.parser.internal.core.engine.pd.internal.model.IfdEntry;

public class RationalArrayValueFactory implements EntryFactory {
    @Override
    public IfdEntry create(int type) {
        return new RationalArrayValue(type);
    }
}
