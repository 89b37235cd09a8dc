/*
 * Represents a journal entry that keeps its own fields on top of the base message item and
 * converts to and from MapiMessage. The default constructor seeds fixed properties and the message
 * class, while the package constructor reads every journal field back from a source message's
 * named properties and attachments. toMapiMessage writes those fields out as named properties, and
 * both save methods serialize that converted message. Start, end and duration share state: each
 * date setter recomputes duration from the other date, so the three stay consistent only through
 * those setters.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;

/** 
 <p>Represents a MAPI journal item.</p>
*/
public final class MapiJournal extends MapiMessageItemBase
{
	/**
	 * Message class passed to setsIMapiMessageItemMembers by the default constructor.
	 */
	private static final String messageClass = StringDecoder.decode(new byte[]{});

	private String briefDescription;

	/** 
	 <p>Brief description of this item.</p>
	*/
	public final String getBriefDescription()
	{
		return briefDescription;
	}
	/** 
	 <p>Brief description of this item.</p>
	*/
	public final void setBriefDescription(String value)
	{
		briefDescription = value;
	}

	private String description;

	/** 
	 <p>The full text description of this item.</p>
	*/
	public final String getDescription()
	{
		return description;
	}
	/** 
	 <p>The full text description of this item.</p>
	*/
	public final void setDescription(String value)
	{
		description = value;
	}

	private DateTime startDateTime = new DateTime();

