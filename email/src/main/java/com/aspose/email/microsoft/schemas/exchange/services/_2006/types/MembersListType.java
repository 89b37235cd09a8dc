package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MembersListType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MembersListType", propOrder = {
    "members"
})
public class MembersListType {

    @XmlElement(name = "Member")
    protected List<MemberType> members;

    // Never returns null. This is the live list, so adding or removing members changes what gets
    // marshalled.
    public List<MemberType> getMembers() {
        if (members == null) {
            members = new ArrayList<MemberType>();
        }
        return this.members;
    }

    public List<MemberType> getMember() {
        return getMembers();
    }

}
