package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BasePermissionType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BasePermissionType", propOrder = {
        "userId",
        "canCreateItems",
        "canCreateSubFolders",
        "isFolderOwner",
        "isFolderVisible",
        "isFolderContact",
        "editItems",
        "deleteItems"
})
@XmlSeeAlso({
        // Only these two subclasses are bound through this abstract type.
        CalendarPermissionType.class,
        PermissionType.class
})
public abstract class BasePermissionType {

    // Every mapped field must also appear in propOrder, or creating the JAXB context fails. The
    // required flag is schema metadata only, and setUserId accepts null without a check.
    @XmlElement(name = "UserId", required = true)
    protected UserIdType userId;
    // The Boolean wrappers stay null when the element is absent, so callers can tell unset from
    // false. Unboxing a null one throws NullPointerException.
    @XmlElement(name = "CanCreateItems")
    protected Boolean canCreateItems;
    @XmlElement(name = "CanCreateSubFolders")
    protected Boolean canCreateSubFolders;
    @XmlElement(name = "IsFolderOwner")
    protected Boolean isFolderOwner;
    @XmlElement(name = "IsFolderVisible")
    protected Boolean isFolderVisible;
    @XmlElement(name = "IsFolderContact")
    protected Boolean isFolderContact;
    // EditItems and DeleteItems hold a PermissionLevel value rather than a flag, and like the
    // Booleans they are null when absent.
    @XmlElement(name = "EditItems")
    protected PermissionActionType editItems;
    @XmlElement(name = "DeleteItems")
    protected PermissionActionType deleteItems;

    /**
     * Gets the value of the userId property.
     *
     * @return possible object is {@link UserId }
     */
    public UserIdType getUserId() {
        return userId;
    }

    /**
     * Sets the value of the userId property.
     *
     * @param value allowed object is {@link UserId }
     */
    public void setUserId(UserIdType value) {
        this.userId = value;
    }

    /**
     * Gets the value of the canCreateItems property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getCanCreateItems() {
        return canCreateItems;
    }

    /**
     * Sets the value of the canCreateItems property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setCanCreateItems(Boolean value) {
        this.canCreateItems = value;
    }

    /**
     * Gets the value of the canCreateSubFolders property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getCanCreateSubFolders() {
        return canCreateSubFolders;
    }

    /**
     * Sets the value of the canCreateSubFolders property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setCanCreateSubFolders(Boolean value) {
        this.canCreateSubFolders = value;
    }

    /**
     * Gets the value of the isFolderOwner property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getIsFolderOwner() {
        return isFolderOwner;
    }

    /**
     * Sets the value of the isFolderOwner property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setIsFolderOwner(Boolean value) {
        this.isFolderOwner = value;
    }

    /**
     * Gets the value of the isFolderVisible property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getIsFolderVisible() {
        return isFolderVisible;
    }

    /**
     * Sets the value of the isFolderVisible property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setIsFolderVisible(Boolean value) {
        this.isFolderVisible = value;
    }

    /**
     * Gets the value of the isFolderContact property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getIsFolderContact() {
        return isFolderContact;
    }

    /**
     * Sets the value of the isFolderContact property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setIsFolderContact(Boolean value) {
        this.isFolderContact = value;
    }

    /**
     * Gets the value of the editItems property.
     *
     * @return possible object is {@link PermissionLevel }
     */
    public PermissionActionType getEditItems() {
        return editItems;
    }

    /**
     * Sets the value of the editItems property.
     *
     * @param value allowed object is {@link PermissionLevel }
     */
    public void setEditItems(PermissionActionType value) {
        this.editItems = value;
    }

    /**
     * Gets the value of the deleteItems property.
     *
     * @return possible object is {@link PermissionLevel }
     */
    public PermissionActionType getDeleteItems() {
        return deleteItems;
    }

    /**
     * Sets the value of the deleteItems property.
     *
     * @param value allowed object is {@link PermissionLevel }
     */
    public void setDeleteItems(PermissionActionType value) {
        this.deleteItems = value;
    }

    public Boolean isCanCreateSubFolders() {
        return canCreateSubFolders;
    }

    public Boolean isIsFolderOwner() {
        return isFolderOwner;
    }

    public Boolean isIsFolderVisible() {
        return isFolderVisible;
    }

    public Boolean isIsFolderContact() {
        return isFolderContact;
    }

}
