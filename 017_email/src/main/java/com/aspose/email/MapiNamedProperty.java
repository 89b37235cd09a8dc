/*
 * Holds one named MAPI property as an 8-byte record, together with the value, tag, name, GUID and
 * multi-value entries taken from an ordinary MapiProperty. The record has three parts: a 32-bit
 * key, a 16-bit word that packs a slot index above a one-bit kind, and a 16-bit property index.
 * parseData unpacks the record and toBytes packs the same fields back into the same offsets.
 * computeKey and toHashedBytes instead substitute a checksum of nameId for the key when the kind
 * bit is 1. initFrom copies a source property and, for kind 0, resolves a readable name from a
 * static table shared by every instance and filled on first use; parseData should run before
 * initFrom and computeKey because both branch on the kind bit it sets.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.Operators;
import com.aspose.email.internal.core.ArrayOperations;
import com.aspose.email.internal.core.BitConverter;
import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.core.GuidValue;
import com.aspose.email.internal.core.IntegerValue;
import com.aspose.email.internal.core.StringValue;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.Hashtable;

import java.util.UUID;

/**
 * Declared final, so no subclass can change how the record fields are packed; its own state beyond
 * MapiProperty is the record fields, nameId, oom and the GUID holder.
 */
public final class MapiNamedProperty extends MapiProperty
{
	/**
	 * Returns the identifier stored by initFrom or setNameId, unchanged.
	 */
	public String getNameId()
	{
		return nameId;
	}

	/**
	 * Returns bit 0 of the word read by parseData, so 0 or 1 after a parse, and 0 for an object on
	 * which parseData never ran.
	 */
	public int getKind()
	{
		return kind2;
	}

	/**
	 * Returns the readable name resolved by initFrom. It is empty for kind 1 or when the table
	 * holds a non-String value, and null on a fresh object whose kind-0 id had no table entry.
	 */
	public String getOom()
	{
		return oom;
	}

	/**
	 * A new, empty holder per instance; initFrom writes the source GUID into it through copyTo, so
	 * getGuid reflects that GUID only after initFrom has run.
	 */
	private GuidValue guidHolder = new GuidValue();

	/**
	 * Returns the live holder field itself, so whatever a caller writes into it is what getGuid
	 * later converts.
	 */
	GuidValue joinMvEntries()
	{
		return guidHolder;
	}

	/**
	 * Converts the current contents of the holder on every call rather than caching a UUID.
	 */
	public UUID getGuid()
	{
		return GuidValue.toUUID(joinMvEntries());
	}

	/**
	 * The kind bit selects the numeric path (0) or the text-checksum path (1) in computeKey,
	 * toHashedBytes and initFrom.
	 */
	private int kind2;
	/**
	 * Read from bytes 6-7 of the record and written back there unchanged by both encoders.
	 */
	int propIndex;
	/**
	 * Shared by all instances. It maps numeric ids to readable names and is filled lazily by
	 * initFrom rather than in a static initializer.
	 */
	private static final Hashtable knownNames = new Hashtable();

	/**
	 * For kind 0, initFrom parses this as a number to look up knownNames; for kind 1, its encoded
	 * bytes are checksummed in place of keyLow.
	 */
	private String nameId;
	/**
	 * Filled only by initFrom; setNameId does not touch it.
	 */
	private String oom;
	
	/**
	 * The upper 15 bits of the 16-bit word at offset 4, so after parseData it lies in 0 to 0x7FFF;
	 * the encoders re-pack it as (slot << 1) | kind2.
	 */
	int slot;
	/**
	 * The unsigned 32-bit key from bytes 0-3, held in a long so that values at or above 0x80000000
	 * stay non-negative.
	 */
	long keyLow;

