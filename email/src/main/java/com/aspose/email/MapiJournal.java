package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.private_.text.Context;

import java.util.Date;

/** <summary>
 * Represents IPM.Activity MAPI message.</summary>
 */
public final class MapiJournal implements IMapiMessageItem
{
	/**
	 * <summary>
	 * Body of the message.</summary>
	 */
	private String body;
	/**
	 * <summary>
	 * Subject of the message.</summary>
	 */
	private String subject;
	/**
	 * <summary>
	 * Message class of the MAPI message.</summary>
	 */
	private String messageClass;
	/**
	 * <summary>
	 * Simple description.</summary>
	 */
	private String briefDescription;
	/**
	 * <summary>
	 * Full description of entry.</summary>
	 */
	private String description;
	/**
	 * <summary>
	 * Start date and time.</summary>
	 */
	private DateTime startCalendar = new DateTime();
	/**
	 * <summary>
	 * End date and time.</summary>
	 */
	private DateTime endCalendar = new DateTime();
	/**
	 * <summary>
	 * Duration.</summary>
	 */
	private TimeSpan duration = new TimeSpan();
	/**
	 * <summary>
	 * Document status.</summary>
	 */
	private int documentStatus;
	/**
	 * <summary>
	 * Flags.</summary>
	 */
	private int flags;

	/**
	 * <summary>
	 * Initializes a new instance of class MapiJournal.</summary>
	 */
	public MapiJournal()
	{
		this.messageClass = "IPM.Activity";
	}

	/**
	 * <summary>
	 * Creates a new instance of class MapiJournal.</summary>
	 * <param name="subject">The message subject.</param>
	 * <param name="body">The message body.</param>
	 * <param name="description">Full description of entry.</param>
	 * <param name="briefDescription">Simple description of entry.</param>
	 */
	public MapiJournal(String subject, String body, String description, String briefDescription)
	{
		this.subject = subject;
		this.body = body;
		this.description = description;
		this.briefDescription = briefDescription;
		this.messageClass = "IPM.Activity";
	}

