/*
 * Name table for the RoundModes constants, registered by the static block of RoundModes; each name
 * and value matches a RoundModes field, with values 0 to 7 in the same order.
 */
package com.aspose.fonthint;

import com.aspose.slides.runtime.system.EnumNameTable;

final class RoundModeNames extends EnumNameTable 
{
    RoundModeNames(Class enumType, Class valueType) 
    {
        super(enumType, valueType);

        addEntry("RoundToHalfGrid", 0L);
        addEntry("RoundToGrid", 1L);
        addEntry("RoundToDoubleGrid", 2L);
        addEntry("RoundDownToGrid", 3L);
        addEntry("RoundUpToGrid", 4L);
        addEntry("RoundOff", 5L);
        addEntry("SuperRound", 6L);
        addEntry("SuperRound45Degrees", 7L);
    }
    
}
