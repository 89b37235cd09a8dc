/*
 * Adds an integer index to the base item, shown before its text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class SequencedItem extends ItemBase { 
    private int index;
    public int getIndex() {
        return index;
    }
    void setIndex(int value)
    {
        index = value;
    }


    @Override
    public String toString() {
        // Index 3 with base text X prints "3 X".
        return StringHelper.format("{1} {0}", new Object[]{super.toString(), Integer.valueOf(getIndex())});
    }
}