	/**
	 * Adds the fixed id-to-name pairs to knownNames and never clears the table, so it must run
	 * only once; initFrom ensures this by calling it only while the table is empty. Entries are
	 * keyed by value, so their order in the list has no effect on lookups.
	 */
	static void toHexString()
	{
		knownNames.addItem(0x1, "LID_ATTENDEE_CRITICAL_CHANGE");
		knownNames.addItem(0x2, "LID_WHERE");
		knownNames.addItem(0x3, "LID_GLOBAL_OBJID");
		knownNames.addItem(0x4, "LID_IS_SILENT");
		knownNames.addItem(0x5, "LID_IS_RECURRING");
		knownNames.addItem(0x6, "LID_REQUIRED_ATTENDEES");
		knownNames.addItem(0x7, "LID_OPTIONAL_ATTENDEES");
		knownNames.addItem(0x8, "LID_RESOURCE_ATTENDEES");
		knownNames.addItem(0x9, "LID_DELEGATE_MAIL");
		knownNames.addItem(0xA, "LID_IS_EXCEPTION");
		knownNames.addItem(0xB, "LID_SINGLE_INVITE");
		knownNames.addItem(0xC, "LID_TIME_ZONE");
		knownNames.addItem(0x11, "LID_DAY_INTERVAL");
		knownNames.addItem(0x12, "LID_WEEK_INTERVAL");
		knownNames.addItem(0x13, "LID_MONTH_INTERVAL");
		knownNames.addItem(0x14, "LID_YEAR_INTERVAL");
		knownNames.addItem(0x1A, "LID_OWNER_CRITICAL_CHANGE");
		knownNames.addItem(0x1C, "LID_CALENDAR_TYPE");
		knownNames.addItem(0x1D, "LID_ALL_ATTENDEES_LIST");
		knownNames.addItem(0x23, "CleanGlobalObjId");
		knownNames.addItem(0x24, "ApptMessageClass");
		knownNames.addItem(0x26, "MeetingType");
		knownNames.addItem(0x28, "OldLocation");
		knownNames.addItem(0x29, "OldWhenStartWhole");
		knownNames.addItem(0x2A, "OldWhenEndWhole");
		knownNames.addItem(0x8002, "YomiCompanyName");
		knownNames.addItem(0x8005, "FileUnder");
		knownNames.addItem(0x8006, "FileUnderId");
		knownNames.addItem(0x8007, "ContactItemData");
		knownNames.addItem(0x800E, "NULL");
		knownNames.addItem(0x8010, "Department");
		knownNames.addItem(0x8015, "HasPicture");
		knownNames.addItem(0x801A, "HomeAddress");
		knownNames.addItem(0x801B, "WorkAddress");
		knownNames.addItem(0x801C, "OtherAddress");
		knownNames.addItem(0x8022, "PostalAddressId");
		knownNames.addItem(0x8023, "ContactCharSet");
		knownNames.addItem(0x8025, "AutoLog");
		knownNames.addItem(0x8026, "FileUnderList");
		knownNames.addItem(0x8027, "EmailList");
		knownNames.addItem(0x8028, "ABPEmailList");
		knownNames.addItem(0x8029, "ABPArrayType");
		knownNames.addItem(0x802B, "HTML");
		knownNames.addItem(0x802C, "YomiFirstName");
		knownNames.addItem(0x802D, "YomiLastName");
		knownNames.addItem(0x8040, "BCDisplayDefinition");
		knownNames.addItem(0x8041, "BCCardPicture");
		knownNames.addItem(0x8045, "WorkAddressStreet");
		knownNames.addItem(0x8046, "WorkAddressCity");
		knownNames.addItem(0x8047, "WorkAddressState");
		knownNames.addItem(0x8048, "WorkAddressPostalCode");
		knownNames.addItem(0x8049, "WorkAddressCountry");
		knownNames.addItem(0x804A, "WorkAddressPostOfficeBox");
		knownNames.addItem(0x804C, "DLChecksum");
		knownNames.addItem(0x804D, "BirthdayEventEID");
		knownNames.addItem(0x804E, "AnniversaryEventEID");
		knownNames.addItem(0x804F, "ContactUserField1");
		knownNames.addItem(0x8050, "ContactUserField2");
		knownNames.addItem(0x8051, "ContactUserField3");
		knownNames.addItem(0x8052, "ContactUserField4");
		knownNames.addItem(0x8053, "DLName");
		knownNames.addItem(0x8054, "DLOneOffMembers");
		knownNames.addItem(0x8055, "DLMembers");
		knownNames.addItem(0x8062, "InstMsg");
		knownNames.addItem(0x8080, "Email1DisplayName");
		knownNames.addItem(0x8082, "Email1AddrType");
		knownNames.addItem(0x8083, "Email1EmailAddress");
		knownNames.addItem(0x8084, "Email1OriginalDisplayName");
		knownNames.addItem(0x8085, "Email1OriginalEntryID");
		knownNames.addItem(0x8087, "Email1EmailType");
		knownNames.addItem(0x8090, "Email2DisplayName");
		knownNames.addItem(0x8091, "Email2EntryID");
		knownNames.addItem(0x8092, "Email2AddrType");
		knownNames.addItem(0x8093, "Email2EmailAddress");
		knownNames.addItem(0x8094, "Email2OriginalDisplayName");
		knownNames.addItem(0x8095, "Email2OriginalEntryID");
		knownNames.addItem(0x80A0, "Email3DisplayName");
		knownNames.addItem(0x80A1, "Email3EntryID");
		knownNames.addItem(0x80A2, "Email3AddrType");
		knownNames.addItem(0x80A3, "Email3EmailAddress");
		knownNames.addItem(0x80A4, "Email3OriginalDisplayName");
		knownNames.addItem(0x80A5, "Email3OriginalEntryID");
		knownNames.addItem(0x80B2, "Fax1AddrType");
		knownNames.addItem(0x80B3, "Fax1EmailAddress");
		knownNames.addItem(0x80B4, "Fax1OriginalDisplayName");
		knownNames.addItem(0x80B5, "Fax1OriginalEntryID");
		knownNames.addItem(0x80C2, "Fax2AddrType");
		knownNames.addItem(0x80C3, "Fax2EmailAddress");
		knownNames.addItem(0x80C4, "Fax2OriginalDisplayName");
		knownNames.addItem(0x80C5, "Fax2OriginalEntryID");
		knownNames.addItem(0x80D2, "Fax3AddrType");
		knownNames.addItem(0x80D3, "Fax3EmailAddress");
		knownNames.addItem(0x80D4, "Fax3OriginalDisplayName");
		knownNames.addItem(0x80D5, "Fax3OriginalEntryID");
		knownNames.addItem(0x80D8, "FreeBusyLocation");
		knownNames.addItem(0x80DA, "HomeAddressCountryCode");
		knownNames.addItem(0x80DB, "WorkAddressCountryCode");
		knownNames.addItem(0x80DC, "OtherAddressCountryCode");
		knownNames.addItem(0x80DD, "AddressCountryCode");
		knownNames.addItem(0x8101, "TaskStatus");
		knownNames.addItem(0x8102, "PercentComplete");
		knownNames.addItem(0x8103, "TeamTask");
		knownNames.addItem(0x8104, "TaskStartDate");
		knownNames.addItem(0x8105, "TaskDueDate");
		knownNames.addItem(0x8107, "TaskResetReminder");
		knownNames.addItem(0x8108, "TaskAccepted");
		knownNames.addItem(0x8109, "TaskDeadOccur");
		knownNames.addItem(0x810F, "TaskDateCompleted");
		knownNames.addItem(0x8110, "TaskActualEffort");
		knownNames.addItem(0x8111, "TaskEstimatedEffort");
		knownNames.addItem(0x8112, "TaskVersion");
		knownNames.addItem(0x8113, "TaskState");
		knownNames.addItem(0x8115, "TaskLastUpdate");
		knownNames.addItem(0x8116, "TaskRecur");
		knownNames.addItem(0x8117, "TaskMyDelegators");
		knownNames.addItem(0x8119, "TaskSOC");
		knownNames.addItem(0x811A, "TaskHistory");
		knownNames.addItem(0x811B, "TaskUpdates");
		knownNames.addItem(0x811C, "TaskComplete");
		knownNames.addItem(0x811E, "TaskFCreator");
		knownNames.addItem(0x811F, "TaskOwner");
		knownNames.addItem(0x8120, "TaskMultRecips");
		knownNames.addItem(0x8121, "TaskDelegator");
		knownNames.addItem(0x8122, "TaskLastUser");
		knownNames.addItem(0x8123, "TaskOrdinal");
		knownNames.addItem(0x8124, "TaskNoCompute");
		knownNames.addItem(0x8125, "TaskLastDelegate");
		knownNames.addItem(0x8126, "TaskFRecur");
		knownNames.addItem(0x8127, "TaskRole");
		knownNames.addItem(0x8129, "TaskOwnership");
		knownNames.addItem(0x812A, "TaskDelegValue");
		knownNames.addItem(0x812C, "TaskFFixOffline");
		knownNames.addItem(0x8200, "SendMtgAsICAL");
		knownNames.addItem(0x8201, "ApptSequence");
		knownNames.addItem(0x8202, "ApptSeqTime");
		knownNames.addItem(0x8203, "ApptLastSequence");
		knownNames.addItem(0x8204, "ChangeHighlight");
		knownNames.addItem(0x8205, "BusyStatus");
		knownNames.addItem(0x8206, "FExceptionalBody");
		knownNames.addItem(0x8207, "ApptAuxFlags");
		knownNames.addItem(0x8208, "Location");
		knownNames.addItem(0x8209, "MWSURL");
		knownNames.addItem(0x820A, "FwrdInstance");
		knownNames.addItem(0x820C, "LinkedTaskItems");
		knownNames.addItem(0x820D, "ApptStartWhole");
		knownNames.addItem(0x820E, "ApptEndWhole");
		knownNames.addItem(0x8213, "ApptDuration");
		knownNames.addItem(0x8214, "ApptColor");
		knownNames.addItem(0x8215, "ApptSubType");
		knownNames.addItem(0x8216, "ApptRecur");
		knownNames.addItem(0x8217, "ApptStateFlags");
		knownNames.addItem(0x8218, "ResponseStatus");
		knownNames.addItem(0x8220, "ApptReplyTime");
		knownNames.addItem(0x8223, "Recurring");
		knownNames.addItem(0x8224, "IntendedBusyStatus");
		knownNames.addItem(0x8228, "ExceptionReplaceTime");
		knownNames.addItem(0x8229, "FInvited");
		knownNames.addItem(0x822B, "FExceptionalAttendees");
		knownNames.addItem(0x8230, "ApptReplyName");
		knownNames.addItem(0x8231, "RecurType");
		knownNames.addItem(0x8232, "RecurPattern");
		knownNames.addItem(0x8233, "TimeZoneStruct");
		knownNames.addItem(0x8234, "TimeZoneDesc");
		knownNames.addItem(0x8235, "ClipStart");
		knownNames.addItem(0x8236, "ClipEnd");
		knownNames.addItem(0x8237, "OrigStoreEid");
		knownNames.addItem(0x8238, "AllAttendeesString");
		knownNames.addItem(0x823A, "AutoFillLocation");
		knownNames.addItem(0x823B, "ToAttendeesString");
		knownNames.addItem(0x823C, "CcAttendeesString");
		knownNames.addItem(0x823D, "ApptUnsendableRecips");
		knownNames.addItem(0x8240, "ConfCheck");
		knownNames.addItem(0x8241, "ConfType");
		knownNames.addItem(0x8242, "Directory");
		knownNames.addItem(0x8243, "OrgAlias");
		knownNames.addItem(0x8244, "AutoStartCheck");
		knownNames.addItem(0x8245, "AutoStartWhen");
		knownNames.addItem(0x8246, "AllowExternCheck");
		knownNames.addItem(0x8247, "CollaborateDoc");
		knownNames.addItem(0x8248, "NetShowURL");
		knownNames.addItem(0x8249, "OnlinePassword");
		knownNames.addItem(0x8250, "ApptProposedStartWhole");
		knownNames.addItem(0x8251, "ApptProposedEndWhole");
		knownNames.addItem(0x8256, "ApptProposedDuration");
		knownNames.addItem(0x8257, "ApptCounterProposal");
		knownNames.addItem(0x8259, "ApptProposalNum");
		knownNames.addItem(0x825A, "ApptNotAllowPropose");
		knownNames.addItem(0x825E, "ApptTZDefStartDisplay");
		knownNames.addItem(0x825F, "ApptTZDefEndDisplay");
		knownNames.addItem(0x8260, "ApptTZDefRecur");
		knownNames.addItem(0x8501, "ReminderDelta");
		knownNames.addItem(0x8502, "ReminderTime");
		knownNames.addItem(0x8503, "ReminderSet");
		knownNames.addItem(0x8506, "Private");
		knownNames.addItem(0x850E, "AgingDontAgeMe");
		knownNames.addItem(0x8510, "SideEffects");
		knownNames.addItem(0x8514, "SmartNoAttach");
		knownNames.addItem(0x8516, "CommonStart");
		knownNames.addItem(0x8517, "CommonEnd");
		knownNames.addItem(0x8518, "TaskMode");
		knownNames.addItem(0x8519, "TaskGlobalObjId");
		knownNames.addItem(0x851A, "SniffState");
		knownNames.addItem(0x851C, "ReminderOverride");
		knownNames.addItem(0x851D, "ReminderType");
		knownNames.addItem(0x851E, "ReminderPlaySound");
		knownNames.addItem(0x851F, "ReminderFileParam");
		knownNames.addItem(0x8520, "VerbStream");
		knownNames.addItem(0x8524, "VerbResponse");
		knownNames.addItem(0x8530, "Request");
		knownNames.addItem(0x8534, "MileAge");
		knownNames.addItem(0x8535, "BillingInformation");
		knownNames.addItem(0x8536, "NonSendableTo");
		knownNames.addItem(0x8537, "NonSendableCC");
		knownNames.addItem(0x8538, "NonSendableBCC");
		knownNames.addItem(0x8539, "Companies");
		knownNames.addItem(0x853A, "Contacts");
		knownNames.addItem(0x8543, "NonSendToTrackStatus");
		knownNames.addItem(0x8544, "NonSendCcTrackStatus");
		knownNames.addItem(0x8545, "NonSendBccTrackStatus");
		knownNames.addItem(0x8552, "CurrentVersion");
		knownNames.addItem(0x8554, "CurrentVersionName");
		knownNames.addItem(0x8560, "ReminderNextTime");
		knownNames.addItem(0x8580, "InetAcctName");
		knownNames.addItem(0x8581, "InetAcctStamp");
		knownNames.addItem(0x8582, "UseTNEF");
		knownNames.addItem(0x8584, "ContactLinkSearchKey");
		knownNames.addItem(0x8585, "ContactLinkEntry");
		knownNames.addItem(0x8586, "ContactLinkName");
		knownNames.addItem(0x859C, "SpamOriginalFolder");
		knownNames.addItem(0x85A0, "ToDoOrdinalDate");
		knownNames.addItem(0x85A1, "ToDoSubOrdinal");
		knownNames.addItem(0x85A4, "ToDoTitle");
		knownNames.addItem(0x85B1, "InfoPathFormName");
		knownNames.addItem(0x85B5, "Classified");
		knownNames.addItem(0x85B6, "Classification");
		knownNames.addItem(0x85B7, "ClassDesc");
		knownNames.addItem(0x85B8, "ClassGuid");
		knownNames.addItem(0x85BA, "ClassKeep");
		knownNames.addItem(0x85BD, "ReferenceEID");
		knownNames.addItem(0x85BF, "ValidFlagStringProof");
		knownNames.addItem(0x85C0, "FlagStringEnum");
		knownNames.addItem(0x8700, "LogType");
		knownNames.addItem(0x8706, "LogStart");
		knownNames.addItem(0x8707, "LogDuration");
		knownNames.addItem(0x8708, "LogEnd");
		knownNames.addItem(0x870C, "LogFlags");
		knownNames.addItem(0x870E, "LogDocPrinted");
		knownNames.addItem(0x870F, "LogDocSaved");
		knownNames.addItem(0x8710, "LogDocRouted");
		knownNames.addItem(0x8711, "LogDocPosted");
		knownNames.addItem(0x8712, "LogTypeDesc");
		knownNames.addItem(0x8900, "PostRssChannelLink");
		knownNames.addItem(0x8901, "PostRssItemLink");
		knownNames.addItem(0x8902, "PostRssItemHash");
		knownNames.addItem(0x8903, "PostRssItemGuid");
		knownNames.addItem(0x8904, "PostRssChannel");
		knownNames.addItem(0x8905, "PostRssItemXml");
		knownNames.addItem(0x8906, "PostRssSubscription");
		knownNames.addItem(0x8A00, "SharingStatus");
		knownNames.addItem(0x8A01, "SharingProviderGuid");
		knownNames.addItem(0x8A02, "SharingProviderName");
		knownNames.addItem(0x8A03, "SharingProviderUrl");
		knownNames.addItem(0x8A04, "SharingRemotePath");
		knownNames.addItem(0x8A05, "SharingRemoteName");
		knownNames.addItem(0x8A06, "SharingRemoteUid");
		knownNames.addItem(0x8A07, "SharingInitiatorName");
		knownNames.addItem(0x8A08, "SharingInitiatorSmtp");
		knownNames.addItem(0x8A09, "SharingInitiatorEid");
		knownNames.addItem(0x8A0A, "SharingFlags");
		knownNames.addItem(0x8A0B, "SharingProviderExtension");
		knownNames.addItem(0x8A0C, "SharingRemoteUser");
		knownNames.addItem(0x8A0D, "SharingRemotePass");
		knownNames.addItem(0x8A0E, "SharingLocalPath");
		knownNames.addItem(0x8A0F, "SharingLocalName");
		knownNames.addItem(0x8A10, "SharingLocalUid");
		knownNames.addItem(0x8A13, "SharingFilter");
		knownNames.addItem(0x8A14, "SharingLocalType");
		knownNames.addItem(0x8A15, "SharingFolderEid");
		knownNames.addItem(0x8A17, "SharingCaps");
		knownNames.addItem(0x8A18, "SharingFlavor");
		knownNames.addItem(0x8A19, "SharingAnonymity");
		knownNames.addItem(0x8A1A, "SharingReciprocation");
		knownNames.addItem(0x8A1B, "SharingPermissions");
		knownNames.addItem(0x8A1C, "SharingInstanceGuid");
		knownNames.addItem(0x8A1D, "SharingRemoteType");
		knownNames.addItem(0x8A1E, "SharingParticipants");
		knownNames.addItem(0x8A1F, "SharingLastSync");
		knownNames.addItem(0x8A21, "SharingExtXml");
		knownNames.addItem(0x8A22, "SharingRemoteLastMod");
		knownNames.addItem(0x8A23, "SharingLocalLastMod");
		knownNames.addItem(0x8A24, "SharingConfigUrl");
		knownNames.addItem(0x8A25, "SharingStart");
		knownNames.addItem(0x8A26, "SharingStop");
		knownNames.addItem(0x8A27, "SharingResponseType");
		knownNames.addItem(0x8A28, "SharingResponseTime");
		knownNames.addItem(0x8A29, "SharingOriginalMessageEid");
		knownNames.addItem(0x8A2A, "SharingSyncInterval");
		knownNames.addItem(0x8A2B, "SharingDetail");
		knownNames.addItem(0x8A2C, "SharingTimeToLive");
		knownNames.addItem(0x8A2D, "SharingBindingEid");
		knownNames.addItem(0x8A2E, "SharingIndexEid");
		knownNames.addItem(0x8A2F, "SharingRemoteComment");
		knownNames.addItem(0x8A40, "SharingWorkingHoursStart");
		knownNames.addItem(0x8A41, "SharingWorkingHoursEnd");
		knownNames.addItem(0x8A42, "SharingWorkingHoursDays");
		knownNames.addItem(0x8A43, "SharingWorkingHoursTZ");
		knownNames.addItem(0x8A44, "SharingDataRangeStart");
		knownNames.addItem(0x8A45, "SharingDataRangeEnd");
		knownNames.addItem(0x8A46, "SharingRangeStart");
		knownNames.addItem(0x8A47, "SharingRangeEnd");
		knownNames.addItem(0x8A48, "SharingRemoteStoreUid");
		knownNames.addItem(0x8A49, "SharingLocalStoreUid");
		knownNames.addItem(0x8A4B, "SharingRemoteByteSize");
		knownNames.addItem(0x8A4C, "SharingRemoteCrc");
		knownNames.addItem(0x8A4D, "SharingLocalComment");
		knownNames.addItem(0x8A4E, "SharingRoamLog");
		knownNames.addItem(0x8A4F, "SharingRemoteMsgCount");
		knownNames.addItem(0x8A51, "SharingBrowseUrl");
		knownNames.addItem(0x8A55, "SharingLastAutoSync");
		knownNames.addItem(0x8A56, "SharingTimeToLiveAuto");
		knownNames.addItem(0x8A5B, "SharingRemoteVersion");
		knownNames.addItem(0x8A5C, "SharingParentBindingEid");
		knownNames.addItem(0x8A60, "SharingSyncFlags");
		knownNames.addItem(0x8B00, "NoteColor");
		knownNames.addItem(0x8B02, "NoteWidth");
		knownNames.addItem(0x8B03, "NoteHeight");
		knownNames.addItem(0x8B04, "NoteX");
		knownNames.addItem(0x8B05, "NoteY");
		knownNames.addItem(0x2328, "Categories");
	}

