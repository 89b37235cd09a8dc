/*
 * Holds the members of a distribution list as a list. Besides the empty form, it can be built from
 * parsed vCard contacts, turning each usable contact into a member with a display name and an
 * email address.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents a collection of <see cref="MapiDistributionListMember"/> objects.
 */
public final class MapiDistributionListMemberCollection extends
        List<MapiDistributionListMember> {
    /**
     * Initializes a new instance of the <see cref="MapiDistributionListMemberCollection"/> class.
    */
    public MapiDistributionListMemberCollection() {
    }

    /**
     * Initializes a new instance of the <see cref="MapiDistributionListMemberCollection"/> class.
    
     * @param contacts Source contact list.
    */
    MapiDistributionListMemberCollection(List<VCardContact> contacts) {
        for (VCardContact contact : contacts) {
            // Contacts without identification info are skipped, because every name fallback below
            // reads from it.
            if (contact.getIdentificationInfo() == null) {
                continue;
            }

            // Only the first email is used; a contact with no emails gets null here.
            String emailAddress = (contact.getEmails().size() > 0) ? contact.getEmails().get(0).getEmailAddress() : null;
            // Name falls back in order: display name, full name text, nickname, then the email
            // itself. For example, a contact with only an email is named by that email.
            String displayName = !StringHelper.isNullOrEmpty(contact.getIdentificationInfo().getDisplayName()) ? contact.getIdentificationInfo().getDisplayName() : ((contact.getIdentificationInfo().getFullName() != null) && !StringHelper.isNullOrEmpty(contact.getIdentificationInfo().getFullName().toString())) ? contact.getIdentificationInfo().getFullName().toString() : !StringHelper.isNullOrEmpty(contact.getIdentificationInfo().getNickname()) ? contact.getIdentificationInfo().getNickname() : emailAddress;

            // Contacts lacking either a name or an email are dropped, so the collection can be
            // smaller than the input, or empty.
            if (!StringHelper.isNullOrEmpty(displayName) && !StringHelper.isNullOrEmpty(emailAddress)) {
                addItem(new MapiDistributionListMember(displayName, emailAddress));
            }

        }

    }
}
