package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Conditions or exceptions of a rule. Every member is a reference type, so any predicate left null
 * is omitted from the XML. Output order follows propOrder, not field order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicatesType", propOrder = {
    "categories",
    "containsBodyStrings",
    "containsHeaderStrings",
    "containsRecipientStrings",
    "containsSenderStrings",
    "containsSubjectOrBodyStrings",
    "containsSubjectStrings",
    "flaggedForAction",
    "fromAddresses",
    "fromConnectedAccounts",
    "hasAttachments",
    "importance",
    "isApprovalRequest",
    "isAutomaticForward",
    "isAutomaticReply",
    "isEncrypted",
    "isMeetingRequest",
    "isMeetingResponse",
    "isNDR",
    "isPermissionControlled",
    "isReadReceipt",
    "isSigned",
    "isVoicemail",
    "itemClasses",
    "messageClassifications",
    "notSentToMe",
    "sentCcMe",
    "sentOnlyToMe",
    "sentToAddresses",
    "sentToMe",
    "sentToOrCcMe",
    "sensitivity",
    "withinDateRange",
    "withinSizeRange"
})
public class RulePredicates
{

    // The string-list predicates are held by reference, so changes to a list passed to a setter
    // show through the getter.
    @XmlElement(name = "Categories")
    protected StringList categories;
    @XmlElement(name = "ContainsBodyStrings")
    protected StringList containsBodyStrings;
    @XmlElement(name = "ContainsHeaderStrings")
    protected StringList containsHeaderStrings;
    @XmlElement(name = "ContainsRecipientStrings")
    protected StringList containsRecipientStrings;
    @XmlElement(name = "ContainsSenderStrings")
    protected StringList containsSenderStrings;
    @XmlElement(name = "ContainsSubjectOrBodyStrings")
    protected StringList containsSubjectOrBodyStrings;
    @XmlElement(name = "ContainsSubjectStrings")
    protected StringList containsSubjectStrings;
    @XmlElement(name = "FlaggedForAction")
    protected FlaggedForAction flaggedForAction;
    // The address predicates have no array helper; read them through their getters.
    @XmlElement(name = "FromAddresses")
    protected ArrayOfEmailAddresses fromAddresses;
    @XmlElement(name = "FromConnectedAccounts")
    protected StringList fromConnectedAccounts;
    // The Boolean predicates have three states: null means absent, which is distinct from false.
    // Unboxing a null getter result throws NullPointerException, so check the matching Set method
    // first.
    @XmlElement(name = "HasAttachments")
    protected Boolean hasAttachments;
    @XmlElement(name = "Importance")
    protected Importance importance;
    @XmlElement(name = "IsApprovalRequest")
    protected Boolean isApprovalRequest;
    @XmlElement(name = "IsAutomaticForward")
    protected Boolean isAutomaticForward;
    @XmlElement(name = "IsAutomaticReply")
    protected Boolean isAutomaticReply;
    @XmlElement(name = "IsEncrypted")
    protected Boolean isEncrypted;
    @XmlElement(name = "IsMeetingRequest")
    protected Boolean isMeetingRequest;
    @XmlElement(name = "IsMeetingResponse")
    protected Boolean isMeetingResponse;
    @XmlElement(name = "IsNDR")
    protected Boolean isNDR;
    @XmlElement(name = "IsPermissionControlled")
    protected Boolean isPermissionControlled;
    @XmlElement(name = "IsReadReceipt")
    protected Boolean isReadReceipt;
    @XmlElement(name = "IsSigned")
    protected Boolean isSigned;
    @XmlElement(name = "IsVoicemail")
    protected Boolean isVoicemail;
    @XmlElement(name = "ItemClasses")
    protected StringList itemClasses;
    @XmlElement(name = "MessageClassifications")
    protected StringList messageClassifications;
    @XmlElement(name = "NotSentToMe")
    protected Boolean notSentToMe;
    @XmlElement(name = "SentCcMe")
    protected Boolean sentCcMe;
    @XmlElement(name = "SentOnlyToMe")
    protected Boolean sentOnlyToMe;
    @XmlElement(name = "SentToAddresses")
    protected ArrayOfEmailAddresses sentToAddresses;
    @XmlElement(name = "SentToMe")
    protected Boolean sentToMe;
    @XmlElement(name = "SentToOrCcMe")
    protected Boolean sentToOrCcMe;
    @XmlElement(name = "Sensitivity")
    protected Sensitivity sensitivity;
    // The range predicates have no Set check; compare the getter result with null instead.
    @XmlElement(name = "WithinDateRange")
    protected RulePredicateDateRange withinDateRange;
    @XmlElement(name = "WithinSizeRange")
    protected RulePredicateSizeRange withinSizeRange;

    // Returns the stored list itself, not a copy.
    public StringList getCategories()
    {
        return categories;
    }

    public void setCategories(StringList value)
    {
        this.categories = value;
    }

