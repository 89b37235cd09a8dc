/*
 * Thin base collection whose two constructors hand off to Collection, either empty or around a
 * supplied list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.objectmodel.Collection;

public class ImapMessageInfoCollectionBase extends Collection
{
    public ImapMessageInfoCollectionBase()
    {
        super ();
    }

    public ImapMessageInfoCollectionBase(IGenericList list)
    {
        super(list);
    }
}
