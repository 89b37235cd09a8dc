/*
 * Holds the follow-up flag settings of a message and converts them to and from two binary blocks.
 * buildFlagData lays out a fixed 540-byte block: version, flags word and update mask, a 512-byte
 * UTF-16 description at offset 12, then 4-byte fields at 524, 528, 532 and 536. readFlagData reads
 * the same offsets back, and toMapiProperty wraps the built block as a property. Times are stored
 * as whole minutes since 1601-01-01 UTC, with a sentinel integer for no value that maps to
 * DateTime.MinValue in memory. serializeVotingButtons turns the semicolon-separated button list
 * into per-button records, and parseVotingButtons walks such a blob to rebuild that list.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.helpers.ByteHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/**
 * <p>Class contains setting for flagging</p>
*/
public final class FollowUpOptions
{
    private String flagRequest;
    /**
     * Each date field is created once here and later overwritten in place through CloneTo, so the
     * reference held by this object never changes.
     */
    private DateTime startDate = new DateTime();
    private DateTime dueDate = new DateTime();
    private DateTime reminderTime = new DateTime();
    private DateTime recipientsReminderTime = new DateTime();
    private String recipientsFlagRequest;
    private boolean completed;
    private String categories;
    private String votingButtons;
    /**
     * Used only by buildMessageRecord to pick the encoding of button names; zero is the default
     * until a setter or caller changes it.
     */
    private int codePage;
    
    /**
    Initializes a new instance of FollowUpOptions class
    */    
    public FollowUpOptions()
    {
    }
    
    /**
    Initializes a new instance of FollowUpOptions class
    @param flagRequest the task which this object represent
    */
    public FollowUpOptions(String flagRequest)
    {
        // Every constructor that takes a request text chains to this one and inherits the check,
        // but setFlagRequest assigns without it.
        if (StringHelper.isNullOrEmpty(flagRequest))
            throw new ArgumentException("The flag description can't be null or empty", "flagRequest");

        this.flagRequest = flagRequest;
    }

