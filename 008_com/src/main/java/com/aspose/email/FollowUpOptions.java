package com.aspose.email;

import com.aspose.email.internal.encoding.Encoding;
import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
 * Specifies options for a follow-up of a post.
 */
public final class FollowUpOptions {
	private String flagRequest;
	private String recipientsFlagRequest;

	private DateTime startDate = new DateTime();
	private DateTime dueDate = new DateTime();
	private DateTime reminderTime = new DateTime();
	private DateTime recipientsReminderTime = new DateTime();
	private boolean completed;
	private String categories;
	private String votingButtons;
	private int codePage;

	/**
	 * Gets a text describing the requested follow-up of the post.
	 */
	public final String getFlagRequest() {
		return flagRequest;
	}

	/**
	 * Sets a text describing the requested follow-up of the post.
	 */
	public final void setFlagRequest(String value) {
		flagRequest = value;
	}

	/**
	 * Gets the start date for follow-up of the post.
	 */
	public final java.util.Date getStartDate() {
		return JavaDateConverter.toJavaDate(getStartDateTime());
	}

	DateTime getStartDateTime() {
		return startDate;
	}

	/**
	 * Sets the start date for follow-up of the post.
	 */
	public final void setStartDate(java.util.Date value) {
		setStartDateTime(DateTime.fromJava(value));
	}

	void setStartDateTime(DateTime value) {
		value.CloneTo(this.startDate);
	}

	/**
	 * Gets the due date for the follow-up of the post.
	 */
	public final java.util.Date getDueDate() {
		return JavaDateConverter.toJavaDate(getDueDateTime());
	}

	DateTime getDueDateTime() {
		return dueDate;
	}

	/**
	 * Sets the due date for the follow-up of the post.
	 */
	public final void setDueDate(java.util.Date value) {
		setDueDateTime(DateTime.fromJava(value));
	}

	void setDueDateTime(DateTime value) {
		value.CloneTo(this.dueDate);
	}

	/**
	 * Gets the date value for reminder.
	 */
	public final java.util.Date getReminderTime() {
		return JavaDateConverter.toJavaDate(getReminderDateTime());
	}

	DateTime getReminderDateTime() {
		return reminderTime;
	}

	/**
	 * Sets the date value for reminder.
	 */
	public final void setReminderTime(java.util.Date value) {
		setReminderDateTime(DateTime.fromJava(value));
	}

	void setReminderDateTime(DateTime value) {
		value.CloneTo(this.reminderTime);
	}

	/**
	 * Gets a text describing the requested follow-up for post recipients.
	 */
	public final String getRecipientsFlagRequest() {
		return recipientsFlagRequest;
	}

	/**
	 * Sets a text describing the requested follow-up for post recipients.
	 */
	public final void setRecipientsFlagRequest(String value) {
		recipientsFlagRequest = value;
	}

	/**
	 * Gets the date and time value for reminder for recipients.
	 */
	public final java.util.Date getRecipientsReminderTime() {
		return JavaDateConverter.toJavaDate(getRecipientsReminderDateTime());
	}

	DateTime getRecipientsReminderDateTime() {
		return recipientsReminderTime;
	}

	/**
	 * Sets the date and time value for reminder for recipients.
	 */
	public final void setRecipientsReminderTime(java.util.Date value) {
		setRecipientsReminderDateTime(DateTime.fromJava(value));
	}

	void setRecipientsReminderDateTime(DateTime value) {
		value.CloneTo(this.recipientsReminderTime);
	}

	/**
	 * Gets a value indicating whether task request is completed.
	 */
	public final boolean isCompleted() {
		return completed;
	}

	/**
	 * Gets the list categories the post is to be filed under.
	 */
	public final String getCategories() {
		return categories;
	}

	/**
	 * Sets the list categories the post is to be filed under.
	 */
	public final void setCategories(String value) {
		categories = value;
	}

	/**
	 * Gets a list of voting button options for replying to the post.
	 */
	public final String getVotingButtons() {
		return votingButtons;
	}

	/**
	 * Sets a list of voting button options for replying to the post.
	 */
	public final void setVotingButtons(String value) {
		votingButtons = value;
	}

	/**
	 * Gets the code page used to encode the voting button names.
	 */
	public final int getCodePage() {
		return codePage;
	}

	public final void setCodePage(int value) {
		codePage = value;
	}

	/**
	 * Initializes a new instance of the {@link FollowUpOptions} class.
	 */
	public FollowUpOptions() {
	}

