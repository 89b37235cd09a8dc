/*
 * Maps marker symbol keywords such as circle, diamond, star and x to indices and back. toIndex
 * returns 0 for names outside the table, so unknown symbols never reach indexOf.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class MarkerSymbol
{
    private static final NameIndex markerSymbols = new NameIndex(1,
        new String[]{"circle", "dash", "diamond", "dot", "plus", "square", "star", "triangle",
      "x"});

    public static int toIndex(String name)
    {
        return markerSymbols.contains(name) ? markerSymbols.indexOf(name) : 0;
    }
    
    public static String toName(int index)
    {
        return markerSymbols.nameAt(index);
    }
}