    public StringList getContainsBodyStrings()
    {
        return containsBodyStrings;
    }

    public void setContainsBodyStrings(StringList value)
    {
        this.containsBodyStrings = value;
    }

    public StringList getContainsHeaderStrings()
    {
        return containsHeaderStrings;
    }

    public void setContainsHeaderStrings(StringList value)
    {
        this.containsHeaderStrings = value;
    }

    public StringList getContainsRecipientStrings()
    {
        return containsRecipientStrings;
    }

    public void setContainsRecipientStrings(StringList value)
    {
        this.containsRecipientStrings = value;
    }

    public StringList getContainsSenderStrings()
    {
        return containsSenderStrings;
    }

    public void setContainsSenderStrings(StringList value)
    {
        this.containsSenderStrings = value;
    }

    public StringList getContainsSubjectOrBodyStrings()
    {
        return containsSubjectOrBodyStrings;
    }

    public void setContainsSubjectOrBodyStrings(StringList value)
    {
        this.containsSubjectOrBodyStrings = value;
    }

    public StringList getContainsSubjectStrings()
    {
        return containsSubjectStrings;
    }

    public void setContainsSubjectStrings(StringList value)
    {
        this.containsSubjectStrings = value;
    }

    public FlaggedForAction getFlaggedForAction()
    {
        return flaggedForAction;
    }

    public void setFlaggedForAction(FlaggedForAction value)
    {
        this.flaggedForAction = value;
    }

    public ArrayOfEmailAddresses getFromAddresses()
    {
        return fromAddresses;
    }

    public void setFromAddresses(ArrayOfEmailAddresses value)
    {
        this.fromAddresses = value;
    }

    public StringList getFromConnectedAccounts()
    {
        return fromConnectedAccounts;
    }

    public void setFromConnectedAccounts(StringList value)
    {
        this.fromConnectedAccounts = value;
    }

    public Boolean getHasAttachments()
    {
        return hasAttachments;
    }

    public void setHasAttachments(Boolean value)
    {
        this.hasAttachments = value;
    }

    public Importance getImportance()
    {
        return importance;
    }

    public void setImportance(Importance value)
    {
        this.importance = value;
    }

    public Boolean getIsApprovalRequest()
    {
        return isApprovalRequest;
    }

    public void setIsApprovalRequest(Boolean value)
    {
        this.isApprovalRequest = value;
    }

    public Boolean getIsAutomaticForward()
    {
        return isAutomaticForward;
    }

    public void setIsAutomaticForward(Boolean value)
    {
        this.isAutomaticForward = value;
    }

    public Boolean getIsAutomaticReply()
    {
        return isAutomaticReply;
    }

    public void setIsAutomaticReply(Boolean value)
    {
        this.isAutomaticReply = value;
    }

    public Boolean getIsEncrypted()
    {
        return isEncrypted;
    }

    public void setIsEncrypted(Boolean value)
    {
        this.isEncrypted = value;
    }

    public Boolean getIsMeetingRequest()
    {
        return isMeetingRequest;
    }

    public void setIsMeetingRequest(Boolean value)
    {
        this.isMeetingRequest = value;
    }

    public Boolean getIsMeetingResponse()
    {
        return isMeetingResponse;
    }

    public void setIsMeetingResponse(Boolean value)
    {
        this.isMeetingResponse = value;
    }

    public Boolean getIsNDR()
    {
        return isNDR;
    }

    public void setIsNDR(Boolean value)
    {
        this.isNDR = value;
    }

    public Boolean getIsPermissionControlled()
    {
        return isPermissionControlled;
    }

    public void setIsPermissionControlled(Boolean value)
    {
        this.isPermissionControlled = value;
    }

    public Boolean getIsReadReceipt()
    {
        return isReadReceipt;
    }

    public void setIsReadReceipt(Boolean value)
    {
        this.isReadReceipt = value;
    }

    public Boolean getIsSigned()
    {
        return isSigned;
    }

    public void setIsSigned(Boolean value)
    {
        this.isSigned = value;
    }

    public Boolean getIsVoicemail()
    {
        return isVoicemail;
    }

    public void setIsVoicemail(Boolean value)
    {
        this.isVoicemail = value;
    }

    public StringList getItemClasses()
    {
        return itemClasses;
    }

    public void setItemClasses(StringList value)
    {
        this.itemClasses = value;
    }

    public StringList getMessageClassifications()
    {
        return messageClassifications;
    }

    public void setMessageClassifications(StringList value)
    {
        this.messageClassifications = value;
    }

    public Boolean getNotSentToMe()
    {
        return notSentToMe;
    }

    public void setNotSentToMe(Boolean value)
    {
        this.notSentToMe = value;
    }

    public Boolean getSentCcMe()
    {
        return sentCcMe;
    }

    public void setSentCcMe(Boolean value)
    {
        this.sentCcMe = value;
    }

