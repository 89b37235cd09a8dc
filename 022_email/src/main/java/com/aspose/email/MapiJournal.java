/*
 * Holds a journal entry's times, descriptions, document status bits, flags and attachments, and
 * converts it to and from a MapiMessage. It is built empty with default properties, from a subject
 * and text, or read from an existing MapiMessage whose named properties fill the fields. Start,
 * end and duration stay linked: each time setter recomputes duration as end minus start. Both save
 * paths go through toMapiMessage, which writes the fields as named properties on a freshly built
 * message before it is serialised, so each save and each getUnderlyingMessage call produces a new
 * message.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.streams.SaveAction;
import com.aspose.email.internal.streams.SaveRunner;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/** 
 Represents a Journal Item.
*/
public final class MapiJournal extends MapiMessageItemBase
{
	/**
	 * Message class handed to the base item in the default constructor.
	 */
	private final static String messageClass = ByteStringDecoder.decode(new byte[]{});
	/**
	 * Start and end are updated in place with CloneTo, so these instances are kept for the
	 * object's lifetime.
	 */
	private DateTime startDateTime;
	private DateTime endDateTime;
	/**
	 * Derived value, kept equal to end minus start by the time setters, or taken from the stored
	 * minutes when reading a message.
	 */
	private TimeSpan duration;
	private String description;
	private String briefDescription;
	/**
	 * Sum of MapiJournalDocumentStatus bits; readFlags builds it from four boolean properties and
	 * writeFlags splits it back, e.g. 3 means printed and saved.
	 */
	private int documentStatus;
	private int flags;