	/**
	 * Initializes a new instance of the {@link FollowUpOptions} class.
	 * 
	 * @param flagRequest A text specifying the request.
	 * @throws AsposeArgumentException if flagRequest is null or empty.
	 */
	public FollowUpOptions(String flagRequest) {
		if (StringHelper.isNullOrEmpty(flagRequest)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
		}

		this.flagRequest = flagRequest;
	}

	/**
	 * Initializes a new instance of the {@link FollowUpOptions} class with the request to follow-up of the message with the specified
	 * start date and due date.
	 * 
	 * @param flagRequest A text specifying the request.
	 * @param startDate The start date.
	 * @param dueDate The due date.
	 */
	public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate) {
		this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}

	FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate) {
		this(flagRequest);

		// Check parameters
		if (DateTime.op_Inequality(startDate, DateTime.MinValue) && DateTime.op_LessThan(dueDate, startDate)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		startDate.CloneTo(this.startDate);
		dueDate.CloneTo(this.dueDate);
	}

	/**
	 * Initializes a new instance of the {@link FollowUpOptions} class with the request to follow-up of the message with the specified
	 * start date, due date, and reminder time.
	 * 
	 * @param flagRequest A text specifying the request.
	 * @param startDate The start date.
	 * @param dueDate The due date.
	 * @param reminderTime The reminder time.
	 */
	public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate,
			java.util.Date reminderTime) {
		this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate), DateTime.fromJava(reminderTime));
	}

	FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate, DateTime reminderTime) {
		this(flagRequest, startDate.Clone(), dueDate.Clone());

		reminderTime.CloneTo(this.reminderTime);
	}

	final void setCompleted(boolean value) {
		completed = value;
	}

	final byte[] serializeVotingButtons() {
		String votingButtons = (this.votingButtons == null) ? "" : this.votingButtons;
		// Split into button names
		String[] buttons = StringHelper.split(votingButtons, new char[] {}, (short) 1);

		byte[] result = null;
		MemoryStream memoryStream = new MemoryStream();
		try {
			BinaryWriter memoryWriter = new BinaryWriter(memoryStream);
			try {
				// Write the tag of button list
				memoryWriter.writeInt16((short) 0x0102);
				// Write the count of buttons
				memoryWriter.writeInt32(buttons.length);
				for (int i = 1; i <= buttons.length; ++i) {

					result = buildRecipientEntry(buttons[i - 1], i);
					memoryWriter.writeBytes(result);
				}

				// Write the buttons again
				memoryWriter.writeInt16((short) 0x0104);
				for (String button : buttons) {
					byte[] buttonEntry = buildVotingButtonEntry(button);

					memoryWriter.writeBytes(buttonEntry);
				}

				memoryWriter.flush();
				result = memoryStream.toArray();
			} finally {
				memoryWriter.dispose();
			}
		} finally {
			memoryStream.dispose();
		}

		return result;
	}

	final void parseVotingButtons(byte[] value) {
		if (value == null) {
			this.votingButtons = StringHelper.Empty;
			return;
		}

		// Collected button names
		String names = StringHelper.Empty;
		BinaryReader reader = new BinaryReader(new MemoryStream(value));
		try {
			// Read the tag of the button list
			short vbType = reader.readInt16();
			// Read the count of the buttons
			int count = reader.readInt32();
			long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
			if (count < 0 || count > remaining) {
				throw new AsposeArgumentException("Invalid voting button count");
			}
			if (vbType == 0x102) {
				byte[] names_emails_unicode = new byte[count];

				for (int i = 0; i < count; ++i) {
					names_emails_unicode[i] = (byte) reader.readInt32();
					int length = reader.readByte();

					byte[] unicodeBytes = reader.readBytes(length);
					String displayName = Encoding.getDefault().decode(unicodeBytes);
					// skip the next length-prefixed block
					reader.readBytes(reader.readByte());
					// read length
					int addressLength = reader.readByte();
					// read address
					if (addressLength != 0) {
						reader.readBytes(addressLength);
					}

					// read the count of unicode again
					int ureLength = reader.readByte();
					// read display name again
					reader.readBytes(ureLength);
					// read the rest of the fixed size of the entry
					reader.readBytes(29);

					names = StringHelper.format(
							StringHelper.areEqual(names, StringHelper.Empty) ? StringDecoder.decode(new byte[] {})
									: StringDecoder.decode(new byte[] {}),
							new Object[] { names, displayName });
				}

			}

			// Unicode names are found
			if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
				names = "";
				// Check for the '0x0104' flag
				int flag = reader.readInt16();
				if (flag == 0x0104) {
					for (int i = 0; i < count; ++i) {
						// Read display name
						int ureLength = reader.readByte();
						byte[] displayName_unicode = reader.readBytes(ureLength * 2);
						String displayName = Encoding.getUnicode().decode(displayName_unicode);
						names = StringHelper.format(
								StringHelper.areEqual(names, StringHelper.Empty) ? StringDecoder.decode(new byte[] {})
										: StringDecoder.decode(new byte[] {}),
								new Object[] { names, displayName });

						// Skip the repeated display name
						ureLength = reader.readByte();
						reader.readBytes(ureLength * 2);
					}
				}
			}
		} finally {
			reader.dispose();
		}

		votingButtons = names;
	}

	final void parseFollowUpData(byte[] value) {
		// Get flags from the data
		long flags = (long) BitConverter.toUInt32(value, 4);

		// Check the flag_request is set.
		if ((flags & 32) == 32) {
			byte[] flagRequest = new byte[512];
			ArrayHelper.copy(Array.boxing(value), 12, Array.boxing(flagRequest), 0, 512);
			this.flagRequest = StringHelper.trim(Encoding.getUnicode().decode(flagRequest), new char[] { '\u0000' });
		}

		// Check start date is set
		if ((flags & 8) == 8) {
			int startDate = BitConverter.toInt32(value, 524);
			// 0x5AE980E0 means start date is not set
			if (startDate == 1525252320) {
				DateTime.MinValue.CloneTo(this.startDate);
			}
			else {
				DateTime epoochStart = new DateTime(1601, 1, 1).toUniversalTime().Clone();
				epoochStart.addMinutes(startDate).toLocalTime().CloneTo(this.startDate);
			}
		}

		// Check due date is set
		if ((flags & 16) == 16) {
			int dueDate = BitConverter.toInt32(value, 528);
			// 0x5AE980E0 means due date is not set
			if (dueDate == 1525252320) {
				DateTime.MinValue.CloneTo(this.dueDate);
			}
			else {
				DateTime epoochStart = new DateTime(1601, 1, 1).toUniversalTime().Clone();
				epoochStart.addMinutes(dueDate).toLocalTime().CloneTo(this.dueDate);
			}
		}

		// Check reminder is set
		if ((flags & 64) == 64) {
			int reminderTarget = BitConverter.toInt32(value, 536);
			if (reminderTarget == 1) {
				if ((flags & 128) == 128) {
					int reminder = BitConverter.toInt32(value, 532);
					// 0x5AE980E0 means reminder is not set
					if (reminder == 1525252320) {
						DateTime.MinValue.CloneTo(this.reminderTime);
					}
					else {
						DateTime epoochStart = new DateTime(1601, 1, 1).toUniversalTime().Clone();
						epoochStart.addMinutes(reminder).toLocalTime().CloneTo(this.reminderTime);
					}
				}
			}
		}
	}

	final MapiProperty toMapiProperty(long flags) {
		return MapiProperty.createMapiPropertyFromBytes(237830402L, toFollowUpBytes(flags));
	}

	final byte[] toFollowUpBytes(long flags) {
		// Set 540 bytes for the array
		byte[] result = new byte[540];
		// Add the version
		byte[] structVersion = BitConverter.getBytesInt32(1);
		ArrayHelper.copy(Array.boxing(structVersion), 0, Array.boxing(result), 0, 4);
		structVersion = BitConverter.getBytesInt32(249);
		ArrayHelper.copy(Array.boxing(structVersion), 0, Array.boxing(result), 4, 4);
		// Add the value of flags
		if (flags != 0) {
			structVersion = BitConverter.getBytesUInt32(flags);
			ArrayHelper.copy(Array.boxing(structVersion), 0, Array.boxing(result), 8, 4);
		}

		// Add the flag request
		if (!StringHelper.isNullOrEmpty(flagRequest)) {
			byte[] flagRequest = Encoding.getUnicode().getBytes(this.flagRequest);
			ArrayHelper.copy(Array.boxing(flagRequest), 0, Array.boxing(result), 12, Math.min(flagRequest.length, 512));
		}

		// Add the start date value
		DateTime epoochStart = new DateTime(1601, 1, 1).toUniversalTime().Clone();
		if (DateTime.op_Inequality(this.startDate, DateTime.MinValue)) {
			int diff = (int) DateTime.op_Subtraction(this.startDate.toUniversalTime(), epoochStart).getTotalMinutes();
			byte[] bytesDiff = BitConverter.getBytesInt32(diff);
			ArrayHelper.copy(Array.boxing(bytesDiff), 0, Array.boxing(result), 524, 4);
		}
		else {
			structVersion = BitConverter.getBytesInt32(1525252320);
			ArrayHelper.copy(Array.boxing(structVersion), 0, Array.boxing(result), 524, 4);
		}

		// Add the due date value
		if (DateTime.op_Inequality(this.dueDate, DateTime.MinValue)) {
			int diff = (int) DateTime.op_Subtraction(this.dueDate.toUniversalTime(), epoochStart).getTotalMinutes();
			byte[] bytesDiff = BitConverter.getBytesInt32(diff);
			ArrayHelper.copy(Array.boxing(bytesDiff), 0, Array.boxing(result), 528, 4);
		}
		else {
			structVersion = BitConverter.getBytesInt32(1525252320);
			ArrayHelper.copy(Array.boxing(structVersion), 0, Array.boxing(result), 528, 4);
		}

		// Add the reminder value
		if (DateTime.op_Inequality(this.reminderTime, DateTime.MinValue)) {
			int diff = (int) DateTime.op_Subtraction(this.reminderTime.toUniversalTime(), epoochStart).getTotalMinutes();
			byte[] bytesDiff = BitConverter.getBytesInt32(diff);
			ArrayHelper.copy(Array.boxing(bytesDiff), 0, Array.boxing(result), 532, 4);
			structVersion = BitConverter.getBytesInt32(1);
			ArrayHelper.copy(Array.boxing(structVersion), 0, Array.boxing(result), 536, 4);
		}
		else {
			structVersion = BitConverter.getBytesInt32(1525252320);
			ArrayHelper.copy(Array.boxing(structVersion), 0, Array.boxing(result), 532, 4);
		}

		return result;
	}

	final byte[] buildRecipientEntry(String buttonName, int index) {
		Encoding encoding;
		try {
			encoding = EncodingUtils.getEncodingByCodePage(codePage);
			if (!encoding.isAvailable()) {
				encoding = Encoding.getDefault();
			}
		}
		catch (RuntimeException ex) {
			encoding = Encoding.getDefault();
		}
		byte[] buttonName_ansi = encoding.getBytes(buttonName);
		byte[] result = null;

		MemoryStream memoryStream = new MemoryStream();
		try {
			BinaryWriter entryWriter = new BinaryWriter(memoryStream);
			try {
				entryWriter.writeInt32(4);
				entryWriter.writeByte((byte) buttonName.length());
				entryWriter.writeBytes(buttonName_ansi);
				// Write string type
				entryWriter.writeByte((byte) 8);
				// Write string flag
				entryWriter.writeBytes(Encoding.getDefault().getBytes(StringDecoder.decode(new byte[] {})));
				entryWriter.writeByte((byte) 0);
				entryWriter.writeByte((byte) buttonName.length());
				entryWriter.writeBytes(buttonName_ansi);
				// write address properties
				entryWriter.writeInt32(0);
				entryWriter.writeByte((byte) 0);
				// write recipient flags
				entryWriter.writeInt32(0);
				entryWriter.writeInt32(1);
				entryWriter.writeInt32(2);
				entryWriter.writeInt32(2);
				// write recipient index
				entryWriter.writeInt32(index);
				// write record key
				entryWriter.writeUInt32(0xFFFFFFFFL);
				entryWriter.flush();
				result = memoryStream.toArray();
			} finally {
				entryWriter.dispose();
			}
		} finally {
			memoryStream.dispose();
		}

		return result;
	}

	/**
	 * Builds the voting button entity.
	 */
	final byte[] buildVotingButtonEntry(String buttonName) {
		byte[] result = null;
		MemoryStream memoryStream = new MemoryStream();
		try {
			BinaryWriter entryWriter = new BinaryWriter(memoryStream);
			try {
				entryWriter.writeByte((byte) buttonName.length());
				entryWriter.writeBytes(Encoding.getUnicode().getBytes(buttonName));
				entryWriter.writeByte((byte) buttonName.length());
				entryWriter.writeBytes(Encoding.getUnicode().getBytes(buttonName));

				entryWriter.flush();
				result = memoryStream.toArray();
			} finally {
				entryWriter.dispose();
			}
		} finally {
			memoryStream.dispose();
		}

		return result;
	}

	final String formatDateTime(DateTime dateTime) {
		return dateTime.toString(StringDecoder.decode(new byte[] {}));
	}
}
