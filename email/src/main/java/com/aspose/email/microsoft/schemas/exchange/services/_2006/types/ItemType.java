/*
 * Holds the child elements of one Exchange item for JAXB, which reads and writes the annotated
 * fields directly because access is field-based, so the getters and setters here serve only Java
 * callers. Optional values use wrapper types, so null means the element is absent and is left out
 * when marshalling. The Specified methods test for that null, and the primitive is- methods read
 * an absent flag as false. The extended-property list is created on first access and shared with
 * the caller, while categories and attachments are offered both as wrapper objects and as plain
 * Java collections.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder fixes the order in which child elements are written, and it must list every bound
 * field, which is why the transient timeZone field is absent from it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemType", propOrder = {
        "mimeContent",
        "itemId",
        "parentFolderId",
        "itemClass",
        "subject",
        "body",
        "attachments",
        "size",
        "categoryList",
        "internetMessageHeaders",
        "dateTimeReceived",
        "importance",
        "isSubmitted",
        "isDraft",
        "isFromMe",
        "isResend",
        "isUnmodified",
        "dateTimeSent",
        "reminderDueBy",
        "reminderIsSet",
        "displayCc",
        "displayTo",
        "hasAttachments",
        "extendedProperty",
        "lastModifiedTime"
})
public class ItemType {

    @XmlElement(name = "MimeContent")
    protected MimeContentType mimeContent;
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    // Read by the task type's isSetTimeZone; not part of the item element.
    @XmlTransient
    protected String timeZone;
    @XmlElement(name = "ParentFolderId")
    protected FolderIdType parentFolderId;
    @XmlElement(name = "ItemClass")
    protected String itemClass;
    @XmlElement(name = "Subject")
    protected String subject;
    @XmlElement(name = "Body")
    protected BodyType body;
    @XmlElement(name = "Attachments")
    protected ArrayOfAttachmentsType attachments;
    @XmlElement(name = "Size")
    protected Integer size;
    @XmlElement(name = "Categories")
    protected ArrayOfStringsType categoryList;
    @XmlElement(name = "InternetMessageHeaders")
    protected NonEmptyArrayOfInternetHeadersType internetMessageHeaders;
    @XmlElement(name = "DateTimeReceived")
    protected XMLGregorianCalendar dateTimeReceived;
    @XmlElement(name = "Importance")
    protected ImportanceChoicesType importance;
    @XmlElement(name = "IsSubmitted")
    protected Boolean isSubmitted;
    @XmlElement(name = "IsDraft")
    protected Boolean isDraft;
    @XmlElement(name = "IsFromMe")
    protected Boolean isFromMe;
    @XmlElement(name = "IsResend")
    protected Boolean isResend;
    @XmlElement(name = "IsUnmodified")
    protected Boolean isUnmodified;
    @XmlElement(name = "DateTimeSent")
    protected XMLGregorianCalendar dateTimeSent;
    @XmlElement(name = "ReminderDueBy")
    protected XMLGregorianCalendar reminderDueBy;
    @XmlElement(name = "ReminderIsSet")
    protected Boolean reminderIsSet;
    @XmlElement(name = "DisplayCc")
    protected String displayCc;
    @XmlElement(name = "DisplayTo")
    protected String displayTo;
    @XmlElement(name = "HasAttachments")
    protected Boolean hasAttachments;
    @XmlElement(name = "ExtendedProperty")
    protected List<ExtendedPropertyType> extendedProperty;
    // Unlike the other calendar fields, this one is explicitly bound to the xs:dateTime schema
    // type.
    @XmlElement(name = "LastModifiedTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar lastModifiedTime;

    public MimeContentType getMimeContent() {
        return mimeContent;
    }

    public void setMimeContent(MimeContentType value) {
        this.mimeContent = value;
    }

    public ItemIdType getItemId() {
        return itemId;
    }

    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    public String getItemClass() {
        return itemClass;
    }

    public void setItemClass(String value) {
        this.itemClass = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public BodyType getBody() {
        return body;
    }

    public void setBody(BodyType value) {
        this.body = value;
    }

    public ArrayOfAttachmentsType getAttachments() {
        return attachments;
    }

    // The attachments as a list; empty when the item has none.
    public List<AttachmentType> getAttachmentsEx() {
        // A new list is built on each call here, so adding to it does not attach anything to the
        // item.
        if (attachments == null) {
            return new ArrayList<AttachmentType>();
        }
        return attachments.getAttachments();
    }

    public Integer getSize() {
        return size;
    }

    // A size of 0 still counts as specified; only a null, meaning an absent element, gives false.
    public boolean getSizeSpecified() {
        return size != null;
    }

    public ArrayOfStringsType getCategoryList() {
        return categoryList;
    }

    // Returns the same field as getCategoryList; subclasses such as the message type override this
    // name.
    public ArrayOfStringsType getCategories() {
        return categoryList;
    }

    public NonEmptyArrayOfInternetHeadersType getInternetMessageHeaders() {
        return internetMessageHeaders;
    }

    public Boolean getIsSubmitted() {
        return isSubmitted;
    }

    public Boolean getIsDraft() {
        return isDraft;
    }

    // These are three views of one flag: here null and FALSE both give false, isHasAttachments
    // returns the raw value, and hasAttachmentsSpecified is true for FALSE as well as TRUE, so
    // only it tells an absent element from an explicit false.
    public boolean hasAttachments() {
        return hasAttachments != null && hasAttachments.booleanValue();
    }

    public Boolean isHasAttachments() {
        return hasAttachments;
    }

    public boolean hasAttachmentsSpecified() {
        return hasAttachments != null;
    }

    // Never returns null, and the same list is kept in the field, so adding to it changes what is
    // marshalled; an empty list writes no ExtendedProperty elements.
    public List<ExtendedPropertyType> getExtendedProperty() {
        if (extendedProperty == null) {
            extendedProperty = new ArrayList<ExtendedPropertyType>();
        }
        return extendedProperty;
    }

    // The array is copied into a new list, so later changes to the array do not reach the item.
    // For example, {a, b} gives a two-entry list. Null clears the field, and the next
    // getExtendedProperty call then starts a fresh empty list.
    public void setExtendedProperty(ExtendedPropertyType[] value) {
        this.extendedProperty = value == null ? null : new ArrayList<ExtendedPropertyType>(Arrays.asList(value));
    }

    public XMLGregorianCalendar getLastModifiedTime() {
        return lastModifiedTime;
    }

    public boolean getLastModifiedTimeSpecified() {
        return lastModifiedTime != null;
    }

    public XMLGregorianCalendar getDateTimeReceived() {
        return dateTimeReceived;
    }

    public boolean getDateTimeReceivedSpecified() {
        return dateTimeReceived != null;
    }

    public ImportanceChoicesType getImportance() {
        return importance;
    }

    public void setImportance(ImportanceChoicesType value) {
        this.importance = value;
    }

    public boolean getImportanceSpecified() {
        return importance != null;
    }

    // Returns the same value as getIsDraft; either one gives null when IsDraft is absent.
    public Boolean isIsDraft() {
        return isDraft;
    }

    public boolean isDraftSpecified() {
        return isDraft != null;
    }

    // The primitive form reads an absent IsSubmitted as false; isIsSubmitted returns the raw value
    // instead.
    public boolean isSubmitted() {
        return isSubmitted != null && isSubmitted.booleanValue();
    }

    public Boolean isIsSubmitted() {
        return isSubmitted;
    }

    public boolean isFromMe() {
        return isFromMe != null && isFromMe.booleanValue();
    }

    public Boolean isIsFromMe() {
        return isFromMe;
    }

    public boolean isResend() {
        return isResend != null && isResend.booleanValue();
    }

    public Boolean isIsResend() {
        return isResend;
    }

    public boolean isUnmodified() {
        return isUnmodified != null && isUnmodified.booleanValue();
    }

    public Boolean isIsUnmodified() {
        return isUnmodified;
    }

    public XMLGregorianCalendar getDateTimeSent() {
        return dateTimeSent;
    }

    public boolean getDateTimeSentSpecified() {
        return dateTimeSent != null;
    }

    public XMLGregorianCalendar getReminderDueBy() {
        return reminderDueBy;
    }

    public void setReminderDueBy(XMLGregorianCalendar value) {
        this.reminderDueBy = value;
    }

    public boolean getReminderDueBySpecified() {
        return reminderDueBy != null;
    }

    public Boolean isReminderIsSet() {
        return reminderIsSet;
    }

    // Autoboxing stores a non-null value, so ReminderIsSet is written on marshalling after this
    // call. A null literal picks the Boolean overload, which clears the field.
    public void setReminderIsSet(boolean value) {
        this.reminderIsSet = value;
    }

    public void setReminderIsSet(Boolean value) {
        this.reminderIsSet = value;
    }

    public boolean getReminderIsSetSpecified() {
        return reminderIsSet != null;
    }

    public String getDisplayCc() {
        return displayCc;
    }

    public String getDisplayTo() {
        return displayTo;
    }

    // Returns null rather than an empty array when there is no Categories element. Otherwise it
    // copies the wrapper's strings into a String array, so changing the result does not alter the
    // item.
    public String[] getCategoriesArray() {
        if (categoryList == null) {
            return null;
        }
        return categoryList.getString().toArray(new String[0]);
    }

    public void setAttachments(ArrayOfAttachmentsType value) {
        this.attachments = value;
    }

}