    /**
    Initializes a new instance of FollowUpOptions class
    @param flagRequest the task which this object represent
    @param startDate starting date
    @param dueDate due date
    */
    FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate)
    {
        this(flagRequest);
        // Passes when the start is DateTime.MinValue (no start, so any due date is accepted) or
        // when the due date is not earlier than the start. For example, start 10:00 with due 09:00
        // fails both tests and throws, while equal dates pass.
        if (!DateTime.op_Inequality(startDate, DateTime.MinValue) || !DateTime.op_LessThan(dueDate, startDate))
        {
            startDate.CloneTo(this.startDate);
            dueDate.CloneTo(this.dueDate);
            return;
        }

        throw new ArgumentException("The start date should be less than the due date.");
    }
    /**
    Initializes a new instance of FollowUpOptions class
    @param flagRequest the task which this object represent
    @param startDate starting date
    @param dueDate due date
    */
    public FollowUpOptions(String flagRequest, Date startDate, Date dueDate)
    {
        // Both dates are converted first, so the ordering check in the package constructor applies
        // to the converted values.
        this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    } 

    /**
    Initializes a new instance of FollowUpOptions class
    @param flagRequest the task which this object represent
    @param startDate starting date
    @param dueDate due date
    @param reminderTime reminder date
    */
    FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate,
            DateTime reminderTime)
    {
        // The reminder is not checked against the start or due date; only the start/due ordering
        // from the chained constructor applies.
        this(flagRequest, startDate.Clone(), dueDate.Clone());
        reminderTime.CloneTo(this.reminderTime);
    }
    /**
    Initializes a new instance of FollowUpOptions class
    @param flagRequest the task which this object represent
    @param startDate starting date
    @param dueDate due date
    @param reminderTime reminder date
    */
    public FollowUpOptions(String flagRequest, Date startDate, Date dueDate,
            Date reminderTime)
    {
        this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate),
                DateTime.fromJava(reminderTime));
    } 

    /**
    Specifies flagging request message
    @return flag request text
    */
    public String getFlagRequest()
    {
        return flagRequest;
    }
    /**
     * No empty check here, unlike the constructor, so null or "" can be stored.
     */
    public void setFlagRequest(String value)
    {
        flagRequest = value;
    }
    
    /**
     * Returns the field instance itself, not a copy, so callers that change it change this
     * object's start date.
     */
    DateTime getStartDateTime()
    {
        return startDate;
    }
    
    /**
     * Specifies start date of the task.
     * If the start date is set in local time, it converted to Microsoft Exchange 32-bit format
     * (minutes from 01/01/1601 UTC).
     * 
    @return start date
    */
    public Date getStartDate()
    {
        // The public Date getters all convert the internal DateTime through DateTime.toJava in the
        // same way.
        return DateTime.toJava(getStartDateTime());
    }
    void setStartDateTime(DateTime value)
    {
        // Writes into the existing startDate instance rather than replacing the reference,
        // matching how the constructors fill the fields.
        value.CloneTo(startDate);
    }

    public void setStartDate(Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    } 
 
    DateTime getDueDateTime()
    {
        return dueDate;
    }

    public Date getDueDate()
    {
        return DateTime.toJava(getDueDateTime());
    } 
 
    void setDueDateTime(DateTime value)
    {
        value.CloneTo(dueDate);
    } 

    /**
     * Specifies due date of the task.
     * If the due date is set in local time, it converted to Microsoft Exchange 32-bit format
     * (minutes from 01/01/1601 UTC).
     * 
    @param value due date
    */
    public void setDueDate(Date value)
    {
        setDueDateTime(DateTime.fromJava(value));
    } 
 
    DateTime getReminderDateTime()
    {
        return reminderTime;
    }

    public Date getReminderTime()
    {
        return DateTime.toJava(getReminderDateTime());
    }

    /**
     * Specifies the date and time of the reminder about the task
     * @param value Reminder time
     */
    void setReminderDateTime(DateTime value)
    {
        value.CloneTo(reminderTime);
    }

    public void setReminderTime(Date value)
    {
        setReminderDateTime(DateTime.fromJava(value));
    }

    /**
     * Specifies the flagging request message for the receivers
     * @return recipients flag request text
     */
    public String getRecipientsFlagRequest()
    {
        return recipientsFlagRequest;
    }
    public void setRecipientsFlagRequest(String value)
    {
        recipientsFlagRequest = value;
    }

    DateTime getRecipientsReminderDateTime()
    {
        return recipientsReminderTime;
    }

    /**
     * Specifies the date and time that message receivers should be reminded about task
    @return Reminder time
    */
    public Date getRecipientsReminderTime()
    {
        return DateTime.toJava(getRecipientsReminderDateTime());
    } 
 
    void setRecipientsReminderDateTime(DateTime value)
    {
    	value.CloneTo(recipientsReminderTime);
    } 
    
    public void setRecipientsReminderTime(Date value)
    {
        setRecipientsReminderDateTime(DateTime.fromJava(value));
    }
 
    /**
     * Specifies the flag to indicate that the reminded user has noted and completed the
     * reminder
    @return true if the task is completed
    */
    public boolean isCompleted()
    {
        // The public API can only read this; it is set through the package-private setCompleted,
        // and readFlagData never changes it.
        return completed;
    }

    /**
     * Gets or sets the categories for Microsoft Exchange categorization.
     * The categories should be separated by semicolon
    @return categories
    */
    public String getCategories()
    {
        return categories;
    }
 
    public void setCategories(String value)
    {
        categories = value;
    } 
    
    /**
     * Gets or sets the voting buttons for Microsoft Exchange.
     * The buttons tags should be separated by semicolon
    @return voting buttons
    */    
    public String getVotingButtons()
    {
        return votingButtons;
    } 
 
    public void setVotingButtons(String value)
    {
        votingButtons = value;
    }

    /**
     * Specifies the original message encoding
    @return code page
    */
    public int getCodePage()
    {
        return codePage;
    } 
 
    public void setCodePage(int value)
    {
        codePage = value;
    }

    void setCompleted(boolean value)
    {
        completed = value;
    }

    /**
     * Emits a header value, a 32-bit button count, one message record per button, a second header
     * value, then one recipient record per button in the same order. parseVotingButtons depends on
     * this order: it reads every message record before the second section.
     */
    byte[] serializeVotingButtons()
    {
        String[] buttons = StringHelper.split(votingButtons, new char[] { ';' }, (short)1);
        MemoryStream ms = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(ms);
            try {
                writer.writeUInt16(TypeConverter.castToUInt16(258, 9));
                writer.writeInt32(Array.boxing(buttons).getLength());
                // The loop is 1-based so that i serves as the order number written into each
                // record. For "Yes;No" it builds (Yes, 1) and (No, 2) from buttons[0] and
                // buttons[1].
                for (int i = 1; i <= Array.boxing(buttons).getLength(); i++)
                {
                    writer.writeBytes(buildMessageRecord(buttons[i - 1], i));
                }
                writer.writeUInt16(TypeConverter.castToUInt16(260 ,9));

                for (String button : buttons)
                {
                    writer.writeBytes(buildRecipientRecord(button));
                }
                writer.flush();
                // The bytes are taken before the finally blocks dispose the writer and stream.
                return ms.toArray();
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }

        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }
    
    /**
     * With null data the loop is skipped and votingButtons becomes the empty string. Otherwise
     * only entries whose type is 0x04 add their names, in blob order.
     */
    void parseVotingButtons(byte[] data)
    {
        String names = com.aspose.ms.System.StringHelper.EMPTY;
        if (data != null)
        {
            BinaryReader reader = new BinaryReader(new MemoryStream(data));
            try {
                TypeConverter.castToInt32(reader.readInt16(), 7); // version
                // A negative count or one larger than the whole array cannot describe real
                // records, so it is rejected before the types array is allocated.
                int count = reader.readInt32();
                if (count < 0 || count > data.length)
                    throw new ArgumentException("The voting buttons data is corrupted.", "data");
                byte[] types = new byte[count];
                for (int i = 0; i < count; i++)
                {
                    // Only the low byte of each entry's type is kept; the second pass uses it to
                    // decide how to read that entry's extra record.
                    types[i] = TypeConverter.castToByte(reader.readInt32(), 9);
                    // Each variable field is a one-byte length followed by that many bytes, so the
                    // fields are skipped in the same order buildMessageRecord writes them.
                    reader.readBytes(TypeConverter.castToInt32(reader.readByte(), 6)); //display name
                    reader.readBytes(TypeConverter.castToInt32(reader.readByte(), 6)); //message class
                    // A zero size means no optional string follows; buildMessageRecord always
                    // writes zero here.
                    byte spaceSize = reader.readByte();
                    if (TypeConverter.castToInt32(spaceSize, 6) != 0)
                        reader.readBytes(TypeConverter.castToInt32(spaceSize, 6)); //optional internal string
                    reader.readBytes(TypeConverter.castToInt32(reader.readByte(), 6)); //repeated display name
                    // The 29 bytes match buildMessageRecord's tail: int32, byte, int32, three
                    // int32s, the order int32 and a uint32 (4+1+4+12+4+4 = 29).
                    reader.readBytes(29); //fixed-size fields
                }

                // Separates the two sections, matching the second header value written by
                // serializeVotingButtons.
                reader.readInt16(); //version of the extra records
                for (int i = 0; i < count; i++)
                {
                    if (TypeConverter.castToInt32(types[i], 6) == 0x04)
                    {
                        byte nameSize = reader.readByte();
                        // nameSize counts UTF-16 characters, so the name takes nameSize*2 bytes;
                        // "Yes" has size 3 and reads 6 bytes.
                        String name = EncodingProvider.getUnicode().getString(reader.readBytes(TypeConverter.castToInt32(nameSize, 6) * 2)); //display name
                        // The first name is used alone and later ones are appended after a
                        // semicolon. Names "Yes" then "No" give "" -> "Yes" -> "Yes;No".
                        names = com.aspose.ms.System.StringHelper.format(
                                com.aspose.ms.System.StringHelper.areEqual(names,
                                com.aspose.ms.System.StringHelper.EMPTY)
                                ? "{1}"
                                : "{0};{1}",
                                new Object[] { names, name });
                        // Skips the repeated copy of the name: its one length byte plus the same
                        // nameSize*2 bytes, as written by buildRecipientRecord.
                        reader.readBytes(1 + TypeConverter.castToInt32(nameSize, 6) * 2);
                    }
                    else
                    {
                        // Other entry types still carry two length-prefixed UTF-16 strings, which
                        // must be consumed to keep later entries aligned.
                        reader.readBytes(TypeConverter.castToInt32(reader.readByte(), 6) * 2);
                        reader.readBytes(TypeConverter.castToInt32(reader.readByte(), 6) * 2);
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        }
        // Replaces any previous list, so a null or empty blob clears the buttons.
        votingButtons = names;
    }
    
    /**
     * Each field is assigned only when its bit is set, so fields the block does not flag keep
     * their current values. The offsets match buildFlagData, so the array must be laid out like
     * that block (540 bytes when the reminder fields are read).
     */
    void readFlagData(byte[] data)
    {
        // bits of the flags field tell which values are present
        long flags = com.aspose.email.internal.helpers.ByteHelper.toUInt32(data, 4);
        // Bit 0x20 marks the description text held in bytes 12..523.
        if (TypeConverter.castToUInt32(TypeConverter.castToUInt32(flags, 10) & TypeConverter.castToUInt32(0x00000020, 9), 10) == 0x00000020L)
        {
            byte[] buffer = new byte[512];
            com.aspose.email.internal.util.ArrayHelper.copy(Array.boxing(data), 12, Array.boxing(buffer), 0, 512);
            // The 512 bytes decode to 256 UTF-16 characters, and shorter texts are padded with
            // NULs.
            flagRequest = com.aspose.ms.System.StringHelper
                            .trimEnd(EncodingProvider.getUnicode().getString(buffer),
                                    new char[] { '\0' }); // Unicode text padded with NULs
        }


        // Bit 0x08 marks the start time at 524, and bit 0x10 below marks the due time at 528.
        if (TypeConverter.castToUInt32(TypeConverter.castToUInt32(flags, 10) & TypeConverter.castToUInt32(0x00000008, 9), 10) == 0x00000008L)
        {
            int rawTime = ByteHelper.toInt32(data, 524);
            // The same sentinel that buildFlagData writes for an unset date maps back to MinValue,
            // so an unset date survives a round trip.
            if (rawTime == 0x5AE980E0)
            {
                DateTime.MinValue.CloneTo(startDate);
            }
            else
            {
                // The value counts minutes from 1601-01-01 UTC and is shown in local time. For
                // example, 1440 gives 1601-01-02 00:00 UTC before the local conversion.
                new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(TypeConverter.castToDouble(rawTime, 9)).toLocalTime().CloneTo(startDate);
            }
        }

        if (TypeConverter.castToUInt32(TypeConverter.castToUInt32(flags, 10) & TypeConverter.castToUInt32(0x00000010, 9), 10) == 0x00000010L)
        {
            int rawTime = ByteHelper.toInt32(data, 528);
            if (rawTime == 0x5AE980E0)
            {
                DateTime.MinValue.CloneTo(dueDate);
            }
            else
            {
                new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(TypeConverter.castToDouble(rawTime, 9)).toLocalTime().CloneTo(dueDate);
            }
        }

        // The reminder is read only when bit 0x40 is set, the dword at 536 equals 1 and bit 0x80
        // is also set; otherwise reminderTime is left unchanged.
        if (TypeConverter.castToUInt32(TypeConverter.castToUInt32(flags, 10) & TypeConverter.castToUInt32(0x00000040, 9), 10) == 0x00000040L
                && ByteHelper.toInt32(data, 536) == 1)
        {
            if (TypeConverter.castToUInt32(TypeConverter.castToUInt32(flags, 10) & TypeConverter.castToUInt32(0x00000080, 9), 10) == 0x00000080L)
            {
                int nReminderMinutes = ByteHelper.toInt32(data, 532);
                if (nReminderMinutes == 0x5AE980E0)
                {
                    DateTime.MinValue.CloneTo(reminderTime);
                }
                else
                {
                    new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(TypeConverter.castToDouble(nReminderMinutes, 9)).toLocalTime().CloneTo(reminderTime);
                }

            }

        }

    }


    /**
     * Wraps the 540-byte block from buildFlagData as a binary property under a fixed tag;
     * updateMask passes through to bytes 8..11.
     */
    MapiProperty toMapiProperty(long updateMask)
    {
        return MapiProperty.createMapiPropertyFromBytes(237830402L, buildFlagData(updateMask));
    }
    
    private byte[] buildFlagData(long updateMask)
    {
        // 540 bytes = 12 header bytes + 512 description bytes + four 4-byte fields (start, due,
        // reminder, reminder-active).
        byte[] data = new byte[540];

        // Version
        com.aspose.email.internal.util.ArrayHelper.copy(Array.boxing(com.aspose.email.internal.helpers.ByteHelper
                .getBytes(1)), 0,
                Array.boxing(data), 0, 4);
        // Flags
        com.aspose.email.internal.util.ArrayHelper.copy(Array.boxing(com.aspose
                        .email.internal.helpers.ByteHelper.getBytes(249)), 0,
                Array.boxing(data), 4, 4);
        //Update mask
        if (TypeConverter.castToUInt32(updateMask, 10) != 0L)
        {
            com.aspose.email.internal.util.ArrayHelper
                    .copy(Array.boxing(com.aspose.email.internal.helpers.ByteHelper
                                    .getUInt32Bytes(updateMask)), 0,
                            Array.boxing(data), 8, 4);
        }

        //FlagDescription
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(flagRequest))
        {
            // Copies at most 512 bytes (256 UTF-16 characters) and truncates longer text. Shorter
            // text leaves NUL padding, which readFlagData trims.
            byte[] unicodeBytes = EncodingProvider.getUnicode().getBytes(flagRequest);
            com.aspose.email.internal.util.ArrayHelper.copy(Array.boxing(unicodeBytes), 0, Array.boxing(data), 12,
                    Math.min(Array.boxing(unicodeBytes).getLength(), 512));
        }

        // Epoch for all minute counts; each date is moved to UTC before the subtraction so the
        // stored value does not depend on the local zone.
        DateTime mStart = new DateTime(1601, 1, 1).toUniversalTime().Clone();

        //StartDate
        if (DateTime.op_Inequality(startDate, DateTime.MinValue))
        {
            TimeSpan taskStartInterval = DateTime.op_Subtraction(startDate.toUniversalTime(), mStart);
            // Stores the interval as a 32-bit minute count; for example, a start of 1601-01-01
            // 02:00 UTC is stored as 120.
            com.aspose.email.internal.util.ArrayHelper
                    .copy(Array.boxing(com.aspose.email.internal.helpers.ByteHelper.getBytes(TypeConverter.castToInt32(taskStartInterval.getTotalMinutes(), 14))), 0,
                            Array.boxing(data), 524, 4);

        }
        else
        {
            //null value
            com.aspose.email.internal.util.ArrayHelper
                    .copy(Array.boxing(com.aspose.email.internal.helpers.ByteHelper.getBytes(0x5AE980E0)), 0,
                            Array.boxing(data), 524, 4);
        }
        //DueDate
        if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
        {
            TimeSpan taskDueInterval = DateTime.op_Subtraction(dueDate.toUniversalTime(), mStart);
            com.aspose.email.internal.util.ArrayHelper
                    .copy(Array.boxing(com.aspose.email.internal.helpers.ByteHelper.getBytes(TypeConverter.castToInt32(taskDueInterval.getTotalMinutes(), 14))), 0,
                            Array.boxing(data), 528, 4);
        }
        else
        {
            //null value
            com.aspose.email.internal.util.ArrayHelper
                    .copy(Array.boxing(com.aspose.email.internal.helpers.ByteHelper.getBytes(0x5AE980E0)), 0,
                            Array.boxing(data), 528, 4);
        }
        //ReminderTime
        if (DateTime.op_Inequality(reminderTime, DateTime.MinValue))
        {
            // When the reminder is unset, offset 536 stays zero, so readFlagData skips the
            // reminder even though the flags word has bit 0x40 set.
            TimeSpan taskReminderInterval =
                    DateTime.op_Subtraction(reminderTime.toUniversalTime(), mStart);

            com.aspose.email.internal.util.ArrayHelper
                    .copy(Array.boxing(com.aspose.email.internal.helpers.ByteHelper.getBytes(TypeConverter.castToInt32(taskReminderInterval
                                    .getTotalMinutes(), 14))), 0,
                            Array.boxing(data), 532, 4);

            //Dword: 0x0000001:  Reminder is active
            com.aspose.email.internal.util.ArrayHelper
                    .copy(Array.boxing(com.aspose.email.internal.helpers.ByteHelper.getBytes(1)), 0, Array.boxing(data),
                            536, 4);
        }
        else
        {
            //null value
            com.aspose.email.internal.util.ArrayHelper
                    .copy(Array.boxing(com.aspose.email.internal.helpers.ByteHelper.getBytes(0x5AE980E0)), 0,
                            Array.boxing(data), 532, 4);
        }

        return data;
    }

    /**
     * Builds one button record in the order parseVotingButtons skips it: type, name, message
     * class, empty optional string, repeated name, then 29 fixed bytes ending with the order
     * number and a uint32.
     */
    private byte[] buildMessageRecord(String name, int order)
    {
        EncodingProvider encoding = null;
        try {
            // If the code page is unsupported, or looking it up throws a RuntimeException, the
            // default encoding is used instead, so a bad codePage does not stop serialization.
            encoding = EncodingProvider.getEncoding(codePage);
            if (!encoding.isSupported()) {
                encoding = EncodingProvider.getDefault();
            }
        }
        catch(RuntimeException e)
        {
            encoding = EncodingProvider.getDefault();
        }
        byte[] encoded = encoding.getBytes(name); //message code page encoding

        MemoryStream ms = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(ms);
            try {
                writer.writeInt32(0x04);
                // The length byte is taken from the character count of the name, which is written
                // in both name slots of this record.
                writer.writeByte(TypeConverter.castToByte(name.length(), 9));
                writer.writeBytes(encoded);

                // 8 is the character length of the message class string written next in the
                // default encoding.
                writer.writeByte(TypeConverter.castToByte(8, 9));
                writer.writeBytes(com.aspose.email.internal.text.EncodingProvider.getDefault().getBytes("IPM.Note"));

                // A zero size means the parser reads no optional string for this record.
                writer.writeByte(TypeConverter.castToByte(0, 9));
                writer.writeByte(TypeConverter.castToByte(name.length(), 9));
                writer.writeBytes(encoded);

                // Start of the 29 fixed bytes that parseVotingButtons skips as one block.
                writer.writeInt32(0);
                writer.writeByte(TypeConverter.castToByte(0, 9));
                writer.writeInt32(0);

                writer.writeInt32(1);
                writer.writeInt32(2);
                writer.writeInt32(2);

                // The 1-based position from serializeVotingButtons.
                writer.writeInt32(order);

                writer.writeUInt32(0xFFFFFFFFL);
                writer.flush();
                return ms.toArray();
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }
    /**
     * Writes the name twice, each copy as a one-byte character count followed by UTF-16 bytes.
     * "Yes" gives 1 + 6 + 1 + 6 = 14 bytes, which parseVotingButtons reads as a name and then
     * skips as the repeat.
     */
    private byte[] buildRecipientRecord(String name)
    {
        MemoryStream ms = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(ms);
            try {
                //display name
                writer.writeByte(TypeConverter.castToByte(name.length(), 9)); //CountStr
                // UTF-16 is used here regardless of codePage, matching the *2 byte counts in
                // parseVotingButtons.
                writer.writeBytes(EncodingProvider.getUnicode().getBytes(name));
                //repeated display name
                writer.writeByte(TypeConverter.castToByte(name.length(), 9)); //CountStr
                writer.writeBytes(EncodingProvider.getUnicode().getBytes(name));
                writer.flush();
                return ms.toArray();
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }
}
