/*
 * EntryFactory building a new SignedIntArrayValue per call, forwarding the supplied type code
 * untouched and performing no validation on it.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.factories;

import com.belvovio.parser.internal.c.a.pd.internal.arrays.SignedIntArrayValue;
import com.belvovio.parser.internal.core.engine.pd.internal.entryfactories.EntryFactory;
import com.belvovio.parser.internal.core.engine.pd.internal.model.IfdEntry;

public class SignedIntArrayValueFactory implements EntryFactory {
    @Override
    public IfdEntry create(int type) {
        return new SignedIntArrayValue(type);
    }
}
