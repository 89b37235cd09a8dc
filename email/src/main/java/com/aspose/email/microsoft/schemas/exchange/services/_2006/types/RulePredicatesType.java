/*
 * Holds the tests a rule applies, in a JAXB bean bound by field, so marshalling reads and writes
 * the fields directly and none of the helper methods change the XML. RuleType uses one instance
 * for its conditions and another for its exceptions. Callers fill it through the setters. Readers
 * use the getters or, for the string lists, array helpers that copy the strings out. Each Boolean
 * predicate also has a Set check, a Specified check and an is-prefixed getter, all reading the
 * same field, so they never disagree.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
public class RulePredicatesType
{

    // The string-list predicates are held by reference, so changes to a list passed to a setter
    // show through the getter.
    @XmlElement(name = "Categories")
    protected ArrayOfStringsType categories;
    // A list object that is present but holds no strings is still written, as an empty
    // ContainsBodyStrings element; only null leaves the predicate out. The same holds for every
    // list field here.
    @XmlElement(name = "ContainsBodyStrings")
    protected ArrayOfStringsType containsBodyStrings;
    @XmlElement(name = "ContainsHeaderStrings")
    protected ArrayOfStringsType containsHeaderStrings;
    // ContainsRecipientStrings is a string list kept apart from SentToAddresses, and the two can
    // be set together.
    @XmlElement(name = "ContainsRecipientStrings")
    protected ArrayOfStringsType containsRecipientStrings;
    @XmlElement(name = "ContainsSenderStrings")
    protected ArrayOfStringsType containsSenderStrings;
    @XmlElement(name = "ContainsSubjectOrBodyStrings")
    protected ArrayOfStringsType containsSubjectOrBodyStrings;
    @XmlElement(name = "ContainsSubjectStrings")
    protected ArrayOfStringsType containsSubjectStrings;
    // A single object rather than a list, so it has neither an array helper nor a Set check; a
    // null getter result means the predicate is absent.
    @XmlElement(name = "FlaggedForAction")
    protected FlaggedForActionType flaggedForAction;
    // The address predicates have no array helper; read them through their getters.
    @XmlElement(name = "FromAddresses")
    protected ArrayOfEmailAddressesType fromAddresses;
    // A string list, unlike FromAddresses, so it does get an array helper further down.
    @XmlElement(name = "FromConnectedAccounts")
    protected ArrayOfStringsType fromConnectedAccounts;
    // The Boolean predicates have three states: null means absent, which is distinct from false.
    // Unboxing a null getter result throws NullPointerException, so check the matching Set method
    // first.
    @XmlElement(name = "HasAttachments")
    protected Boolean hasAttachments;
    // Importance and Sensitivity are object predicates with no Set check; compare the getter
    // result with null to see whether either is present.
    @XmlElement(name = "Importance")
    protected ImportanceChoicesType importance;
    @XmlElement(name = "IsApprovalRequest")
    protected Boolean isApprovalRequest;
    @XmlElement(name = "IsAutomaticForward")
    protected Boolean isAutomaticForward;
    @XmlElement(name = "IsAutomaticReply")
    protected Boolean isAutomaticReply;
    @XmlElement(name = "IsEncrypted")
    protected Boolean isEncrypted;
    // IsMeetingRequest and IsMeetingResponse are separate fields, so both may be true or both
    // absent; nothing here relates them.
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
    protected ArrayOfStringsType itemClasses;
    @XmlElement(name = "MessageClassifications")
    protected ArrayOfStringsType messageClassifications;
    @XmlElement(name = "NotSentToMe")
    protected Boolean notSentToMe;
    @XmlElement(name = "SentCcMe")
    protected Boolean sentCcMe;
    @XmlElement(name = "SentOnlyToMe")
    protected Boolean sentOnlyToMe;
    @XmlElement(name = "SentToAddresses")
    protected ArrayOfEmailAddressesType sentToAddresses;
    @XmlElement(name = "SentToMe")
    protected Boolean sentToMe;
    @XmlElement(name = "SentToOrCcMe")
    protected Boolean sentToOrCcMe;
    @XmlElement(name = "Sensitivity")
    protected SensitivityChoicesType sensitivity;
    // The range predicates have no Set check; compare the getter result with null instead.
    @XmlElement(name = "WithinDateRange")
    protected RulePredicateDateRangeType withinDateRange;
    // A range object whose bounds are both unset is still non-null here, so it is written as an
    // empty WithinSizeRange element; set this field to null to drop the predicate.
    @XmlElement(name = "WithinSizeRange")
    protected RulePredicateSizeRangeType withinSizeRange;

    // Returns the stored list itself, not a copy.
    public ArrayOfStringsType getCategories()
    {
        return categories;
    }

    // Passing null removes Categories from the output and leaves getCategoriesArray with no list
    // to read.
    public void setCategories(ArrayOfStringsType value)
    {
        this.categories = value;
    }

    // Returns null if no list was set; getContainsBodyStringsArray reads its strings through this
    // getter.
    public ArrayOfStringsType getContainsBodyStrings()
    {
        return containsBodyStrings;
    }

    public void setContainsBodyStrings(ArrayOfStringsType value)
    {
        this.containsBodyStrings = value;
    }

    public ArrayOfStringsType getContainsHeaderStrings()
    {
        return containsHeaderStrings;
    }

    public void setContainsHeaderStrings(ArrayOfStringsType value)
    {
        this.containsHeaderStrings = value;
    }

    public ArrayOfStringsType getContainsRecipientStrings()
    {
        return containsRecipientStrings;
    }

    public void setContainsRecipientStrings(ArrayOfStringsType value)
    {
        this.containsRecipientStrings = value;
    }

    public ArrayOfStringsType getContainsSenderStrings()
    {
        return containsSenderStrings;
    }

    public void setContainsSenderStrings(ArrayOfStringsType value)
    {
        this.containsSenderStrings = value;
    }

    public ArrayOfStringsType getContainsSubjectOrBodyStrings()
    {
        return containsSubjectOrBodyStrings;
    }

    public void setContainsSubjectOrBodyStrings(ArrayOfStringsType value)
    {
        this.containsSubjectOrBodyStrings = value;
    }

    public ArrayOfStringsType getContainsSubjectStrings()
    {
        return containsSubjectStrings;
    }

    // ContainsSubjectStrings and ContainsSubjectOrBodyStrings are separate fields; setting one
    // leaves the other as it was, and both can be present together.
    public void setContainsSubjectStrings(ArrayOfStringsType value)
    {
        this.containsSubjectStrings = value;
    }

    public FlaggedForActionType getFlaggedForAction()
    {
        return flaggedForAction;
    }

    public void setFlaggedForAction(FlaggedForActionType value)
    {
        this.flaggedForAction = value;
    }

    public ArrayOfEmailAddressesType getFromAddresses()
    {
        return fromAddresses;
    }

    // Stores the given address list object as is, so later changes to that object show up when
    // this predicate is written.
    public void setFromAddresses(ArrayOfEmailAddressesType value)
    {
        this.fromAddresses = value;
    }

    // Null when no list has been set; check this before calling getFromConnectedAccountsArray.
    public ArrayOfStringsType getFromConnectedAccounts()
    {
        return fromConnectedAccounts;
    }

    public void setFromConnectedAccounts(ArrayOfStringsType value)
    {
        this.fromConnectedAccounts = value;
    }

    // Returns the stored Boolean unchanged, including null when the predicate is absent;
    // hasAttachmentsSet and hasAttachmentsSpecified report that case as false.
    public Boolean getHasAttachments()
    {
        return hasAttachments;
    }

    // Null and false differ: null leaves HasAttachments out of the XML, while false writes the
    // element with a false value. The other Boolean setters behave the same way.
    public void setHasAttachments(Boolean value)
    {
        this.hasAttachments = value;
    }

    // Returns the stored choice object, or null when Importance is absent.
    public ImportanceChoicesType getImportance()
    {
        return importance;
    }

    public void setImportance(ImportanceChoicesType value)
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

    // Null when ItemClasses is absent; getItemClassesArray reads through this getter.
    public ArrayOfStringsType getItemClasses()
    {
        return itemClasses;
    }

    public void setItemClasses(ArrayOfStringsType value)
    {
        this.itemClasses = value;
    }

    public ArrayOfStringsType getMessageClassifications()
    {
        return messageClassifications;
    }

    public void setMessageClassifications(ArrayOfStringsType value)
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

    // Returns the stored address list object, or null when SentToAddresses is absent.
    public ArrayOfEmailAddressesType getSentToAddresses()
    {
        return sentToAddresses;
    }

    public void setSentToAddresses(ArrayOfEmailAddressesType value)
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

    public SensitivityChoicesType getSensitivity()
    {
        return sensitivity;
    }

    public void setSensitivity(SensitivityChoicesType value)
    {
        this.sensitivity = value;
    }

    public RulePredicateDateRangeType getWithinDateRange()
    {
        return withinDateRange;
    }

    // Keeps a reference to the range object, so bounds changed on it after this call are part of
    // the predicate when it is written.
    public void setWithinDateRange(RulePredicateDateRangeType value)
    {
        this.withinDateRange = value;
    }

    // Returns the size range object itself, or null; its isMinimumSizeSet and isMaximumSizeSet
    // report which bounds it carries.
    public RulePredicateSizeRangeType getWithinSizeRange()
    {
        return withinSizeRange;
    }

    public void setWithinSizeRange(RulePredicateSizeRangeType value)
    {
        this.withinSizeRange = value;
    }

    // This and the array helpers below call getString on the list directly, so the list must be
    // set first; an unset one throws NullPointerException. The returned array is new, so edits to
    // it do not reach the list.
    public String[] getCategoriesArray()
    {
        // toArray copies the strings into an array sized to the list. A Categories list with two
        // strings gives a two-element array, and a present but empty list gives a zero-length
        // array instead of an exception.
        return getCategories().getString().toArray(new String[0]);
    }

    public String[] getContainsBodyStringsArray()
    {
        // Passing a typed empty array makes toArray return String[] rather than Object[], which is
        // why each helper passes new String[0].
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

    // The last of the array helpers. Like the others it reads the list through its getter, so the
    // result matches what getMessageClassifications holds at the time of the call.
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

    // isSigned and isEncrypted each have their own Set check; setting one leaves the other unset.
    public boolean isSignedSet()
    {
        return (this.isSigned!= null);
    }

    // isVoicemailSet closes the Set checks; the Specified methods that follow run the same null
    // test under a second name.
    public boolean isVoicemailSet()
    {
        return (this.isVoicemail!= null);
    }

    // Gives the same result as isApprovalRequestSet for any value of the field, so either name can
    // be used.
    public boolean isApprovalRequestSpecified() {
        return isApprovalRequest != null;
    }

    // Returns the same Boolean as getIsApprovalRequest, not a primitive, so an absent predicate
    // comes back as null rather than false.
    public Boolean isIsApprovalRequest() {
        return isApprovalRequest;
    }

    public boolean isAutomaticForwardSpecified() {
        return isAutomaticForward != null;
    }

    public Boolean isIsAutomaticForward() {
        return isAutomaticForward;
    }

    public boolean isAutomaticReplySpecified() {
        return isAutomaticReply != null;
    }

    public Boolean isIsAutomaticReply() {
        return isAutomaticReply;
    }

    public boolean isEncryptedSpecified() {
        return isEncrypted != null;
    }

    public Boolean isIsEncrypted() {
        return isEncrypted;
    }

    // Follows the hasAttachmentsSet naming, without the is prefix, and its result matches
    // hasAttachmentsSet.
    public boolean hasAttachmentsSpecified() {
        return hasAttachments != null;
    }

    // Returns the same object as getHasAttachments.
    public Boolean isHasAttachments() {
        return hasAttachments;
    }

    public boolean isMeetingRequestSpecified() {
        return isMeetingRequest != null;
    }

    public Boolean isIsMeetingRequest() {
        return isMeetingRequest;
    }

    public boolean isMeetingResponseSpecified() {
        return isMeetingResponse != null;
    }

    public Boolean isIsMeetingResponse() {
        return isMeetingResponse;
    }

    // Runs the same null test as isNDRSet.
    public boolean isNDRSpecified() {
        return isNDR != null;
    }

    public Boolean isIsNDR() {
        return isNDR;
    }

    // From here through sentToOrCcMe the Specified checks use a get prefix instead of is, but they
    // run the same null test as the matching Set checks.
    public boolean getNotSentToMeSpecified() {
        return notSentToMe != null;
    }

    // Returns the stored Boolean as is, matching getNotSentToMe, and null when the predicate is
    // absent.
    public Boolean isNotSentToMe() {
        return notSentToMe;
    }

    public boolean isPermissionControlledSpecified() {
        return isPermissionControlled != null;
    }

    public Boolean isIsPermissionControlled() {
        return isPermissionControlled;
    }

    public boolean isReadReceiptSpecified() {
        return isReadReceipt != null;
    }

    public Boolean isIsReadReceipt() {
        return isReadReceipt;
    }

    public boolean getSentCcMeSpecified() {
        return sentCcMe != null;
    }

    public Boolean isSentCcMe() {
        return sentCcMe;
    }

    public boolean getSentOnlyToMeSpecified() {
        return sentOnlyToMe != null;
    }

    public Boolean isSentOnlyToMe() {
        return sentOnlyToMe;
    }

    public boolean getSentToMeSpecified() {
        return sentToMe != null;
    }

    public Boolean isSentToMe() {
        return sentToMe;
    }

    public boolean getSentToOrCcMeSpecified() {
        return sentToOrCcMe != null;
    }

    public Boolean isSentToOrCcMe() {
        return sentToOrCcMe;
    }

    // Matches isSignedSet for every state of the field.
    public boolean isSignedSpecified() {
        return isSigned != null;
    }

    public Boolean isIsSigned() {
        return isSigned;
    }

    public boolean isVoicemailSpecified() {
        return isVoicemail != null;
    }

    // Like every is-prefixed accessor here, returns the field itself and supplies no default
    // value.
    public Boolean isIsVoicemail() {
        return isVoicemail;
    }

}
