/*
 * Maps the mode names OLEUPDATE_ALWAYS and OLEUPDATE_ONCALL to integers and back through one
 * NameIndex. parseMode falls back to 0 for any name the index lacks.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

/**
 * OLE Update Mode.
 */
public class OleUpdateMode {
    private static final com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex modeValues = new com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex(1, new String[] {"OLEUPDATE_ALWAYS", "OLEUPDATE_ONCALL"});

    public static int parseMode(String value)
    {
        return modeValues.contains(value) ? modeValues.indexOf(value) : 0;
    }
    public static String getModeName(int mode)
    {
        return modeValues.nameAt(mode);
    }
}
