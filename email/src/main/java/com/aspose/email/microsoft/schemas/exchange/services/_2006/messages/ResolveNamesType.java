package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolveNamesSearchScopeType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolveNamesSearchScopeType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Name-resolution request. UnresolvedEntry is marked required and must be set before marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesType", propOrder = {"unresolvedEntry"})
public class ResolveNamesType extends BaseRequestType {
    @XmlElement(name = "UnresolvedEntry", required = true)
    protected String unresolvedEntry;
    // A primitive boolean, so the attribute is always written, as false unless set.
    @XmlAttribute(name = "ReturnFullContactData", required = true)
    protected boolean returnFullContactData;
    // Optional; a null scope leaves the SearchScope attribute out.
    @XmlAttribute(name = "SearchScope")
    protected ResolveNamesSearchScopeType searchScope;

    public void setUnresolvedEntry(String value) {
        this.unresolvedEntry = value;
    }

    public void setReturnFullContactData(boolean value) {
        this.returnFullContactData = value;
    }

    public void setSearchScope(ResolveNamesSearchScopeType value) {
        this.searchScope = value;
    }
}