	/**
	 * Needs at least 8 bytes from index 0. It sets only keyLow, slot, kind2 and propIndex, leaving
	 * value, tag, name and nameId as they were.
	 */
	void parseData(byte[] data)
	{
		keyLow = BitConverter.toUInt32(data, 0);
		// Masking to 16 bits keeps the shift below free of sign bits: word 0x8001 splits into slot
		// 0x4000 and kind 1.
		int aux = BitConverter.toUInt16(data, 4) & 0xFFFF;
		// Example: word 0x0007 gives slot 3 here and kind 1 on the next line.
		slot = aux >> 1;
		kind2 = aux & 0x1;
		propIndex = BitConverter.toUInt16(data, 6);
	}

	void setNameId(String value)
	{
		// Replaces only the identifier. oom is not looked up again, so it keeps the name found for
		// the earlier id until initFrom runs.
		nameId = value;
	}

	// Binary tag whose upper word is 0x1000 plus the key's bucket among 31
	long computeKey()
	{
		// Kind 0 mixes the stored key; kind 1 mixes a checksum of nameId and also sets the low bit
		// of the mixed-in slot value. The result can therefore differ between the two kinds even
		// when the other inputs match.
		if ((getKind() == 0x0))
		{
			// Example for keyLow 0x8005 and slot 3: 0x8005 ^ 6 = 0x8003 (32771), and 32771 % 31 =
			// 4, so 4096 + 4 = 0x1004 and the result is 0x10040102. The 32-bit mask keeps the
			// remainder's operand non-negative, so the bucket stays within 0 to 30.
			return ((Convert.toUInt16((4096 + (((keyLow & 0xFFFFFFFFL) ^ (slot << 1)) % 31))) & 0xFFFF) << 16) | 0x102;
		}
		else
		{
			// The bytes come from TextEncoding.getDefault(), the same encoder toHashedBytes uses,
			// so both methods derive the same checksum for a given name.
			byte[] signature = TextEncoding.getDefault().getBytes(nameId);
			// Same formula as the kind-0 branch, with the checksum as the key and ((slot << 1) |
			// 1) as the mix; for example, slot 3 mixes in 7 instead of 6.
			return ((Convert.toUInt16((4096 + (((HashUtil.checksum(signature) & 0xFFFFFFFFL) ^ ((slot << 1) | 0x1)) % 31))) & 0xFFFF) << 16) | 0x102;
		}
	}

