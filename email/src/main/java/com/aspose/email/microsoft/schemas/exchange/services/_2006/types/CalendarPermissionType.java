/*
 * Maps the CalendarPermissionType XML element to Java through JAXB field access, holding a
 * calendar read-access setting and the required permission level, marshalled in propOrder order.
 * Beyond the two getters, it adds presence checks over its own readItems field and over permission
 * fields inherited from BasePermissionType. Each has... and ...Specified method returns true
 * exactly when its field is non-null, so callers can tell an absent XML element from one that
 * carried a value.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CalendarPermissionType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarPermissionType", propOrder = {
        "readItems",
        "calendarPermissionLevel"
})
public class CalendarPermissionType
        extends BasePermissionType {

    // Optional element; stays null when ReadItems is absent from the XML, which hasReadItems and
    // getReadItemsSpecified detect.
    @XmlElement(name = "ReadItems")
    protected CalendarPermissionReadAccessType readItems;
    // Marked required in the schema mapping, unlike ReadItems, and has no presence check of its
    // own here.
    @XmlElement(name = "CalendarPermissionLevel", required = true)
    protected CalendarPermissionLevelType calendarPermissionLevel;

    /**
     * Gets the value of the readItems property.
     *
     * @return possible object is {@link ReadItemsType }
     */
    public CalendarPermissionReadAccessType getReadItems() {
        return readItems;
    }

    /**
     * Gets the value of the calendarPermissionLevel property.
     *
     * @return possible object is {@link CalendarPermissionLevel }
     */
    public CalendarPermissionLevelType getCalendarPermissionLevel() {
        return calendarPermissionLevel;
    }

    public boolean hasCanCreateItems() {
        return this.canCreateItems != null;
    }

    // Returns a primitive boolean built from the inherited getter; pair it with hasCanCreateItems,
    // which tells whether the underlying field holds a value at all.
    public boolean canCreateItems() {
        return this.getCanCreateItems();
    }

    public boolean hasCanCreateSubFolders() {
        return this.canCreateSubFolders != null;
    }

    public boolean canCreateSubFolders() {
        return this.getCanCreateSubFolders();
    }

    public boolean hasDeleteItems() {
        return this.deleteItems != null;
    }

    public boolean hasEditItems() {
        return this.editItems != null;
    }

    public boolean hasIsFolderContact() {
        return this.isFolderContact != null;
    }

    public boolean isFolderContact() {
        return this.getIsFolderContact();
    }

    public boolean hasIsFolderOwner() {
        return this.isFolderOwner != null;
    }

    public boolean isFolderOwner() {
        return this.getIsFolderOwner();
    }

    public boolean hasIsFolderVisible() {
        return this.isFolderVisible != null;
    }

    public boolean isFolderVisible() {
        return this.getIsFolderVisible();
    }

    public boolean hasReadItems() {
        return this.readItems != null;
    }

    // Same null test as hasReadItems; both names answer the same question.
    public boolean getReadItemsSpecified() {
        return readItems != null;
    }

    public boolean canCreateItemsSpecified() {
        return canCreateItems != null;
    }

    public boolean canCreateSubFoldersSpecified() {
        return canCreateSubFolders != null;
    }

    public boolean getDeleteItemsSpecified() {
        return deleteItems != null;
    }

    public boolean getEditItemsSpecified() {
        return editItems != null;
    }

    public boolean isFolderContactSpecified() {
        return isFolderContact != null;
    }

    public boolean isFolderOwnerSpecified() {
        return isFolderOwner != null;
    }

    public boolean isFolderVisibleSpecified() {
        return isFolderVisible != null;
    }

    // Unlike canCreateItems(), returns the field as a Boolean, so null comes back when the value
    // was never set.
    public Boolean isCanCreateItems() {
        return canCreateItems;
    }

}
