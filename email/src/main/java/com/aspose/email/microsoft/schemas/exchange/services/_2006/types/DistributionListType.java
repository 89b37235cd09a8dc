package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Distribution list item: a display name and a member list on top of the inherited Item fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DistributionListType", propOrder = {
    "displayName",
    "members"
})
public class DistributionListType
    extends ItemType
{


    @XmlElement(name = "DisplayName")
    protected String displayName;

    // Stored by reference; a null value leaves out the Members element.
    @XmlElement(name = "Members")
    protected MembersListType members;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public MembersListType getMembers() {
        return members;
    }

    public void setMembers(MembersListType value) {
        this.members = value;
    }
}