	/**
	 * Builds the same 8-byte layout as toBytes. For kind 1 the first four bytes carry the start of
	 * BitConverter.longToBytes of nameId's checksum instead of keyLow; for kind 0 it yields the
	 * same bytes as toBytes.
	 */
	byte[] toHashedBytes()
	{
		byte[] result = new byte[8];
		// The conditional picks the key source once, so the three copies below are shared by both
		// kinds.
		byte[] src = (getKind() == 0x0) ? BitConverter.longToBytes(keyLow) : BitConverter.longToBytes(HashUtil.checksum(TextEncoding.getDefault().getBytes(nameId)));
		// Only four of the eight bytes from longToBytes are taken, matching the four-byte key
		// field that parseData reads at offset 0.
		ArrayOperations.copy(Array.boxing(src), 0, Array.boxing(result), 0, 4);
		// propIndex fills bytes 6-7 and the next copy fills bytes 4-5; the two ranges do not
		// overlap, so the order of the copies does not matter.
		ArrayOperations.copy(Array.boxing(BitConverter.intToBytes(propIndex)), 0, Array.boxing(result), 6, 2);
		// Re-packs the word that parseData split; for example, slot 3 with kind 1 becomes 7.
		ArrayOperations.copy(Array.boxing(BitConverter.intToBytes((slot << 1) | kind2)), 0, Array.boxing(result), 4, 2);
		return result;
	}