	/** 
	 <p>Start date/time of the MAPI object.</p>
	*/
	final DateTime getStartDateTime()
	{
		return startDateTime;
	}
	public final Date getStartTime()
	{
		return DateConverter.toJavaDate(getStartDateTime());
	}
	/** 
	 <p>Start date/time of the MAPI object.</p>
	*/
	final void setStartDateTime(DateTime value)
	{
		// CloneTo copies into the existing field object instead of replacing it, so a DateTime
		// obtained earlier from getStartDateTime sees the change; duration becomes end minus
		// start, and no ordering check is made here.
		value.CloneTo(startDateTime);
		getEndDateTime().subtract(value.Clone()).CloneTo(duration);
	}
	public final void setStartTime(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

	private DateTime endDateTime = new DateTime();

	/** 
	 <p>Completion date/time of the MAPI object.</p>
	*/
	final DateTime getEndDateTime()
	{
		return endDateTime;
	}
	public final Date getEndTime()
	{
		return DateConverter.toJavaDate(getEndDateTime());
	}
	/** 
	 <p>Completion date/time of the MAPI object.</p>
	*/
	final void setEndDateTime(DateTime value)
	{
		// End may equal start, giving a zero duration; for example start 9:00 and end 9:45 give 45
		// minutes, which getDuration reports as 2,700,000 milliseconds.
		if (DateTime.op_LessThan(value, startDateTime))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		value.CloneTo(endDateTime);
		endDateTime.subtract(startDateTime.Clone()).CloneTo(duration);
	}
	public final void setEndTime(Date value)
	{
		setEndDateTime(DateTime.fromJava(value));
	}

	/**
	 * Derived value kept in step by both date setters and, when reading a message, taken from a
	 * stored minute count if one is present.
	 */
	private TimeSpan duration = new TimeSpan();

	/** 
	 <p>Gets a duration for journal.</p>
	*/
	final TimeSpan getDurationSpan()
	{
		return duration;
	}

	/** 
	 <p>Gets a duration for journal in milliseconds.</p>
	*/
	public final double getDuration()
	{
		return TimeSpan.toMilliseconds(getDurationSpan());
	}

	private int documentStatus;

	/** 
	 <p>Document Status.</p>
	*/
	public final int getDocumentStatus()
	{
		return documentStatus;
	}
	/** 
	 <p>Document Status.</p>
	*/
	public final void setDocumentStatus(int value)
	{
		documentStatus = value;
	}

	private int flags;

	/** 
	 <p>Flags.</p>
	*/
	public final int getFlags()
	{
		return flags;
	}
	/** 
	 <p>Flags.</p>
	*/
	public final void setFlags(int value)
	{
		flags = value;
	}

	/** 
	 <p>Initializes a new instance of the <c>MapiJournal</c> class.</p>
	*/
	public MapiJournal()
	{
		// Stores two fixed numeric properties and two date properties set to the current time,
		// before the message class is applied.
		setProperty(MapiProperty.createMapiPropertyFromLong(0x340D0003L, 0x00040E79L));
		setProperty(MapiProperty.createMapiPropertyFromLong(0x0E070003L, 0x00000009L));
		setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30070040L, DateTime.getNow().Clone()));
		setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30080040L, DateTime.getNow().Clone()));
		setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
	}

	/** 
	 <p>Initializes a new instance of the <c>MapiJournal</c> class.</p>
	 @param subject The subject of the MAPI journal.
	 @param body The body of the MAPI journal.
	 @param description The full text description of this item.
	 @param briefDescription The brief description of this item.
	*/
	public MapiJournal(String subject, String body, String description, String briefDescription)
	{
		// Runs the default constructor first so the seeded properties exist; subject and body go
		// through the base setters, while the descriptions are assigned directly.
		this();

		super.setSubject(subject);
		super.setBody(body);
		this.description = description;
		this.briefDescription = briefDescription;
	}

	/** 
	 <p>Initializes a new instance of the <c>MapiJournal</c> class and fill it by values from another MAPI message.</p>
	 @param message The another message with values.
	*/
	MapiJournal(MapiMessage message)
	  {
		// The null guard avoids dereferencing message in the super call, which must run first, so
		// that checkNotNull on the next line can report the missing argument.
		super(message == null ? null : message.getProperties());
		Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));
		// Copied before any field is read so this item resolves named property tags the same way
		// as the source message.
		this.setNamedPropertyMapping(message.getNamedPropertyMapping());
		// The source message class must start or end with the expected text; otherwise an
		// ArgumentException is thrown.
		if (!(StringHelper.startsWith(message.getMessageClass(), StringDecoder.decode(new byte[]{}), (short)5) || StringHelper.endsWith(message.getMessageClass(), StringDecoder.decode(new byte[]{}), (short)5)))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		this.setDescription(message.getPropertyString(message.getNamedPropertyTag(0x8712)));
		this.setBriefDescription(message.getPropertyString(message.getNamedPropertyTag(0x8700)));
		// One-element arrays serve as out parameters; each is seeded with the current field so the
		// try-get call has a slot, and whatever the slot holds afterwards is copied into the
		// field, bypassing the setter's start-before-end check.
		DateTime[] tempVar = new DateTime[]{this.getStartDateTime()};
		message.tryGetPropertyDateTimeValue(message.getNamedPropertyTag(0x8706), tempVar);
		tempVar[0].CloneTo(this.getStartDateTime());
		DateTime[] tempVar2 = new DateTime[]{this.getEndDateTime()};
		message.tryGetPropertyDateTimeValue(message.getNamedPropertyTag(0x8708), tempVar2);
		tempVar2[0].CloneTo(this.getEndDateTime());
		int[] tempVar3 = new int[]{0};
		message.tryGetPropertyInt32(message.getNamedPropertyTag(0x8707), tempVar3);
		// If the minutes property is missing the slot stays 0, so start 9:00 and end 9:20 yield 20
		// minutes; a stored 30 yields 30 minutes regardless of the dates.
		int minutes;
		// A stored duration in minutes wins; otherwise it is computed from start and end.
		(((minutes = tempVar3[0]) > 0 ? TimeSpan.fromMinutes(minutes) : getEndDateTime().subtract(getStartDateTime().Clone()))).CloneTo(this.duration);

		// Flags default to 0 when the property is absent, because the slot is seeded with 0.
		int[] tempVar4 = new int[]{0};
		message.tryGetPropertyInt32(message.getNamedPropertyTag(0x870C), tempVar4);
		this.setFlags(tempVar4[0]);
		this.setDocumentStatus(readDocumentStatus(message));
		// Only attachments with non-null, non-empty binary data are copied, keyed by long file
		// name; the rest are skipped.
		Iterator iterator = message.getAttachments().iterator();
		while (iterator.hasNext())
		{
			MapiAttachment attach = (MapiAttachment) iterator.next();
			if (attach.getBinaryData() != null && attach.getBinaryData().length > 0)
			{
				attachments.add(attach.getLongFileName(), attach.getBinaryData());
			}
		}

	}

	/** 
	 <p>Saves the journal message to a local file systems.</p>
	 @param fileName Name of the file.
	*/
	public final void save(String fileName)
	{
		// The stream is disposed in finally even if writing throws; usage is reported only after
		// writeTo returns.
		FileStream fs = new FileStream(fileName, 2);
		try
		{
			writeTo(fs);
			Metered.reportUsage(fs);
		}
		finally
		{
			fs.dispose();
		}
	}

	final void writeTo(Stream stream)
	{
		// Builds a fresh MapiMessage on every call, so the saved output reflects the fields at
		// that moment.
		toMapiMessage().saveAsMsgStream(stream);
	}

	/** 
	 <p>Saves the journal message to an output stream.</p>
	 @param outputStream An output stream.
	*/
	public final void save(OutputStream outputStream)
	{
		// Writing is delegated to a JournalWriter that TaskRunner runs.
		TaskRunner.run(new JournalWriter(this, outputStream));
	}

	/** 
	 <p>Converts MapiJournal to MapiMessage</p>
	 @return <see cref="Aspose.Email.Mapi.MapiMessage"></see> object.
	*/
	@Override
	final MapiMessage toMapiMessage()
	{
		// The base conversion supplies the common message data; the journal-specific named
		// properties are added on top.
		MapiMessage msg = super.toMapiMessage();
		msg.setBody(getBody());

		setStringProperty(this.description, 0x8712, msg);
		setStringProperty(this.briefDescription, 0x8700, msg);

		// A date equal to DateTime.MinValue is replaced by a fixed minimal date before it is
		// stored.
		DateTime startDateTime = DateTime.op_Equality(this.startDateTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : this.startDateTime.Clone();
		DateTime endDateTime = DateTime.op_Equality(this.endDateTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : this.endDateTime.Clone();

		// Each date is written twice, once in the JOURNAL set and once in the COMMON set; the
		// constructor reads back only the JOURNAL ones.
		msg.setNamedProperty(startDateTime.Clone(), 0x8706, NamedPropertySets.JOURNAL.getId());
		msg.setNamedProperty(startDateTime.Clone(), 0x8516L, NamedPropertySets.COMMON.getId());
		msg.setNamedProperty(endDateTime.Clone(), 0x8708, NamedPropertySets.JOURNAL.getId());
		msg.setNamedProperty(endDateTime.Clone(), 0x8517L, NamedPropertySets.COMMON.getId());
		// Stored as total minutes, so a duration of 90 minutes 30 seconds gives 90.5 before
		// conversion.
		msg.setNamedProperty(ResponseCodeFormatter.convert(Double.valueOf(this.duration.getTotalMinutes()), 0x000E), 0x8707, NamedPropertySets.JOURNAL.getId());
		msg.setNamedProperty(this.flags, 0x870C, NamedPropertySets.JOURNAL.getId());

		writeDocumentStatus(msg);
		Iterator iterator = attachments.iterator();
		while (iterator.hasNext())
		{
			MapiAttachment attach = (MapiAttachment) iterator.next();
			if (attach.getBinaryData() != null && attach.getBinaryData().length > 0)
			{
				msg.getAttachments().add(attach.getLongFileName(), attach.getBinaryData());
			}
		}
		return msg;
	}

	private void setStringProperty(String stringVal, int propertyId, MapiMessage msg)
	{
		msg.setNamedProperty(stringVal, propertyId, NamedPropertySets.JOURNAL.getId());
	}

	/**
	 * Builds a bit mask from four boolean named properties, treating a missing property as false;
	 * for example, if only 0x870F and 0x8711 are true, the result is Saved|Posted, which is 2|8 =
	 * 10.
	 */
	private int readDocumentStatus(MapiMessage msg)
	{
		int status = 0;
		if ((Boolean) ResponseCodeFormatter.coalesce(msg.getPropertyBoolean(msg.getNamedPropertyTag(0x870F)), Boolean.FALSE)) status |= MapiJournalDocumentStatus.Saved;
		if ((Boolean) ResponseCodeFormatter.coalesce(msg.getPropertyBoolean(msg.getNamedPropertyTag(0x8710)), Boolean.FALSE)) status |= MapiJournalDocumentStatus.Routed;
		if ((Boolean) ResponseCodeFormatter.coalesce(msg.getPropertyBoolean(msg.getNamedPropertyTag(0x870E)), Boolean.FALSE)) status |= MapiJournalDocumentStatus.Printed;
		if ((Boolean) ResponseCodeFormatter.coalesce(msg.getPropertyBoolean(msg.getNamedPropertyTag(0x8711)), Boolean.FALSE)) status |= MapiJournalDocumentStatus.Posted;

		return status;
	}

	/**
	 * Writes all four status properties every time, as 1 or 0 for each bit: bit 1 to 0x870E, bit 2
	 * to 0x870F, bit 4 to 0x8710 and bit 8 to 0x8711, matching the mapping readDocumentStatus
	 * uses; status 10 writes 1 to 0x870F and 0x8711 and 0 to the others.
	 */
	private void writeDocumentStatus(MapiMessage msg)
	{
		msg.setNamedProperty(11, ((this.documentStatus & 0x0001) == 0x0001) ? (BitConverter.getBytesInt64(ResponseCodeFormatter.convert(Integer.valueOf(1), 9))) : (BitConverter.getBytesInt64(ResponseCodeFormatter.convert(Integer.valueOf(0), 9))), 0x0000870EL, NamedPropertySets.JOURNAL.getId());
		msg.setNamedProperty(11, ((this.documentStatus & 0x0002) == 0x0002) ? (BitConverter.getBytesInt64(ResponseCodeFormatter.convert(Integer.valueOf(1), 9))) : (BitConverter.getBytesInt64(ResponseCodeFormatter.convert(Integer.valueOf(0), 9))), 0x0000870FL, NamedPropertySets.JOURNAL.getId());
		msg.setNamedProperty(11, ((this.documentStatus & 0x0004) == 0x0004) ? (BitConverter.getBytesInt64(ResponseCodeFormatter.convert(Integer.valueOf(1), 9))) : (BitConverter.getBytesInt64(ResponseCodeFormatter.convert(Integer.valueOf(0), 9))), 0x00008710L, NamedPropertySets.JOURNAL.getId());
		msg.setNamedProperty(11, ((this.documentStatus & 0x0008) == 0x0008) ? (BitConverter.getBytesInt64(ResponseCodeFormatter.convert(Integer.valueOf(1), 9))) : (BitConverter.getBytesInt64(ResponseCodeFormatter.convert(Integer.valueOf(0), 9))), 0x00008711L, NamedPropertySets.JOURNAL.getId());
	}
}
