package com.belvovio.parser.internal.c.a.pd.internal.objects;

import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.SerialStack;

public class PdfObjectUtils {
    /**
     * Resolves a reference to its target object; other objects are returned as they are.
     */
    public static PdfObject unwrap(PdfObject obj) {
        if (obj instanceof PdfReference) {
            // Resolves one level only. If the target is itself a reference, that reference is
            // returned.
            obj = obj.getResolver().getTarget();
        }
        return obj;
    }

    public static boolean isEnd(SerialStack stack) {
        // A marked stack is never at its end, whatever its terminal state.
        if (stack.isMarked())
            return false;

        return stack.isTerminal();
    }
}
