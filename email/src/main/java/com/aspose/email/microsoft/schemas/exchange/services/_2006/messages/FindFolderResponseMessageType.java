/*
 * Maps a FindFolder response element onto a JAXB class that extends ResponseMessageType with one
 * RootFolder child. JAXB fills the field during unmarshalling, and the getter exposes it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderResponseMessageType", propOrder = {
        "rootFolder"
})

/// 
/// The FindFolderResponseMessageType complex type defines how a FindFolder operation returns the results from a search.
/// 
public class FindFolderResponseMessageType extends ResponseMessageType {
    // Binds the RootFolder child element and stays null if the response omits it.
    @XmlElement(name = "RootFolder")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindFolderParentType rootFolder;


    // Returns the bound RootFolder value as held, or null when it was absent.
    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindFolderParentType getRootFolder() {
        return rootFolder;
    }


}
