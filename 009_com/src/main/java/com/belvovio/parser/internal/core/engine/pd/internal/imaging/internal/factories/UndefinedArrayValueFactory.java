/*
 * Builds entries for undefined-typed values. Only the low 16 bits of the type code are compared
 * with one tag number: a match gets a MakerNoteEntry, and every other code gets an
 * UndefinedArrayValue holding the full code.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.factories;

import com.belvovio.parser.internal.core.engine.pd.internal.arrays.UndefinedArrayValue;
import com.belvovio.parser.internal.core.engine.pd.internal.entryfactories.EntryFactory;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.exif.MakerNoteEntry;
import com.belvovio.parser.internal.core.engine.pd.internal.model.IfdEntry;

public class UndefinedArrayValueFactory implements EntryFactory {
    @Override
    public IfdEntry create(int type) {
        // 37500 is the EXIF MakerNote tag
        if ((type & 0xFFFF) == 37500) {
            // This entry is built without the type code, unlike the fallback below.
            return new MakerNoteEntry();
        }
        return new UndefinedArrayValue(type);
    }
}
