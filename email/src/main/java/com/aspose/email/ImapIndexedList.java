/*
 * List that also records a selected index, which is -1 until set; setSelectedIndex does no range
 * check against the list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class ImapIndexedList extends List
{
    private int selectedIndex = -1;
    
    public int getSelectedIndex()
    {
        return this.selectedIndex;
    }
    
    public void setSelectedIndex(int value)
    {
        this.selectedIndex = value;
    }
}