	/**
	 * Writes keyLow, the packed slot/kind word and propIndex at offsets 0, 4 and 6, the same
	 * offsets parseData reads, whatever the kind.
	 */
	byte[] toBytes()
	{
		byte[] result = new byte[8];
		ArrayOperations.copy(Array.boxing(BitConverter.longToBytes(keyLow)), 0, Array.boxing(result), 0, 4);
		ArrayOperations.copy(Array.boxing(BitConverter.intToBytes(propIndex)), 0, Array.boxing(result), 6, 2);
		ArrayOperations.copy(Array.boxing(BitConverter.intToBytes((slot << 1) | kind2)), 0, Array.boxing(result), 4, 2);
		return result;
	}

	/**
	 * Copies value, tag, name and multi-value entries from prop, stores the identifier, writes the
	 * GUID into this object's own holder, then resolves oom. It reads kind2, so if parseData has
	 * not run, kind2 is 0 and the identifier is treated as numeric.
	 */
	void initFrom(GuidValue guidInt, String nameId2, MapiProperty prop)
	{
		setDataCopy(prop.getData());
		setTag(prop.getTag());
		setName(prop.getName());
		this.nameId = nameId2;

		// The GUID is written into this object's own holder, and the guidInt reference is not
		// kept.
		guidInt.copyTo(guidHolder);

		// The check outside the lock skips locking once the table has entries. The repeated check
		// inside the lock stops two threads that both saw an empty table from filling it twice.
		if ((knownNames.size() == 0))
		{
			synchronized (knownNames.getSyncRoot())
			{
				if ((knownNames.size() == 0))
					toHexString();
			}
		}
		// Only kind-0 identifiers are numeric and looked up; kind-1 identifiers get an empty oom.
		if ((kind2 == 0x0))
		{
			// The identifier is parsed by IntegerValue.parse for each use in this statement. A
			// table value that is not a String yields an empty name, and an id missing from the
			// table leaves oom unassigned, keeping its earlier value.
			if (knownNames.containsKey(IntegerValue.parse(this.nameId, 512)))
				oom = (Operators.tryCast(knownNames.get_Item(IntegerValue.parse(this.nameId, 512)),
						String.class)) != null ? (Operators.tryCast(knownNames.get_Item(IntegerValue.parse(this.nameId, 512)),
								String.class)) : StringValue.EMPTY;
		}
		else
		{
			oom = StringValue.EMPTY;
		}

		// Only adds entries, so any entries already in this object's multi-value list stay, and
		// prop's entries follow them.
		for (Object a : prop.getMVEntries())
		{
			getMVEntries().addItem(a);
		}
	}

}
