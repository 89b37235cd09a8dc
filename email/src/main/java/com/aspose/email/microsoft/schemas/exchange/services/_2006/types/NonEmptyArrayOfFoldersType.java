/*
 * Wraps a list of folders that JAXB writes as a run of child elements, each named by the folder's
 * class. Both getters create the list on demand and return the live field, so callers fill it in
 * place before marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfFoldersType", propOrder =
        {
                "folders"
        })
public class NonEmptyArrayOfFoldersType {

    // The element name for each folder comes from its class, one of the five listed. TasksFolder
    // and Folder get different names.
    @XmlElements
    ({
            @XmlElement(name = "TasksFolder", type = TasksFolderType.class),
            @XmlElement(name = "ContactsFolder", type = ContactsFolderType.class),
            @XmlElement(name = "Folder", type = FolderType.class),
            @XmlElement(name = "CalendarFolder", type = CalendarFolderType.class),
            @XmlElement(name = "SearchFolder", type = SearchFolderType.class)
    })
    protected List<BaseFolderType> folders;

    // Never returns null. On the first call an empty list is stored, and later calls return that
    // same list.
    public List<BaseFolderType> getFolders() {
        if (folders == null) {
            folders = new ArrayList<>();
        }
        return this.folders;
    }

    // Returns the same list as getFolders, under another name.
    public List<BaseFolderType> getFolderOrCalendarFolderOrContactsFolder() {
        return getFolders();
    }

}
