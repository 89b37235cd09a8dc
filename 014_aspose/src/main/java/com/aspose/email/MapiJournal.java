package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.streams.StreamFlusher;
import com.aspose.email.internal.streams.OutputStreamAction;
import com.aspose.email.internal.conversion.TypeHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/** 
 <p>Represents a journal entry in Microsoft Outlook.</p>
*/
public final class MapiJournal extends MapiMessageItemBase
{
	private static final String messageClass = ResourceStringReader.decodeString(new byte[]{});
	private String briefDescription;
	private String description;
	private DateTime startTime = new DateTime();
	private DateTime endTime = new DateTime();
	private TimeSpan duration = new TimeSpan();
	private int documentStatus;
	private int flags;

	/** 
	 <p>Initializes a new instance of the <see cref="MapiJournal" /> class.</p>
	*/
	public MapiJournal()
	{
		setProperty(MapiProperty.createMapiPropertyFromLong((long)0x340D0003L, (long)0x00040E79L));
		setProperty(MapiProperty.createMapiPropertyFromLong((long)0x0e070003L, (long)0x00000009L));
		setProperty(MapiProperty.createMapiPropertyFromDateTime((long)0x30070040L, DateTime.getNow().Clone()));
		setProperty(MapiProperty.createMapiPropertyFromDateTime((long)0x30080040L, DateTime.getNow().Clone()));
		setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		if(LicenseState.isLicensed())
		{
			Metered.recordTransaction();
		}
	}

	/** 
	 <p>Initializes a new instance of the <see cref="MapiJournal" /> class.</p>
	 
	 @param subject The subject for the MapiMessageItemBase.
	 @param body The body text for the entry.
	 @param description The description for the entry.
	 @param briefDescription A brief description for the entry.
	*/
	public MapiJournal(String subject, String body, String description, String briefDescription)
	{
		this();
		setSubject(subject);
		setBody(body);
		this.setDescription(description);
		this.setBriefDescription(briefDescription);
	}

