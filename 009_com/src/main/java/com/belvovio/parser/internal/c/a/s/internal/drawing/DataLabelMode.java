/*
 * Maps the data label mode keywords none, full and textAndBackground to indices and back; toIndex
 * returns 0 for any name the table does not contain.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class DataLabelMode
{
    private static final NameIndex labelModes = new NameIndex(1,
        new String[]{"none", "full","textAndBackground"});

    public static int toIndex(String name)
    {
        return labelModes.contains(name) ? labelModes.indexOf(name) : 0;
    }
    
    public static String toName(int index)
    {
        return labelModes.nameAt(index);
    }
}
