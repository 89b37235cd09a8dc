package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * RootFolder is filled directly from the response XML through field access.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemResponseMessageType", propOrder = {
        "rootFolder"
})

/// 
/// The FindItemResponseMessageType complex type defines the contents of the search results returned from a FindItem call.
/// 
public class FindItemResponseMessageType extends ResponseMessageType {
    // Stays null when the response has no RootFolder element.
    @XmlElement(name = "RootFolder")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType rootFolder;


    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType getRootFolder() {
        return rootFolder;
    }


}
