package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder sets the order of the child elements on output, so renaming a field means updating
 * this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleActionsType", propOrder = {
    "assignCategories",
    "copyToFolder",
    "delete",
    "forwardAsAttachmentToRecipients",
    "forwardToRecipients",
    "markImportance",
    "markAsRead",
    "moveToFolder",
    "permanentDelete",
    "redirectToRecipients",
    "sendSMSAlertToRecipients",
    "serverReplyWithMessage",
    "stopProcessingRules"
})
public class RuleActionsType {

    @XmlElement(name = "AssignCategories")
    protected ArrayOfStringsType assignCategories;
    // CopyToFolder and MoveToFolder are independent fields; nothing here stops both from being
    // set.
    @XmlElement(name = "CopyToFolder")
    protected TargetFolderIdType copyToFolder;
    // Actions use Boolean rather than boolean so an absent action (null) stays distinct from an
    // explicit false. Null fields are omitted from the XML.
    @XmlElement(name = "Delete")
    protected Boolean delete;
    // Null means the action is absent. A non-null recipient object is written as an element even
    // when it holds no addresses.
    @XmlElement(name = "ForwardAsAttachmentToRecipients")
    protected ArrayOfEmailAddressesType forwardAsAttachmentToRecipients;
    @XmlElement(name = "ForwardToRecipients")
    protected ArrayOfEmailAddressesType forwardToRecipients;
    // markImportance is null when no MarkImportance action exists.
    @XmlElement(name = "MarkImportance")
    protected ImportanceChoicesType markImportance;
    @XmlElement(name = "MarkAsRead")
    protected Boolean markAsRead;
    @XmlElement(name = "MoveToFolder")
    protected TargetFolderIdType moveToFolder;
    @XmlElement(name = "PermanentDelete")
    protected Boolean permanentDelete;
    @XmlElement(name = "RedirectToRecipients")
    protected ArrayOfEmailAddressesType redirectToRecipients;
    @XmlElement(name = "SendSMSAlertToRecipients")
    protected ArrayOfEmailAddressesType sendSMSAlertToRecipients;
    // The server reply message is referenced by ItemId, not carried inline.
    @XmlElement(name = "ServerReplyWithMessage")
    protected ItemIdType serverReplyWithMessage;
    @XmlElement(name = "StopProcessingRules")
    protected Boolean stopProcessingRules;

    /**
     * Gets the value of the assignCategories property.
     * 
     * @return
     *     possible object is
     *     {@link StringList }
     *     
     */
    public ArrayOfStringsType getAssignCategories() {
        return assignCategories;
    }

    /**
     * Sets the value of the assignCategories property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringList }
     *     
     */
    public void setAssignCategories(ArrayOfStringsType value) {
        this.assignCategories = value;
    }

    /**
     * Gets the value of the copyToFolder property.
     * 
     * @return
     *     possible object is
     *     {@link TargetFolderId }
     *     
     */
    public TargetFolderIdType getCopyToFolder() {
        return copyToFolder;
    }

    /**
     * Sets the value of the copyToFolder property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetFolderId }
     *     
     */
    public void setCopyToFolder(TargetFolderIdType value) {
        this.copyToFolder = value;
    }

    /**
     * Gets the value of the delete property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getDelete() {
        return delete;
    }

    /**
     * Sets the value of the delete property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDelete(Boolean value) {
        this.delete = value;
    }

    /**
     * Gets the value of the forwardAsAttachmentToRecipients property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfEmailAddresses }
     *     
     */
    public ArrayOfEmailAddressesType getForwardAsAttachmentToRecipients() {
        return forwardAsAttachmentToRecipients;
    }

    /**
     * Sets the value of the forwardAsAttachmentToRecipients property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfEmailAddresses }
     *     
     */
    public void setForwardAsAttachmentToRecipients(ArrayOfEmailAddressesType value) {
        this.forwardAsAttachmentToRecipients = value;
    }

    /**
     * Gets the value of the forwardToRecipients property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfEmailAddresses }
     *     
     */
    public ArrayOfEmailAddressesType getForwardToRecipients() {
        return forwardToRecipients;
    }

    /**
     * Sets the value of the forwardToRecipients property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfEmailAddresses }
     *     
     */
    public void setForwardToRecipients(ArrayOfEmailAddressesType value) {
        this.forwardToRecipients = value;
    }

    /**
     * Gets the value of the markImportance property.
     * 
     * @return
     *     possible object is
     *     {@link Importance }
     *     
     */
    public ImportanceChoicesType getMarkImportance() {
        return markImportance;
    }

    /**
     * Sets the value of the markImportance property.
     * 
     * @param value
     *     allowed object is
     *     {@link Importance }
     *     
     */
    public void setMarkImportance(ImportanceChoicesType value) {
        this.markImportance = value;
    }

