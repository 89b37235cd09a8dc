/*
 * Adds no behaviour to the generic List; only its type differs.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class ImapItemList extends List
{
    public ImapItemList()
    {
    }
}
