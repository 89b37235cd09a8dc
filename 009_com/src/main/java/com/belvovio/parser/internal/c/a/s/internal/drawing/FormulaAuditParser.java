/*
 * Turns one of five formula-audit mode names into its position in a fixed name table and returns 0
 * for any other string.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class FormulaAuditParser {
    private static final NameIndex AUDIT_MODES = new NameIndex(
            1,
            new String[]{
                    "trace-dependents",
                    "remove-dependents",
                    "trace-precedents",
                    "remove-precedents",
                    "trace-errors"});

    public static int indexOf(String mode) {
        // contains is checked first so that unknown names give 0.
        return AUDIT_MODES.contains(mode) ? AUDIT_MODES.indexOf(mode) : 0;
    }
}