	MapiJournal(MapiMessage msg)
	{
		if (msg == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("msg");
		}

		if (!com.aspose.ms.System.StringHelper.equals(msg.getMessageClass(), "IPM.Activity", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase) && !com.aspose.ms.System.StringHelper.startsWith(msg.getMessageClass(), "IPM.Activity.", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("Unexpected message class (it should be MUST be \"IPM.Activity\" or begin with \"IPM.Activity\")\r\nParameter name: msg");
		}

		this.setDescription(msg.getPropertyString(msg.resolveNamedPropertyTag(34578)));
		this.setBriefDescription(msg.getPropertyString(msg.resolveNamedPropertyTag(34560)));

		DateTime[] dateTime = new DateTime[] {this.startCalendar};
		msg.tryGetDateTime(msg.resolveNamedPropertyTag(34566), dateTime);
		dateTime[0].cloneTo(this.startCalendar);

		dateTime = new DateTime[] {this.endCalendar};
		msg.tryGetDateTime(msg.resolveNamedPropertyTag(34568), dateTime);
		dateTime[0].cloneTo(this.endCalendar);

		int[] durationInMinutes = new int[] {0};
		msg.tryGetPropertyInt32(msg.resolveNamedPropertyTag(34567), durationInMinutes);
		int minutes = durationInMinutes[0];
		this.duration = minutes > 0 ? TimeSpan.fromMinutes(minutes) : DateTime.subtract(this.getEndCalendar(), this.getStartCalendar());

		int[] flags = new int[] {0};
		msg.tryGetPropertyInt32(msg.resolveNamedPropertyTag(34572), flags);
		this.flags = flags[0];

		this.documentStatus = this.readDocumentStatus(msg);

		this.body = msg.getBody();
		this.subject = msg.getSubject();
		this.messageClass = msg.getMessageClass();
	}

	/**
	 * <summary>
	 * MessageClass property.</summary>
	 * <value>Class of message, e.g. IPM.Activity</value>
	 */
	@Override
	public String getMessageClass()
	{
		return this.messageClass;
	}

	/**
	 * Gets the MAPI properties of the item, as they are written to a message.
	 */
	@Override
	public MapiPropertyCollection getProperties()
	{
		return toMessage().getProperties();
	}

	/**
	 * <summary>
	 * Gets Body property.</summary>
	 * <value>Body of the message.</value>
	 */
	public String getBody()
	{
		return this.body;
	}

		/**
	 * <summary>
	 * Sets Body property.</summary>
	 * <value>Body of the message.</value>
	 */
	public void setBody(String value)
	{
		this.body = value;
	}

	/**
	 * <summary>
	 * Subject property.</summary>
	 * <value>Subject of the message.</value>
	 */
	public String getSubject()
	{
		return this.subject;
	}

		/**
	 * <summary>
	 * Sets Subject property.</summary>
	 * <value>Subject of the message.</value>
	 */
	public void setSubject(String value)
	{
		this.subject = value;
	}

	/**
	 * <summary>
	 * Gets Simple description BriefDescription property.</summary>
	 * <value>Simple description.</value>
	 */
	public String getBriefDescription()
	{
		return this.briefDescription;
	}

	/**
	 * <summary>
	 * Sets Simple description BriefDescription property.</summary>
	 * <value>Simple description.</value>
	 */
	public void setBriefDescription(String value)
	{
		this.briefDescription = value;
	}

	/**
	 * <summary>
	 * Gets Full description Description property.</summary>
	 * <value>Full description.</value>
	 */
	public String getDescription()
	{
		return this.description;
	}

	/**
	 * <summary>
	 * Sets Full description Description property.</summary>
	 * <value>Full description.</value>
	 */
	public void setDescription(String value)
	{
		this.description = value;
	}

	DateTime getStartCalendar()
	{
		return this.startCalendar;
	}

	/**
	 * <summary>
	 * Gets Start date and time property.</summary>
	 * <value>Start date and time.</value>
	 */
	public Date getStartTime()
	{
		return this.getStartCalendar().toDate();
	}

	void applyStartTime(DateTime value)
	{
		value.cloneTo(this.startCalendar);
		this.getEndCalendar().assign(value.copy()).add(this.duration);
	}

	/**
	 * <summary>
	 * Sets Start date and time property.</summary>
	 * <value>Start date and time.</value>
	 */
	public void setStartTime(Date value)
	{
		applyStartTime(DateTime.fromJavaDate(value));
	}

	DateTime getEndCalendar()
	{
		return this.endCalendar;
	}

	/**
	 * <summary>
	 * Gets End date and time property.</summary>
	 * <value>End date and time.</value>
	 */
	public Date getEndTime()
	{
		return this.getEndCalendar().toDate();
	}

	void applyEndTime(DateTime value)
	{
		if (DateTime.lessThan(value, this.startCalendar))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The end time should be greater than the start time.");
		}
		value.cloneTo(this.endCalendar);
		this.getEndCalendar().assign(this.getStartCalendar().copy()).add(this.duration);
	}

	/**
	 * <summary>
	 * Sets End date and time property.</summary>
	 * <value>End date and time.</value>
	 */
	public void setEndTime(Date value)
	{
		applyEndTime(DateTime.fromJavaDate(value));
	}

	/**
	 * <summary>
	 * Gets Time duration property.</summary>
	 * <value>Duration time.</value>
	 */
	public TimeSpan getDuration()
	{
		return this.duration;
	}

	/**
	 * <summary>
	 * Gets Document status bitmask DocumentStatus property.</summary>
	 * <value>Document status value.</value>
	 */
	public int getDocumentStatus()
	{
		return this.documentStatus;
	}

		/**
	 * <summary>
	 * Sets Document status bitmask DocumentStatus property.</summary>
	 * <value>Document status value.</value>
	 */
	public void setDocumentStatus(int value)
	{
		this.documentStatus = value;
	}

	/**
	 * <summary>
	 * Gets Flags property.</summary>
	 * <value>Flag state.</value>
	 */
	public int getFlags()
	{
		return this.flags;
	}

		/**
	 * <summary>
	 * Sets Flags property.</summary>
	 * <value>Flag state.</value>
	 */
	public void setFlags(int value)
	{
		this.flags = value;
	}

	final void writeToStream(Stream stream)
	{
		toMessage().saveToStream(stream);
	}

