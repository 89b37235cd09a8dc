package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PermissionType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionType", propOrder = {
    "readItems",
    "permissionLevel"
})
public class PermissionType extends BasePermissionType {

    // ReadItems is optional and is null when absent; hasReadItems tests for that.
    @XmlElement(name = "ReadItems")
    protected PermissionReadAccessType readItems;

    // PermissionLevel is required by the schema, but nothing here checks that it is set before
    // marshalling.
    @XmlElement(name = "PermissionLevel", required = true)
    protected PermissionLevelType permissionLevel;

    /**
     * Gets the value of the readItems property.
     *
     * @return possible object is {@link ReadItemsPermission }
     */
    public PermissionReadAccessType getReadItems() {
        return readItems;
    }

    /**
     * Sets the value of the readItems property.
     *
     * @param value allowed object is {@link ReadItemsPermission }
     */
    public void setReadItems(PermissionReadAccessType value) {
        this.readItems = value;
    }

    /**
     * Gets the value of the permissionLevel property.
     *
     * @return possible object is {@link PermissionLevel2 }
     */
    public PermissionLevelType getPermissionLevel() {
        return permissionLevel;
    }

    /**
     * Sets the value of the permissionLevel property.
     *
     * @param value allowed object is {@link PermissionLevel2 }
     */
    public void setPermissionLevel(PermissionLevelType value) {
        this.permissionLevel = value;
    }

    // The has* methods report whether an inherited field was set at all, not its boolean value.
    public boolean hasCanCreateItems() {
        return canCreateItems != null;
    }

    // Delegates to the getter inherited from BasePermission.
    public boolean canCreateItems() {
        return getCanCreateItems();
    }

    public boolean hasCanCreateSubFolders() {
        return canCreateSubFolders != null;
    }

    public boolean canCreateSubFolders() {
        return getCanCreateSubFolders();
    }

    public boolean hasIsFolderAccessible() {
        return deleteItems != null;
    }

    public boolean hasEditItems() {
        return editItems != null;
    }

    public boolean hasIsFolderContact() {
        return isFolderContact != null;
    }

    public boolean isFolderContact() {
        return getIsFolderContact();
    }

    public boolean hasIsFolderOwner() {
        return isFolderOwner != null;
    }

    public boolean isFolderOwner() {
        return getIsFolderOwner();
    }

    public boolean hasIsFolderVisible() {
        return isFolderVisible != null;
    }

    public boolean isFolderVisible() {
        return getIsFolderVisible();
    }

    // True only when the ReadItems element is present.
    public boolean hasReadItems() {
        return readItems != null;
    }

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

    public Boolean isCanCreateItems() {
        return canCreateItems;
    }

}
