/*
 * Collection of POP3 message infos with two linear lookups, one by unique ID and one by sequence
 * number.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.objectmodel.Collection;

public final class Pop3MessageInfoCollection extends Collection<Pop3MessageInfo>
        implements IGenericCollection<Pop3MessageInfo>, IGenericEnumerable<Pop3MessageInfo>,
        IGenericList<Pop3MessageInfo>
{
    /**
     * Walks the collection in order and returns the first message whose unique ID matches, or null
     * if none does. A later message with the same ID is never returned.
     */
    public final Pop3MessageInfo getMessage(String uniqueId)
    {
        for (Pop3MessageInfo message : this)
        {
            if (StringUtil.equalsString(message.getUniqueId(), uniqueId))
            {
                return message;
            }
        }
        return null;
    }
    
    /**
     * Runs the same scan keyed on sequence number. A key of 0 also matches messages built with the
     * no-argument constructor.
     */
    public final Pop3MessageInfo getMessage(int sequenceNumber)
    {
        for (Pop3MessageInfo message : this)
        {
            if (message.getSequenceNumber() == sequenceNumber)
            {
                return message;
            }
        }
        return null;
    }
}
