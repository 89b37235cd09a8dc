/*
 * Maps the names BulletList and NumberedList to ListTypeIds 0 and 1 for EnumTable.
 */
package com.aspose.pa2137a2a.pagelayout;

import com.aspose.slides.runtime.system.EnumTable;

final class ListTypeIdTable extends EnumTable
{
    ListTypeIdTable(Class enumClass, Class valueClass)
    {
        super(enumClass, valueClass);
        addEntry("BulletList", ListTypeIds.listBullet);
        addEntry("NumberedList", ListTypeIds.listNumbered);
    }
}
