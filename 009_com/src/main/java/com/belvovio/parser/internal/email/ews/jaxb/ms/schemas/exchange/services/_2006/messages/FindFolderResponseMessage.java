package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * RootFolder is filled directly from the response XML through field access.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderResponseMessageType", propOrder = {
        "rootFolder"
})

/// 
/// The FindFolderResponseMessageType complex type defines how a FindFolder operation returns the results from a search.
/// 
public class FindFolderResponseMessage extends ResponseMessage {
    // Stays null when the response has no RootFolder element, for example on an error result.
    @XmlElement(name = "RootFolder")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FindFolderParent rootFolder;


    public com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FindFolderParent getRootFolder() {
        return rootFolder;
    }


}
