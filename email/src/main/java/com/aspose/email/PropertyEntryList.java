package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.List;

/**
 The list of stream entries of a storage.
*/
final class PropertyEntryList extends List<MsgStreamInfo>
{

    public final void addEntry(MsgStreamInfo streamInfo)
    {
        this.addItem(streamInfo);
    }

    /**
     Checks whether an entry with the given name is contained in the entry list.
 
     @param name Entry name.
     @return True, if the name is contained.
    */
    public final boolean containsName(String name)
    {
        for (MsgStreamInfo item : this)
        {
            if (StringExtensions.areEqual(item.getName(), name))
            {
                return true;
            }
        }
        return false;
    }

}
