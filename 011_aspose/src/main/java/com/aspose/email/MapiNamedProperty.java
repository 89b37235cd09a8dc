/*
 * Represents one named property whose 8-byte entry packs a 32-bit identifier, a 16-bit index word
 * (the property index shifted left, with a kind flag in its low bit) and a 16-bit guid index.
 * parse unpacks such an entry into fields, and toRawBytes packs those fields back at the same
 * offsets. toHexString does the same, except that string-named entries carry a hash of the
 * UTF-16LE name in place of the identifier. joinMultiValues derives a bucket tag from that
 * identifier-or-hash and the index word by XOR, modulo 31 and an offset. initFrom copies a base
 * property's data, tag, name and multi-value entries, then for numeric entries resolves nameId
 * through a static identifier-to-name table filled on first use; because it reads kind, parse
 * should run first when the entry is string-named.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.email.net.sf.retrotranslator.runtime.java.util.UUID_;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.private_.regex.RegexMatch;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.ms.System.Convert;
import com.aspose.ms.System.Int32;

import java.util.HashMap;

/**
 * Adds the 8-byte entry fields and the identifier-name lookup on top of MapiProperty. initFrom
 * pulls the inherited state (data, tag, name, multi-value entries) from another MapiProperty
 * instance.
 */
final public class MapiNamedProperty extends MapiProperty
{

	/** 
	 Gets the name string or the string identifier of the named property.
	*/
	private String nameId;
	/**
	 * Set only by initFrom, since parse does not touch it, so it is null until initFrom runs. For
	 * kind 0 it must hold text that Int32.parse accepts, because initFrom parses it for the
	 * lookup. For other kinds, joinMultiValues and toHexString hash its UTF-16LE bytes.
	 */
	public final String getNameId()
	{
		return nameId;
	}

	/** 
	 Gets property kind: 0 for a numeric identifier, otherwise a string name.
	*/
	private int kind;
	/**
	 * Only parse assigns kind, and it keeps just the low bit of the index word, so after parse it
	 * is 0 or 1. On an object that was never parsed it stays at the int default 0, and initFrom
	 * then treats the entry as numeric.
	 */
	public final int getKind()
	{
		return kind;
	}

	/** 
	 Gets the name looked up for a numeric identifier.
	*/
	private String oom;
	/**
	 * Stays null until initFrom runs. For kind 0 it becomes the table's name only when the parsed
	 * nameId is a key, and is left untouched otherwise. For any other kind it is set to the empty
	 * string.
	 */
	public final String getOom()
	{
		return oom;
	}

	/** 
	 Gets the mapi guid of the named property.
	*/
	private com.aspose.email.internal.util.Guid guid = new com.aspose.email.internal.util.Guid();
	/**
	 * Converts the stored Guid on each call. The field starts as a freshly constructed Guid and is
	 * overwritten through cloneTo in initFrom.
	 */
	public final UUID_ getGuid()
	{
		return guid.toUUID();
	}

	/** Identifier read from the first four bytes of the entry.*/
	long identifier;

	/** 
	 The index of the property set guid.
	*/
	int guidIndex;

	/** 
	 The property index stored in the entry.
	*/
	int propIndex;

	/**
	 * Reads offsets 0-3, 4-5 and 6-7, so the array needs at least 8 bytes; anything after is
	 * ignored. It fills identifier, propIndex, kind and guidIndex but not nameId, guid or oom,
	 * which only initFrom sets.
	 */
	final void parse(byte[] value)
	{
		// Stored as a long. joinMultiValues masks it with 0xffffffffL again before mixing, so only
		// its low 32 bits affect the tag.
		this.identifier = RegexMatch.readUInt32(value, 0);
		// The 0xffff mask keeps the word in 0..65535 even if the reader returns a sign-extended
		// value, so the right shift below brings in no sign bits. Example: a word of 0x0007 gives
		// propIndex 3 and kind 1.
		int temp = (RegexMatch.readUInt16(value, 4) & 0xffff);
		this.propIndex = temp >> 1;
		// Only the low bit survives the AND with 1, so kind ends up exactly 0 or 1 whatever the
		// rest of the word holds.
		this.kind = temp & 0xffff & 1;
		// The guid index follows the index word at offset 6; both writers below put it back at the
		// same offset.
		this.guidIndex = RegexMatch.readUInt16(value, 6);
	}

