/*
 * Turns a distribution list object into a MapiMessage. The constructor rejects a null list or one
 * whose item class lacks the expected prefix; getMessage then maps the list through ContactMapper
 * and copies its display name onto the message.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.system.EnumExtensions;

class DistributionListMessageBuilder
{
    private final DistributionListType list;
    private final MapiMessage cachedMessage = null;
    private final int state;
    private int mode = 1;
    
    public DistributionListMessageBuilder(DistributionListType list)
    {
        state = 0;
        if (list == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        else if (!StringUtil.startsWith(list.getItemClass(), StringDecoder.charset(new byte[]{}), (short) 3))
        {
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        }
        else
        {
            this.list = list;
        }
    }
    
    public final MapiMessage getMessage()
    {
        MapiMessage result = null;
        // state is final and set to 0 in the constructor, so this takes the build branch and
        // produces a new message on each call.
        switch (this.state)
        {
            case 0:
                result = this.buildMessage();
                break;
            case 1:
                result = this.cachedMessage;
                break;
            default:
                // SourceKind supplies the name of the unexpected state value for the message.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(SourceKind.class, this.state));
        
        }
        
        return result;
    }
    
    private MapiMessage buildMessage()
    {
        MapiMessage message = ContactMapper.map(this.list);
        
		// Set only when present, so a null display name leaves whatever ContactMapper put there.
		if (null != list.getDisplayName()) {
			message.setProperty(KnownPropertyList.DISPLAY_NAME, list.getDisplayName());
		}
        
        return message;
    }
}
