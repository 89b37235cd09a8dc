/*
 * Wraps the given type code in a newly allocated SignedRationalArrayValue. No codes are treated
 * specially, so each call returns its own distinct entry.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.factories;

import com.belvovio.parser.internal.c.a.pd.internal.arrays.SignedRationalArrayValue;
import com.belvovio.parser.internal.core.engine.pd.internal.entryfactories.EntryFactory;
import com.belvovio.parser.internal.core.engine.pd.internal.model.IfdEntry;

public class SignedRationalArrayValueFactory implements EntryFactory {
    @Override
    public IfdEntry create(int type) {
        return new SignedRationalArrayValue(type);
    }
}