	/** 
	 Computes the tag of the stream bucket that holds this entry.
	*/
	final long joinMultiValues()
	{
		// Both branches compute 0x1000 + (id XOR indexWord) mod 31, place it in the upper 16 bits
		// and put 0x102 in the lower 16. Because % binds tighter than +, only the XOR result is
		// reduced, so the upper half always lies in 0x1000..0x101E and the shift cannot overflow
		// into the sign bit.
		if (this.getKind() == 0)
		{
			// Numeric case: id is the stored identifier and the kind bit is 0. Example: identifier
			// 0x8005 and propIndex 3 give 0x8005 ^ 6 = 0x8003 = 32771; 32771 % 31 = 4, 0x1000 + 4
			// = 0x1004, so the tag is 0x10040102.
			return (Convert.toUInt16FromLong(_Long.valueOf(0x1000L + ((this.identifier & 0xffffffffL) ^ (this.propIndex << 1)) % 0x1fL)) & 0xffff) << 16 | 0x102;
		}
		else
		{
			// String case: id is the hash of nameId's UTF-16LE bytes, the same value toHexString
			// writes at offset 0, and the index word has its low bit forced to 1. For a kind-1
			// entry, the XOR inputs therefore match exactly the first four bytes and the 4-5 word
			// that toHexString emits.
			return (Convert.toUInt16FromLong(_Long.valueOf(0x1000L + ((ByteCipher.computeHash(TextEncoding.getUtf16Le().getBytes(this.nameId)) & 0xffffffffL) ^ (this.propIndex << 1 | 1)) % 0x1fL)) & 0xffff) << 16 | 0x102;
		}
	}

	/** 
	 Converts MapiNamedProperty to its 8-byte entry, using the name hash as identifier for string-named properties.
	*/
	final byte[] toHexString()
	{
		// Same layout parse reads: bytes 0-3 id, 4-5 index word, 6-7 guid index. The three copies
		// target separate regions, so filling offset 6 before offset 4 changes nothing.
		byte[] bytes = new byte[8];
		// For kind 0 the stored identifier is written. Otherwise the stored identifier is ignored
		// and the name's hash replaces it, so for string names this output can differ from
		// toRawBytes in its first four bytes.
		long id = this.getKind() == 0 ? this.identifier : ByteCipher.computeHash(TextEncoding.getUtf16Le().getBytes(this.nameId));
		byte[] temp = RegexMatch.toBytes32(id);
		Array.copy(temp, 0, bytes, 0, 4);
		temp = RegexMatch.toBytes16(this.guidIndex);
		Array.copy(temp, 0, bytes, 6, 2);
		// Rebuilds the word parse split apart; propIndex 3 and kind 1 give 7. After parse,
		// propIndex is at most 0x7FFF, so the shifted value still fits in 16 bits.
		temp = RegexMatch.toBytes16((int)(this.propIndex << 1 | this.kind));
		Array.copy(temp, 0, bytes, 4, 2);
		return bytes;
	}

	/** 
	 Converts MapiNamedProperty to its 8-byte entry using the stored identifier.
	*/
	final byte[] toRawBytes()
	{
		// Unlike toHexString, it never recomputes the identifier. For string-named entries it
		// writes whatever parse read at offset 0, not the hash of nameId.
		byte[] bytes = new byte[8];
		byte[] temp = RegexMatch.toBytes32(this.identifier);
		Array.copy(temp, 0, bytes, 0, 4);
		temp = RegexMatch.toBytes16(this.guidIndex);
		Array.copy(temp, 0, bytes, 6, 2);
		// Same packing of propIndex and kind as in toHexString, so the two methods differ only in
		// the first four bytes.
		temp = RegexMatch.toBytes16((int)(this.propIndex << 1 | this.kind));
		Array.copy(temp, 0, bytes, 4, 2);
		return bytes;
	}

