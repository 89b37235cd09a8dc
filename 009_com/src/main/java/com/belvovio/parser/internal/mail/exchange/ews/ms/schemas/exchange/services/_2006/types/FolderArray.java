package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
                "folderOrCalendarFolderOrContactsFolder"
        })
public class FolderArray {

    // The element name for each folder comes from its class, one of the five listed. TasksFolder
    // and Folder get different names.
    @XmlElements
    ({
            @XmlElement(name = "TasksFolder", type = TasksFolder.class),
            @XmlElement(name = "ContactsFolder", type = ContactsFolder.class),
            @XmlElement(name = "Folder", type = Folder.class),
            @XmlElement(name = "CalendarFolder", type = CalendarFolder.class),
            @XmlElement(name = "SearchFolder", type = SearchFolder.class)
    })
    protected List<BaseFolder> folders;

    public List<BaseFolder> getFolders() {
        if (folders == null) {
            folders = new ArrayList<>();
        }
        return this.folders;
    }
}
