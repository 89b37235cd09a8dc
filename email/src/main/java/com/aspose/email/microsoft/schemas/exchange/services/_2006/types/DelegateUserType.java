/*
 * JAXB binding for one delegate: the user, the folder permissions, and two optional flags for
 * meeting copies and private items. Both flags are boxed Booleans with a Specified check that
 * tests for null, and each has a get accessor and an is accessor that return the same field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DelegateUserType", propOrder = {
        "userId",
        "delegatePermissions",
        "receiveCopiesOfMeetingMessages",
        "viewPrivateItems"
})
public class DelegateUserType {

    @XmlElement(name = "UserId")
    protected UserIdType userId;
    @XmlElement(name = "DelegatePermissions")
    protected DelegatePermissionsType delegatePermissions;
    @XmlElement(name = "ReceiveCopiesOfMeetingMessages")
    protected Boolean receiveCopiesOfMeetingMessages;
    @XmlElement(name = "ViewPrivateItems")
    protected Boolean viewPrivateItems;

    public UserIdType getUserId() {
        return userId;
    }

    public void setUserId(UserIdType value) {
        this.userId = value;
    }

    public DelegatePermissionsType getDelegatePermissions() {
        return delegatePermissions;
    }

    public void setDelegatePermissions(DelegatePermissionsType value) {
        this.delegatePermissions = value;
    }

    public Boolean getReceiveCopiesOfMeetingMessages() {
        return receiveCopiesOfMeetingMessages;
    }

    // Reads the same field as the getter above, so both return null when the flag was never set.
    public Boolean isReceiveCopiesOfMeetingMessages() {
        return receiveCopiesOfMeetingMessages;
    }

    // True once setReceiveCopiesOfMeetingMessages has run, with either true or false, or once the
    // element has been unmarshalled.
    public boolean getReceiveCopiesOfMeetingMessagesSpecified() {
        return receiveCopiesOfMeetingMessages != null;
    }

    public Boolean getViewPrivateItems() {
        return viewPrivateItems;
    }

    public Boolean isViewPrivateItems() {
        return viewPrivateItems;
    }

    public boolean getViewPrivateItemsSpecified() {
        return viewPrivateItems != null;
    }

    // Takes a primitive, so after any call the Specified check returns true and cannot be reset to
    // false through this class.
    public void setReceiveCopiesOfMeetingMessages(boolean value) {
        this.receiveCopiesOfMeetingMessages = value;
    }

    public void setViewPrivateItems(boolean value) {
        this.viewPrivateItems = value;
    }

}