	/** 
	 Creates a new instance of the {@link MapiJournal} class.
	*/
	public MapiJournal()
	{
		startDateTime = new DateTime();
		endDateTime = new DateTime();
		duration = new TimeSpan();
		// Default properties are written straight into the property store; the two time properties
		// take the current time.
		this.setProperty(MapiProperty.createMapiPropertyFromLong(0x340D0003L, 265849L));
		this.setProperty(MapiProperty.createMapiPropertyFromLong(0xE080003L, 9L));
		this.setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30070040L, DateTime.getNow().Clone()));
		this.setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30080040L, DateTime.getNow().Clone()));
		this.setsIMapiMessageItemMembers(messageClass, StringUtil.EMPTY, StringUtil.EMPTY);

		// Usage is reported only when a license is active.
		if (LicenseManager.isLicensed())
		{
			Metered.reportRequest();
		}
	}

	/** 
	 Creates a new instance of the {@link MapiJournal} class.
	 
	 @param subject The subject of the journal.
	 @param body The notes of the journal.
	 @param description The description of the journal.
	 @param briefDescription The brief description of the journal.
	 */
	public MapiJournal(String subject, String body, String description, String briefDescription)
	{
		// Runs the default constructor first so the default properties exist before subject and
		// body are applied; both descriptions are only written out later, in toMapiMessage.
		this();
		setSubject(subject);
		setBody(body);
		this.description = description;
		this.briefDescription = briefDescription;
	}

	MapiJournal(MapiMessage msg)
	{
		// The null check has to follow the super call, so a null msg passes null properties up and
		// is then rejected a few lines below.
		super((msg == null) ? null : msg.getProperties());
		startDateTime = new DateTime();
		endDateTime = new DateTime();
		duration = new TimeSpan();
		ArgumentValidator.throwIfNull(msg, ByteStringDecoder.decode(new byte[]{}));
		this.setNamedPropertyMapping(msg.getNamedPropertyMapping());
		// Only message classes that start with or match the decoded prefix are accepted; anything
		// else raises ArgumentException.
		if (!StringUtil.startsWith(msg.getMessageClass(), ByteStringDecoder.decode(new byte[]{}), (short)5) 
				&& !StringUtil.matchesPrefix(msg.getMessageClass(), ByteStringDecoder.decode(new byte[]{}), (short)5))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
		}
		setDescription(msg.getPropertyString(msg.getPropertyTag(0x8712)));
		setBriefDescription(msg.getPropertyString(msg.getPropertyTag(0x8700)));
		{
			// The one-element array serves as an out parameter, and its content is copied into
			// startDateTime so the field keeps its own instance.
			DateTime[] tempRef_currentValue_0 = new DateTime[1];
			tempRef_currentValue_0[0] = startDateTime;
			msg.getDateTimeProperty(msg.getPropertyTag(0x8706), tempRef_currentValue_0);
			tempRef_currentValue_0[0].CloneTo(startDateTime);
		}
		{
			DateTime[] tempRef_currentValue_1 = new DateTime[1];
			tempRef_currentValue_1[0] = endDateTime;
			msg.getDateTimeProperty(msg.getPropertyTag(0x8708), tempRef_currentValue_1);
			tempRef_currentValue_1[0].CloneTo(endDateTime);
		}
		// Minutes default to 0 when the property is missing, and duration is then derived from the
		// dates instead: 90 stored minutes gives 1h30, while 0 with start 10:00 and end 10:45
		// gives 45 minutes.
		int[] tempRef_value = new int[1];
		tempRef_value[0] = 0;
		msg.tryGetPropertyInt32(msg.getPropertyTag(0x8707), tempRef_value);
		int minutes = tempRef_value[0];
		(minutes > 0 ? TimeSpan.fromMinutes(minutes) : getEndDateTime().subtract(getStartDateTime().Clone())).CloneTo(duration);
		{
			int[] tempRef_value_2 = new int[1];
			// Seeding the array with the current value leaves flags at 0 when the message lacks
			// the property.
			tempRef_value_2[0] = flags;
			msg.tryGetPropertyInt32(msg.getPropertyTag(0x870C), tempRef_value_2);
			flags = tempRef_value_2[0];
		}
		documentStatus = readFlags(msg);
		// Attachments are duplicated so this journal and the source message do not share
		// attachment objects.
		for (MapiAttachment attachment : msg.getAttachments())
		{
			MapiAttachment ma = attachment.duplicate();
			attachments.addMapiAttachment(ma);
		}
		setItemId(msg.getItemId());
	}

	/** 
	 Gets or sets the brief description for this journal.
	*/
	public final String getBriefDescription()
	{
		return briefDescription;
	}
	public final void setBriefDescription(String value)
	{
		briefDescription = value;
	}

	/** 
	 Gets or sets the text describing this journal.
	*/
	public final String getDescription()
	{
		return description;
	}
	public final void setDescription(String value)
	{
		description = value;
	}

	/** 
	 Gets or sets the start time of this journal.
	*/
	public final Date getStartTime()
	{
		return JavaDateConverter.toJavaDate(getStartDateTime());
	}

	DateTime getStartDateTime()
	{
		return startDateTime;
	}
	public final void setStartTime(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

	/**
	 * No order check is made here; duration becomes the current end minus the new start, e.g. end
	 * 12:00 and start 11:15 give 45 minutes. When moving both times earlier, set the start first,
	 * because setEndDateTime rejects an end before the current start.
	 */
	void setStartDateTime(DateTime value)
	{
		value.CloneTo(startDateTime);
		(getEndDateTime().subtract(value.Clone())).CloneTo(duration);
	}

	/** 
	 Gets the end time of the Journal.
	*/
	public final Date getEndTime()
	{
		return JavaDateConverter.toJavaDate(getEndDateTime());
	}

	DateTime getEndDateTime()
	{
		return endDateTime;
	}
	public final void setEndTime(Date value)
	{
		setEndDateTime(DateTime.fromJava(value));
	}

	void setEndDateTime(DateTime value)
	{
		// An end strictly earlier than the start throws; an equal end is accepted and gives a zero
		// duration.
		if (DateTime.op_LessThan(value, startDateTime))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}
		value.CloneTo(endDateTime);
		(getEndDateTime().subtract(getStartDateTime().Clone())).CloneTo(duration);
	}

	/** 
	 Gets the duration of the Journal in milliseconds.
	*/
	public final double getDuration()
	{
		// Converts the stored TimeSpan to milliseconds, so 45 minutes returns 2,700,000.
		return TimeSpan.toMilliseconds(getDurationTimeSpan());
	}

	TimeSpan getDurationTimeSpan()
	{
		return duration;
	}

	/** 
	 Gets or sets the status of the attached document.
	 Valid values are calculated by adding the valid values where:      
	 0 does not apply        
	 1 printed        
	 2 saved        
	 4 routed        
	 8 posted      
	*/
	public final int getDocumentStatus()
	{
		return documentStatus;
	}
	public final void setDocumentStatus(int value)
	{
		documentStatus = value;
	}

	public final int getFlags()
	{
		return flags;
	}
	public final void setFlags(int value)
	{
		flags = value;
	}

	/** 
	 Saves this journal in the MSG file format.
	 
	 @param fileName The name of the target file.
	*/
	public final void save(String fileName)
	{
		// The stream is disposed in the finally block even when writing throws; consumption is
		// metered only for licensed use.
		FileStream stream = new FileStream(fileName, 2, 2);
		try
		{
			writeToStream(stream);
			if (LicenseManager.isLicensed())
			{
				Metered.reportStreamConsumption(stream);
			}
		}
		finally
		{
			stream.dispose();
		}
	}

	/** 
	 Saves this journal to an output stream in the MSG file format.
	 
	 @param stream The target stream.
	*/
	public final void save(OutputStream stream)
	{
		// The SaveAction's execute receives a Stream and passes it on to writeToStream.
		SaveRunner.run(new SaveAction(stream)
		{
			@Override
			public void execute(Stream stream)
			{
				MapiJournal.this.writeToStream(stream);
			}
		});
	}

	void writeToStream(Stream stream)
	{
		toMapiMessage().saveDefaultFormat(stream);
	}

	@Override
	MapiMessage toMapiMessage()
	{
		// Local clones let MinValue be swapped for a 1601-01-01 value in the written output
		// without changing the journal's own fields.
		MapiMessage message = super.toMapiMessage();
		DateTime tempStartDt = startDateTime.Clone();
		DateTime tempEndDt = endDateTime.Clone();
		setStringProperty(description, 0x8712, message);
		setStringProperty(briefDescription, 0x8700, message);

		if (DateTime.op_Equality(startDateTime, DateTime.MinValue))
		{
			tempStartDt = new DateTime(1601, 1, 1, 0, 0, 0, 1L);
		}
		if (DateTime.op_Equality(endDateTime, DateTime.MinValue))
		{
			tempEndDt = new DateTime(1601, 1, 1, 0, 0, 0, 1L);
		}
		// Each time is written under two named tags with different property type codes.
		message.setDateTimeProperty(tempStartDt.Clone(), 0x8706, PropertyTypeCode.Oid07.getCode());
		message.setDateTimeProperty(tempStartDt.Clone(), 0x8516L, PropertyTypeCode.Oid01.getCode());
		message.setDateTimeProperty(tempEndDt.Clone(), 0x8708, PropertyTypeCode.Oid07.getCode());
		message.setDateTimeProperty(tempEndDt.Clone(), 0x8517L, PropertyTypeCode.Oid01.getCode());
		// Duration is stored as a formatted count of total minutes, e.g. 45 for a 45-minute entry.
		message.setStringProperty(TypeCaster.formatDouble(duration.getTotalMinutes(), 14), 0x8707, PropertyTypeCode.Oid07.getCode());
		message.setIntProperty(flags, 0x870C, PropertyTypeCode.Oid07.getCode());
		writeFlags(message);

		// Attachments are duplicated into the message, so editing the returned message leaves this
		// journal's attachments untouched.
		for (MapiAttachment attachment : attachments)
		{
			MapiAttachment ma = attachment.duplicate();
			message.getAttachments().addMapiAttachment(ma);
		}
		return message;
	}

	private void setStringProperty(String message, int tag, MapiMessage mapiMessage)
	{
		mapiMessage.setStringProperty(message, tag, PropertyTypeCode.Oid07.getCode());
	}

	/**
	 * Maps 0x870E to Printed, 0x870F to Saved, 0x8710 to Routed and 0x8711 to Posted; a missing
	 * property counts as false.
	 */
	private int readFlags(MapiMessage msg)
	{
		int documentStatus = 0;
		if (TypeCaster.orDefault(msg.getPropertyBoolean(msg.getPropertyTag(0x870F)), false))
		{
			documentStatus |= MapiJournalDocumentStatus.Saved;
		}
		if (TypeCaster.orDefault(msg.getPropertyBoolean(msg.getPropertyTag(0x8710)), false))
		{
			documentStatus |= MapiJournalDocumentStatus.Routed;
		}
		if (TypeCaster.orDefault(msg.getPropertyBoolean(msg.getPropertyTag(0x870E)), false))
		{
			documentStatus |= MapiJournalDocumentStatus.Printed;
		}
		if (TypeCaster.orDefault(msg.getPropertyBoolean(msg.getPropertyTag(0x8711)), false))
		{
			documentStatus |= MapiJournalDocumentStatus.Posted;
		}

		return documentStatus;
	}

	private void writeFlags(MapiMessage msg)
	{
		// Each status bit is written as an 8-byte value of 1 or 0 under the same tags readFlags
		// reads, e.g. status 5 writes 1 to 0x870E and 0x8710 and 0 to the other two.
		msg.setBinaryProperty(11, ((documentStatus & 1) == 1) ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 0x870EL,
				PropertyTypeCode.Oid07.getCode());
		msg.setBinaryProperty(11, ((documentStatus & 2) == 2) ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 0x870FL,
				PropertyTypeCode.Oid07.getCode());
		msg.setBinaryProperty(11, ((documentStatus & 4) == 4) ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 0x8710L,
				PropertyTypeCode.Oid07.getCode());
		msg.setBinaryProperty(11, ((documentStatus & 8) == 8) ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 0x8711L,
				PropertyTypeCode.Oid07.getCode());
	}

	/**
	 * Builds a new message on each call, so changes made to the result are not carried back into
	 * this journal.
	 */
	public final MapiMessage getUnderlyingMessage()
	{
		return toMapiMessage();
	}
}
