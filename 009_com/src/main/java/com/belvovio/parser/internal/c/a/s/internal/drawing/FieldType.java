/*
 * Converts between field type names such as "whole", "list" or "date" and int codes; any name not
 * in the index parses to 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class FieldType {
    private static final NameIndex NAMES = new NameIndex(
        1,
        new String[] {
            "none",
            "whole",
            "decimal",
            "list",
            "date",
            "time",
            "textLength",
            "custom"
        }
    );

    public static int parse(String name)
    {
        // For example "decimal" goes through indexOf, while a misspelling such as "Decimal" fails
        // contains and returns 0.
        return NAMES.contains(name)
            ? NAMES.indexOf(name)
            : 0;
    }

    public static String format(int fieldType)
    {
        return NAMES.nameAt(fieldType);
    }
}
