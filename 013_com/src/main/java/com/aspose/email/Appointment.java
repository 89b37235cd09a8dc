package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.CaseOptions;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.kx.DeferredWriter;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
 *  Represents an Appointment, which can be serialized for email transmission
 *  or converting between different formats.
 * 
*/
public class Appointment
{
	private DateTime createdDateTime = new DateTime();
	private DateTime lastModifiedDateTime = new DateTime();
	private PlainStringArgument locationValue = new PlainStringArgument();
	private SummaryArgument summaryValue = new SummaryArgument();
	private TextProperty3 descriptionValue = new TextProperty3();
	final List<String> stringList = new List<String>();
	final List<DateTime> dateList = new List<DateTime>();
	private DateTime startDateTime = new DateTime();
	private DateTime endDateTime = new DateTime();
	private DateTime dateTimeStampValue = new DateTime();
	private MailAddressCollection attendees;
	MailAddressCollection optionalAttendees = new MailAddressCollection();
	private MailAddress organizer;
	java.lang.String sequenceId;
	private RecurrencePattern recurrence;
	private int zoneIndex;
	int methodType;
	private final AppointmentReminderCollection reminders = new AppointmentReminderCollection();
	private final AttachmentCollection attachments = new AttachmentCollection();
	private int flags;
	private final Dictionary<String, TimeZoneConverter> timeZones = new Dictionary<String, TimeZoneConverter>();
	private String startTimeZone;
	private String endTimeZone;
	private int appointmentClass = -1;
	private int microsoftImportance = -1;
	private int microsoftBusyStatus = -1;
	private int microsoftIntendedStatus = -1;
	private int transparency = 2;
	private int status = 1;
	private String htmlDescription;
	long sequenceSeed;
	boolean changed = false;
	Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();
	IGenericList<MapiPropertyContainer2> extraItems;
	private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();
	private String version;
	private String extraPairs = "";
	private final Dictionary<String, String> msProperties = new Dictionary<String, String>();