	MapiMessage toMessage()
	{
		com.aspose.email.internal.util.Guid primaryGuid = new com.aspose.email.internal.util.Guid("");
		com.aspose.email.internal.util.Guid secondaryGuid = new com.aspose.email.internal.util.Guid("");
		MapiMessage message = new MapiMessage(null, null, this.subject != null ? this.subject : "", this.body != null ? this.body : "", 1, false);

		message.setProperty(MapiProperty.createMapiPropertyFromBytes(MapiPropertyTag.PR_MESSAGE_CLASS_W, Context.unicode.getBytes(messageClass)));

		writeStringProperty(this.description, 34578, message);
		writeStringProperty(this.briefDescription, 34560, message);

		MapiProperty startTime = MapiProperty.createDateTimeProperty(MapiPropertyTag.PR_START_DATE, DateTime.areEqual(this.startCalendar, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1) : this.startCalendar.copy());
		MapiProperty endTime = MapiProperty.createDateTimeProperty(MapiPropertyTag.PR_END_DATE, DateTime.areEqual(this.endCalendar, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1) : this.endCalendar.copy());
		message.setNamedPropertyData(64, startTime.getData(), 34566, primaryGuid);
		message.setNamedPropertyData(64, startTime.getData(), 34070, secondaryGuid);
		message.setNamedPropertyData(64, endTime.getData(), 34568, primaryGuid);
		message.setNamedPropertyData(64, endTime.getData(), 34071, secondaryGuid);
		message.setNamedPropertyData(3, BitConverterHelper.toBytes2((long) this.duration.getTotalMinutes()), 34567, primaryGuid);

		message.setNamedPropertyData(3, BitConverterHelper.toBytes2((long) this.flags), 34572, primaryGuid);


		writeDocumentStatus(message);

		return message;
	}

	private void writeStringProperty(String value, int propertyId, MapiMessage message)
	{
		com.aspose.email.internal.util.Guid guid = new com.aspose.email.internal.util.Guid("");
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
		{
			message.setNamedPropertyData(31, Context.unicode.getBytes(value), propertyId, guid);
		}
	}

	private int readDocumentStatus(MapiMessage message)
	{
		int result = MapiJournalDocumentStatus.None;
		long bit2Tag = message.resolveNamedPropertyTag(34575);
		if (message.getPropertyBoolean(bit2Tag) != null && message.getPropertyBoolean(bit2Tag))
		{
			result |= MapiJournalDocumentStatus.Saved;
		}

		long bit4Tag = message.resolveNamedPropertyTag(34576);
		if (message.getPropertyBoolean(bit4Tag) != null && message.getPropertyBoolean(bit4Tag))
		{
			result |= MapiJournalDocumentStatus.Routed;
		}

		long bit1Tag = message.resolveNamedPropertyTag(34574);
		if (message.getPropertyBoolean(bit1Tag) != null && message.getPropertyBoolean(bit1Tag))
		{
			result |= MapiJournalDocumentStatus.Printed;
		}

		long bit8Tag = message.resolveNamedPropertyTag(34577);
		if (message.getPropertyBoolean(bit8Tag) != null && message.getPropertyBoolean(bit8Tag))
		{
			result |= MapiJournalDocumentStatus.Posted;
		}

		return result;
	}

	private void writeDocumentStatus(MapiMessage message)
	{
		com.aspose.email.internal.util.Guid guid = new com.aspose.email.internal.util.Guid("");
		message.setNamedPropertyData(11, (this.documentStatus & 1) == 1 ? BitConverterHelper.toBytes2(1L) : BitConverterHelper.toBytes2(0L), 34574, guid);
		message.setNamedPropertyData(11, (this.documentStatus & 2) == 2 ? BitConverterHelper.toBytes2(1L) : BitConverterHelper.toBytes2(0L), 34575, guid);
		message.setNamedPropertyData(11, (this.documentStatus & 4) == 4 ? BitConverterHelper.toBytes2(1L) : BitConverterHelper.toBytes2(0L), 34576, guid);
		message.setNamedPropertyData(11, (this.documentStatus & 8) == 8 ? BitConverterHelper.toBytes2(1L) : BitConverterHelper.toBytes2(0L), 34577, guid);
	}
}
