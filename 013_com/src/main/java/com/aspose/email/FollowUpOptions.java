package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
Represents a set of follow-up flag options of a message.
*/
public final class FollowUpOptions
{
    private String flagRequest;
    private DateTime startDate = new DateTime();
    private DateTime dueDate = new DateTime();
    private DateTime reminderTime = new DateTime();

    private String recipientsFlagRequest;
    private DateTime recipientsReminderTime = new DateTime();

    private boolean completed;
    private String categories;
    private String votingButtons;
    private int codePage; // code page used to encode the voting button names

	/**
	Initializes a new instance of the FollowUpOptions class.
	*/
	public FollowUpOptions()
	{
	}
	
	/**
	Initializes a new instance of the FollowUpOptions class and sets the flag for a flag request.
	
	@param flagRequest A flag message or flags messages text.
	*/
	public FollowUpOptions(String flagRequest)
	{
		if (StringHelper.isNullOrEmpty(flagRequest))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
			
		}
		this.flagRequest = flagRequest;
	}

	/**
	Initializes a new instance of the FollowUpOptions class and sets the flag for a flag request and start and due dates.
	
	@param flagRequest A flag message or flags messages text.
	@param startDate The start date; may be left unset.
	@param dueDate The due date. An {@link AsposeArgumentException} exception is thrown if the start date is set
	and this value occurs before it.
	*/
	public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate)
	{
		this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}

	/*package*/ FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate)
	{
		this(flagRequest);

		if (DateTime.op_Inequality(startDate, DateTime.MinValue) && DateTime.op_LessThan(dueDate, startDate))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

		startDate.CloneTo(this.startDate);
		dueDate.CloneTo(this.dueDate);
	}

	/**
	Initializes a new instance of the FollowUpOptions class and sets the flag for a flag request and start and due dates including reminder for message.
	
	@param flagRequest A flag message or flags messages text.
	@param startDate The start date; may be left unset.
	@param dueDate The due date. An {@link AsposeArgumentException} exception is thrown if the start date is set
	and this value occurs before it.
	@param reminderTime The reminder date/time.
	*/
	public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate, java.util.Date reminderTime)
	{
		this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate), DateTime.fromJava(reminderTime));
	}

	/*package*/ FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate, DateTime reminderTime)
	{
		this(flagRequest, startDate.Clone(), dueDate.Clone());
		reminderTime.CloneTo(this.reminderTime);
	}


	/**
	Gets a flag message or flags messages text.
	*/
	public final String getFlagRequest()
	{
		return flagRequest;
	}
	
	/**
	Sets a flag message or flags messages text.
	*/
	public final void setFlagRequest(String value)
	{
		flagRequest = value;
	}
	
	/**
	Gets the start date of the follow-up flag.
	*/
	public final java.util.Date getStartDate()
	{
		return DateTimeConverter.toJavaDate(this.startDateTime());
	}

	/*package*/ DateTime startDateTime()
	{
		return startDate;
	}

	
	/**
	Sets the start date of the follow-up flag.
	*/
	public final void setStartDate(java.util.Date value)
	{
		this.setStartDateTime(DateTime.fromJava(value));
	}

	/*package*/ void setStartDateTime(DateTime value)
	{
		value.CloneTo(startDate);
	}
	
	/**
	Gets the due date of the follow-up flag.
	*/
	public final java.util.Date getDueDate()
	{
		return DateTimeConverter.toJavaDate(this.dueDateTime());
	}

	/*package*/ DateTime dueDateTime()
	{
		return dueDate;
	}

	
	/**
	Sets the due date of the follow-up flag.
	*/
	public final void setDueDate(java.util.Date value)
	{
		this.setDueDateTime(DateTime.fromJava(value));
	}

	/*package*/ void setDueDateTime(DateTime value)
	{
		value.CloneTo(dueDate);
	}
	
	/**
	Gets the reminder date/time of the follow-up flag.
	*/
	public final java.util.Date getReminderTime()
	{
		return DateTimeConverter.toJavaDate(this.reminderTimeDateTime());
	}

	/*package*/ DateTime reminderTimeDateTime()
	{
		return reminderTime;
	}


	/**
	Sets the reminder date/time of the follow-up flag.
	*/
	public final void setReminderTime(java.util.Date value)
	{
		this.setReminderTimeDateTime(DateTime.fromJava(value));
	}

	/*package*/ void setReminderTimeDateTime(DateTime value)
	{
		value.CloneTo(reminderTime);
	}
	
	/**
	Gets the flag request text for recipients.
	*/
	public final String getRecipientsFlagRequest()
	{
		return recipientsFlagRequest;
	}

	/**
	Sets the flag request text for recipients.
	*/
	public final void setRecipientsFlagRequest(String value)
	{
		recipientsFlagRequest = value;
	}
	
	/**
	Gets the reminder date/time for recipients.
	*/
	public final java.util.Date getRecipientsReminderTime()
	{
		return DateTimeConverter.toJavaDate(this.recipientsReminderTimeDateTime());
	}

	/*package*/ DateTime recipientsReminderTimeDateTime()
	{
		return recipientsReminderTime;
	}


	/**
	Sets the reminder date/time for recipients.
	*/
	public final void setRecipientsReminderTime(java.util.Date value)
	{
		this.setRecipientsReminderTimeDateTime(DateTime.fromJava(value));
	}

	/*package*/ void setRecipientsReminderTimeDateTime(DateTime value)
	{
		value.CloneTo(recipientsReminderTime);
	}

	/**
	 Gets a flag that indicates whether the follow-up is completed.
	 */
	public final boolean isCompleted()
	{
		return completed;
	}

	/**
	 Gets categories.
	 */
	public final String getCategories()
	{
		return categories;
	}
	
	/**
	 Sets categories.
	 */
	public final void setCategories(String value)
	{
		categories = value;
	}

	/**
	 * Gets response options that are configured with this e-mail message for a voting and tracking button.
	 */
	public final String getVotingButtons() {
		return votingButtons;
	}

	/**
	 * Sets response options that are configured with this e-mail message for a voting and tracking button.
	 */
	public final void setVotingButtons(String value) {
		votingButtons = value;
	}

	public final int getCodePage() {
		return this.codePage;
	}
	public final void setCodePage(int value) {
		this.codePage = value;
	}

	/*package*/ final void setCompleted(boolean value)
	{
		this.completed = value;
	}

	/*package*/ byte[] encodeVotingButtons() {
		String input = votingButtons != null ? votingButtons : "";
		String[] buttons = StringHelper.split(input, new char[] {}, (short) 1);

		MemoryStream result = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(result);
			try
			{
				// first block: header, button count and one entry per button
				writer.writeInt16((short) 0x0102);
				writer.writeInt32(buttons.length);

				for (int i = 1; i <= buttons.length; i++) {
					writer.writeBytes(encodeVotingButton(buttons[i - 1], i));
				}

				// second block: header and the Unicode names of the buttons
				writer.writeInt16((short) 0x0104);

				for (String s : buttons) {
					writer.writeBytes(encodeString(s));
				}

				writer.flush();

				return result.toArray();
			}
			finally
			{
				if(writer != null)
				{
					writer.dispose();
				}
			}
		}
		finally
		{
			if(result != null)
			{
				result.dispose();
			}
		}
	}

	/*package*/ void parseVotingButtons(byte[] votingButtons) {
		if (votingButtons == null) {
			this.votingButtons = StringHelper.Empty;
			return;
		}

		String result = StringHelper.Empty;

		BinaryReader reader = new BinaryReader(new MemoryStream(votingButtons));
		try
		{
			short locale = reader.readInt16();
			int buttonCount = reader.readInt32();
			
			if (locale == 0x102)
			{
				byte[] encodedString = null;
				String decodedString = "";
				
				int flagsLength = 0;
				for (int i = 0; i < buttonCount; i++)
				{
					// button flags
					reader.readInt32();
							
					// button name
					encodedString = reader.readBytes(reader.readByte());
					decodedString = Encodings.getDefault().getString(encodedString);
					
					// skipped length-prefixed fields
					reader.readBytes(reader.readByte());
					
					flagsLength = reader.readByte();
					if (flagsLength != 0)
					{
						reader.readBytes(flagsLength);
					}
					
					reader.readBytes(reader.readByte());
					reader.readBytes(29);
														
					result = StringHelper.format((StringHelper.notEquals(result, StringHelper.Empty) ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{})), new Object[]{result, decodedString});
				}				
				
			}
			
			// an optional second block holds the Unicode names and replaces the result
			if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
			{
				result = "";
				if (reader.readInt16() == 0x104)
				{
					String decodedString = "";
					for (int i = 0; i < buttonCount; i++)
					{
						byte[] encodedString = reader.readBytes(reader.readByte() * 2);

						decodedString = Encodings.getUnicode().getString(encodedString);

						result = StringHelper.format((StringHelper.notEquals(result, StringHelper.Empty) ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{})), new Object[]{result, decodedString});

						reader.readBytes(reader.readByte() * 2);						
					}
				}
			}
		}
		finally
		{
			if(reader != null)
			{
				reader.dispose();
			}
		}

		this.votingButtons = result;
	}

	/**
	Reads the follow-up flag from a specific set.
	
	@param followUpFlags the set of flags
	*/
	final void readFromBytes(byte[] followUpFlags)
	{
		long flags = (long)BitConverter.toUInt32(followUpFlags, 4);
		if ((flags & 0x00000020L) == 0x00000020L)
		{
			byte[] requestText = new byte[512];
			ArrayCopier.copy(Array.boxing(followUpFlags), 12, Array.boxing(requestText), 0, 512);
			flagRequest = StringHelper.trimEnd(Encodings.getUnicode().getString(requestText), new char[] { (char)0 });
		}

		if ((flags & 0x00000008L) == 0x00000008L)
		{
			int startDateInMinutes = BitConverter.toInt32(followUpFlags, 524);
			if (startDateInMinutes == 1525252320)
				DateTime.MinValue.CloneTo(startDate);
			else
				new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(startDateInMinutes).toLocalTime().CloneTo(startDate);
		}

		if ((flags & 0x00000010L) == 0x00000010L)
		{
			int dueDateInMinutes = BitConverter.toInt32(followUpFlags, 528);
			if (dueDateInMinutes == 1525252320)
				DateTime.MinValue.CloneTo(dueDate);
			else
				new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(dueDateInMinutes).toLocalTime().CloneTo(dueDate);
		}
		
		if ((flags & 0x00000040L) == 0x00000040L && BitConverter.toInt32(followUpFlags, 536) == 1)
		{
			if ((flags & 0x00000080L) == 0x00000080L)
			{
				int reminderDateInMinutes = BitConverter.toInt32(followUpFlags, 532);
				if (reminderDateInMinutes == 1525252320)
					DateTime.MinValue.CloneTo(reminderTime);
				else
					new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(reminderDateInMinutes).toLocalTime().CloneTo(reminderTime);
			}
		}
	}
	
	/**
	Converts the FollowUpOptions class to the MapiProperty class.
	
	@param documentFlags A value written at offset 8 of the property bytes when it is not zero.
	@return Returns the MapiProperty object.
	*/
	final MapiProperty toMapiProperty(long documentFlags)
	{
		return MapiProperty.createMapiPropertyFromBytes(237830402L, this.toPropertyBytes(documentFlags));
	}
	
	/*package*/ final byte[] toPropertyBytes(long documentFlags)
	{
		byte[] bytePropertyValue = new byte[540];
		
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(bytePropertyValue), 0, 4);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(249)), 0, Array.boxing(bytePropertyValue), 4, 4);
	
		if (documentFlags != 0)
		{
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(documentFlags)), 0, Array.boxing(bytePropertyValue), 8, 4);
		}
		
		if (!StringHelper.isNullOrEmpty(flagRequest))
		{
			byte[] requestBytes = Encodings.getUnicode().getBytes(flagRequest);
			ArrayCopier.copy(Array.boxing(requestBytes), 0, Array.boxing(bytePropertyValue), 12, Math.min(requestBytes.length, 512));
		
		}
	
		// 1601-01-01 in UTC
		DateTime filetimeEpochDate = new DateTime(1601, 1, 1).toUniversalTime().Clone();

		if (DateTime.op_Inequality(startDate, DateTime.MinValue))
		{
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32((int)DateTime.op_Subtraction(startDate.toUniversalTime(), filetimeEpochDate).getTotalMinutes())), 0, Array.boxing(bytePropertyValue), 524, 4);
		}
		else
		{
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(1525252320)), 0, Array.boxing(bytePropertyValue), 524, 4);
		}
	
		if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
		{
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32((int)DateTime.op_Subtraction(dueDate.toUniversalTime(), filetimeEpochDate).getTotalMinutes())), 0, Array.boxing(bytePropertyValue), 528, 4);
		}
		else
		{
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(1525252320)), 0, Array.boxing(bytePropertyValue), 528, 4);
		}
	
		if (DateTime.op_Inequality(reminderTime, DateTime.MinValue))
		{
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32((int)DateTime.op_Subtraction(reminderTime.toUniversalTime(), filetimeEpochDate).getTotalMinutes())), 0, Array.boxing(bytePropertyValue), 532, 4);
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(bytePropertyValue), 536, 4);
		}
		else
		{
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(1525252320)), 0, Array.boxing(bytePropertyValue), 532, 4);
		}
	
		return bytePropertyValue;
	}

	/*package*/ final byte[] encodeVotingButton(String button, int count) {
		Encodings encoding = null;
		try {
			encoding = EncodingHelper.getEncodingByCodePage(this.codePage);
			if(!encoding.isSingleByte())
				encoding = Encodings.getDefault();
		} catch (RuntimeException e) {
			encoding = Encodings.getDefault();
		}
		byte[] encodedString = encoding.getBytes(button);

		MemoryStream result = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(result);
			try
			{
				writer.writeInt32(4);
				writer.writeByte((byte) button.length());
				writer.writeBytes(encodedString);
				writer.writeByte((byte) 8);
				writer.writeBytes(Encodings.getDefault().getBytes(ResourceStringDecoder.decode(new byte[]{})));
				writer.writeByte((byte) 0);
				writer.writeByte((byte) button.length());
				writer.writeBytes(encodedString);
				writer.writeInt32(0);
				writer.writeByte((byte) 0);
				writer.writeInt32(0);
				writer.writeInt32(1);
				writer.writeInt32(2);
				writer.writeInt32(2);
				writer.writeInt32(count); // button index, starting at 1
				writer.writeUInt32(0xffffffffL);

				writer.flush();

				return result.toArray();
			}
			finally
			{
				if(writer!=null)
				{
					writer.dispose();
				}
			}
		}
		finally
		{
			if(result!=null)
				result.dispose();
		}
	}

	/*package*/ final byte[] encodeString(String str) {
		MemoryStream result = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(result);
			try
			{
				writer.writeByte((byte) str.length());
				writer.writeBytes(Encodings.getUnicode().getBytes(str));
				writer.writeByte((byte) str.length());
				writer.writeBytes(Encodings.getUnicode().getBytes(str));

				writer.flush();

				return result.toArray();
			}
			finally
			{
				if(writer!=null)
				{
					writer.dispose();
				}
			}
		}
		finally
		{
			if(result!=null)
			{
				result.dispose();
			}
		}
	}

	/*package*/ final String formatDateTime(DateTime date) {
		return date.toString(ResourceStringDecoder.decode(new byte[]{}));
	}
}