    /**
     * Gets the value of the markAsRead property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getMarkAsRead() {
        return markAsRead;
    }

    /**
     * Sets the value of the markAsRead property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMarkAsRead(Boolean value) {
        this.markAsRead = value;
    }

    /**
     * Gets the value of the moveToFolder property.
     * 
     * @return
     *     possible object is
     *     {@link TargetFolderId }
     *     
     */
    public TargetFolderIdType getMoveToFolder() {
        return moveToFolder;
    }

    /**
     * Sets the value of the moveToFolder property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetFolderId }
     *     
     */
    public void setMoveToFolder(TargetFolderIdType value) {
        this.moveToFolder = value;
    }

    /**
     * Gets the value of the permanentDelete property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getPermanentDelete() {
        return permanentDelete;
    }

    /**
     * Sets the value of the permanentDelete property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPermanentDelete(Boolean value) {
        this.permanentDelete = value;
    }

    /**
     * Gets the value of the redirectToRecipients property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfEmailAddresses }
     *     
     */
    public ArrayOfEmailAddressesType getRedirectToRecipients() {
        return redirectToRecipients;
    }

    /**
     * Sets the value of the redirectToRecipients property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfEmailAddresses }
     *     
     */
    public void setRedirectToRecipients(ArrayOfEmailAddressesType value) {
        this.redirectToRecipients = value;
    }

    /**
     * Gets the value of the sendSMSAlertToRecipients property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfEmailAddresses }
     *     
     */
    public ArrayOfEmailAddressesType getSendSMSAlertToRecipients() {
        return sendSMSAlertToRecipients;
    }

    /**
     * Sets the value of the sendSMSAlertToRecipients property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfEmailAddresses }
     *     
     */
    public void setSendSMSAlertToRecipients(ArrayOfEmailAddressesType value) {
        this.sendSMSAlertToRecipients = value;
    }

    /**
     * Gets the value of the serverReplyWithMessage property.
     * 
     * @return
     *     possible object is
     *     {@link ItemId }
     *     
     */
    public ItemIdType getServerReplyWithMessage() {
        return serverReplyWithMessage;
    }

    /**
     * Sets the value of the serverReplyWithMessage property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemId }
     *     
     */
    public void setServerReplyWithMessage(ItemIdType value) {
        this.serverReplyWithMessage = value;
    }

    /**
     * Gets the value of the stopProcessingRules property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getStopProcessingRules() {
        return stopProcessingRules;
    }

    /**
     * Sets the value of the stopProcessingRules property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setStopProcessingRules(Boolean value) {
        this.stopProcessingRules = value;
    }
    
    /**
     * Returns boolean value indicating presence of MarkAsRead action.
     *     
     */
    public boolean hasMarkAsRead() {
        // Tests presence only, so a MarkAsRead element set to false still returns true; read
        // getMarkAsRead() for the value.
        return markAsRead != null;
    }
    
    /**
     * Gets array of assigned categories.
     * 
     */
    public String[] getAssignCategoryNames(){
        // Requires AssignCategories to be set, because getAssignCategories() is dereferenced
        // without a null check. For example, categories "Red" and "Blue" give a two-element array
        // in list order.
        return this.getAssignCategories().getString().toArray(new String[]{});
    }
    
    /**
     * Returns boolean value indicating presence of Delete action.
     *     
     */
    public boolean hasDelete() {
        // Also true for an explicit false; read getDelete() for the value.
        return delete != null;
    }    
    
    /**
     * Returns boolean value indicating presence of PermanentDelete action.
     *     
     */
    public boolean hasPermanentDelete() {
        // Also true for an explicit false; read getPermanentDelete() for the value.
        return permanentDelete != null;
    }    
    
    /**
     * Returns boolean value indicating presence of StopProcessingRules action.
     *     
     */
    public boolean hasStopProcessingRules() {
        // Also true for an explicit false; read getStopProcessingRules() for the value.
        return stopProcessingRules != null;
    }    

    public boolean getDeleteSpecified() {
        return delete != null;
    }

    public Boolean isDelete() {
        return delete;
    }

    public boolean getMarkAsReadSpecified() {
        return markAsRead != null;
    }

    public Boolean isMarkAsRead() {
        return markAsRead;
    }

    public boolean getPermanentDeleteSpecified() {
        return permanentDelete != null;
    }

    public Boolean isPermanentDelete() {
        return permanentDelete;
    }

    public boolean getStopProcessingRulesSpecified() {
        return stopProcessingRules != null;
    }

    public Boolean isStopProcessingRules() {
        return stopProcessingRules;
    }

}
