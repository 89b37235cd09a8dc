/*
 * Binds the GetDelegateType XML type as a BaseDelegateType that adds a required IncludePermissions
 * attribute. The value is held in a primitive field that JAXB reads directly when marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder leaves the element order of this type unspecified.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDelegateType", propOrder = {
})
public class GetDelegateType
        extends BaseDelegateType {

    // As a primitive boolean it holds false until set, so the attribute is always written with
    // some value.
    @XmlAttribute(name = "IncludePermissions", required = true)
    protected boolean includePermissions;

    /**
     * Sets the value of the includePermissions property.
     */
    public void setIncludePermissions(boolean value) {
        this.includePermissions = value;
    }

}
