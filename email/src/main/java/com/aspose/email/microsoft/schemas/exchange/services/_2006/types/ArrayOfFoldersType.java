package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an array of folders.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFoldersType", propOrder = {
    "folders"
})
public class ArrayOfFoldersType {

    // Five element names share one list of BaseFolder. The name selects the subclass on unmarshal,
    // and the object's class selects the name on marshal.
    @XmlElements({
        @XmlElement(name = "TasksFolder", type = TasksFolderType.class),
        @XmlElement(name = "CalendarFolder", type = CalendarFolderType.class),
        @XmlElement(name = "ContactsFolder", type = ContactsFolderType.class),
        @XmlElement(name = "SearchFolder", type = SearchFolderType.class),
        @XmlElement(name = "Folder", type = FolderType.class)
    })
    protected List<BaseFolderType> folders;

    /**
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the folderOrCalendarFolderOrContactsFolder property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFolders().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CalendarFolder }
     * {@link TasksFolder }
     * {@link Folder }
     * {@link SearchFolder }
     * {@link ContactsFolder }
     * 
     * 
     */
    public List<BaseFolderType> getFolders() {
        if (folders == null) {
            folders = new ArrayList<BaseFolderType>();
        }
        return this.folders;
    }

    // Also creates the list if it was null. Returns 0 when no folders were read or added.
    public int size() {
        return getFolders().size();
    }

    // An index outside 0 to size-1 throws IndexOutOfBoundsException, and on an empty list every
    // index does.
    public BaseFolderType getFolder(int index) {
        return getFolders().get(index);
    }

    public List<BaseFolderType> getFolderOrCalendarFolderOrContactsFolder() {
        return getFolders();
    }

    public BaseFolderType get(int index) {
        return getFolders().get(index);
    }

}
