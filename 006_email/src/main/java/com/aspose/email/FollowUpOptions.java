/*
 * Holds the follow-up flag settings of a message and converts them to and from binary blobs: the
 * flag text, start, due and reminder times, the recipient flag text, categories, voting buttons
 * and a code page. buildFlagData lays the flag text and three times into a fixed 540-byte record,
 * which toMapiProperty wraps in a MapiProperty. parseFlagData reads that layout back, filling only
 * the fields whose flag bits are set. Times are stored as whole minutes since 1601-01-01 UTC, and
 * a sentinel value stands for an unset time (DateTime.MinValue). encodeVotingButtons builds a
 * two-block binary form of the voting-button string from the two encodeFlagString overloads, and
 * decodeVotingButtons reads a blob of that shape back into a string.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.system.ArrayExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/**
 * Represents follow up options.
 */
public final class FollowUpOptions
{
    /**
     * Flag text. buildFlagData writes it as UTF-16 into bytes 12 to 523 of the record and
     * parseFlagData reads it back from there, so at most 256 UTF-16 code units survive the round
     * trip.
     */
    private String flagRequest;

    /**
     * The date/time of the start for the message task.
     */
    private DateTime startDate;

    /**
     * Due date. Only the constructors that take dates check it against the start date; setDueDate
     * and setDueDateTime do not repeat that check.
     */
    private DateTime dueDate;

    /**
     * Specifies the local time for the reminder.
     */
    private DateTime reminderTime;

    private String recipientsFlagRequest;

    /**
     * Specifies optional reminder time for recipients.
     */
    private DateTime recipientsReminderTime;

    private boolean completed;

    private String categories;

    /**
     * Gets and set reminder votes (Approve, Reject).
     */
    private String votingButtons;

    /**
     * Code page that encodeFlagString(String,int) uses to pick the encoding for button names; it
     * is zero unless set.
     */
    private int codePage;

    /**
     * Initializes a new instance of the FollowUpOptions class.
     */
    public FollowUpOptions()
    {
        // The four DateTime fields are created only here. Afterwards they are only overwritten in
        // place through CloneTo, so every other constructor, each setter and parseFlagData depend
        // on this constructor having run first.
        startDate = new DateTime();
        dueDate = new DateTime();
        reminderTime = new DateTime();
        recipientsReminderTime = new DateTime();
    }

    /**
     * Initializes a new instance of the FollowUpOptions class.
     */
    public FollowUpOptions(String flagRequest)
    {
        this();
        // Null or empty flag text is rejected, so any instance built through the flag-taking
        // constructors starts with a non-empty flagRequest; setFlagRequest does not re-check it.
        if (StringExtensions.isNullOrEmpty(flagRequest))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", XorStringDecoder.decode(new byte[]{}));
        }

