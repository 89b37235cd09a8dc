package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
    "folderOrCalendarFolderOrContactsFolder"
})
public class ArrayOfFolders {

    // Five element names share one list of BaseFolder. The name selects the subclass on unmarshal,
    // and the object's class selects the name on marshal.
    @XmlElements({
        @XmlElement(name = "TasksFolder", type = TasksFolder.class),
        @XmlElement(name = "CalendarFolder", type = CalendarFolder.class),
        @XmlElement(name = "ContactsFolder", type = ContactsFolder.class),
        @XmlElement(name = "SearchFolder", type = SearchFolder.class),
        @XmlElement(name = "Folder", type = Folder.class)
    })
    protected List<BaseFolder> folders;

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
    public List<BaseFolder> getFolders() {
        if (folders == null) {
            folders = new ArrayList<BaseFolder>();
        }
        return this.folders;
    }

    // Also creates the list if it was null. Returns 0 when no folders were read or added.
    public int size() {
        return getFolders().size();
    }

    // An index outside 0 to size-1 throws IndexOutOfBoundsException, and on an empty list every
    // index does.
    public BaseFolder getFolder(int index) {
        return getFolders().get(index);
    }

}
