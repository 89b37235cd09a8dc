package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents additional properties for Follow Up flag.
 */
public final class FollowUpOptions {
    private String flagRequest;
    private DateTime startDate;
    private DateTime dueDate;
    private DateTime reminderTime;
    private String recipientsFlagRequest;
    private DateTime recipientsReminderTime;
    private boolean completed;
    private String categories;
    private String votingButtons;
    private int codePage;

    /**
     * Initializes a new instance of 'FollowUpOptions' with default parameters.
     */
    public FollowUpOptions()
    {
        this.startDate = new DateTime();
        this.dueDate = new DateTime();
        this.reminderTime = new DateTime();
        this.recipientsReminderTime = new DateTime();
    }

    /**
     * Initializes a new instance of 'FollowUpOptions' with given flag request.
     *
     * @param flagRequest Text describing the requested follow-up for the message.
     */
    public FollowUpOptions(String flagRequest)
    {
        this();

        if (StringHelper.isNullOrEmpty(flagRequest))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", XorStringDecoder.decode(new byte[]{}));
        }

        this.flagRequest = flagRequest;
    }

    /**
     * Initializes a new instance of 'FollowUpOptions' with given flag request, start date and due date.
     *
     * @param flagRequest Text describing the requested follow-up for the message.
     * @param startDate   Start date/time of the followup.
     * @param dueDate     Due date/time of the followup.
     */
    public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate)
    {
        this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate)
    {
        this(flagRequest);

        if (DateTime.op_Inequality(startDate, DateTime.MinValue))
        {
            if (DateTime.op_LessThan(dueDate, startDate))
            {
                throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
            }
        }

        startDate.CloneTo(this.startDate);
        dueDate.CloneTo(this.dueDate);
    }

    /**
     * Initializes a new instance of 'FollowUpOptions' with given flag request, start date, due date, reminder time.
     *
     * @param flagRequest  Text describing the requested follow-up for the message.
     * @param startDate    Start date/time of the followup.
     * @param dueDate      Due date/time of the followup.
     * @param reminderTime The date and time that a reminder should be displayed for the message.
     */
    public FollowUpOptions(String flagRequest, java.util.Date startDate, java.util.Date dueDate, java.util.Date reminderTime)
    {
        this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate), DateTime.fromJava(reminderTime));
    }

    FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate, DateTime reminderTime)
    {
        this(flagRequest, startDate.Clone(), dueDate.Clone());

        reminderTime.CloneTo(this.reminderTime);
    }

    /**
     * Gets flag request text.
     */
    public final String getFlagRequest()
    {
        return flagRequest;
    }
    /**
     * Sets flag request text.
     */
    public final void setFlagRequest(String value)
    {
        flagRequest = value;
    }

    /**
     * Gets start date/time of the followup.
     */
    public final java.util.Date getStartDate()
    {
        return JavaDateConverter.toJavaDate(startDateTime());
    }

    DateTime startDateTime()
    {
        return startDate;
    }

    /**
     * Sets start date/time of the followup.
     */
    public final void setStartDate(java.util.Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value)
    {
        value.CloneTo(startDate);
    }

    /**
     * Gets due date/time of the followup.
     */
    public final java.util.Date getDueDate()
    {
        return JavaDateConverter.toJavaDate(dueDateTime());
    }

    DateTime dueDateTime()
    {
        return dueDate;
    }

    /**
     * Sets due date/time of the followup.
     */
    public final void setDueDate(java.util.Date value)
    {
        setDueDateTime(DateTime.fromJava(value));
    }

    void setDueDateTime(DateTime value)
    {
        value.CloneTo(dueDate);
    }

    /**
     * Gets the date and time that a reminder should be displayed for the message.
     */
    public final java.util.Date getReminderTime()
    {
        return JavaDateConverter.toJavaDate(reminderDateTime());
    }

    DateTime reminderDateTime()
    {
        return reminderTime;
    }

    /**
     * Sets the date and time that a reminder should be displayed for the message.
     */
    public final void setReminderTime(java.util.Date value)
    {
        setReminderDateTime(DateTime.fromJava(value));
    }

    void setReminderDateTime(DateTime value)
    {
        value.CloneTo(reminderTime);
    }

    /**
     * Gets flag of the message recipients.
     */
    public final String getRecipientsFlagRequest()
    {
        return recipientsFlagRequest;
    }
    /**
     * Sets flag of the message recipients.
     */
    public final void setRecipientsFlagRequest(String value)
    {
        recipientsFlagRequest = value;
    }

    /**
     * Gets the date and time that a reminder should be displayed for the recipients.
     */
    public final java.util.Date getRecipientsReminderTime()
    {
        return JavaDateConverter.toJavaDate(recipientsReminderDateTime());
    }

    DateTime recipientsReminderDateTime()
    {
        return recipientsReminderTime;
    }

    /**
     * Sets the date and time that a reminder should be displayed for the recipients.
     */
    public final void setRecipientsReminderTime(java.util.Date value)
    {
        setRecipientsReminderDateTime(DateTime.fromJava(value));
    }

    void setRecipientsReminderDateTime(DateTime value)
    {
        value.CloneTo(recipientsReminderTime);
    }

    /**
     * Gets a value indicating whether the follow-up has been completed.
     */
    public final boolean isCompleted()
    {
        return completed;
    }

    /**
     * Gets toDo categories.
     */
    public final String getCategories()
    {
        return categories;
    }
    /**
     * Sets toDo categories.
     */
    public final void setCategories(String value)
    {
        categories = value;
    }

    /**
     * Gets voting buttons of the message.
     */
    public final String getVotingButtons()
    {
        return votingButtons;
    }
    /**
     * Sets voting buttons of the message.
     */
    public final void setVotingButtons(String value)
    {
        votingButtons = value;
    }

    /**
     * Code page for encoding voting buttons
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
        String votingButtons2 = this.votingButtons != null ? this.votingButtons : "";
        String[] strArray = StringHelper.split(votingButtons2, new char[]{}, (short) 1);

        MemoryStream tempStream12 = new MemoryStream();
        try
        {
            BinaryWriter bw = new BinaryWriter(tempStream12);
            try
            {
                bw.writeShort((short)0x0102);
                bw.writeInt(strArray.length);

                for (int i = 1; i <= strArray.length; i++)
                {
                    bw.writeBytes(encodeIndexedString(strArray[i - 1], i));
                }

                bw.writeShort((short)0x0104);
                for (String s : strArray)
                {
                    bw.writeBytes(encodeString(s));
                }

                bw.flush();

                return tempStream12.toArray();
            }
            finally
            {
                if (bw != null) bw.dispose();
            }
        }
        finally
        {
            if (tempStream12 != null) tempStream12.dispose();
        }
    }

    final void decodeVotingButtons(byte[] data)
    {
        if (data == null)
        {
            this.votingButtons = StringHelper.EMPTY;
            return;
        }

        String votingButtons2 = StringHelper.EMPTY;
        MemoryStream ms = new MemoryStream(data);

        BinaryReader br = new BinaryReader(ms);
        try
        {
            short version = br.readShort();
            int count = br.readInt();

            if (version == 0x0102)
            {
                if (count < 0 || count > data.length)
                {
                    throw new AsposeArgumentException("Voting buttons data is corrupted");
                }

                byte[] tempByteArray = new byte[count];
                for (int i = 0; i < count; i++)
                {

                    tempByteArray[i] = (byte)br.readInt();

                    byte[] nameData = br.readBytes(br.readByte());
                    String name = TextEncoding.getDefault().getString(nameData);

                    br.readBytes(br.readByte());
                    byte length = br.readByte();
                    if (length != 0)
                    {
                        br.readBytes(length);
                    }

                    br.readBytes(br.readByte());
                    byte off = 0x1d;

                    br.readBytes(off);

                    votingButtons2 = StringHelper.format(StringHelper.areEqual(votingButtons2, StringHelper.EMPTY) ? XorStringDecoder.decode(new byte[]{}) : XorStringDecoder.decode(new byte[]{}), new Object[]{votingButtons2, name});
                }
            }

            if (br.getBaseStream().getPosition() < br.getBaseStream().getLength())
            {
                votingButtons2 = "";
                if (br.readShort() == 0x0104)
                {
                    for (int i = 0; i < count; i++)
                    {
                        byte length = br.readByte();
                        byte[] nameData = br.readBytes(length * 2);
                        {
                            String name = TextEncoding.getUnicode().getString(nameData);
                            String format = StringHelper.areEqual(votingButtons2, StringHelper.EMPTY) ? XorStringDecoder.decode(new byte[]{}) : XorStringDecoder.decode(new byte[]{});
                            votingButtons2 = StringHelper.format(format, new Object[]{votingButtons2, name});
                        }

                        length = br.readByte();
                        br.readBytes(length * 2);
                    }
                }
            }
        }
        finally
        {
            if (br != null) br.dispose();
        }

        this.votingButtons = votingButtons2;
    }

    final void parseFollowUpRecord(byte[] data)
    {
        long flags = BitConverter.toUInt32(data, 4);

        if ((flags & 0x20) == 0x20)
        {
            byte[] tempByteArray = new byte[512];
            {
                ArrayCopier.copy(Array.boxing(data), 12, Array.boxing(tempByteArray), 0, 512);
                flagRequest = StringHelper.trimEnd(TextEncoding.getUnicode().getString(tempByteArray), new char[]{'\u0000'});
            }
        }

        if ((flags & 0x08) == 0x08)
        {
            int timeMsg = BitConverter.toInt32(data, 524);

            if (timeMsg == 0x5AE980E0)
            {
                DateTime.MinValue.CloneTo(startDate);
            }
            else
            {
                DateTime dt = new DateTime(1601, 1, 1).toUniversalTime().Clone();
                dt.addMinutes(timeMsg).toLocalTime().CloneTo(startDate);
            }
        }

        if ((flags & 0x10) == 0x10)
        {
            int timeMsg = BitConverter.toInt32(data, 528);

            if (timeMsg == 0x5AE980E0)
            {
                DateTime.MinValue.CloneTo(dueDate);
            }
            else
            {
                DateTime dt = new DateTime(1601, 1, 1).toUniversalTime().Clone();
                dt.addMinutes(timeMsg).toLocalTime().CloneTo(dueDate);
            }
        }

        if ((flags & 0x40) == 0x40)
        {
            if (BitConverter.toInt32(data, 536) == 1)
            {
                if ((flags & 0x80) == 0x80)
                {
                    int timeMsg = BitConverter.toInt32(data, 532);

                    if (timeMsg == 0x5AE980E0)
                    {
                        DateTime.MinValue.CloneTo(reminderTime);
                    }
                    else
                    {
                        DateTime dt = new DateTime(1601, 1, 1).toUniversalTime().Clone();
                        dt.addMinutes(timeMsg).toLocalTime().CloneTo(reminderTime);
                    }
                }
            }
        }
    }

    final MapiProperty toMapiProperty(long id)
    {
        byte[] followUpData = buildRecordBytes(id);
        MapiProperty property = MapiProperty.createMapiPropertyFromBytes(0x0E2D0102L, followUpData);
        return property;
    }

    final byte[] buildRecordBytes(long id)
    {
        byte[] followUpData = new byte[540];

        {
            byte[] code = BitConverter.getBytesInt32(1);
            ArrayCopier.copy(Array.boxing(code), 0, Array.boxing(followUpData), 0, 4);
        }
        {
            byte[] code = BitConverter.getBytesInt32(0x00_00_00_F9);
            ArrayCopier.copy(Array.boxing(code), 0, Array.boxing(followUpData), 4, 4);
        }
        if (id != 0)
        {
            byte[] code = BitConverter.getBytesUInt32(id);
            ArrayCopier.copy(Array.boxing(code), 0, Array.boxing(followUpData), 8, 4);
        }
        if (!StringHelper.isNullOrEmpty(flagRequest))
        {
            byte[] flagDataBytes = TextEncoding.getUnicode().getBytes(flagRequest);

            ArrayCopier.copy(Array.boxing(flagDataBytes), 0, Array.boxing(followUpData), 12, Math.min(flagDataBytes.length, 512));
        }

        DateTime origin = new DateTime(1601, 1, 1).toUniversalTime().Clone();

        if (DateTime.op_Inequality(startDate, DateTime.MinValue))
        {
            byte[] minutes = BitConverter.getBytesInt32((int) DateTime.op_Subtraction(startDate.toUniversalTime(), origin).getTotalMinutes());
            ArrayCopier.copy(Array.boxing(minutes), 0, Array.boxing(followUpData), 524, 4);
        }
        else
        {
            byte[] minutes = BitConverter.getBytesInt32(0x5AE980E0);
            ArrayCopier.copy(Array.boxing(minutes), 0, Array.boxing(followUpData), 524, 4);
        }

        if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
        {
            byte[] minutes = BitConverter.getBytesInt32((int) DateTime.op_Subtraction(dueDate.toUniversalTime(), origin).getTotalMinutes());
            ArrayCopier.copy(Array.boxing(minutes), 0, Array.boxing(followUpData), 528, 4);
        }
        else
        {
            byte[] minutes = BitConverter.getBytesInt32(0x5AE980E0);

            ArrayCopier.copy(Array.boxing(minutes), 0, Array.boxing(followUpData), 528, 4);
        }

        if (DateTime.op_Inequality(reminderTime, DateTime.MinValue))
        {
            byte[] minutes = BitConverter.getBytesInt32((int) DateTime.op_Subtraction(reminderTime.toUniversalTime(), origin).getTotalMinutes());
            ArrayCopier.copy(Array.boxing(minutes), 0, Array.boxing(followUpData), 532, 4);
            minutes = BitConverter.getBytesInt32(1);

            ArrayCopier.copy(Array.boxing(minutes), 0, Array.boxing(followUpData), 536, 4);
        }
        else
        {
            byte[] minutes = BitConverter.getBytesInt32(0x5AE980E0);

            ArrayCopier.copy(Array.boxing(minutes), 0, Array.boxing(followUpData), 532, 4);
        }

        return followUpData;
    }

    final byte[] encodeIndexedString(String s, int ordinal)
    {
        TextEncoding encoding;
        try
        {
            encoding = EncodingHelper.encodingForCodePage(codePage);

            if (!encoding.isAvailable())
            {
                encoding = TextEncoding.getDefault();
            }
        }
        catch (RuntimeException e)
        {
            // fall back to the default encoding
            encoding = TextEncoding.getDefault();
        }

        byte[] keyBytes = encoding.getBytes(s);

        MemoryStream tempStream8 = new MemoryStream();
        try
        {
            BinaryWriter bw = new BinaryWriter(tempStream8);
            try
            {
                bw.writeInt(4);

                bw.writeByte((byte)s.length());
                bw.writeBytes(keyBytes);

                bw.writeByte((byte)8);
                bw.writeBytes(TextEncoding.getDefault().getBytes(XorStringDecoder.decode(new byte[]{})));

                bw.writeByte((byte)0);

                bw.writeByte((byte)s.length());
                bw.writeBytes(keyBytes);

                bw.writeInt(0);
                bw.writeByte((byte)0);
                bw.writeInt(0);
                bw.writeInt(1);
                bw.writeInt(2);
                bw.writeInt(2);

                bw.writeInt(ordinal);
                bw.writeLong(0xFFFFFFFFL);

                bw.flush();

                return tempStream8.toArray();
            }
            finally
            {
                if (bw != null) bw.dispose();
            }
        }
        finally
        {
            if (tempStream8 != null) tempStream8.dispose();
        }
    }

    final byte[] encodeString(String s)
    {
        MemoryStream tempStream7 = new MemoryStream();
        try
        {
            BinaryWriter bw = new BinaryWriter(tempStream7);
            try
            {
                bw.writeByte((byte)s.length());
                bw.writeBytes(TextEncoding.getUnicode().getBytes(s));

                bw.writeByte((byte)s.length());
                bw.writeBytes(TextEncoding.getUnicode().getBytes(s));

                bw.flush();

                return tempStream7.toArray();
            }
            finally
            {
                if (bw != null) bw.dispose();
            }
        }
        finally
        {
            if (tempStream7 != null) tempStream7.dispose();
        }
    }

    final String formatDateTime(DateTime value)
    {
        return value.toString(XorStringDecoder.decode(new byte[]{}));
    }
}