	/** 
	 Copies data, tag and multi-value entries from the given property and sets the guid and name.
	*/
	final void initFrom(com.aspose.email.internal.util.Guid guid, String nameId, MapiProperty mapiProperty)
	{
		// The base state is taken first from mapiProperty, whose getters are called directly, so
		// the argument cannot be null. Data and tag come through the accessors; name is read as a
		// field.
		this.setData(mapiProperty.getData());
		this.setTag(mapiProperty.getTag());
		// The inherited name field is copied as is and is independent of nameId, which comes from
		// the argument.
		this.name = mapiProperty.name;
		this.nameId = nameId;
		// cloneTo is called on the argument with this object's own Guid field as target. The field
		// reference is kept, and the argument object itself is not stored.
		guid.cloneTo(this.guid);
		// The static table is filled lazily on the first initFrom call. Once it holds entries,
		// this unlocked size check lets later calls skip the lock entirely.
		if (lidNames.size() == 0)
		{
			// Locks on the table itself, so a thread arriving while another is filling it waits
			// here instead of reading a half-filled map.
			synchronized (lidNames)
			{
				// Rechecked under the lock so a thread that waited behind the filler sees a
				// non-empty table and does not insert the entries a second time.
				if (lidNames.size() == 0)
				{
					// Keys are numeric identifiers and values are the names initFrom copies into
					// oom. Keys run from 1 upward with gaps; an identifier that is not listed
					// leaves oom unchanged.
					lidNames.put(_Integer.valueOf(1), "LID_ATTENDEE_CRITICAL_CHANGE");
					lidNames.put(_Integer.valueOf(2), "LID_WHERE");
					lidNames.put(_Integer.valueOf(3), "LID_GLOBAL_OBJID");
					lidNames.put(_Integer.valueOf(4), "LID_IS_SILENT");
					lidNames.put(_Integer.valueOf(5), "LID_IS_RECURRING");
					lidNames.put(_Integer.valueOf(6), "LID_REQUIRED_ATTENDEES");
					lidNames.put(_Integer.valueOf(7), "LID_OPTIONAL_ATTENDEES");
					lidNames.put(_Integer.valueOf(8), "LID_RESOURCE_ATTENDEES");
					lidNames.put(_Integer.valueOf(9), "LID_DELEGATE_MAIL");
					lidNames.put(_Integer.valueOf(10), "LID_IS_EXCEPTION");
					lidNames.put(_Integer.valueOf(11), "LID_SINGLE_INVITE");
					lidNames.put(_Integer.valueOf(12), "LID_TIME_ZONE");
					lidNames.put(_Integer.valueOf(17), "LID_DAY_INTERVAL");
					lidNames.put(_Integer.valueOf(18), "LID_WEEK_INTERVAL");
					lidNames.put(_Integer.valueOf(19), "LID_MONTH_INTERVAL");
					lidNames.put(_Integer.valueOf(20), "LID_YEAR_INTERVAL");
					lidNames.put(_Integer.valueOf(26), "LID_OWNER_CRITICAL_CHANGE");
					lidNames.put(_Integer.valueOf(28), "LID_CALENDAR_TYPE");
					lidNames.put(_Integer.valueOf(29), "LID_ALL_ATTENDEES_LIST");
					lidNames.put(_Integer.valueOf(35), "CleanGlobalObjId");
					lidNames.put(_Integer.valueOf(36), "ApptMessageClass");
					lidNames.put(_Integer.valueOf(38), "MeetingType");
					lidNames.put(_Integer.valueOf(40), "OldLocation");
					lidNames.put(_Integer.valueOf(41), "OldWhenStartWhole");
					lidNames.put(_Integer.valueOf(42), "OldWhenEndWhole");
					lidNames.put(_Integer.valueOf(32770), "YomiCompanyName");
					lidNames.put(_Integer.valueOf(32773), "FileUnder");
					lidNames.put(_Integer.valueOf(32774), "FileUnderId");
					lidNames.put(_Integer.valueOf(32775), "ContactItemData");
					lidNames.put(_Integer.valueOf(32782), "NULL");
					lidNames.put(_Integer.valueOf(32784), "Department");
					lidNames.put(_Integer.valueOf(32789), "HasPicture");
					lidNames.put(_Integer.valueOf(32794), "HomeAddress");
					lidNames.put(_Integer.valueOf(32795), "WorkAddress");
					lidNames.put(_Integer.valueOf(32796), "OtherAddress");
					lidNames.put(_Integer.valueOf(32802), "PostalAddressId");
					lidNames.put(_Integer.valueOf(32803), "ContactCharSet");
					lidNames.put(_Integer.valueOf(32805), "AutoLog");
					lidNames.put(_Integer.valueOf(32806), "FileUnderList");
					lidNames.put(_Integer.valueOf(32807), "EmailList");
					lidNames.put(_Integer.valueOf(32808), "ABPEmailList");
					lidNames.put(_Integer.valueOf(32809), "ABPArrayType");
					lidNames.put(_Integer.valueOf(32811), "HTML");
					lidNames.put(_Integer.valueOf(32812), "YomiFirstName");
					lidNames.put(_Integer.valueOf(32813), "YomiLastName");
					lidNames.put(_Integer.valueOf(32832), "BCDisplayDefinition");
					lidNames.put(_Integer.valueOf(32833), "BCCardPicture");
					lidNames.put(_Integer.valueOf(32837), "WorkAddressStreet");
					lidNames.put(_Integer.valueOf(32838), "WorkAddressCity");
					lidNames.put(_Integer.valueOf(32839), "WorkAddressState");
					lidNames.put(_Integer.valueOf(32840), "WorkAddressPostalCode");
					lidNames.put(_Integer.valueOf(32841), "WorkAddressCountry");
					lidNames.put(_Integer.valueOf(32842), "WorkAddressPostOfficeBox");
					lidNames.put(_Integer.valueOf(32844), "DLChecksum");
					lidNames.put(_Integer.valueOf(32845), "BirthdayEventEID");
					lidNames.put(_Integer.valueOf(32846), "AnniversaryEventEID");
					lidNames.put(_Integer.valueOf(32847), "ContactUserField1");
					lidNames.put(_Integer.valueOf(32848), "ContactUserField2");
					lidNames.put(_Integer.valueOf(32849), "ContactUserField3");
					lidNames.put(_Integer.valueOf(32850), "ContactUserField4");
					lidNames.put(_Integer.valueOf(32851), "DLName");
					lidNames.put(_Integer.valueOf(32852), "DLOneOffMembers");
					lidNames.put(_Integer.valueOf(32853), "DLMembers");
					lidNames.put(_Integer.valueOf(32866), "InstMsg");
					lidNames.put(_Integer.valueOf(32896), "Email1DisplayName");
					lidNames.put(_Integer.valueOf(32898), "Email1AddrType");
					lidNames.put(_Integer.valueOf(32899), "Email1EmailAddress");
					lidNames.put(_Integer.valueOf(32900), "Email1OriginalDisplayName");
					lidNames.put(_Integer.valueOf(32901), "Email1OriginalEntryID");
					lidNames.put(_Integer.valueOf(32903), "Email1EmailType");
					lidNames.put(_Integer.valueOf(32912), "Email2DisplayName");
					lidNames.put(_Integer.valueOf(32913), "Email2EntryID");
					lidNames.put(_Integer.valueOf(32914), "Email2AddrType");
					lidNames.put(_Integer.valueOf(32915), "Email2EmailAddress");
					lidNames.put(_Integer.valueOf(32916), "Email2OriginalDisplayName");
					lidNames.put(_Integer.valueOf(32917), "Email2OriginalEntryID");
					lidNames.put(_Integer.valueOf(32928), "Email3DisplayName");
					lidNames.put(_Integer.valueOf(32929), "Email3EntryID");
					lidNames.put(_Integer.valueOf(32930), "Email3AddrType");
					lidNames.put(_Integer.valueOf(32931), "Email3EmailAddress");
					lidNames.put(_Integer.valueOf(32932), "Email3OriginalDisplayName");
					lidNames.put(_Integer.valueOf(32933), "Email3OriginalEntryID");
					lidNames.put(_Integer.valueOf(32946), "Fax1AddrType");
					lidNames.put(_Integer.valueOf(32947), "Fax1EmailAddress");
					lidNames.put(_Integer.valueOf(32948), "Fax1OriginalDisplayName");
					lidNames.put(_Integer.valueOf(32949), "Fax1OriginalEntryID");
					lidNames.put(_Integer.valueOf(32962), "Fax2AddrType");
					lidNames.put(_Integer.valueOf(32963), "Fax2EmailAddress");
					lidNames.put(_Integer.valueOf(32964), "Fax2OriginalDisplayName");
					lidNames.put(_Integer.valueOf(32965), "Fax2OriginalEntryID");
					lidNames.put(_Integer.valueOf(32978), "Fax3AddrType");
					lidNames.put(_Integer.valueOf(32979), "Fax3EmailAddress");
					lidNames.put(_Integer.valueOf(32980), "Fax3OriginalDisplayName");
					lidNames.put(_Integer.valueOf(32981), "Fax3OriginalEntryID");
					lidNames.put(_Integer.valueOf(32984), "FreeBusyLocation");
					lidNames.put(_Integer.valueOf(32986), "HomeAddressCountryCode");
					lidNames.put(_Integer.valueOf(32987), "WorkAddressCountryCode");
					lidNames.put(_Integer.valueOf(32988), "OtherAddressCountryCode");
					lidNames.put(_Integer.valueOf(32989), "AddressCountryCode");
					lidNames.put(_Integer.valueOf(33025), "TaskStatus");
					lidNames.put(_Integer.valueOf(33026), "PercentComplete");
					lidNames.put(_Integer.valueOf(33027), "TeamTask");
					lidNames.put(_Integer.valueOf(33028), "TaskStartDate");
					lidNames.put(_Integer.valueOf(33029), "TaskDueDate");
					lidNames.put(_Integer.valueOf(33031), "TaskResetReminder");
					lidNames.put(_Integer.valueOf(33032), "TaskAccepted");
					lidNames.put(_Integer.valueOf(33033), "TaskDeadOccur");
					lidNames.put(_Integer.valueOf(33039), "TaskDateCompleted");
					lidNames.put(_Integer.valueOf(33040), "TaskActualEffort");
					lidNames.put(_Integer.valueOf(33041), "TaskEstimatedEffort");
					lidNames.put(_Integer.valueOf(33042), "TaskVersion");
					lidNames.put(_Integer.valueOf(33043), "TaskState");
					lidNames.put(_Integer.valueOf(33045), "TaskLastUpdate");
					lidNames.put(_Integer.valueOf(33046), "TaskRecur");
					lidNames.put(_Integer.valueOf(33047), "TaskMyDelegators");
					lidNames.put(_Integer.valueOf(33049), "TaskSOC");
					lidNames.put(_Integer.valueOf(33050), "TaskHistory");
					lidNames.put(_Integer.valueOf(33051), "TaskUpdates");
					lidNames.put(_Integer.valueOf(33052), "TaskComplete");
					lidNames.put(_Integer.valueOf(33054), "TaskFCreator");
					lidNames.put(_Integer.valueOf(33055), "TaskOwner");
					lidNames.put(_Integer.valueOf(33056), "TaskMultRecips");
					lidNames.put(_Integer.valueOf(33057), "TaskDelegator");
					lidNames.put(_Integer.valueOf(33058), "TaskLastUser");
					lidNames.put(_Integer.valueOf(33059), "TaskOrdinal");
					lidNames.put(_Integer.valueOf(33060), "TaskNoCompute");
					lidNames.put(_Integer.valueOf(33061), "TaskLastDelegate");
					lidNames.put(_Integer.valueOf(33062), "TaskFRecur");
					lidNames.put(_Integer.valueOf(33063), "TaskRole");
					lidNames.put(_Integer.valueOf(33065), "TaskOwnership");
					lidNames.put(_Integer.valueOf(33066), "TaskDelegValue");
					lidNames.put(_Integer.valueOf(33068), "TaskFFixOffline");
					lidNames.put(_Integer.valueOf(33280), "SendMtgAsICAL");
					lidNames.put(_Integer.valueOf(33281), "ApptSequence");
					lidNames.put(_Integer.valueOf(33282), "ApptSeqTime");
					lidNames.put(_Integer.valueOf(33283), "ApptLastSequence");
					lidNames.put(_Integer.valueOf(33284), "ChangeHighlight");
					lidNames.put(_Integer.valueOf(33285), "BusyStatus");
					lidNames.put(_Integer.valueOf(33286), "FExceptionalBody");
					lidNames.put(_Integer.valueOf(33287), "ApptAuxFlags");
					lidNames.put(_Integer.valueOf(33288), "Location");
					lidNames.put(_Integer.valueOf(33289), "MWSURL");
					lidNames.put(_Integer.valueOf(33290), "FwrdInstance");
					lidNames.put(_Integer.valueOf(33292), "LinkedTaskItems");
					lidNames.put(_Integer.valueOf(33293), "ApptStartWhole");
					lidNames.put(_Integer.valueOf(33294), "ApptEndWhole");
					lidNames.put(_Integer.valueOf(33299), "ApptDuration");
					lidNames.put(_Integer.valueOf(33300), "ApptColor");
					lidNames.put(_Integer.valueOf(33301), "ApptSubType");
					lidNames.put(_Integer.valueOf(33302), "ApptRecur");
					lidNames.put(_Integer.valueOf(33303), "ApptStateFlags");
					lidNames.put(_Integer.valueOf(33304), "ResponseStatus");
					lidNames.put(_Integer.valueOf(33312), "ApptReplyTime");
					lidNames.put(_Integer.valueOf(33315), "Recurring");
					lidNames.put(_Integer.valueOf(33316), "IntendedBusyStatus");
					lidNames.put(_Integer.valueOf(33320), "ExceptionReplaceTime");
					lidNames.put(_Integer.valueOf(33321), "FInvited");
					lidNames.put(_Integer.valueOf(33323), "FExceptionalAttendees");
					lidNames.put(_Integer.valueOf(33328), "ApptReplyName");
					lidNames.put(_Integer.valueOf(33329), "RecurType");
					lidNames.put(_Integer.valueOf(33330), "RecurPattern");
					lidNames.put(_Integer.valueOf(33331), "TimeZoneStruct");
					lidNames.put(_Integer.valueOf(33332), "TimeZoneDesc");
					lidNames.put(_Integer.valueOf(33333), "ClipStart");
					lidNames.put(_Integer.valueOf(33334), "ClipEnd");
					lidNames.put(_Integer.valueOf(33335), "OrigStoreEid");
					lidNames.put(_Integer.valueOf(33336), "AllAttendeesString");
					lidNames.put(_Integer.valueOf(33338), "AutoFillLocation");
					lidNames.put(_Integer.valueOf(33339), "ToAttendeesString");
					lidNames.put(_Integer.valueOf(33340), "CcAttendeesString");
					lidNames.put(_Integer.valueOf(33341), "ApptUnsendableRecips");
					lidNames.put(_Integer.valueOf(33344), "ConfCheck");
					lidNames.put(_Integer.valueOf(33345), "ConfType");
					lidNames.put(_Integer.valueOf(33346), "Directory");
					lidNames.put(_Integer.valueOf(33347), "OrgAlias");
					lidNames.put(_Integer.valueOf(33348), "AutoStartCheck");
					lidNames.put(_Integer.valueOf(33349), "AutoStartWhen");
					lidNames.put(_Integer.valueOf(33350), "AllowExternCheck");
					lidNames.put(_Integer.valueOf(33351), "CollaborateDoc");
					lidNames.put(_Integer.valueOf(33352), "NetShowURL");
					lidNames.put(_Integer.valueOf(33353), "OnlinePassword");
					lidNames.put(_Integer.valueOf(33360), "ApptProposedStartWhole");
					lidNames.put(_Integer.valueOf(33361), "ApptProposedEndWhole");
					lidNames.put(_Integer.valueOf(33366), "ApptProposedDuration");
					lidNames.put(_Integer.valueOf(33367), "ApptCounterProposal");
					lidNames.put(_Integer.valueOf(33369), "ApptProposalNum");
					lidNames.put(_Integer.valueOf(33370), "ApptNotAllowPropose");
					lidNames.put(_Integer.valueOf(33374), "ApptTZDefStartDisplay");
					lidNames.put(_Integer.valueOf(33375), "ApptTZDefEndDisplay");
					lidNames.put(_Integer.valueOf(33376), "ApptTZDefRecur");
					lidNames.put(_Integer.valueOf(34049), "ReminderDelta");
					lidNames.put(_Integer.valueOf(34050), "ReminderTime");
					lidNames.put(_Integer.valueOf(34051), "ReminderSet");
					lidNames.put(_Integer.valueOf(34054), "Private");
					lidNames.put(_Integer.valueOf(34062), "AgingDontAgeMe");
					lidNames.put(_Integer.valueOf(34064), "SideEffects");
					lidNames.put(_Integer.valueOf(34068), "SmartNoAttach");
					lidNames.put(_Integer.valueOf(34070), "CommonStart");
					lidNames.put(_Integer.valueOf(34071), "CommonEnd");
					lidNames.put(_Integer.valueOf(34072), "TaskMode");
					lidNames.put(_Integer.valueOf(34073), "TaskGlobalObjId");
					lidNames.put(_Integer.valueOf(34074), "SniffState");
					lidNames.put(_Integer.valueOf(34076), "ReminderOverride");
					lidNames.put(_Integer.valueOf(34077), "ReminderType");
					lidNames.put(_Integer.valueOf(34078), "ReminderPlaySound");
					lidNames.put(_Integer.valueOf(34079), "ReminderFileParam");
					lidNames.put(_Integer.valueOf(34080), "VerbStream");
					lidNames.put(_Integer.valueOf(34084), "VerbResponse");
					lidNames.put(_Integer.valueOf(34096), "Request");
					lidNames.put(_Integer.valueOf(34100), "MileAge");
					lidNames.put(_Integer.valueOf(34101), "BillingInformation");
					lidNames.put(_Integer.valueOf(34102), "NonSendableTo");
					lidNames.put(_Integer.valueOf(34103), "NonSendableCC");
					lidNames.put(_Integer.valueOf(34104), "NonSendableBCC");
					lidNames.put(_Integer.valueOf(34105), "Companies");
					lidNames.put(_Integer.valueOf(34106), "Contacts");
					lidNames.put(_Integer.valueOf(34115), "NonSendToTrackStatus");
					lidNames.put(_Integer.valueOf(34116), "NonSendCcTrackStatus");
					lidNames.put(_Integer.valueOf(34117), "NonSendBccTrackStatus");
					lidNames.put(_Integer.valueOf(34130), "CurrentVersion");
					lidNames.put(_Integer.valueOf(34132), "CurrentVersionName");
					lidNames.put(_Integer.valueOf(34144), "ReminderNextTime");
					lidNames.put(_Integer.valueOf(34176), "InetAcctName");
					lidNames.put(_Integer.valueOf(34177), "InetAcctStamp");
					lidNames.put(_Integer.valueOf(34178), "UseTNEF");
					lidNames.put(_Integer.valueOf(34180), "ContactLinkSearchKey");
					lidNames.put(_Integer.valueOf(34181), "ContactLinkEntry");
					lidNames.put(_Integer.valueOf(34182), "ContactLinkName");
					lidNames.put(_Integer.valueOf(34204), "SpamOriginalFolder");
					lidNames.put(_Integer.valueOf(34208), "ToDoOrdinalDate");
					lidNames.put(_Integer.valueOf(34209), "ToDoSubOrdinal");
					lidNames.put(_Integer.valueOf(34212), "ToDoTitle");
					lidNames.put(_Integer.valueOf(34225), "InfoPathFormName");
					lidNames.put(_Integer.valueOf(34229), "Classified");
					lidNames.put(_Integer.valueOf(34230), "Classification");
					lidNames.put(_Integer.valueOf(34231), "ClassDesc");
					lidNames.put(_Integer.valueOf(34232), "ClassGuid");
					lidNames.put(_Integer.valueOf(34234), "ClassKeep");
					lidNames.put(_Integer.valueOf(34237), "ReferenceEID");
					lidNames.put(_Integer.valueOf(34239), "ValidFlagStringProof");
					lidNames.put(_Integer.valueOf(34240), "FlagStringEnum");
					lidNames.put(_Integer.valueOf(34560), "LogType");
					lidNames.put(_Integer.valueOf(34566), "LogStart");
					lidNames.put(_Integer.valueOf(34567), "LogDuration");
					lidNames.put(_Integer.valueOf(34568), "LogEnd");
					lidNames.put(_Integer.valueOf(34572), "LogFlags");
					lidNames.put(_Integer.valueOf(34574), "LogDocPrinted");
					lidNames.put(_Integer.valueOf(34575), "LogDocSaved");
					lidNames.put(_Integer.valueOf(34576), "LogDocRouted");
					lidNames.put(_Integer.valueOf(34577), "LogDocPosted");
					lidNames.put(_Integer.valueOf(34578), "LogTypeDesc");
					lidNames.put(_Integer.valueOf(35072), "PostRssChannelLink");
					lidNames.put(_Integer.valueOf(35073), "PostRssItemLink");
					lidNames.put(_Integer.valueOf(35074), "PostRssItemHash");
					lidNames.put(_Integer.valueOf(35075), "PostRssItemGuid");
					lidNames.put(_Integer.valueOf(35076), "PostRssChannel");
					lidNames.put(_Integer.valueOf(35077), "PostRssItemXml");
					lidNames.put(_Integer.valueOf(35078), "PostRssSubscription");
					lidNames.put(_Integer.valueOf(35328), "SharingStatus");
					lidNames.put(_Integer.valueOf(35329), "SharingProviderGuid");
					lidNames.put(_Integer.valueOf(35330), "SharingProviderName");
					lidNames.put(_Integer.valueOf(35331), "SharingProviderUrl");
					lidNames.put(_Integer.valueOf(35332), "SharingRemotePath");
					lidNames.put(_Integer.valueOf(35333), "SharingRemoteName");
					lidNames.put(_Integer.valueOf(35334), "SharingRemoteUid");
					lidNames.put(_Integer.valueOf(35335), "SharingInitiatorName");
					lidNames.put(_Integer.valueOf(35336), "SharingInitiatorSmtp");
					lidNames.put(_Integer.valueOf(35337), "SharingInitiatorEid");
					lidNames.put(_Integer.valueOf(35338), "SharingFlags");
					lidNames.put(_Integer.valueOf(35339), "SharingProviderExtension");
					lidNames.put(_Integer.valueOf(35340), "SharingRemoteUser");
					lidNames.put(_Integer.valueOf(35341), "SharingRemotePass");
					lidNames.put(_Integer.valueOf(35342), "SharingLocalPath");
					lidNames.put(_Integer.valueOf(35343), "SharingLocalName");
					lidNames.put(_Integer.valueOf(35344), "SharingLocalUid");
					lidNames.put(_Integer.valueOf(35347), "SharingFilter");
					lidNames.put(_Integer.valueOf(35348), "SharingLocalType");
					lidNames.put(_Integer.valueOf(35349), "SharingFolderEid");
					lidNames.put(_Integer.valueOf(35351), "SharingCaps");
					lidNames.put(_Integer.valueOf(35352), "SharingFlavor");
					lidNames.put(_Integer.valueOf(35353), "SharingAnonymity");
					lidNames.put(_Integer.valueOf(35354), "SharingReciprocation");
					lidNames.put(_Integer.valueOf(35355), "SharingPermissions");
					lidNames.put(_Integer.valueOf(35356), "SharingInstanceGuid");
					lidNames.put(_Integer.valueOf(35357), "SharingRemoteType");
					lidNames.put(_Integer.valueOf(35358), "SharingParticipants");
					lidNames.put(_Integer.valueOf(35359), "SharingLastSync");
					lidNames.put(_Integer.valueOf(35361), "SharingExtXml");
					lidNames.put(_Integer.valueOf(35362), "SharingRemoteLastMod");
					lidNames.put(_Integer.valueOf(35363), "SharingLocalLastMod");
					lidNames.put(_Integer.valueOf(35364), "SharingConfigUrl");
					lidNames.put(_Integer.valueOf(35365), "SharingStart");
					lidNames.put(_Integer.valueOf(35366), "SharingStop");
					lidNames.put(_Integer.valueOf(35367), "SharingResponseType");
					lidNames.put(_Integer.valueOf(35368), "SharingResponseTime");
					lidNames.put(_Integer.valueOf(35369), "SharingOriginalMessageEid");
					lidNames.put(_Integer.valueOf(35370), "SharingSyncInterval");
					lidNames.put(_Integer.valueOf(35371), "SharingDetail");
					lidNames.put(_Integer.valueOf(35372), "SharingTimeToLive");
					lidNames.put(_Integer.valueOf(35373), "SharingBindingEid");
					lidNames.put(_Integer.valueOf(35374), "SharingIndexEid");
					lidNames.put(_Integer.valueOf(35375), "SharingRemoteComment");
					lidNames.put(_Integer.valueOf(35392), "SharingWorkingHoursStart");
					lidNames.put(_Integer.valueOf(35393), "SharingWorkingHoursEnd");
					lidNames.put(_Integer.valueOf(35394), "SharingWorkingHoursDays");
					lidNames.put(_Integer.valueOf(35395), "SharingWorkingHoursTZ");
					lidNames.put(_Integer.valueOf(35396), "SharingDataRangeStart");
					lidNames.put(_Integer.valueOf(35397), "SharingDataRangeEnd");
					lidNames.put(_Integer.valueOf(35398), "SharingRangeStart");
					lidNames.put(_Integer.valueOf(35399), "SharingRangeEnd");
					lidNames.put(_Integer.valueOf(35400), "SharingRemoteStoreUid");
					lidNames.put(_Integer.valueOf(35401), "SharingLocalStoreUid");
					lidNames.put(_Integer.valueOf(35403), "SharingRemoteByteSize");
					lidNames.put(_Integer.valueOf(35404), "SharingRemoteCrc");
					lidNames.put(_Integer.valueOf(35405), "SharingLocalComment");
					lidNames.put(_Integer.valueOf(35406), "SharingRoamLog");
					lidNames.put(_Integer.valueOf(35407), "SharingRemoteMsgCount");
					lidNames.put(_Integer.valueOf(35409), "SharingBrowseUrl");
					lidNames.put(_Integer.valueOf(35413), "SharingLastAutoSync");
					lidNames.put(_Integer.valueOf(35414), "SharingTimeToLiveAuto");
					lidNames.put(_Integer.valueOf(35419), "SharingRemoteVersion");
					lidNames.put(_Integer.valueOf(35420), "SharingParentBindingEid");
					lidNames.put(_Integer.valueOf(35424), "SharingSyncFlags");
					lidNames.put(_Integer.valueOf(35584), "NoteColor");
					lidNames.put(_Integer.valueOf(35586), "NoteWidth");
					lidNames.put(_Integer.valueOf(35587), "NoteHeight");
					lidNames.put(_Integer.valueOf(35588), "NoteX");
					lidNames.put(_Integer.valueOf(35589), "NoteY");
					// The only key written in hex; 0x2328 is 9000, between the small keys and
					// those from 32770 up. HashMap lookups do not depend on insertion order, so
					// its position at the end has no effect.
					lidNames.put(_Integer.valueOf(0x2328), "Categories");
				}
			}
		}

		// kind is read here, so this branch depends on parse having run. An object that was never
		// parsed keeps kind 0 and takes it. The lookup turns nameId into an integer with
		// Int32.parse(nameId, 512), a call repeated three times below.
		if (this.kind == 0)
		{
			// numeric identifier: look up its known name
			if (lidNames.containsKey(_Integer.valueOf(Int32.parse(this.nameId, 512))))
			{
				// Starts as the empty string, so a key whose value is not a String would still
				// give oom an empty string rather than null.
				String text = "";
				if (ObjectCaster.tryCast(lidNames.get(_Integer.valueOf(Int32.parse(this.nameId, 512))), String.class) != null)
				{
					// Repeats the parse and lookup instead of reusing the earlier result. The
					// table is never written after the fill block, so each call yields the same
					// entry.
					text = (String)ObjectCaster.tryCast(lidNames.get(_Integer.valueOf(Int32.parse(this.nameId, 512))), String.class);
				}

				// Reached only when the parsed nameId is a key. Otherwise this is skipped and oom
				// keeps its prior value, which is null on a fresh object.
				this.oom = text;
			}
		}
		else
		{
			// String-named entries never consult the table; oom is always the empty string for
			// them.
			this.oom = "";
		}
		// Source entries are appended with add to this object's own multi-value list. Nothing here
		// clears that list first, so whatever it already held is kept in front of them.
		for (Object entry : mapiProperty.getMVEntries())
		{
			this.getMVEntries().add(entry);
		}
	}

	/**
	 * Static and shared by every instance. Only initFrom writes to it, inside the locked fill
	 * block, with Integer keys and String values; every later access only reads it.
	 */
	private static HashMap lidNames = new HashMap();
}
