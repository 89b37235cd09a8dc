/*
 * Binds a folder that adds a permission set and an optional unread count to the base folder
 * fields. The extended-property list comes from the base class, and both setExtendedProperty and
 * setFolderEntries change that inherited list in place.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderType", propOrder = {
    "permissionSet",
    "unreadCount"
})
@XmlSeeAlso({
    // XmlSeeAlso registers these subclasses so that JAXB can bind them wherever a FolderType is
    // expected.
    TasksFolderType.class,
    SearchFolderType.class
})
public class FolderType
    extends BaseFolderType
{

    @XmlElement(name = "PermissionSet")
    protected PermissionSetType permissionSet;
    // Boxed, so null means UnreadCount was absent; hasUnreadCount() tests this.
    @XmlElement(name = "UnreadCount")
    protected Integer unreadCount;

    public PermissionSetType getPermissionSet() {
        return permissionSet;
    }

    public void setPermissionSet(PermissionSetType value) {
        this.permissionSet = value;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    // Appends to the inherited extended-property list without clearing it, so repeated calls keep
    // duplicates. A null array is ignored.
    public void setFolderEntries(ExtendedPropertyType[] value) {
        if (value == null) return;

        for (ExtendedPropertyType entry : value) {
            this.getExtendedProperty().add(entry);
        }
    }

    public boolean hasUnreadCount() {
        return unreadCount!= null;
    }

    // This makes the same null test as hasUnreadCount; the two can be used in place of each other.
    public boolean getUnreadCountSpecified() {
        return unreadCount != null;
    }
    // Clearing first turns appending into replacing: a list of two entries set with [x] ends with
    // just x. A null array leaves the list empty.
    public void setExtendedProperty(ExtendedPropertyType[] value) {
        getExtendedProperty().clear();
        setFolderEntries(value);
    }

}
