/*
 * An exception whose no-argument form carries a fixed ambiguous-match message, while the other
 * form takes the caller's own message.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CompatException;

public class TiffEmptyFrame extends CompatException {
    public TiffEmptyFrame() {
        super("Ambiguous match found.");
    }

    public TiffEmptyFrame(String message) {
        super(message);
    }
}
