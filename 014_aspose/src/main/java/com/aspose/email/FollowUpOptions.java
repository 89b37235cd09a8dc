package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

public final class FollowUpOptions
{
	/** 
	 Initializes a new instance of the {@link FollowUpOptions} class.
	*/
	public FollowUpOptions() {
	}
	/** 
	 Initializes a new instance of the {@link FollowUpOptions} class.
	 
	 @param flagRequest Request text.
	*/
	public FollowUpOptions(String flagRequest) {
		if (StringHelper.isNullOrEmpty(flagRequest))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decodeString(new byte[] {}));
		}

		this.flagRequest = flagRequest;
	}

	/** 
	 Initializes a new instance of the {@link FollowUpOptions} class.
	 
	 @param flagRequest Request text.
	 @param startDate Date and time when the flag should be visible in UI.
	 @param dueDate Date and time when the flag becomes to a "Completed".
	*/
	public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate)
	{
		this(
			flagRequest, 
			DateTime.fromJava(startDate), 
			DateTime.fromJava(dueDate));
	}

	/** 
	 Initializes a new instance of the {@link FollowUpOptions} class.
	 
	 @param flagRequest Request text.
	 @param startDate Date and time when the flag should be visible in UI.
	 @param dueDate Date and time when the flag becomes to a "Completed".
	*/
	FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate) {
		this(flagRequest);
		if (DateTime.op_Inequality(startDate, DateTime.MinValue))
		{
			if (DateTime.op_LessThan(dueDate, startDate))
			{
				throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
			}
		}

		startDate.CloneTo(this.startDate);

		dueDate.CloneTo(this.dueDate);
	}

	/** 
	 Initializes a new instance of the {@link FollowUpOptions} class.
	 
	 @param flagRequest Request text.
	 @param startDate Date and time when the flag should be visible in UI.
	 @param dueDate Date and time when the flag becomes to a "Completed".
	 @param reminderTime Date and time when a reminder should be appeared.
	*/
	public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate, java.util.Date reminderTime) {
		this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate), DateTime.fromJava(reminderTime));
	}

	/** 
	 Initializes a new instance of the {@link FollowUpOptions} class.
	 
	 @param flagRequest Request text.
	 @param startDate Date and time when the flag should be visible in UI.
	 @param dueDate Date and time when the flag becomes to a "Completed".
	 @param reminderTime Date and time when a reminder should be appeared.
	*/
	FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate, DateTime reminderTime) {
		this(flagRequest, startDate.Clone(), dueDate.Clone());
		reminderTime.CloneTo(this.reminderTime);
	}

	/** 
	 Text of the reminder flag for a message owner.
	*/
	private String flagRequest;

	public final String getFlagRequest()
	{
		return flagRequest;
	}

	public final void setFlagRequest(String value)
	{
		flagRequest = value;
	}

	/** 
	 Date and time when the flag should be visible in UI.
	*/
	private DateTime startDate = new DateTime();

	public final java.util.Date getStartDate()
	{
		return DateConverter.toJavaDate(getStartDateTime());
	}

	DateTime getStartDateTime()
	{
		return startDate;
	}

	public final void setStartDate(java.util.Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

	void setStartDateTime(DateTime value)
	{
		value.CloneTo(this.startDate);
	}

	/** 
	 Date and time when the flag becomes to a "Completed".
	*/
	private DateTime dueDate = new DateTime();

	public final java.util.Date getDueDate()
	{
		return DateConverter.toJavaDate(getDueDateTime());
	}

	DateTime getDueDateTime()
	{
		return dueDate;
	}

	public final void setDueDate(java.util.Date value)
	{
		setDueDateTime(DateTime.fromJava(value));
	}

	void setDueDateTime(DateTime value)
	{
		value.CloneTo(this.dueDate);
	}

	/** 
	 Date and time when a reminder should be appeared.
	*/
	private DateTime reminderTime = new DateTime();

	public final java.util.Date getReminderTime()
	{
		return DateConverter.toJavaDate(getReminderDateTime());
	}

	DateTime getReminderDateTime()
	{
		return reminderTime;
	}

	public final void setReminderTime(java.util.Date value)
	{
		setReminderDateTime(DateTime.fromJava(value));
	}

	void setReminderDateTime(DateTime value)
	{
		value.CloneTo(this.reminderTime);
	}

	/** 
	 Text message for a message recipient.
	*/
	private String recipientsFlagRequest;

	public final String getRecipientsFlagRequest()
	{
		return recipientsFlagRequest;
	}

	public final void setRecipientsFlagRequest(String value)
	{
		recipientsFlagRequest = value;
	}

	/** 
	 Gets the time when a reminder should be appeared for recipients.
	*/
	private DateTime recipientsReminderTime = new DateTime();

	public final java.util.Date getRecipientsReminderTime()
	{
		return DateConverter.toJavaDate(getRecipientsReminderDateTime());
	}

	DateTime getRecipientsReminderDateTime()
	{
		return recipientsReminderTime;
	}

	public final void setRecipientsReminderTime(java.util.Date value)
	{
		setRecipientsReminderDateTime(DateTime.fromJava(value));
	}

	void setRecipientsReminderDateTime(DateTime value)
	{
		value.CloneTo(this.recipientsReminderTime);
	}

	private boolean completed;

	public final boolean isCompleted()
	{
		return completed;
	}

	private String categories;

	/** 
	 Gets or sets the categories.
	 Default value is null.
	*/
	public final String getCategories()
	{
		return categories;
	}

	public final void setCategories(String value)
	{
		categories = value;
	}

	private String votingButtons;

	/** 
	 Gets or sets the voting buttons.
	 The default value is null.
	*/
	public final String getVotingButtons()
	{
		return votingButtons;
	}

	public final void setVotingButtons(String value)
	{
		votingButtons = value;
	}

	private int codePage;

	/** 
	 Gets or sets the code page for {@link FollowUpOptions#getVotingButtons()}.
	 The default value is zero.
	*/
	public final int getCodePage()
	{
		return codePage;
	}

	public final void setCodePage(int value)
	{
		codePage = value;
	}

	final void setCompleted(boolean value)
	{
		completed = value;
	}

	final byte[] serializeVotingButtons()
	{
		String voting = votingButtons;
		if (voting == null)
		{
			voting = "";
		}

		// (short) 1 drops empty entries
		String[] array = StringHelper.split(voting, new char[] {}, (short) 1);

		MemoryStream ms = new MemoryStream();
		try
		{
			StreamWriter2 writer = new StreamWriter2(ms);
			try
			{
				writer.writeShort((short)0x0102);
				writer.writeInt(array.length);

				for (int i = 1; i <= array.length; i++)
				{
					writer.writeBytes(serializeButton(array[i - 1], i));
				}

				writer.writeShort((short)0x0104);

				for (String name : array)
				{
					writer.writeBytes(serializeString(name));
				}

				writer.flush();
				return ms.toArray();
			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}
			}
		}
		finally
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	final void parseVotingButtons(byte[] values)
	{
		if (values == null)
		{
			votingButtons = StringHelper.EMPTY;
			return;
		}

		String voting = StringHelper.EMPTY;
		StreamReader2 reader = new StreamReader2(new MemoryStream(values));
		try
		{
			short signature = reader.readShort();
			int count = reader.readInt();
			if (signature == 0x0102)
			{
				byte[] guid = new byte[count];
				for (int i = 0; i < count; i++)
				{
					guid[i] = (byte)reader.readInt();

					byte[] buf = reader.readBytes(reader.readByte());
					String name = Encoding.getASCII().decode(buf);

					reader.readBytes(reader.readByte());

					byte length = reader.readByte();
					if (length != 0)
					{
						reader.readBytes(length);
					}

					reader.readBytes(reader.readByte());
					reader.readBytes(29);

					voting = StringHelper.format(StringHelper.areEqual(voting, StringHelper.EMPTY) ? StringDecoder.decodeString(new byte[] {}) : StringDecoder.decodeString(new byte[] {}), new Object[] {voting, name});
				}
			}

			if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
			{
				voting = "";
				if (reader.readShort() == 0x0104)
				{
					for (int i = 0; i < count; i++)
					{
						byte[] content = reader.readBytes((int)reader.readByte() * 2);
						String str = Encoding.getUnicode().decode(content);
						voting = StringHelper.format(StringHelper.areEqual(voting, StringHelper.EMPTY) ? StringDecoder.decodeString(new byte[] {}) : StringDecoder.decodeString(new byte[] {}), new Object[] {voting, str});
						reader.readBytes((int)reader.readByte() * 2);
					}
				}
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}

		votingButtons = voting;
	}

	final void readFromBytes(byte[] mapiBytes)
	{
		long flags = BitConverter.toUInt32(mapiBytes, 4);
		if ((flags & 0x00000020) == 0x00000020)
		{
			byte[] buffer = new byte[512];

			ArrayUtil.copy(Array.boxing(mapiBytes), 12, Array.boxing(buffer), 0, 512);

			this.flagRequest = StringHelper.trim(Encoding.getUnicode().decode(buffer), new char[]{'\u0000'});
		}

		// 0x5AE980E0 marks a date that is not set
		if ((flags & 0x00000008) == 0x00000008)
		{
			int min = BitConverter.toInt32(mapiBytes, 524);
			if (min == 0x5AE980E0)
			{
				DateTime.MinValue.CloneTo(this.startDate);
			}
			else
			{
				new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(min).toLocalTime().CloneTo(this.startDate);
			}
		}

		if ((flags & 0x00000010) == 0x00000010)
		{
			int min = BitConverter.toInt32(mapiBytes, 528);

			if (min == 0x5AE980E0)
			{
				DateTime.MinValue.CloneTo(this.dueDate);
			}
			else
			{
				new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(min).toLocalTime().CloneTo(this.dueDate);
			}
		}

		if ((flags & 0x00000040) == 0x00000040)
		{
			if (BitConverter.toInt32(mapiBytes, 536) == 1)
			{
				if ((flags & 0x00000080) == 0x00000080)
				{
					int min = BitConverter.toInt32(mapiBytes, 532);

					if (min == 0x5AE980E0)
					{
						DateTime.MinValue.CloneTo(this.reminderTime);
					}
					else
					{
						new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(min).toLocalTime().CloneTo(this.reminderTime);
					}
				}
			}
		}
	}

	final MapiProperty toMapiProperty(long flags)
	{
		return MapiProperty.createMapiPropertyFromBytes(237830402L, toMapiBytes(flags));
	}

	final byte[] toMapiBytes(long flags)
	{
		byte[] buffer = new byte[540];

		ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(buffer), 0, 4);
		ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32((int)0xF9)), 0, Array.boxing(buffer), 4, 4);
		if (flags != 0)
		{
			ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(flags)), 0, Array.boxing(buffer), 8, 4);
		}

		if (!StringHelper.isNullOrEmpty(flagRequest))
		{
			byte[] request = Encoding.getUnicode().encode(flagRequest);
			ArrayUtil.copy(Array.boxing(request), 0, Array.boxing(buffer), 12, Math.min(request.length, 512));
		}

		DateTime baseDate = new DateTime(1601, 1, 1).toUniversalTime().Clone();
		if (DateTime.op_Inequality(startDate, DateTime.MinValue))
		{
			ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32((int)DateTime.op_Subtraction(startDate.toUniversalTime(), baseDate).getTotalMinutes())), 0, Array.boxing(buffer), 524, 4);
		}
		else
		{
			ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(0x5AE980E0)), 0, Array.boxing(buffer), 524, 4);
		}

		if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
		{
			ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32((int)DateTime.op_Subtraction(dueDate.toUniversalTime(), baseDate).getTotalMinutes())), 0, Array.boxing(buffer), 528, 4);
		}
		else
		{
			ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(0x5AE980E0)), 0, Array.boxing(buffer), 528, 4);
		}

		if (DateTime.op_Inequality(reminderTime, DateTime.MinValue))
		{
			ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32((int)DateTime.op_Subtraction(reminderTime.toUniversalTime(), baseDate).getTotalMinutes())), 0, Array.boxing(buffer), 532, 4);
			ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(buffer), 536, 4);
		}
		else
		{
			ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(0x5AE980E0)), 0, Array.boxing(buffer), 532, 4);
		}

		return buffer;
	}

	final byte[] serializeButton(String name, int number)
	{
		Encoding encoding;
		try
		{
			encoding = TextEncodingUtils.fromCodePage(codePage);
			if (!encoding.isSingleByte())
			{
				encoding = Encoding.getASCII();
			}
		}
		catch (RuntimeException e)
		{
			encoding = Encoding.getASCII();
		}

		byte[] buf = encoding.encode(name);

		MemoryStream ms = new MemoryStream();
		try
		{
			StreamWriter2 writer = new StreamWriter2(ms);
			try
			{
				writer.writeInt(4);
				writer.writeByte((byte)name.length());
				writer.writeBytes(buf);
				writer.writeByte((byte)8);
				writer.writeBytes(Encoding.getASCII().encode(StringDecoder.decodeString(new byte[] {})));
				writer.writeByte((byte)0);
				writer.writeByte((byte)name.length());
				writer.writeBytes(buf);
				writer.writeInt(0);
				writer.writeByte((byte)0);
				writer.writeInt(0);
				writer.writeInt(1);
				writer.writeInt(2);
				writer.writeInt(2);
				writer.writeInt(number);
				writer.writeLong(4294967295L);

				writer.flush();
				return ms.toArray();
			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}
			}
		}
		finally
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	final byte[] serializeString(String str)
	{
		MemoryStream ms = new MemoryStream();
		try
		{
			StreamWriter2 w = new StreamWriter2(ms);
			try
			{
				w.writeByte((byte)str.length());
				w.writeBytes(Encoding.getUnicode().encode(str));
				w.writeByte((byte)str.length());
				w.writeBytes(Encoding.getUnicode().encode(str));
				w.flush();
				return ms.toArray();
			}
			finally
			{
				if (w != null)
				{
					w.dispose();
				}
			}
		}
		finally
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	final String formatDateTime(DateTime dateTime)
	{
		return dateTime.toString(StringDecoder.decodeString(new byte[] {}));
	}
}