        this.flagRequest = flagRequest;
    }

    /**
     * Initializes a new instance of the FollowUpOptions class with start and due dates.
     */
    public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate)
    {
        this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate)
    {
        this(flagRequest);
        // The order is checked only when a start date is given. A start of DateTime.MinValue
        // counts as unset and allows any due date, while a start of 10 May with a due date of 9
        // May throws.
        if (DateTime.op_Inequality(startDate, DateTime.MinValue) && DateTime.op_LessThan(dueDate, startDate))
        {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        // The values are written into the field objects made by the default constructor rather
        // than replacing the fields.
        startDate.CloneTo(this.startDate);
        dueDate.CloneTo(this.dueDate);
    }

    /**
     * Initializes a new instance of the FollowUpOptions class with start date, due date and reminder time.
     */
    public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate, java.util.Date reminderTime)
    {
        this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate), DateTime.fromJava(reminderTime));
    }

    FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate, DateTime reminderTime)
    {
        // Start and due dates pass through the validating constructor first. The reminder is then
        // set without being compared against either of them.
        this(flagRequest, startDate.Clone(), dueDate.Clone());
        reminderTime.CloneTo(this.reminderTime);
    }

    /**
     * Gets and set the string that will appear in the follow-up flag.
     */
    public final String getFlagRequest()
    {
        return flagRequest;
    }

    public final void setFlagRequest(String value)
    {
        flagRequest = value;
    }

    /**
     * Gets the date/time of the start for the message task.
     */
    public final java.util.Date getStartDate()
    {
        return DateTimeConverter.toJavaDate(getStartDateTime());
    }

    final DateTime getStartDateTime()
    {
        return startDate;
    }

    public final void setStartDate(java.util.Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    }

    final void setStartDateTime(DateTime value)
    {
        // Writes into the existing startDate object, the same way the constructors and
        // parseFlagData update it; the other DateTime setters follow the same pattern.
        value.CloneTo(startDate);
    }

    /**
     * Gets the date/time that is the due date for the message task.
     */
    public final java.util.Date getDueDate()
    {
        return DateTimeConverter.toJavaDate(getDueDateTime());
    }

    final DateTime getDueDateTime()
    {
        return dueDate;
    }

    public final void setDueDate(java.util.Date value)
    {
        setDueDateTime(DateTime.fromJava(value));
    }

    final void setDueDateTime(DateTime value)
    {
        value.CloneTo(dueDate);
    }

    /**
     * Gets the local time for the reminder.
     */
    public final java.util.Date getReminderTime()
    {
        return DateTimeConverter.toJavaDate(getReminderTimeDateTime());
    }

    final DateTime getReminderTimeDateTime()
    {
        return reminderTime;
    }

    public final void setReminderTime(java.util.Date value)
    {
        setReminderTimeDateTime(DateTime.fromJava(value));
    }

    final void setReminderTimeDateTime(DateTime value)
    {
        value.CloneTo(reminderTime);
    }

    /**
     * Gets the string that will appear in the follow-up flag for recipients.
     */
    public final String getRecipientsFlagRequest()
    {
        return recipientsFlagRequest;
    }

    public final void setRecipientsFlagRequest(String value)
    {
        recipientsFlagRequest = value;
    }

    /**
     * Gets the reminder time of recipients.
     */
    public final java.util.Date getRecipientsReminderTime()
    {
        return DateTimeConverter.toJavaDate(getRecipientsReminderTimeDateTime());
    }

    final DateTime getRecipientsReminderTimeDateTime()
    {
        return recipientsReminderTime;
    }

    public final void setRecipientsReminderTime(java.util.Date value)
    {
        setRecipientsReminderTimeDateTime(DateTime.fromJava(value));
    }

    final void setRecipientsReminderTimeDateTime(DateTime value)
    {
        value.CloneTo(recipientsReminderTime);
    }

    /**
     * Gets the boolean value indicating task is completed or not.
     */
    public final boolean isCompleted()
    {
        return completed;
    }

    /**
     * Gets the comma separated category names.
     */
    public final String getCategories()
    {
        return categories;
    }

    public final void setCategories(String value)
    {
        categories = value;
    }

    /**
     * Gets and set reminder votes (Approve, Reject).
     */
    public final String getVotingButtons()
    {
        return votingButtons;
    }

    public final void setVotingButtons(String value)
    {
        votingButtons = value;
    }

    /**
     * Gets the code page to be used i.e. language used in this followup options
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

    final byte[] encodeVotingButtons()
    {
        // A null voting-button string is encoded as if it were empty.
        String strVotingStrings = votingButtons;
        if (strVotingStrings == null)
            strVotingStrings = "";

        String[] votingStringArr = StringExtensions.split(strVotingStrings, new char[]{}, (short) 1);
        MemoryStream ms = new MemoryStream();
        try
        {
            BinaryWriter bw = new BinaryWriter(ms);
            try
            {
                // First block: the type marker 0x102, then the button count as an unsigned 16-bit
                // value, then one record per button from encodeFlagString(String,int).
                bw.writeInt16((short)0x102);
                bw.writeUInt16(votingStringArr.length);
                // Indices run from 1, so the first button's record carries index 1.
                for (int i = 1; i <= votingStringArr.length; i++)
                {
                    String votingString = votingStringArr[i - 1];
                    bw.writeBytes(encodeFlagString(votingString, i));
                }
                // Second block: the button names as UCS-2 strings
                bw.writeInt16((short)0x0104);
                // This block lists the same buttons in the same order but has no count of its own,
                // so a reader must reuse the count from the first block.
                for (String votingString : votingStringArr)
                {
                    bw.writeBytes(encodeFlagString(votingString));
                }
                bw.flush();
                // The array is taken before the finally blocks dispose the writer and the stream.
                return ms.toArray();
            }
            finally
            {
                bw.dispose();
            }
        }
        finally
        {
            ms.dispose();
        }
    }

    /**
     * Decodes wrapped voting buttons into to human readable form.
     */
    final void decodeVotingButtons(byte[] votingButtons)
    {
        // Null input clears votingButtons to empty rather than keeping the previous value.
        if (votingButtons == null)
        {
            this.votingButtons = StringExtensions.EMPTY;
            return;
        }

        Encoding encoding = Encoding.getDefault();
        String buildForm = StringExtensions.EMPTY;
        BinaryReader reader = new BinaryReader(new MemoryStream(votingButtons));
        try
        {
            // Reads the block type and the button count. The count is reused for the trailing
            // block, which carries no count.
            short type = reader.readInt16();
            int buttonsCount = reader.readUInt16();
            // Only a 0x0102 block is walked record by record. For any other type, the
            // trailing-block check below runs straight after the header.
            if (type == 0x0102)
            {
                byte[] idBuffer = new byte[buttonsCount];
                for (int i = 0; i < buttonsCount; i++)
                {
                    // Each record starts with a 16-bit id, then a length byte and that many name
                    // bytes. The name is decoded with the platform default encoding.
                    idBuffer[i] = (byte)reader.readUInt16();
                    byte[] nameBuffer = reader.readBytes(reader.readByte());
                    String name = encoding.getString(nameBuffer);
                    // Skips a length-prefixed field, an options block whose size is given by one
                    // byte, another length-prefixed field and a fixed 29-byte tail, leaving the
                    // reader at the next record.
                    reader.readBytes(reader.readByte());
                    byte optionsSize = reader.readByte();
                    if (optionsSize != 0)
                        reader.readBytes(optionsSize);

                    reader.readBytes(reader.readByte());
                    reader.readBytes(29);

                    // The first name uses one format and later names use another; both take the
                    // text built so far and the new name.
                    buildForm = StringExtensions.format(StringExtensions.areEqual(buildForm, StringExtensions.EMPTY) ? XorStringDecoder.decode(new byte[]{}) : XorStringDecoder.decode(new byte[]{}), new Object[]{buildForm, name});
                }
            }

            // A trailing block holds the button names as UCS-2 strings
            if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
            {
                // When a trailing block follows, the names from the first block are discarded and
                // the result is rebuilt from this block. If this block's type is not 0x0104, the
                // result stays empty.
                buildForm = "";
                if ((type = reader.readInt16()) == 0x0104)
                {
                    for (int i = 0; i < buttonsCount; i++)
                    {
                        // The length byte counts UTF-16 characters, so it is doubled to get bytes;
                        // a length of 7 reads 14 bytes.
                        byte[] commandNameBuffer = reader.readBytes((reader.readByte() << 1));
                        String name = Encoding.getUnicode().getString(commandNameBuffer);
                        buildForm = StringExtensions.format(StringExtensions.areEqual(buildForm, StringExtensions.EMPTY) ? XorStringDecoder.decode(new byte[]{}) : XorStringDecoder.decode(new byte[]{}), new Object[]{buildForm, name});
                        // Skips the second copy of the name, which encodeFlagString(String) writes
                        // after the first.
                        reader.readBytes((reader.readByte() << 1));
                    }
                }
            }
        }
        finally
        {
            reader.dispose();
        }

        this.votingButtons = buildForm;
    }

    final void parseFlagData(byte[] data)
    {
        // The flag bits at offset 4 decide which fields are read, and fields whose bit is clear
        // keep their current values. The data must reach every offset a set bit points to, up to
        // byte 540 for the reminder.
        long flags = BitConverter.toUInt32(data, 4);
        if ((flags & 0x20) == 0x20)
        {
            byte[] flagBuffer = new byte[512];
            ArrayExtensions.copy(Array.boxing(data), 12, Array.boxing(flagBuffer), 0, 512);
            // The 512-byte slot is zero-padded, so trailing NULs are trimmed. For example, "Follow
            // up" fills 18 bytes and the remaining 494 bytes decode to '\0' characters.
            flagRequest = StringExtensions.trimEnd(Encoding.getUnicode().getString(flagBuffer), new char[] { '\0' });
        }

        if ((flags & 0x08) == 0x08)
        {
            int minutes = BitConverter.toInt32(data, 524);
            // The sentinel minute value maps to DateTime.MinValue. Any other value counts minutes
            // after 1601-01-01 UTC and is converted to local time; 1440 gives 1601-01-02 00:00
            // UTC. The due date and reminder below use the same rule.
            if (minutes == 0x5AE980E0)
                DateTime.MinValue.CloneTo(startDate);
            else
                (new DateTime(1601, 01, 01)).toUniversalTime().Clone().addMinutes(minutes).toLocalTime().CloneTo(startDate);
        }

        if ((flags & 0x10) == 0x10)
        {
            int minutes = BitConverter.toInt32(data, 528);
            if (minutes == 0x5AE980E0)
                DateTime.MinValue.CloneTo(dueDate);
            else
                (new DateTime(1601, 01, 01)).toUniversalTime().Clone().addMinutes(minutes).toLocalTime().CloneTo(dueDate);
        }

        if ((flags & 0x40) == 0x40)
        {
            // The reminder time at offset 532 is read only when bit 0x40 is set, the word at 536
            // equals 1 and bit 0x80 is set. Otherwise reminderTime is left as it was.
            int isReminderEnabled = BitConverter.toInt32(data, 536);
            // Continue parsing only when reminder flag is set
            if (isReminderEnabled == 1)
            {
                if ((flags & 128) == 128)
                {
                    int minutes = BitConverter.toInt32(data, 532);
                    if (minutes == 0x5AE980E0)
                        DateTime.MinValue.CloneTo(reminderTime);
                    else
                        (new DateTime(1601, 01, 01)).toUniversalTime().Clone().addMinutes(minutes).toLocalTime().CloneTo(reminderTime);
                }
            }
        }
    }

    final MapiProperty toMapiProperty(long status)
    {
        // Wraps the record from buildFlagData under a fixed property tag.
        return MapiProperty.createMapiPropertyFromBytes(0x0E2D0102L, buildFlagData(status));
    }

    final byte[] buildFlagData(long status)
    {
        // The array starts zero-filled, so any byte not written below stays 0. Flags 0xF9 set bits
        // 0x08, 0x10, 0x20, 0x40 and 0x80 (plus 0x01), which are all the bits parseFlagData
        // checks.
        byte[] binaryFlagData = new byte[540];

        // version
        ArrayExtensions.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(binaryFlagData), 0, 4);

        // flags
        ArrayExtensions.copy(Array.boxing(BitConverter.getBytesInt32(0xF9)), 0, Array.boxing(binaryFlagData), 4, 4);

        // task status
        if (status != 0L)
        {
            ArrayExtensions.copy(Array.boxing(BitConverter.getBytesUInt32(status)), 0, Array.boxing(binaryFlagData), 8, 4);
        }

        // Flag request
        if (!StringExtensions.isNullOrEmpty(flagRequest))
        {
            byte[] flagArr = Encoding.getUnicode().getBytes(flagRequest);
            // At most 512 bytes are copied, so text beyond 256 UTF-16 code units is dropped;
            // shorter text leaves the rest of the slot zero.
            ArrayExtensions.copy(Array.boxing(flagArr), 0, Array.boxing(binaryFlagData), 12, Math.min(flagArr.length, 512));
        }

        // This epoch is used for all three times, not only the start date.
        DateTime startDateEpoch = new DateTime(1601, 01, 01).toUniversalTime().Clone();
        // Start date
        if (DateTime.op_Inequality(startDate, DateTime.MinValue))
        {
            // Minutes since the epoch, truncated by the int cast. For example, 1601-01-02 00:00:30
            // UTC gives 1440 and loses the 30 seconds.
            int minutes = (int)DateTime.op_Subtraction(startDate.toUniversalTime(), startDateEpoch).getTotalMinutes();

            ArrayExtensions.copy(Array.boxing(BitConverter.getBytesInt32(minutes)), 0, Array.boxing(binaryFlagData), 524, 4);
        }
        else
        {
            // An unset start is stored as the same sentinel that parseFlagData maps back to
            // DateTime.MinValue.
            ArrayExtensions.copy(Array.boxing(BitConverter.getBytesInt32(0x5AE980E0)), 0, Array.boxing(binaryFlagData), 524, 4);
        }

        // Due date
        if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
        {
            int minutes = (int)DateTime.op_Subtraction(dueDate.toUniversalTime(), startDateEpoch).getTotalMinutes();
            ArrayExtensions.copy(Array.boxing(BitConverter.getBytesInt32(minutes)), 0, Array.boxing(binaryFlagData), 528, 4);
        }
        else
        {
            ArrayExtensions.copy(Array.boxing(BitConverter.getBytesInt32(0x5AE980E0)), 0, Array.boxing(binaryFlagData), 528, 4);
        }

        // Reminder (if there is one)
        if (DateTime.op_Inequality(reminderTime, DateTime.MinValue))
        {
            int minutes = (int)DateTime.op_Subtraction(reminderTime.toUniversalTime(), startDateEpoch).getTotalMinutes();
            ArrayExtensions.copy(Array.boxing(BitConverter.getBytesInt32(minutes)), 0, Array.boxing(binaryFlagData), 532, 4);
            // The enabled word at 536 becomes 1 only together with a real reminder time, which
            // parseFlagData requires before it reads offset 532. With no reminder, the word stays
            // 0.
            ArrayExtensions.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(binaryFlagData), 536, 4);
        }
        else
        {
            ArrayExtensions.copy(Array.boxing(BitConverter.getBytesInt32(0x5AE980E0)), 0, Array.boxing(binaryFlagData), 532, 4);
        }

        return binaryFlagData;
    }

    final byte[] encodeFlagString(String recipientName, int recipientIndex)
    {
        Encoding encoding;
        try
        {
            // Uses the code page's encoding only if it is single-byte. A multi-byte result, or any
            // RuntimeException from the lookup, falls back to the platform default.
            encoding = EncodingUtils.getEncodingById(codePage);
            if (!encoding.isSingleByte())
                encoding = Encoding.getDefault();
        }
        catch (RuntimeException ex)
        {
            encoding = Encoding.getDefault();
        }

        byte[] recipientNameBytes = encoding.getBytes(recipientName);
        MemoryStream ms = new MemoryStream();
        try
        {
            BinaryWriter bw = new BinaryWriter(ms);
            try
            {
                // Record layout: a 16-bit 0x04, then the name, then a 0x08 byte with a fixed
                // string and a zero options byte, then the name again as the address. Fixed 16-bit
                // fields follow, ending with the 1-based index and an all-ones 32-bit entry id.
                bw.writeUInt16(0x04);
                // The length written is the name's character count, stored in a single byte ahead
                // of the encoded bytes.
                bw.writeByte((byte)recipientName.length());
                bw.writeBytes(recipientNameBytes);
                bw.writeByte((byte)0x08);
                bw.writeBytes(Encoding.getDefault().getBytes(XorStringDecoder.decode(new byte[]{})));
                bw.writeByte((byte)0x00);
                //Recipient Email Address
                bw.writeByte((byte)recipientName.length());
                bw.writeBytes(recipientNameBytes);
                bw.writeUInt16(0x00);
                bw.writeByte((byte)0x00);
                //AddrType
                bw.writeUInt16(0x00);
                //RecipientFlags
                bw.writeUInt16(0x01);
                //RecipientTrackStatus
                bw.writeUInt16(0x02);
                //OriginalDisplayTable
                bw.writeUInt16(0x02);
                //RecipientOrder
                bw.writeUInt16(recipientIndex);
                //EntryID
                bw.writeUInt32((long)0xFFFFFFFFL);
                bw.flush();
                return ms.toArray();
            }
            finally
            {
                bw.dispose();
            }
        }
        finally
        {
            ms.dispose();
        }
    }

    final byte[] encodeFlagString(String flagString)
    {
        MemoryStream ms = new MemoryStream();
        try
        {
            BinaryWriter bw = new BinaryWriter(ms);
            try
            {
                // The string is written twice, each time as a length byte followed by UCS-2 characters
                bw.writeByte((byte)flagString.length());
                bw.writeBytes(Encoding.getUnicode().getBytes(flagString));
                bw.writeByte((byte)flagString.length());
                bw.writeBytes(Encoding.getUnicode().getBytes(flagString));
                bw.flush();
                return ms.toArray();
            }
            finally
            {
                bw.dispose();
            }
        }
        finally
        {
            ms.dispose();
        }
    }

    /**
     * Formats DateTime with a fixed pattern.
     */
    final String formatDateTime(DateTime date)
    {
        // Formats the given value with a fixed pattern; none of this object's fields are used.
        return (date.toString(XorStringDecoder.decode(new byte[]{})));
    }
}