	/**
	 *  Initializes a new instance of the Appointment class with the specified 
	 *  information.
	 *  
	 * @param location  Location of Appointment
	 * @param startDate  Starting date of Appointment
	 * @param endDate  Ending date of Appointment
	 * @param organizer  The organizer of Appointment.
	 * @param attendees  The RECOMMENDED attendees.
	 */
	public Appointment (String location, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees)
	{
			this(location, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
	}

	Appointment(String location, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees) {
		this(location, StringHelper.EMPTY, StringHelper.EMPTY, startDate.Clone(), endDate.Clone(), organizer, attendees);
	}

	/**
	 *  Initializes a new instance of the Appointment class with the specified 
	 *  information.
	 *  
	 * @param location  Location of Appointment
	 * @param summary  Summary of Appointment.
	 * @param description  Description of Appointment.
	 * @param startDate  Starting date of Appointment
	 * @param endDate  Ending date of Appointment
	 * @param organizer  The organizer of Appointment.
	 * @param attendees  The RECOMMENDED attendees.
	 */
	public Appointment (String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees)
	{
			this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
	}

	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees) {
		this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, (String) null);
	}

	/**
	 *  Initializes a new instance of the Appointment class with the specified 
	 *  information.
	 *  
	 * @param location  Location of Appointment
	 * @param summary  Summary of Appointment.
	 * @param description  Description of Appointment.
	 * @param startDate  Starting date of Appointment
	 * @param endDate  Ending date of Appointment
	 * @param organizer  The organizer of Appointment.
	 * @param attendees  The RECOMMENDED attendees.
	 * @param uid  Unique identifier of message.
	 */
	public Appointment (String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees, String uid)
	{
			this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uid);
	}

	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid) {
		this();
		locationValue = new PlainStringArgument(location);
		summaryValue = new SummaryArgument(summary);
		descriptionValue = new TextProperty3(description);
		startDate.CloneTo(startDateTime);
		endDate.CloneTo(endDateTime);
		this.organizer = organizer;
		this.attendees = attendees;
		recurrence = null;
		setUniqueId(uid);
		if (MeteringSwitch.isEnabled()) {
			Metered.reportUsage();
		}
	}

	Appointment(PlainStringArgument location, SummaryArgument summary, TextProperty3 description, DateTime startDate,
			DateTime endDate, MailAddress organizer, MailAddressCollection attendees, java.lang.String uid) {
		this();
		locationValue = ((location != null) ? location : new PlainStringArgument());
		summaryValue = ((summary != null) ? summary : new SummaryArgument());
		descriptionValue = ((description != null) ? description : new TextProperty3());
		startDate.CloneTo(startDateTime);
		endDate.CloneTo(endDateTime);
		this.organizer = organizer;
		this.attendees = attendees;
		recurrence = null;
		setUniqueId(uid);
		if (MeteringSwitch.isEnabled()) {
			Metered.reportUsage();
		}
	}

	/**
	 *  Initializes a new instance of the Appointment class with the specified 
	 *  information.
	 *  
	 * @param location  Location of Appointment
	 * @param summary  Summary of Appointment.
	 * @param description  Description of Appointment.
	 * @param startDate  Starting date of Appointment
	 * @param endDate  Ending date of Appointment
	 * @param organizer  The organizer of Appointment.
	 * @param attendees  The RECOMMENDED attendees.
	 * @param recurrencePattern  The RecurrencePattern, pass null to ignore recurrence.
	 */
	public Appointment (String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees, RecurrencePattern recurrencePattern)
	{
			this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, recurrencePattern);
	}

	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, RecurrencePattern recurrencePattern) {
		this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, null, recurrencePattern);
	}

	/**
	 *  Initializes a new instance of the Appointment class with the specified 
	 *  information.
	 *  
	 * @param location  Location of Appointment
	 * @param summary  Summary of Appointment.
	 * @param description  Description of Appointment.
	 * @param startDate  Starting date of Appointment
	 * @param endDate  Ending date of Appointment
	 * @param organizer  The organizer of Appointment.
	 * @param attendees  The RECOMMENDED attendees.
	 * @param uid  Unique identifier of message.
	 * @param recurrencePattern  The RecurrencePattern, pass null to ignore recurrence.
	 */
	public Appointment (String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern)
	{
			this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uid, recurrencePattern);
	}

	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern) {
		this();
		locationValue = new PlainStringArgument(location);
		summaryValue = new SummaryArgument(summary);
		descriptionValue = new TextProperty3(description);
		startDate.CloneTo(startDateTime);
		endDate.CloneTo(endDateTime);
		this.organizer = organizer;
		this.attendees = attendees;
		recurrence = recurrencePattern;
		setUniqueId(uid);
		if (MeteringSwitch.isEnabled()) {
			Metered.reportUsage();
		}
	}

	Appointment(PlainStringArgument location, SummaryArgument summary, TextProperty3 description, DateTime startDate,
			DateTime endDate, MailAddress organizer, MailAddressCollection attendees, java.lang.String uid,
			RecurrencePattern recurrencePattern) {
		this();
		locationValue = ((location != null) ? location : new PlainStringArgument());
		summaryValue = ((summary != null) ? summary : new SummaryArgument());
		descriptionValue = ((description != null) ? description : new TextProperty3());
		startDate.CloneTo(startDateTime);
		endDate.CloneTo(endDateTime);
		this.organizer = organizer;
		this.attendees = attendees;
		recurrence = recurrencePattern;
		setUniqueId(uid);
		if (MeteringSwitch.isEnabled()) {
			Metered.reportUsage();
		}
	}

	Appointment() {
		methodType = 2;
	}

	final Dictionary<PropertyDescriptor, Object> getProperties() {
		return properties;
	}

	/**
	 *  Gets all Microsoft/IMC X-properties from ICS document of Appointment
	 * 
	 @return Property dictionary.
	*/
	public final Dictionary<String, String> getMSProperties()
	{
		return msProperties;
	}

	/**
	 *  Gets Location of Appointment
	 * 
	 @return Location of Appointment
	*/
	public final String getLocation()
	{
		return locationValue.getValue();
	}
	/**
	 *  Sets Location of Appointment
	 * 
	 @param value Location of Appointment
	*/
	public final void setLocation(String value)
	{
		locationValue.setValue(value);
	}
	/**
	 *  Class identifier.
	 * 
	 @return Class identifier.
	*/
	public final int getAppointmentClass()
	{
		return appointmentClass;
	}
	/**
	 *  Class identifier.
	 * 
	 @param value Class identifier
	*/
	public final void setAppointmentClass(int value)
	{
		appointmentClass = value;
	}
	/**
	 *  Microsoft-compatible importance identifier.
	 * 
	 @return Microsoft-compatible importance identifier.
	*/
	public final int getMicrosoftImportance()
	{
		return microsoftImportance;
	}
	/**
	 *  Microsoft-compatible importance identifier.
	 * 
	 @param value Microsoft-compatible importance identifier.
	*/
	public final void setMicrosoftImportance(int value)
	{
		microsoftImportance = value;
	}
	/**
	 *  Microsoft-compatible busy status.
	 * 
	 @return Compatibility Busy Status
	*/
	public final int getMicrosoftBusyStatus()
	{
		return microsoftBusyStatus;
	}
	/**
	 *  Microsoft-compatible busy status.
	 * 
	 @param value Compatibility Busy Status
	*/
	public final void setMicrosoftBusyStatus(int value)
	{
		microsoftBusyStatus = value;
	}
	/**
	 *  Microsoft-compatible intended status.
	 * 
	 @return Compatibility Status
	*/
	public final int getMicrosoftIntendedStatus()
	{
		return microsoftIntendedStatus;
	}
	/**
	 *  Microsoft-compatible intended status.
	 * 
	 @param value Compatibility Status
	*/
	public final void setMicrosoftIntendedStatus(int value)
	{
		microsoftIntendedStatus = value;
	}
	/**
	 *  Value defining whether the appointment is transparent to its time slot. 
	 *  Default is 2.
	 * 
	 @return Transparency value
	*/
	public final int getTransparency()
	{
		return transparency;
	}
	/**
	 *  Value defining whether the appointment is transparent to its time slot. 
	 *  Default is 2.
	 * 
	 @param value Transparency value
	*/
	public final void setTransparency(int value)
	{
		transparency = value;
	}
	/**
	 *  Status of this appointment. Default = 1.
	 * 
	 @return Status.
	*/
	public final int getStatus() {
		return status;
	}
	/**
	 *  Status of this appointment. Default = 1.
	 * 
	 @param value Status.
	*/
	public final void setStatus(int value) {
		status = value;
	}
	/**
	 *  Summary of Appointment.
	 * 
	 @return Summary of Appointment.
	*/
	public final String getSummary()
	{
		return summaryValue.getValue();
	}
	/**
	 *  Summary of Appointment.
	 * 
	 @param value Summary of Appointment.
	*/
	public final void setSummary(String value)
	{
		summaryValue.setValue(value);
	}
	/**
	 *  Description of Appointment.
	 * 
	 @return Description of Appointment.
	*/
	public final String getDescription()
	{
		String s = descriptionValue.getValue();
		return (s != null) ? StringHelper.replace(s, ResourceStringDecoder.decode(new byte[]{}), CaseOptions.getNewLine()) : null;
	}
	/**
	 *  Description of Appointment.
	 * 
	 @param value Description of Appointment.
	*/
	public final void setDescription(String value)
	{
		descriptionValue.setValue((value != null) ? StringHelper.replace(value, CaseOptions.getNewLine(), ResourceStringDecoder.decode(new byte[]{})) : null);
	}
	/**
	 *  Gets Html version of Appointment Description.
	 * 
	 @return Html version of Appointment Description.
	*/
	public final String getHtmlDescription()
	{
		return htmlDescription;
	}
	/**
	 *  Sets Html version of Appointment Description.
	 * 
	 @param value Html version of Appointment Description.
	*/
	public final void setHtmlDescription(String value) {
		htmlDescription = value;
	}
	/**
	 *  Gets Starting date of Appointment
	 * 
	 @return Returns Starting date of Appointment
	*/
	public final java.util.Date getStartDate()
	{
		return DateTimeConverter.toJavaDate(getStartDateTime());
	}

	DateTime getStartDateTime() {
		return startDateTime;
	}
	/**
	 *  Sets Starting date of Appointment
	 * 
	 @param value Starting date of Appointment
	*/
	public final void setStartDate(java.util.Date value) {
			setStartDateTime(DateTime.fromJava(value));
	}

	void setStartDateTime(DateTime value) {
		value.CloneTo(startDateTime);
	}
	/**
	 *  Gets Ending date of Appointment
	 * 
	 @return Returns Ending date of Appointment
	*/
	public final java.util.Date getEndDate()
	{
		return DateTimeConverter.toJavaDate(getEndDateTime());
	}

	DateTime getEndDateTime() {
		return endDateTime;
	}
	/**
	 *  Sets Ending date of Appointment
	 * 
	 @param value Ending date of Appointment
	*/
	public final void setEndDate(java.util.Date value) {
			setEndDateTime(DateTime.fromJava(value));
	}

	void setEndDateTime(DateTime value) {
		value.CloneTo(endDateTime);
	}
	/**
	 *  The date/time that the calendar information was created by the author.
	 * 
	 @return The date/time that the calendar information was created by the author.
	*/
	public final java.util.Date getDateTimeStamp()
	{
		return DateTime.toJava(getDateTimeStampValue());
	}

	DateTime getDateTimeStampValue() {
		return dateTimeStampValue.Clone();
	}
	/**
	 *  The date/time that the calendar information was created by the author.
	 * 
	 @param value Date value.
	*/
	public final void setDateTimeStamp(java.util.Date value) {
			setDateTimeStampValue(DateTime.fromJava(value));
	}

	void setDateTimeStampValue(DateTime value) {
		if (value == null) {
			this.dateTimeStampValue = null;
			return;
		}
		value.CloneTo(dateTimeStampValue);
	}
	/**
	 *  Gets Created date of Appointment
	 * 
	 @return Returns Created date of Appointment
	*/
	public final java.util.Date getCreatedDate()
	{
		return DateTimeConverter.toJavaDate(getCreatedDateTime());
	}

	DateTime getCreatedDateTime() {
		return createdDateTime;
	}

	/**
	 *  Sets Created date of Appointment
	 * 
	 @param value Created date of Appointment
	*/
	public final void setCreatedDate(java.util.Date value) {
			setCreatedDateTime(DateTime.fromJava(value));
	}

	void setCreatedDateTime(DateTime value) {
		value.CloneTo(createdDateTime);
	}

	/**
	 *  Gets Last Modified date
	 * 
	 @return Returns Last Modified date
	*/
	public final java.util.Date getLastModifiedDate()
	{
		return DateTimeConverter.toJavaDate(getLastModifiedDateTime());
	}

	DateTime getLastModifiedDateTime() {
		return lastModifiedDateTime;
	}

	/**
	 *  Sets Last Modified date
	 * 
	 @param value Last Modified date
	*/
	public final void setLastModifiedDate(java.util.Date value) {
			setLastModifiedDateTime(DateTime.fromJava(value));
	}

	void setLastModifiedDateTime(DateTime value) {
		value.CloneTo(lastModifiedDateTime);
	}

	/**
	 *  Gets the collection of REQUIRED PARTICIPANTS
	 * 
	 @return Collection of required participants
	*/
	public final MailAddressCollection getAttendees()
	{
		return attendees;
	}
	/**
	 *  Sets the collection of REQUIRED PARTICIPANTS
	 * 
	 @param value Collection of required participants
	*/
	public final void setAttendees(MailAddressCollection value)
	{
		attendees = value;
	}
	/**
	 *  Gets Collection of OPTIONAL PARTICIPANTS
	 * 
	 @return Collection of optional participants
	*/
	public final MailAddressCollection getOptionalAttendees()
	{
		return optionalAttendees;
	}
	/**
	 *  Gets Organizer
	 * 
	 @return Organizer's name and e-mail
	*/
	public final MailAddress getOrganizer()
	{
		return organizer;
	}
	/**
	 *  Sets Organizer
	 * 
	 @param value Name and e-mail of Organizer
	*/
	public final void setOrganizer(MailAddress value)
	{
		organizer = value;
	}
	/**
	 *  Gets Recurrence of Appointment. If recurrence is null it means that 
	 *  appointment does not have recurrence.
	 * 
	 @return Recurrence of Appointment
	*/
	public final RecurrencePattern getRecurrence() {
		return recurrence;
	}
	/**
	 *  Sets Recurrence of Appointment. If value is null it means that appointment 
	 *  is not recurrent.
	 * 
	 @param value Recurrence of Appointment
	*/
	public final void setRecurrence(RecurrencePattern value) {
		recurrence = value;
	}
	/**
	 *  Sequence value of ics file.
	 * 
	 @return Sequence value of ics file.
	*/
	public final java.lang.String getSequenceId()
	{
		return sequenceId;
	}

	final void setSequenceId(java.lang.String d) {
		long[] res = new long[]{sequenceSeed};
		boolean isError = !(LongParser.tryParse(d, res));
		sequenceSeed = res[0];
		if (isError)
			throw new FormatException(ResourceStringDecoder.decode(new byte[]{}));
		sequenceId = d;
	}
	/**
	 *  Version value of ics file.
	 * 
	 @return Returns Version value of ics file.
	*/
	public final java.lang.String getVersion()
	{
		return version;
	}
	final void setVersion(java.lang.String s) {
		version = s;
	}
	/**
	 *  Identification flags.
	 * 
	 @return Identification flags.
	*/
	public final int getFlags()
	{
		return flags;
	}
	/**
	 *  Identification flags.
	 * 
	 @param value Identification flags.
	*/
	public final void setFlags(int value)
	{
		flags = value;
	}
	/**
	 *  Method type of the appointment. Default is 2.
	 * 
	 @return Method type.
	*/
	public final int getMethodType()
	{
		return methodType;
	}
	/**
	 *  Method type of the appointment. Default is 2.
	 * 
	 @param value Method type.
	*/
	public final void setMethodType(int value)
	{
		methodType = value;
	}
	/**
	 *  Gets the collection of appointment reminders in Appointment. A reminder 
	 *  (alarm) is a notification of an upcoming event.
	 * 
	 @return Returns collection of appointment reminders.
	*/
	public final AppointmentReminderCollection getReminders()
	{
		return reminders;
	}
	/**
	 *  Gets attachments embedded in appointment.
	 * 
	 @return Collection of attachments.
	*/
	public final AttachmentCollection getAttachments()
	{
		return attachments;
	}
	/**
	 *  Gets the start time zone name.
	 * 
	 @return The time zone name.
	*/
	public final String getStartTimeZone()
	{
		return this.startTimeZone;
	}
	/**
	 *  Sets the start time zone. Throws if the time zone cannot be found.
	 * 
	 @param value The time zone name.
	*/
	public final void setStartTimeZone(String value)
	{
		Checks.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isEqual(this.startTimeZone, value))
			return;
		TimeZoneConverter tinfo = findTimeZone(value);
		if (tinfo == null)
			throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
		this.startTimeZone = tinfo.getName();
		updateTimeZones(tinfo);
	}
	/**
	 *  Gets the end time zone name.
	 * 
	 @return The time zone name.
	*/
	public final String getEndTimeZone()
	{
		return this.endTimeZone;
	}
	/**
	 *  Sets the end time zone. Throws if the time zone cannot be found.
	 * 
	 @param value The time zone name.
	*/
	public final void setEndTimeZone(String value)
	{
		Checks.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isEqual(this.endTimeZone, value))
			return;
		TimeZoneConverter tinfo = findTimeZone(value);
		if (tinfo == null)
			throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
		this.endTimeZone = tinfo.getName();
		updateTimeZones(tinfo);
	}

	final TimeZoneConverter getStartTimeZoneInfo()
	{
		return ((this.startTimeZone != null) && timeZones.containsKey(this.startTimeZone)) ? timeZones.get_Item(this.startTimeZone) : null;
	}

	final void setStartTimeZoneInfo(TimeZoneConverter value)
	{
		Checks.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isEqual(this.startTimeZone, value.getName()))
			return;
		this.startTimeZone = value.getName();
		updateTimeZones(value);
	}

	final TimeZoneConverter getEndTimeZoneInfo()
	{
		return ((this.endTimeZone != null) && timeZones.containsKey(this.endTimeZone)) ? timeZones.get_Item(this.endTimeZone) : null;
	}

	final void setEndTimeZoneInfo(TimeZoneConverter value)
	{
		Checks.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isEqual(this.endTimeZone, value.getName()))
			return;
		this.endTimeZone = value.getName();
		updateTimeZones(value);
	}

	final int getZoneIndex() {
		return zoneIndex;
	}

	final void setZoneIndex(int value) {
		this.zoneIndex = value;
	}
	/**
	 *  Removes all time zones and sets the local time zone as start and end 
	 *  time zone.
	 * 
	*/
	public final void resetTimeZone()
	{
		timeZones.clear();
		TimeZoneConverter tinfo = TimeZoneResolver.getLocalZone();
		timeZones.addItem(tinfo.getName(), tinfo);
		this.startTimeZone = tinfo.getName();
		this.endTimeZone = tinfo.getName();
	}
	/**
	 *  Sets both the start and the end time zone of the appointment.
	 * 
	 @param tzName The time zone name.
	*/
	public final void setTimeZone(String tzName)
	{
		setStartTimeZone(tzName);
		setEndTimeZone(tzName);
	}
	/**
	 *  Constructs Alternate view with ics content specified by method type 
	 *  parameter.
	 * 
	 @param methodType CDO method type.
	 @return Alternate view containing appointment.
	*/
	public final AlternateView requestApointmentByMethodType(int methodType)
	{
		AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
		options.setAction(0);
		options.setSequenceId(0);
		options.setMethodType(methodType);
		return buildAlternateView(options);
	}
	/**
	 *  Constructs Alternate view with REQUEST ics content.
	 * 
	 @return Alternate view containing appointment.
	*/
	public final AlternateView requestApointment()
	{
		return requestApointment(0);
	}
	/**
	 *  Constructs Alternate view with REQUEST ics content.
	 * 
	 @param seqId Modified sequenceId.
	 @return Alternate view containing appointment.
	*/
	public final AlternateView requestApointment(int seqId)
	{
		AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
		options.setAction(0);
		options.setSequenceId(seqId);
		return buildAlternateView(options);
	}
	/**
	 *  Constructs Alternate view with CANCEL ics content.
	 * 
	 @return Alternate view containing appointment.
	*/
	public final AlternateView cancelAppointment()
	{
		return cancelAppointment(2);
	}
	/**
	 *  Constructs Alternate view with CANCEL ics content.
	 * 
	 @param seqId Modified sequenceId.
	 @return Alternate view containing appointment.
	*/
	public final AlternateView cancelAppointment(int seqId)
	{
		AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
		options.setAction(2);
		options.setSequenceId(seqId);
		options.setMethodType(5);
		return buildAlternateView(options);
	}
	/**
	 *  Constructs Alternate view with UPDATE ics content.
	 * 
	 @return Alternate view containing appointment.
	*/
	public final AlternateView updateAppointment()
	{
		return updateAppointment(1);
	}
	/**
	 *  Constructs Alternate view with UPDATE ics content.
	 * 
	 @param seqId Modified sequenceId.
	 @return Alternate view containing appointment.
	*/
	public final AlternateView updateAppointment(int seqId)
	{
		AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
		options.setAction(1);
		options.setSequenceId(seqId);
		return buildAlternateView(options);
	}
	/**
	 *  Constructs MailMessage with ics file as AlternateView.
	 * 
	 @param action Action name.
	 @param seqId Custom sequence id.
	 @return MailMessage.
	*/
	public final MailMessage toMailMessage(int action, int seqId)
	{
		MailMessage msg = new MailMessage();
		AlternateView av = null;
		switch (action)
		{
			case 0:
				av = requestApointment(seqId);
				break;
			case 1:
				av = updateAppointment(seqId);
				break;
			case 2:
				av = cancelAppointment(seqId);
				break;
			default:
				break;
		}
		msg.getAlternateViews().addItem(av);
		return msg;
	}
	/**
	 *  Constructs MailMessage with ics file as AlternateView.
	 * 
	 @param action Action name.
	 @return MailMessage.
	*/
	public final MailMessage toMailMessage(int action)
	{
		MailMessage msg = new MailMessage();
		AlternateView av = null;
		switch (action)
		{
			case 0:
				av = requestApointment();
				break;
			case 1:
				av = updateAppointment();
				break;
			case 2:
				av = cancelAppointment();
				break;
			default:
				break;
		}
		msg.getAlternateViews().addItem(av);
		return msg;
	}
	/**
	 *  Constructs MailMessage with ics file as AlternateView.
	 * 
	 @return MailMessage.
	*/
	public final MailMessage toMailMessage()
	{
		MailMessage msg = new MailMessage();
		AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
		options.setMethodType((getMethodType() == 0) ? 2 : getMethodType());
		options.setSequenceId(0);
		AlternateView av = buildAlternateView(options);
		msg.getAlternateViews().addItem(av);
		return msg;
	}
	/**
	 *  Constructs MAPIMessage with APPOINTMENT.
	 * 
	 @return MapiMessage.
	*/
	public final MapiMessage toMapiMessage()
	{
		AppointmentConverter converter = new AppointmentConverter(this);
		return converter.toMapiCalendar().toMapiMessage();
	}

	private AlternateView buildAlternateView(AppointmentIcsSaveOptions options) {
		MemoryStream ms = new MemoryStream();
		CalendarWriter cw = new CalendarWriter(ms, options);
		cw.write(this);
		AuthMechanism authMechanism = AuthMechanism.fromCode(options.getMethodType());
		if (authMechanism == null)
			authMechanism = AuthMechanism.login;
		String contentType = emptyText(authMechanism.getCode(), ResourceStringDecoder.decode(new byte[]{}));
		AlternateView result = new AlternateView(ms, new ContentType(contentType));
		result.setTransferEncoding(1);
		result.getInternalContent().prepare();
		result.source = this;
		return result;
	}

	/**
	 *  Exports html version of appointment text.
	 * 
	 @return Html version of appointment text.
	*/
	public final String getAppointmentHtml()
	{
		if (!StringHelper.isNullOrEmpty(htmlDescription))
		{
			return StringHelper.replace(htmlDescription, ResourceStringDecoder.decode(new byte[]{}), "\n");
		}
		return getAppointmentText(new AppointmentFormattingOptions(false));
	}
	/**
	 *  Exports text version of appointment text.
	 * 
	 @return Text version of appointment text.
	*/
	public final String getAppointmentText()
	{
		return getAppointmentText(new AppointmentFormattingOptions(true));
	}
	/**
	 *  Exports string version of appointment content.
	 * 
	 @param formattingOptions Formatting options for text like Appointment 
	 *  Summary, Description, etc.
	 @return Text version of appointment text or html.
	*/
	public final String getAppointmentText(AppointmentFormattingOptions formattingOptions) {
		if (formattingOptions == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		TextBuffer sb = new TextBuffer();
		boolean escape = !formattingOptions.isTextFormat();
		if (!formattingOptions.isTextFormat()) {
			sb.append(ResourceStringDecoder.decode(new byte[]{}));
			sb.append(ResourceStringDecoder.decode(new byte[]{}));
			sb.append(formatField(summaryValue.getValue(), ResourceStringDecoder.decode(new byte[]{}), true));
			sb.append(ResourceStringDecoder.decode(new byte[]{}));
			sb.append(ResourceStringDecoder.decode(new byte[]{}));
			sb.append(ResourceStringDecoder.decode(new byte[]{}));
		}
		sb.append(formatField(getSummary(), formattingOptions.getTitleFormat(), escape));
		if (getOrganizer() != null)
			sb.append(formatField(getOrganizerLabel(), formattingOptions.getOrganizerFormat(), escape));
		sb.append(formatField(StringHelper.concat(StringHelper.concat(getStartDateTime().toLongDateString(), " "), getStartDateTime().toLongTimeString()), formattingOptions.getStartDateFormat(), false));
		sb.append(formatField(StringHelper.concat(StringHelper.concat(getEndDateTime().toLongDateString(), " "), getEndDateTime().toLongTimeString()), formattingOptions.getEndDateFormat(), false));
		if (getStartTimeZoneInfo() != null)
			sb.append(formatField(getStartTimeZoneInfo().getDisplayName(), formattingOptions.getTimezoneFormat(), false));
		if (getLocation() != null)
			sb.append(formatField(getLocation(), formattingOptions.getLocationFormat(), escape));
		sb.append(formatField(getDescription(), formattingOptions.getDescriptionFormat(), escape));
		if (formattingOptions.isTextFormat())
			return sb.toString();
		sb.write(ResourceStringDecoder.decode(new byte[]{}));
		sb.write(ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(formattingOptions.getCssStyles()))
		{
			return sb.toString();
		}
		return applyCssStyles(formattingOptions, sb);
	}

	// Inserts the CSS styles at the first matching tag position, trying a second tag if the first is absent.
	private static String applyCssStyles(AppointmentFormattingOptions formatingOptions, TextBuffer stringBuilder) {
		String result = stringBuilder.toString();
		int StartTag = StringHelper.indexOf(result, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getEncodingFormatId());
		if (StartTag > 0)
		{
			result = StringHelper.insert(result, StartTag, formatingOptions.getCssStyles());
		} else
		{
			StartTag = StringHelper.indexOf(result, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getEncodingFormatId());
			if (StartTag > 0)
			{
				result = StringHelper.insert(result, StartTag + 6, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{formatingOptions.getCssStyles()}));
			}
		}
		return result;
	}

	private String getOrganizerLabel() {
		String resultText = StringHelper.EMPTY;
		if (!StringHelper.isNullOrEmpty(getOrganizer().getDisplayName()))
			resultText = getOrganizer().getDisplayName();
		if (!StringHelper.isNullOrEmpty(getOrganizer().getAddress()))
			resultText = resultText.length() > 0 ? StringHelper.concat(new String[] { "\"", resultText, ResourceStringDecoder.decode(new byte[] {}), getOrganizer().getAddress(), ">" }) : getOrganizer().getAddress();
		return resultText;
	}

	/**
	 *  Writes an appointment to the file according to specified format
	 * 
	 @param filePath Name of file where to save content
	 @param saveFormat Format of appointment
	 * 
	 @see AppointmentSaveFormat
	*/
	public final void save(String filePath, int saveFormat)
	{
		AppointmentSaveOptions saveOptions;
		switch (saveFormat)
		{
			case 0:
				saveOptions = AppointmentIcsSaveOptions.getDefault();
				break;

			case 1:
				saveOptions = new AppointmentMsgSaveOptions();
				break;
			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat)}));
		}
		save(filePath, saveOptions);
	}
	/**
	 *  Writes an appointment to the file in ics file format
	 * 
	 @param filePath Name of file where to save content
	*/
	public final void save(String filePath)
	{
		save(filePath, 0);
	}
	/**
	 *  Writes an appointment to the file according to specified saving options
	 * 
	 @param filePath Name of file where to save content
	 @param saveOptions Options controlling format of result appointment.
	 * 
	 @see AppointmentSaveOptions
	*/
	public final void save(String filePath, AppointmentSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		if (saveOptions == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		FileStream stream = new FileStream(filePath, 2, 2);
		try {
			writeToStreamWithOptions(stream, saveOptions);
			if (MeteringSwitch.isEnabled()) {
				Metered.reportStreamUsage(stream);
			}
		} finally {
			if (stream != null)
				stream.dispose();
		}
	}
	/**
	 *  Writes an appointment to the stream in ics file format.
	 * 
	 @param stream The stream to which to save array content.
	*/
	public final void save(final OutputStream stream) {
		DeferredWriter.write(new StreamCallback (stream) {
			@Override public void call(Stream dst) {
				Appointment.this.writeToStream(dst);
			}
		});
	}

	void writeToStream(Stream stream) {
		writeToStreamWithFormat(stream, 0);
	}

	/**
	 *  Writes an appointment to the stream. How to serialize content is controlled
	 *  by save format.
	 * 
	 @param stream The stream to which to save array content.
	 @param saveFormat Format of appointment
	 * 
	 @see AppointmentSaveFormat
	*/
	public final void save(final OutputStream stream, final int saveFormat) {
		DeferredWriter.write(new StreamCallback (stream) {
			@Override public void call(Stream dst) {
				Appointment.this.writeToStreamWithFormat(dst, saveFormat);
			}
		});
	}

	void writeToStreamWithFormat(Stream stream, int saveFormat) {
		AppointmentSaveOptions saveOptions;
		switch (saveFormat) {
			case 0:
				saveOptions = AppointmentIcsSaveOptions.getDefault();
				break;

			case 1:
				saveOptions = new AppointmentMsgSaveOptions();
				break;

			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat)}));
		}
		writeToStreamWithOptions(stream, saveOptions);
	}
	/**
	 *  Writes an appointment to the stream. How to serialize content is controlled
	 *  by save options.
	 * 
	 @param stream The stream to which to save array content.
	 @param saveOptions Options controlling format of result appointment.
	 * 
	 @see AppointmentSaveOptions
	*/
	public final void save(final OutputStream stream, final AppointmentSaveOptions saveOptions) {
		DeferredWriter.write(new StreamCallback (stream) {
			@Override public void call(Stream dst) {
				Appointment.this.writeToStreamWithOptions(dst, saveOptions);
			}
		});
	}

	void writeToStreamWithOptions(Stream stream, AppointmentSaveOptions saveOptions) {
		if (stream == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		} else if (saveOptions == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		} else if (!stream.canWrite()) {
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		} else {
			switch (saveOptions.getSaveFormat()) {
				case 0:
					AppointmentIcsSaveOptions icsSaveOptions = com.aspose.email.internal.ky.TypeConverter.convert(saveOptions, AppointmentIcsSaveOptions.class);
					if (icsSaveOptions == null) {
						throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
					}
					else {
						CalendarWriter cw = new CalendarWriter(stream, icsSaveOptions);
						cw.write(this);
					}
					break;
				case 1:
					AppointmentConverter converter = new AppointmentConverter(this);
					converter.toMapiCalendar().saveTo(stream, 1);
					break;
				default:
					throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveOptions.getSaveFormat())}));
			}
		}
	}
	/**
	 *  Loads appointment from the ics file.
	 * 
	 @param filePath Name of the ics file.
	 @return Appointment.
	*/
	public static Appointment load(String filePath)
	{
		return load(filePath, new AppointmentLoadOptions());
	}
	/**
	 *  Loads Appointment from the file.
	 * 
	 @param filePath Name of file
	 @param options Options controlling reading of appointment.
	 @return Appointment
	*/
	public static Appointment load(String filePath, AppointmentLoadOptions options)
	{
		if (StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		if (!com.aspose.email.internal.io.FileHelper.exists(filePath))
			throw new FileNotFoundException(ResourceStringDecoder.decode(new byte[]{}), filePath);
		FileStream stream = new FileStream(filePath, 3, 1);
		try {
			Appointment app = loadFromStream(stream, options);
			if (MeteringSwitch.isEnabled())
				Metered.reportStreamUsage(stream);
			return app;
		} finally {
			if (stream != null)
				stream.dispose();
		}
	}
	/**
	 *  Loads appointment from the stream in ics format.
	 * 
	 @param stream Stream that contains appointment in ics format
	*/
	public static Appointment load(InputStream stream)
	{
		return loadDefault(Stream.fromJava(stream));
	}

	static Appointment loadDefault(Stream stream) {
		return loadFromStream(stream, new AppointmentLoadOptions());
	}
	/**
	 *  Loads Appointment from the stream in ics format.
	 * 
	 @param stream stream that contains appointment in ics format
	 @param applyLocalTimeZone Flag indicating using of local time zone if not 
	 * specified in ics file
	*/
	public static Appointment load(final InputStream stream, final boolean applyLocalTimeZone)
	{
		return loadWithTimeZoneFlag(Stream.fromJava(stream), applyLocalTimeZone);
	}

	static Appointment loadWithTimeZoneFlag(final Stream stream, final boolean applyLocalTZ) {
		AppointmentLoadOptions options = new AppointmentLoadOptions();
		options.setApplyLocalTZ(applyLocalTZ);
		return loadFromStream(stream, options);
	}
	/**
	 *  Loads Appointment from the stream in ics format.
	 * 
	 @param stream stream that contains appointment in ics format
	 @param options Options controlling reading of appointment.
	*/
	public static Appointment load(InputStream stream, AppointmentLoadOptions options)
	{
		return loadFromStream(Stream.fromJava(stream), options);
	}

	static Appointment loadFromStream(Stream stream, AppointmentLoadOptions options) {
		if (stream == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		if (!stream.canRead())
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		AppointmentLoadOptions appLoopOptions = options;
		if (appLoopOptions == null)
			appLoopOptions = new AppointmentLoadOptions();
		CalendarComponent2 values = CalendarComponent2.read(stream, appLoopOptions.getDetectEncoding());
		if (MeteringSwitch.isEnabled()) {
			Metered.reportUsage();
		}
		AppointmentConverter converter = new AppointmentConverter(values, appLoopOptions);
		Appointment result = converter.toAppointment();
		return result;
	}

	// Formats the content type text of the calendar part; the arguments are not used.
	static String emptyText(String s, String v) {
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[0]);
	}

	private TimeZoneConverter findTimeZone(String name) {
		if (timeZones.containsKey(name))
			return timeZones.get_Item(name);
		TimeZoneConverter tinfo = TimeZoneResolver.findZone(name);
		if (tinfo == null)
			tinfo = TimeZoneResolver.findZoneOrFallback(name);
		return tinfo;
	}

	// Registers the zone and drops every zone that is neither the start nor the end time zone.
	private void updateTimeZones(TimeZoneConverter value) {
		if (!timeZones.containsKey(value.getName()))
			timeZones.addItem(value.getName(), value);

		List cleanup = new List<String>();
		for (String key : timeZones.getKeys()) {
			boolean used = StringHelper.isEqual(startTimeZone, key) || StringHelper.isEqual(endTimeZone, key);
			if (!used)
				cleanup.addItem(key);
		}
		for (String key : (List<String>)cleanup)
			timeZones.removeItemByKey(key);
	}

	private static String formatField(String value, String format, boolean escape) {
		if (StringHelper.isNullOrEmpty(value))
			return StringHelper.EMPTY;
		if (escape)
			value = StringHelper.replace(HttpUtility.escapeHtml(value), "\n", ResourceStringDecoder.decode(new byte[]{}));
		return StringHelper.format(format, new Object[]{value});
	}

	/**
	 *  Unique identifier of message.
	 * 
	 @return Unique identifier of message.
	*/
	public final String getUniqueId()
	{
		return getObjectIdentifier().getValue(Strings.UID);
	}
	/**
	 *  Unique identifier of message.
	 * 
	 @param value Unique identifier of message.
	*/
	public final void setUniqueId(String value)
	{
		getObjectIdentifier().setValue(Strings.UID, value);
	}

	final ObjectIdentifier getObjectIdentifier() {
		return objectIdentifier;
	}

	final void appendExtra(String value) {
		extraPairs = extraPairs + "|" + value + "|";
	}

	final String getExtraPairs() {
		return extraPairs;
	}
}
