package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type FolderInfoResponseMessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderInfoResponseMessageType", propOrder = {
    "folders"
})
public class FolderInfoResponseMessageType
    extends ResponseMessageType
{

    /**
     * Element Folders.
     */
    @XmlElement(name = "Folders")
    protected ArrayOfFoldersType folders;

    // Returns null when the response had no Folders element.
    public ArrayOfFoldersType getFolders() {
        return folders;
    }

    // Throws NullPointerException if Folders was absent, because folders is used unchecked.
    // Returns null, not an empty array, when the inner list is null; otherwise returns a new array
    // in list order.
    public BaseFolderType[] getFolderArray() {
        List<BaseFolderType> list = folders.getFolders();
        if (list == null) return null;
        return list.toArray(new BaseFolderType[]{});
    }
}