    public Boolean getSentOnlyToMe()
    {
        return sentOnlyToMe;
    }

    public void setSentOnlyToMe(Boolean value)
    {
        this.sentOnlyToMe = value;
    }

    public ArrayOfEmailAddresses getSentToAddresses()
    {
        return sentToAddresses;
    }

    public void setSentToAddresses(ArrayOfEmailAddresses value)
    {
        this.sentToAddresses = value;
    }

    public Boolean getSentToMe()
    {
        return sentToMe;
    }

    public void setSentToMe(Boolean value)
    {
        this.sentToMe = value;
    }

    public Boolean getSentToOrCcMe()
    {
        return sentToOrCcMe;
    }

    public void setSentToOrCcMe(Boolean value)
    {
        this.sentToOrCcMe = value;
    }

    public Sensitivity getSensitivity()
    {
        return sensitivity;
    }

    public void setSensitivity(Sensitivity value)
    {
        this.sensitivity = value;
    }

    public RulePredicateDateRange getWithinDateRange()
    {
        return withinDateRange;
    }

    public void setWithinDateRange(RulePredicateDateRange value)
    {
        this.withinDateRange = value;
    }

    public RulePredicateSizeRange getWithinSizeRange()
    {
        return withinSizeRange;
    }

    public void setWithinSizeRange(RulePredicateSizeRange value)
    {
        this.withinSizeRange = value;
    }

    // This and the array helpers below call getString on the list directly, so the list must be
    // set first; an unset one throws NullPointerException. The returned array is new, so edits to
    // it do not reach the list.
    public String[] getCategoriesArray()
    {
        return getCategories().getString().toArray(new String[0]);
    }

    public String[] getContainsBodyStringsArray()
    {
        return getContainsBodyStrings().getString().toArray(new String[0]);
    }

    public String[] getContainsHeaderStringsArray()
    {
        return getContainsHeaderStrings().getString().toArray(new String[0]);
    }

    public String[] getContainsRecipientStringsArray()
    {
        return getContainsRecipientStrings().getString().toArray(new String[0]);
    }

    public String[] getContainsSenderStringsArray()
    {
        return getContainsSenderStrings().getString().toArray(new String[0]);
    }

    public String[] getContainsSubjectOrBodyStringsArray()
    {
        return getContainsSubjectOrBodyStrings().getString().toArray(new String[0]);
    }

    public String[] getContainsSubjectStringsArray()
    {
        return getContainsSubjectStrings().getString().toArray(new String[0]);
    }

    public String[] getFromConnectedAccountsArray()
    {
        // Same precondition as the other helpers: fromConnectedAccounts must be set.
        return getFromConnectedAccounts().getString().toArray(new String[0]);
    }

    public String[] getItemClassesArray()
    {
        return getItemClasses().getString().toArray(new String[0]);
    }

    public String[] getMessageClassificationsArray()
    {
        return getMessageClassifications().getString().toArray(new String[0]);
    }

    // The Set checks test only for null, so a predicate set to false still counts as set.
    public boolean isApprovalRequestSet()
    {
        return (this.isApprovalRequest!= null);
    }

    public boolean isAutomaticForwardSet()
    {
        return (this.isAutomaticForward!= null);
    }

    public boolean isAutomaticReplySet()
    {
        return (this.isAutomaticReply!= null);
    }

    public boolean isEncryptedSet()
    {
        return (this.isEncrypted!= null);
    }

    // Checks hasAttachments. Its name drops the is prefix used by most of the other checks.
    public boolean hasAttachmentsSet()
    {
        return (this.hasAttachments!= null);
    }

    public boolean isMeetingRequestSet()
    {
        return (this.isMeetingRequest!= null);
    }

    public boolean isMeetingResponseSet()
    {
        return (this.isMeetingResponse!= null);
    }

    public boolean isNDRSet()
    {
        return (this.isNDR!= null);
    }

    // notSentToMe is held apart from sentToMe, and setting one never clears the other.
    public boolean notSentToMeSet()
    {
        return (this.notSentToMe!= null);
    }

    public boolean isPermissionControlledSet()
    {
        return (this.isPermissionControlled!= null);
    }

    public boolean isReadReceiptSet()
    {
        return (this.isReadReceipt!= null);
    }

    // sentCcMe, sentOnlyToMe and sentToOrCcMe are likewise separate fields with no link between
    // them.
    public boolean sentCcMeSet()
    {
        return (this.sentCcMe!= null);
    }

    public boolean sentOnlyToMeSet()
    {
        return (this.sentOnlyToMe!= null);
    }

    public boolean sentToMeSet()
    {
        return (this.sentToMe!= null);
    }

    public boolean sentToOrCcMeSet()
    {
        return (this.sentToOrCcMe!= null);
    }

    public boolean isSignedSet()
    {
        return (this.isSigned!= null);
    }

    public boolean isVoicemailSet()
    {
        return (this.isVoicemail!= null);
    }

}
