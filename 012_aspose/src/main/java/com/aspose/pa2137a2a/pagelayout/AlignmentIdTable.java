/*
 * Pairs each alignment name, Left through Justified, with its AlignmentIds integer 0 to 3 and
 * forwards both class arguments to EnumTable.
 */
package com.aspose.pa2137a2a.pagelayout;

import com.aspose.slides.runtime.system.EnumTable;

final class AlignmentIdTable extends EnumTable
{
    AlignmentIdTable(Class enumClass, Class valueClass)
    {
        super(enumClass, valueClass);
        addEntry("Left", AlignmentIds.alignLeft);
        addEntry("Center", AlignmentIds.alignCenter);
        addEntry("Right", AlignmentIds.alignRight);
        addEntry("Justified", AlignmentIds.alignJustified);
    }
}
