package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.EnumBase;

/**
 * A name giving the intended output device for the printed output of a document
 * or portion of a document. This entry may be present within any
 * compliance dictionary, including the document catalog dictionary.
 */
public final class OutputTarget extends EnumBase {
    private OutputTarget() {
    }

    static {
        // Registers the names with their numbers: Print is 0 and Screen is 1. This runs once, when
        // the class loads.
        EnumBase.register(new EnumBase.Registration(OutputTarget.class, Integer.class) {
            {
                addValue("Print", 0L);
                addValue("Screen", 1L);
            }
        });
    }
}