	/** 
	 <p>Initializes a new instance of the <see cref="MapiJournal" /> class from a <see cref="com.aspose.email.MapiMessage" /> item.</p>
	 
	 @param msg A <see cref="com.aspose.email.MapiMessage" /> with the message class MapiJournal.
	*/
	MapiJournal(MapiMessage msg)
	{
		super(msg == null ? null : msg.getProperties());
		ArgumentGuard.requireNonNull(msg, ResourceStringReader.decodeString(new byte[]{}));
		setNamedPropertyMapping(msg.getNamedPropertyMapping());
		if((!StringHelper.equals(msg.getMessageClass(), ResourceStringReader.decodeString(new byte[]{}), (short)5)) &&
				!StringHelper.startsWith(msg.getMessageClass(), ResourceStringReader.decodeString(new byte[]{}), (short)5))
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
		}
		this.setDescription(msg.getPropertyString(msg.resolveTagById(0x8712)));
		this.setBriefDescription(msg.getPropertyString(msg.resolveTagById(0x8700)));
		DateTime startValue = new DateTime();
		DateTime[] startRef = new DateTime[]{startValue};
		msg.tryReadDateTime(msg.resolveTagById(0x8706), startRef);
		startValue = startRef[0];
		startValue.CloneTo(startTime);
		DateTime endValue = new DateTime();
		DateTime[] endRef = new DateTime[]{endValue};
		msg.tryReadDateTime(msg.resolveTagById(0x8708), endRef);
		endValue = endRef[0];
		endValue.CloneTo(endTime);
		int durationValue = 0;
		int[] durationRef = new int[]{durationValue};
		msg.tryGetPropertyInt32(msg.resolveTagById(0x8707), durationRef);
		durationValue = durationRef[0];
		int minutes = durationValue;
		// Without a stored duration it is derived from the start and end times
		(minutes > 0 ? TimeSpan.fromMinutes(minutes) : getEndDateTime().subtract(getStartDateTime().Clone())).CloneTo(duration);
		int flagsValue = 0;
		int[] flagsRef = new int[]{flagsValue};
		msg.tryGetPropertyInt32(msg.resolveTagById(0x870C), flagsRef);
		flagsValue = flagsRef[0];
		flags = flagsValue;
		documentStatus = readDocumentStatus(msg);
		for(MapiAttachment att : msg.getAttachments())
		{
			MapiAttachment copy = att.copy();
			attachments.addMapiAttachment(copy);
		}
		setItemId(msg.getItemId());
	}

	/** 
	 <p>Gets or sets a brief description of the MapiJournal.</p>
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
	 <p>Gets or sets the detailed description of the MapiJournal.</p>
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
	 <p>Gets or sets the point in time in which the described activity begins.</p>
	*/
	public final Date getStartTime()
	{
		return JavaDateConverter.toJavaDate(getStartDateTime());
	}

	DateTime getStartDateTime()
	{
		return startTime;
	}
	public final void setStartTime(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

	void setStartDateTime(DateTime value)
	{
		value.CloneTo(startTime);
		getEndDateTime().subtract(value.Clone()).CloneTo(duration);
	}

	/** 
	 <p>Gets or sets the point in time in which the described activity ends.</p>
	*/
	public final Date getEndTime()
	{
		return JavaDateConverter.toJavaDate(getEndDateTime());
	}

	DateTime getEndDateTime()
	{
		return endTime;
	}
	public final void setEndTime(Date value)
	{
		setEndDateTime(DateTime.fromJava(value));
	}

	void setEndDateTime(DateTime value)
	{
		if(DateTime.op_LessThan(value, startTime))
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		value.CloneTo(endTime);
		getEndDateTime().subtract(getStartDateTime().Clone()).CloneTo(duration);
	}

	/** 
	 <p>Gets a number that indicates the time in milliseconds the Journal entry is active.</p>
	*/
	public final double getDuration()
	{
		return TimeSpan.toMilliseconds(getDurationSpan());
	}

	TimeSpan getDurationSpan()
	{
		return duration;
	}

	/** 
	 <p>Gets or sets document status.</p>
	*/
	public final int getDocumentStatus()
	{
		return documentStatus;
	}
	public final void setDocumentStatus(int value)
	{
		documentStatus = value;
	}

	/** 
	 <p>Gets or sets a 32-bit flag. Valid values are:
	 <ul>
	 <li><see cref="com.aspose.email.MapiJournalFlags" />.None, 
	 <li><see cref="com.aspose.email.MapiJournalFlags" />.HasAttachment</li>
	 </ul>.</p>
	*/
	public final int getFlags()
	{
		return flags;
	}
	public final void setFlags(int value)
	{
		flags = value;
	}

	/** 
	 <p>Saves the formatted MAPIMessage to a Compound File Binary Format file.</p>
	 
	 @param fileName The name of the file to save to.
	*/
	public final void save(String fileName)
	{
		FileStream fileStream = new com.aspose.email.system.io.FileStream(fileName, (int)com.aspose.email.system.io.FileMode.Create, (int)com.aspose.email.system.io.FileAccess.Write);
		try
		{
			writeTo(fileStream);
			if(LicenseState.isLicensed())
			{
				Metered.recordStreamBytes(fileStream);
			}
		}
		finally
		{
			if (fileStream != null)
				fileStream.dispose();
		}
	}

	/** 
	 <p>Saves the formatted MAPIMessage to a Stream in the Compound File Binary Format.</p>
	 
	 @param outputStream The Stream to save to.
	*/
	public final void save(OutputStream outputStream)
	{
		StreamFlusher.run(new OutputStreamAction(outputStream)
		{
			@Override
			public void write(Stream target)
			{
				MapiJournal.this.writeTo(target);
			}
		});
	}

	void writeTo(Stream output)
	{
		toMapiMessage().writeMsg(output);
	}

	/** 
	 <p>Converts this MapiJournal to a <see cref="com.aspose.email.MapiMessage" />.</p>
	 
	 @return A MapiMessage.
	*/
	@Override
	MapiMessage toMapiMessage()
	{
		MapiMessage mapiMsg = super.toMapiMessage();
		setStringProperty(description, 0x8712, mapiMsg);
		setStringProperty(briefDescription, 0x8700, mapiMsg);
		DateTime start = DateTime.op_Equality(startTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : startTime.Clone();
		DateTime end = DateTime.op_Equality(endTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : endTime.Clone();
		mapiMsg.setDateTimePropertyById(start.Clone(), 0x8706, PropertySetKind.constantSeven.getValue());
		mapiMsg.setDateTimePropertyByTag(start.Clone(), (long)0x8516L, PropertySetKind.constantOne.getValue());
		mapiMsg.setDateTimePropertyById(end.Clone(), 0x8708, PropertySetKind.constantSeven.getValue());
		mapiMsg.setDateTimePropertyByTag(end.Clone(), (long)0x8517L, PropertySetKind.constantOne.getValue());
		mapiMsg.setInt64PropertyById(TypeHelper.convert(Double.valueOf(duration.getTotalMinutes()), 14), 0x8707, PropertySetKind.constantSeven.getValue());
		mapiMsg.setInt64PropertyById(flags, 0x870C, PropertySetKind.constantSeven.getValue());
		writeFlags(mapiMsg);
		for(MapiAttachment att : attachments)
		{
			MapiAttachment copy = att.copy();
			mapiMsg.getAttachments().addMapiAttachment(copy);
		}
		return mapiMsg;
	}

	private void setStringProperty(String value, int tag, MapiMessage mapiMsg)
	{
		mapiMsg.setStringPropertyWithType(value, tag, PropertySetKind.constantSeven.getValue());
	}

	private int readDocumentStatus(MapiMessage mapiMsg)
	{
		int docStatus = 0;
		if(TypeHelper.coalesce(mapiMsg.getPropertyBoolean(mapiMsg.resolveTagById(0x870F)), Boolean.valueOf(false)).booleanValue())
		{
			docStatus |= (int)MapiJournalDocumentStatus.Saved;
		}
		if(TypeHelper.coalesce(mapiMsg.getPropertyBoolean(mapiMsg.resolveTagById(0x8710)), Boolean.valueOf(false)).booleanValue())
		{
			docStatus |= (int)MapiJournalDocumentStatus.Routed;
		}
		if(TypeHelper.coalesce(mapiMsg.getPropertyBoolean(mapiMsg.resolveTagById(0x870E)), Boolean.valueOf(false)).booleanValue())
		{
			docStatus |= (int)MapiJournalDocumentStatus.Printed;
		}
		if(TypeHelper.coalesce(mapiMsg.getPropertyBoolean(mapiMsg.resolveTagById(0x8711)), Boolean.valueOf(false)).booleanValue())
		{
			docStatus |= (int)MapiJournalDocumentStatus.Posted;
		}
		return docStatus;
	}

	private void writeFlags(MapiMessage mapiMsg)
	{
		mapiMsg.setNamedPropertyByTag(11, (((documentStatus & (int)MapiJournalDocumentStatus.Printed) == (int)MapiJournalDocumentStatus.Printed) == (1 != 0)) ? BitConverter.getBytesInt64((long)1L) : BitConverter.getBytesInt64((long)0L), (long)0x870EL, PropertySetKind.constantSeven.getValue());
		mapiMsg.setNamedPropertyByTag(11, (((documentStatus & (int)MapiJournalDocumentStatus.Saved) == (int)MapiJournalDocumentStatus.Saved) == (1 != 0)) ? BitConverter.getBytesInt64((long)1L) : BitConverter.getBytesInt64((long)0L), (long)0x870FL, PropertySetKind.constantSeven.getValue());
		mapiMsg.setNamedPropertyByTag(11, (((documentStatus & (int)MapiJournalDocumentStatus.Routed) == (int)MapiJournalDocumentStatus.Routed) == (1 != 0)) ? BitConverter.getBytesInt64((long)1L) : BitConverter.getBytesInt64((long)0L), (long)0x8710L, PropertySetKind.constantSeven.getValue());
		mapiMsg.setNamedPropertyByTag(11, (((documentStatus & (int)MapiJournalDocumentStatus.Posted) == (int)MapiJournalDocumentStatus.Posted) == (1 != 0)) ? BitConverter.getBytesInt64((long)1L) : BitConverter.getBytesInt64((long)0L), (long)0x8711L, PropertySetKind.constantSeven.getValue());
	}

	public final MapiMessage getUnderlyingMessage()
	{
		return toMapiMessage();
	}
}
