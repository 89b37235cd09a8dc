/*
 * JAXB binding for an item change that appends a distribution list. It adds one DistributionList
 * element to the inherited change description.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppendToItemFieldType", propOrder = {
        "distributionList"
})
public class AppendToItemFieldType extends ItemChangeDescriptionType {

    // There is no getter, and this stays null until setDistributionList runs or the element is
    // read from XML.
    @XmlElement(name = "DistributionList")
    protected DistributionListType distributionList;

    public void setDistributionList(DistributionListType value) {
        this.distributionList = value;
    }

}
