package com.aspose.email;

// Known MAPI property descriptors: Outlook rule, schedule and related properties.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	/**
	* Identifies a row of a contents table or of a search results table.
	*/
	public static final PidTagPropertyDescriptor ROWID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3000,3);

	/**
	* Flag telling the client what operation is being performed on a row of a contents 
	table or a hierarchy table.
	*/
	public static final PidTagPropertyDescriptor ROW_TYPE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0xff5,3);

	/**
	* The compressed RTF body of the message.
	*/
	public static final PidTagPropertyDescriptor RTF_COMPRESSED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x1009,258);

	/**
	* Whether the RTF body and the plain text body of the message are in sync.
	*/
	public static final PidTagPropertyDescriptor RTF_IN_SYNC = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0xe1f,11);

	/**
	* Rule sequence number used internally by the transport provider.
	*/
	public static final PidTagPropertyDescriptor RULE_ACTION_NUMBER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6650,3);

	/**
	* The sequence of actions to execute in this rule.
	*/
	public static final PidTagPropertyDescriptor RULE_ACTIONS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6680,254);

	/**
	* The action type for this action.
	*/
	public static final PidTagPropertyDescriptor RULE_ACTION_TYPE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6649,3);

	/**
	* The restriction (condition) for this rule.
	*/
	public static final PidTagPropertyDescriptor RULE_CONDITION = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6679,253);

	/**
	* For the OP_DEFER action, the error number to return to the sending application.
	*/
	public static final PidTagPropertyDescriptor RULE_ERROR = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6648,3);

	/**
	* For the OP_MOVE and OP_COPY actions, specifies the destination folder.
	*/
	public static final PidTagPropertyDescriptor RULE_FOLDER_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6651,258);

	/**
	* A unique value that identifies the rule.
	*/
	public static final PidTagPropertyDescriptor RULE_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6674,20);

	/**
	* A variable-length list of unique identifiers in binary format.
	*/
	public static final PidTagPropertyDescriptor RULE_IDS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6675,258);

	/**
	* Rule level flag sent by the execution engine to indicate at which level the rule 
	was evaluated.
	*/
	public static final PidTagPropertyDescriptor RULE_LEVEL = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6683,3);

	/**
	* Rule level of a rule stored in message format.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_LEVEL = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x65ed,3);

	/**
	* A rule name.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),null,0x65ec,31);

	/**
	* The provider of a rule stored in message format.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_PROVIDER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),null,0x65eb,31);

	/**
	* Data that the client provides to enable the rules engine to identify the transport 
	provider.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_PROVIDER_DATA = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x65ee,258);

	/**
	* Rule sequence number used internally by the execution engine.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_SEQUENCE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x65f3,3);

	/**
	* Enabled or disabled state (and other states on some messages) of a rule in message 
	format.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_STATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x65e9,3);

	/**
	* Flags that represent the user state of the rule.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_USER_FLAGS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x65ea,3);

	/**
	* The name of the rule.
	*/
	public static final PidTagPropertyDescriptor RULE_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6682,31);

	/**
	* The name of the transport provider that ran the rule.
	*/
	public static final PidTagPropertyDescriptor RULE_PROVIDER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6681,31);

	/**
	* Transport provider-defined data, if any.
	*/
	public static final PidTagPropertyDescriptor RULE_PROVIDER_DATA = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6684,258);

	/**
	* Ordering of rule processing under the same rule level.
	*/
	public static final PidTagPropertyDescriptor RULE_SEQUENCE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6676,3);

	/**
	* Enabled or disabled state of the rule.
	*/
	public static final PidTagPropertyDescriptor RULE_STATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6677,3);

	/**
	* Flags that represent the user state of the rule.
	*/
	public static final PidTagPropertyDescriptor RULE_USER_FLAGS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6678,3);

	/**
	* The stream holding the rules.
	*/
	public static final PidTagPropertyDescriptor RW_RULES_STREAM = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6802,258);

	/**
	* Information about deleted appointments published as part of the free/busy information.
	*/
	public static final PidTagPropertyDescriptor SCHEDULE_INFO_APPOINTMENT_TOMBSTONE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x686a,258);

	/**
	* Whether the client calendar is configured to automatically process meeting messages 
	and update the calendar.
	*/
	public static final PidTagPropertyDescriptor SCHEDULE_INFO_AUTO_ACCEPT_APPOINTMENTS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x686d,11);

	/**
	* The EntryIDs of the delegates of the user.
	*/
	public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATE_ENTRY_IDS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6845,4354);

	/**
	* The names of the delegates of the user.
	*/
	public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATE_NAMES = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6844,4127);

}
