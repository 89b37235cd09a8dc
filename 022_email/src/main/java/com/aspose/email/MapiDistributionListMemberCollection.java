/*
 * A list of distribution-list members that can also be built from parsed vCards. Only cards that
 * yield both a display name and an email address are kept.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;

public final class MapiDistributionListMemberCollection extends List<MapiDistributionListMember>
{
    public MapiDistributionListMemberCollection()
    {
        super();
    }
    
    MapiDistributionListMemberCollection(List<VCardContact> vCards)
    {        
        for(VCardContact card : vCards)
        {
            if (card.getIdentificationInfo() != null)
            {
                String emailAddress = card.getEmails().size() > 0 ? card.getEmails().get_Item(0).getEmailAddress() : null;
                // The name falls back from display name to full name, then nickname, then the
                // first email, each used only if non-empty; a card with only an email gets that
                // email as its name.
                String displayName = !StringUtil.isNullOrEmpty(card.getIdentificationInfo().getDisplayName()) ?
                    card.getIdentificationInfo().getDisplayName() : card.getIdentificationInfo().getFullName() != null && !StringUtil.isNullOrEmpty(card.getIdentificationInfo().getFullName().toString()) ?
                    card.getIdentificationInfo().getFullName().toString() : !StringUtil.isNullOrEmpty(card.getIdentificationInfo().getNickname()) ?
                    card.getIdentificationInfo().getNickname() : emailAddress;
        
                // Cards without an email, or without identification info, are skipped, so the
                // result can be shorter than the vCard list.
                if (!StringUtil.isNullOrEmpty(displayName) && !StringUtil.isNullOrEmpty(emailAddress))
                {
                    this.addItem(new MapiDistributionListMember(displayName, emailAddress));
                }
            }
        }
    }
}
