/*
 * Holds follow-up flag settings for a message (request text, start, due and reminder times,
 * recipient-side variants, categories, voting buttons and a code page) and converts some of them
 * to and from binary form. toFollowUpBytes packs the request text and three dates into a fixed
 * 540-byte block, and parseFollowUpData reads them back from the same offsets. Dates are stored
 * there as whole minutes from 1 January 1601 UTC, and DateTime.MinValue is written as a fixed
 * sentinel. Voting buttons are kept as one string: encodeVotingButtons writes a 0x102 section of
 * entries from encodeEntry, then a 0x104 section of Unicode names from encodeString, and
 * decodeVotingButtons walks the same layout to rebuild the string.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

public final class FollowUpOptions
{

	private String flagRequest;
	private String recipientsFlagRequest;
	/**
	 * The encoders compare each date field against DateTime.MinValue to decide whether it is set.
	 */
	private DateTime startDate = new DateTime();
	private DateTime dueDate = new DateTime();
	private DateTime reminderTime = new DateTime();
	private DateTime recipientsReminderTime = new DateTime();
	/**
	 * Changed only through the package-level setCompleted; parseFollowUpData never touches it.
	 */
	private boolean completed;
	private String categories;
	private String votingButtons;
	/**
	 * Read only by encodeEntry, to choose the encoding of the first voting-button section; it
	 * stays 0 unless set.
	 */
	private int codePage;

	/** 
	 Class constructor.
	*/
	public FollowUpOptions()
	{

	}

	/** 
	 Class constructor.
	 
	 @param flagRequest The follow-up instructions to specify in the message.
	*/
	public FollowUpOptions(String flagRequest)
	{
		// A null or empty request throws, so every constructor that takes a request starts with
		// request text, although setFlagRequest later accepts null.
		if (StringUtil.isNullOrEmpty(flagRequest))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
		}

		this.flagRequest = flagRequest;
	}

	/** 
	 Class constructor.
	 
	 @param flagRequest The follow-up instructions to specify in the message.
	 @param startDate The start date and time.
	 @param dueDate The due date and time. This must not be earlier than the start date and time.
	*/
	public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate)
	{
		this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}

	FollowUpOptions(String request, DateTime startDate, DateTime dueDate)
	{
		this(request);

		// The order check runs only when a start date is given. With the start at
		// DateTime.MinValue any due date passes; otherwise a due date earlier than the start
		// throws, and equal dates pass.
		if (DateTime.op_Inequality(startDate, DateTime.MinValue) && DateTime.op_LessThan(dueDate, startDate))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		startDate.CloneTo(this.startDate);
		dueDate.CloneTo(this.dueDate);
	}

	/** 
	 Class constructor.
	 
	 @param flagRequest The follow-up instructions to specify in the message.
	 @param startDate The start date and time.
	 @param dueDate The due date and time. This must not be earlier than the start date and time.
	 @param reminderTime The reminder date and time.
	*/
	public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate, java.util.Date reminderTime)
	{
		this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate), DateTime.fromJava(reminderTime));
	}

	FollowUpOptions(String request, DateTime startDate, DateTime dueDate, DateTime reminderTime)
	{
		// The request and date-order checks run in the three-argument constructor before the
		// reminder is stored; the reminder is not checked against either date.
		this(request, startDate.Clone(), dueDate.Clone());
		reminderTime.CloneTo(this.reminderTime);
	}

	/** 
	 Specifies follow-up instructions to include in the message.
	*/
	public final String getFlagRequest()
	{
		return flagRequest;
	}
	public final void setFlagRequest(String value)
	{
		this.flagRequest = value;
	}

	/** 
	 Specifies the start date of the follow-up.
	*/
	public final java.util.Date getStartDate()
	{
		return JavaDateConverter.toJavaDate(getStartDateTime());
	}
	/** 
	 Specifies the start date of the follow-up.
	*/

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
	 Specifies the due date of the follow-up.
	*/
	public final java.util.Date getDueDate()
	{
		return JavaDateConverter.toJavaDate(getDueDateTime());
	}
	/** 
	 Specifies the due date of the follow-up.
	*/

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
	 Specifies the time and date that a reminder should be issued for the follow-up.
	*/
	public final java.util.Date getReminderTime()
	{
		return JavaDateConverter.toJavaDate(getReminderDateTime());
	}
	/** 
	 Specifies the time and date that a reminder should be issued for the follow-up.
	*/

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
	 Specifies the follow-up instructions to display to the recipients.
	*/
	public final String getRecipientsFlagRequest()
	{
		return recipientsFlagRequest;
	}
	public final void setRecipientsFlagRequest(String value)
	{
		this.recipientsFlagRequest = value;
	}

	/** 
	 Specifies the time and date that a reminder should be displayed to the recipients.
	*/
	public final java.util.Date getRecipientsReminderTime()
	{
		return JavaDateConverter.toJavaDate(getRecipientsReminderDateTime());
	}
	/** 
	 Specifies the time and date that a reminder should be displayed to the recipients.
	*/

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

	/** 
	 Specifies whether the follow-up has been completed.
	*/
	public final boolean isCompleted()
	{
		return completed;
	}

	/** 
	 Specifies the categories to associate with the follow-up.
	*/
	public final String getCategories()
	{
		return categories;
	}
	public final void setCategories(String value)
	{
		this.categories = value;
	}

	/** 
	 Gets/sets voting buttons that will be added to the message.
	*/
	public final String getVotingButtons()
	{
		return votingButtons;
	}
	public final void setVotingButtons(String value)
	{
		this.votingButtons = value;
	}

	/** 
	 Specifies the code page for a locale.
	*/
	public final int getCodePage()
	{
		return codePage;
	}
	public final void setCodePage(int value)
	{
		this.codePage = value;
	}

	final void setCompleted(boolean value)
	{
		this.completed = value;
	}

	final byte[] encodeVotingButtons()
	{
		// A null button string is encoded as an empty string, so the split and the count below
		// still run.
		String buttons = this.votingButtons == null ? "" : this.votingButtons;

		// The number of names from this split is written as the count after the 0x102 header, and
		// decodeVotingButtons uses it as the loop bound for both sections.
		String[] buttonList = StringUtil.split(buttons, new char[]{}, (short)1);
		MemoryStream stream = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			try
			{
				// Layout: int16 0x102, int32 button count, one encodeEntry block per button, int16
				// 0x104, then one encodeString block per button in the same order.
				writer.writeInt16((short)0x102);
				writer.writeInt32(buttonList.length);
				// Button ids are 1-based: for two buttons, encodeEntry gets ids 1 and 2, which
				// land in the id field near the end of each entry.
				for (int i=1; i <= buttonList.length; i++)
				{
					byte[] buttonBytes = encodeEntry(buttonList[i - 1], i);
					writer.writeBytes(buttonBytes);
				}

				writer.writeInt16((short)0x104);

				for (String button : buttonList)
				{
					byte[] buttonBytes = encodeString(button);
					writer.writeBytes(buttonBytes);
				}

				// Flushing before toArray moves any bytes still buffered in the writer into the
				// stream.
				writer.flush();

				return stream.toArray();
			}
			finally
			{
				if (writer != null)
					writer.dispose();
			}
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	final void decodeVotingButtons(byte[] buttons)
	{
		// Null input clears the button string rather than keeping the previous value.
		if (buttons == null)
		{
			this.votingButtons = StringUtil.EMPTY;
			return;
		}

		String result = StringUtil.EMPTY;

		com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(buttons));
		try
		{
			short header = reader.readInt16();
			int length = reader.readInt32();

			// A negative count, or one larger than the whole byte array, is rejected before it can
			// size the buttonOffsets array or drive the loops.
			if (length < 0 || length > buttons.length)
			{
				throw new AsposeArgumentException("Voting buttons data is corrupted.");
			}

			if (header == 0x102) // ANSI button names
			{
				byte[] buttonOffsets = new byte[length];
				for (int i=0; i < length; i++)
				{
					// Reads the leading int32 of an entry, which encodeEntry always writes as 4.
					buttonOffsets[i] = (byte)reader.readInt32();

					// The first copy of the name has a one-byte count and is decoded with the
					// default encoding.
					int ansiStringLength = (int)(reader.readByte());
					byte[] ansiStringData = reader.readBytes(ansiStringLength);
					String ansiString = TextEncoding.getDefault().getString(ansiStringData);

					// Skips the block that encodeEntry writes as a count byte of 8 followed by
					// fixed text.
					reader.readBytes((int)(reader.readByte()));
					// encodeEntry writes this count as 0, so for data from this class nothing is
					// skipped here.
					int localePathLength = (int)(reader.readByte());
					if (localePathLength != 0)
					{
						reader.readBytes(localePathLength);
					}
					// Skips the second copy of the name, then 29 fixed bytes. In encodeEntry these
					// are int32 0, byte 0, int32 values 0, 1, 2 and 2, the button id, and
					// 0xFFFFFFFF, which adds up to 4 + 1 + 5*4 + 4 = 29.
					reader.readBytes((int)(reader.readByte()));
					reader.readBytes(29);

					// The first name and each later name use separate format patterns when they
					// are joined into result.
					result = StringUtil.format((StringUtil.areEqual(result, StringUtil.EMPTY)) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[]{result, ansiString});

				}
			}

			// Bytes left after the ANSI section mean a Unicode section may follow. result is
			// cleared first, so names from that section replace the ANSI ones; if the next marker
			// is not 0x104, result stays empty.
			if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
			{
				result = "";
				if ((int)(reader.readInt16()) == 0x104) // Unicode buttons
				{
					// Reuses the header count, so the Unicode section must hold as many names as
					// that count says.
					for (int i=0; i < length; i++)
					{
						int unicodeStringLength = (int)(reader.readByte());
						// The count byte is in characters, at two bytes each, so a count of 3
						// reads 6 bytes.
						byte[] unicodeStringData = reader.readBytes(unicodeStringLength * 2);
						String unicodeString = TextEncoding.getUnicode().getString(unicodeStringData);

						result = StringUtil.format((StringUtil.areEqual(result, StringUtil.EMPTY)) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[]{result, unicodeString});

						// Skips the second copy that encodeString writes after the first.
						reader.readBytes((int)(reader.readByte()) * 2);
					}
				}
			}
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}

		this.votingButtons = result;
	}

	final void parseFollowUpData(byte[] data)
	{
		// The flags sit at offset 4. Each bit below gates one field, and toFollowUpBytes always
		// writes 0xF9, which sets all of them.
		long flags = BitConverter.toUInt32(data, 4);

		if ((flags & 0x20) == 0x20)
		{
			// The request occupies bytes 12 through 523, so data must hold at least 524 bytes
			// here. Trailing NUL chars left by the zero padding are trimmed, so a 3-char request
			// comes back as 3 chars.
			byte[] flagRequest = new byte[0x200];
			ArrayCopier.copy(Array.boxing(data), 12, Array.boxing(flagRequest), 0, 512);
			this.flagRequest = StringUtil.trimEnd(TextEncoding.getUnicode().getString(flagRequest), new char[]{(char)0});
		}

		if ((flags & 0x08) == 0x08)
		{
			int ranges = BitConverter.toInt32(data, 524);

			// The sentinel written for an unset date maps back to DateTime.MinValue. Any other
			// value counts minutes after 1 January 1601 UTC and is converted to local time; for
			// example, 1440 gives 2 January 1601 00:00 UTC.
			if (ranges == 0x5AE980E0)
			{
				DateTime.MinValue.CloneTo(startDate);
			}
			else
			{
				new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(ranges).toLocalTime().CloneTo(startDate);
			}
		}

		if ((flags & 0x10) == 0x10)
		{
			// The due date is read from offset 528 and decoded the same way as the start date.
			int ranges2 = BitConverter.toInt32(data, 528);
			if (ranges2 == 0x5AE980E0)
			{
				DateTime.MinValue.CloneTo(dueDate);
			}
			else
			{
				new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(ranges2).toLocalTime().CloneTo(dueDate);
			}
		}

		if ((flags & 0x40) == 0x40)
		{
			int ranges3 = BitConverter.toInt32(data, 536);
			// The reminder at offset 532 is read only when bits 0x40 and 0x80 are both set and the
			// int32 at 536 equals 1. toFollowUpBytes writes that 1 only for a set reminder;
			// otherwise reminderTime keeps its current value.
			if (ranges3 == 1)
			{
				if ((flags & 0x80) == 0x80)
				{
					int reminder = BitConverter.toInt32(data, 532);
					if (reminder == 0x5AE980E0)
					{
						DateTime.MinValue.CloneTo(reminderTime);
					}
					else
					{
						new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(reminder).toLocalTime().CloneTo(reminderTime);
					}
				}
			}
		}
	}

	final MapiProperty toMapiProperty(long recipientId)
	{
		// Wraps the 540-byte block from toFollowUpBytes in a binary property under a fixed tag.
		return MapiProperty.createMapiPropertyFromBytes(0x0E2D0102L, toFollowUpBytes(recipientId));
	}

	final byte[] toFollowUpBytes(long recipientId)
	{
		// Layout: int32 1 at 0, flags at 4, recipient id at 8, request text at 12 (512 bytes),
		// start, due and reminder minutes at 524, 528 and 532, and an int32 1 at 536 when a
		// reminder is set. Bytes that are not written stay zero.
		byte[] result = new byte[540];
		int position = 0;

		ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(result), position, 4);
		position += 4;
		// 0xF9 sets bits 0x01, 0x08, 0x10, 0x20, 0x40 and 0x80, so parseFollowUpData reads every
		// field back.
		int flags = 0xF9;
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(flags)), 0, Array.boxing(result), position, 4);
		position += 4;
		// A recipient id of 0 leaves bytes 8 to 11 zero, but position still advances so that the
		// later offsets stay fixed.
		if (recipientId != 0)
		{
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(recipientId)), 0, Array.boxing(result), position, 4);
		}
		position += 4;
		if (!StringUtil.isNullOrEmpty(flagRequest))
		{
			byte[] flagRequestBytes = TextEncoding.getUnicode().getBytes(flagRequest);
			// Encoded text beyond 512 bytes is cut off; at two bytes per char, only the first 256
			// chars survive. Shorter text is zero padded.
			ArrayCopier.copy(Array.boxing(flagRequestBytes), 0, Array.boxing(result), position, Math.min(flagRequestBytes.length, 512));
		}
		position += 512;
		// Add follow up dates
		DateTime baseDate = new DateTime(1601, 1, 1).toUniversalTime().Clone();
		if (DateTime.op_Inequality(startDate, DateTime.MinValue))
		{
			int startDateRange = (int)DateTime.op_Subtraction(startDate.toUniversalTime(), baseDate).getTotalMinutes();
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(startDateRange)), 0, Array.boxing(result), position, 4);
		}
		else
		{
			// An unset date is written as the sentinel that parseFollowUpData maps back to
			// DateTime.MinValue.
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(0x5AE980E0)), 0, Array.boxing(result), position, 4);
		}
		position += 4;
		if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
		{
			int dueDate = (int)DateTime.op_Subtraction(this.dueDate.toUniversalTime(), baseDate).getTotalMinutes();
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(dueDate)), 0, Array.boxing(result), position, 4);
		}
		else
		{
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(0x5AE980E0)), 0, Array.boxing(result), position, 4);
		}
		position += 4;
		if (DateTime.op_Inequality(reminderTime, DateTime.MinValue))
		{
			int reminderDate = (int)DateTime.op_Subtraction(reminderTime.toUniversalTime(), baseDate).getTotalMinutes();
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(reminderDate)), 0, Array.boxing(result), position, 4);
			// Only a set reminder writes the int32 1 at offset 536, which parseFollowUpData
			// requires before it reads the reminder.
			position += 4;
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(result), position, 4);
		}
		else
		{
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(0x5AE980E0)), 0, Array.boxing(result), position, 4);
		}

		return result;

	}

	final byte[] encodeEntry(String buttonName, int buttonIndex)
	{
		TextEncoding encoding = null;
		try
		{
			// If the code page's encoding is not single-byte, or the lookup throws, the default
			// encoding is used instead.
			encoding = CodePages.encodingByCodePage(codePage);
			if (!encoding.isSingleByte())
			{
				encoding = TextEncoding.getDefault();
			}
		}
		catch (RuntimeException tmpException)
		{
			encoding = TextEncoding.getDefault();
		}

		byte[] buttonNameBytes = encoding.getBytes(buttonName);
		MemoryStream stream = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			try
			{
				writer.writeInt32(4);
				// This length byte is buttonName.length(), a char count, while decodeVotingButtons
				// reads that many bytes, so the two agree when each char encodes to one byte.
				writer.writeByte((byte)buttonName.length());
				writer.writeBytes(buttonNameBytes);
				// A count byte of 8 followed by fixed default-encoded text; decodeVotingButtons
				// skips this block by its count.
				writer.writeByte((byte)8);
				writer.writeBytes(TextEncoding.getDefault().getBytes(StringDecoder.decode(new byte[]{})));
				// A zero-length field, which decodeVotingButtons would skip if it were nonzero.
				writer.writeByte((byte)0);
				// A second copy of the name, followed by the 29 fixed bytes that the decoder skips
				// unread.
				writer.writeByte((byte)buttonName.length());
				writer.writeBytes(buttonNameBytes);
				writer.writeInt32(0);
				writer.writeByte((byte)0);
				writer.writeInt32(0);
				writer.writeInt32(1);
				writer.writeInt32(2);
				writer.writeInt32(2);
				writer.writeInt32(buttonIndex); // button id
				writer.writeUInt32(0xFFFFFFFFL);
				writer.flush();

				return stream.toArray();
			}
			finally
			{
				if (writer != null)
					writer.dispose();
			}
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	final byte[] encodeString(String value)
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			try
			{
				// Writes a char-count byte and the name as Unicode bytes, twice;
				// decodeVotingButtons reads the first copy and skips the second.
				writer.writeByte((byte)value.length());
				writer.writeBytes(TextEncoding.getUnicode().getBytes(value));
				writer.writeByte((byte)value.length());
				writer.writeBytes(TextEncoding.getUnicode().getBytes(value));
				writer.flush();

				return stream.toArray();
			}
			finally
			{
				if (writer != null)
					writer.dispose();
			}
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	final String formatDateTime(DateTime dateTime)
	{
		// Formats the given value with one fixed pattern; the stored dates play no part.
		return dateTime.toString(StringDecoder.decode(new byte[]{}));
	}
}
