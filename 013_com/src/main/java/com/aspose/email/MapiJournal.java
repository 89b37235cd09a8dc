/*
 * Represents a journal entry as plain fields (description, brief description, start, end,
 * duration, document status, flags) on top of the shared MAPI item base. Conversion runs both ways
 * through MapiMessage. The package constructor reads named properties and attachments out of a
 * message. toMapiMessage writes the fields back as named properties on a message built by the base
 * class, and both save overloads and getUnderlyingMessage go through it. Start, end and duration
 * are kept consistent: changing either time recomputes duration as end minus start.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.streams.DeferredWriter;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/// <summary>
/// A MAPI Journal item.
/// </summary>
public final class MapiJournal extends MapiMessageItemBase
{
    private static final String messageClass = ResourceStringDecoder.decode(new byte[]
    { });
    private String briefDescription;
    private String description;
    /**
     * Start, end and duration are updated by copying values into these existing objects with
     * CloneTo, so the field references themselves never change.
     */
    private DateTime startTime = new DateTime();
    private DateTime endTime = new DateTime();
    private TimeSpan duration = new TimeSpan();
    private int documentStatus;
    private int flags;

    /// <summary>
    /// A constructor.
    /// </summary>
    public MapiJournal()
    {
        super();
        // Seeds default properties on a new item before the message class is set; the tags and
        // values are used as given.
        setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, 9L));
        // Both time properties start at the current moment, taken separately for each call.
        setProperty(MapiProperty.createMapiPropertyFromDateTime(805765184L,
                DateTime.getNow().Clone()));
        setProperty(MapiProperty.createMapiPropertyFromDateTime(805830720L,
                DateTime.getNow().Clone()));
        setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY,
                StringHelper.EMPTY);

        if (MeteringPolicy.isEnabled())
        {
            Metered.reportUsage();
        }
    }

    /// <summary>
    /// A constructor.
    /// </summary>
    /// <param name="subject">An item subject.</param>
    /// <param name="body">An item body.</param>
    /// <param name="description">A journal description.</param>
    /// <param name="briefDescription">A journal brief description.</param>
    public MapiJournal(String subject, String body, String description,
            String briefDescription)
    {
        // Runs the default constructor first so the default properties and message class exist
        // before subject, body and descriptions are applied.
        this();

        setSubject(subject);
        setBody(body);

        this.description = description;
        this.briefDescription = briefDescription;
    }

    /// <summary>
    /// A MapiJournal constructor
    /// </summary>
    /// <param name="msg">The source <see cref="MapiMessage" /> object.</param>
    MapiJournal(MapiMessage msg)
    {
        // Passes null to the base when msg is null so the base call does not fail first; the
        // requireNonNull check below then reports the missing argument.
        super(msg != null ? msg.getProperties() : null);

        Checks.requireNonNull(msg, ResourceStringDecoder.decode(new byte[]
        { }));

        setNamedPropertyMapping(msg.getNamedPropertyMapping());

        // Accepts the message only if its class starts with, or equals, one of the decoded class
        // strings; anything else is rejected with ArgumentException before any field is read.
        if (!StringHelper.startsWith(msg.getMessageClass(),
                ResourceStringDecoder.decode(new byte[]
                { }), (short) 5)
                && !StringHelper.areEqual(
                        msg.getMessageClass(), ResourceStringDecoder.decode(new byte[]
                        { }), (short) 5))
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]
            { }),
                    ResourceStringDecoder.decode(new byte[]
                    { }));
        }

        // Deserialize the non - standard properties.
        setDescription(msg.getPropertyString(msg
                .getNamedPropertyTag(34578)));
        setBriefDescription(msg.getPropertyString(msg
                .getNamedPropertyTag(34560)));

        // A one-element array acts as an out parameter for the try-get call; it is seeded with the
        // current field value, and its result is copied back into the field.
        DateTime[] t1 =
        { startTime };
        msg.tryGetDateTimeInternal(
                msg.getNamedPropertyTag(34566), t1);
        t1[0].CloneTo(startTime);

        DateTime[] t2 =
        { endTime };
        msg.tryGetDateTimeInternal(
                msg.getNamedPropertyTag(34568), t2);
        t2[0].CloneTo(endTime);

        int[] t3 =
        { 0 };
        msg.tryGetPropertyInt32(
                msg.getNamedPropertyTag(34567), t3);
        int i = t3[0];

        // Set the duration.
        TimeSpan span = i > 0 ? TimeSpan.fromMinutes(i) : getEndTimeValue()
                .subtract(getStartTimeValue().Clone());
        span.CloneTo(duration);

        int[] t4 =
        { 0 };
        msg.tryGetPropertyInt32(
                msg.getNamedPropertyTag(34572), t4);
        flags = t4[0];

        // Document status is rebuilt bit by bit from four separate boolean named properties rather
        // than read as one value.
        this.documentStatus = readFlags(msg);

        // Attachments are deep-copied so the journal does not share attachment objects with the
        // source message.
        for (MapiAttachment attachment : msg.getAttachments())
        {
            MapiAttachment cCopy = attachment.deepCopy();
            attachments.addMapiAttachment(cCopy);
        }

        setItemId(msg.getItemId());
    }

    /// <summary>
    /// A human readable brief description for journal.
    /// </summary>
    public final String getBriefDescription()
    {
        return briefDescription;
    }

    public final void setBriefDescription(String value)
    {
        briefDescription = value;
    }

    /// <summary>
    /// A human readable description for journal.
    /// </summary>
    public final String getDescription()
    {
        return description;
    }

    public final void setDescription(String value)
    {
        description = value;
    }

    /// <summary>
    /// The start time of the event represented by this journal entry.For
    /// durationless events, this could be the start of the task,appointment,
    /// etc.With durationful events, this is the time the tracking of this event
    /// was started.All-day events, and events that take place over multiple
    /// days, may be represented with multiple entries, one per calendar day.
    /// </summary>
    public final Date getStartTime()
    {
        // Converts the internal DateTime to java.util.Date on every call, so callers never get the
        // mutable field itself.
        return DateTimeConverter.toJavaDate(getStartTimeValue());
    }

    DateTime getStartTimeValue()
    {
        return startTime;
    }

    public final void setStartTime(Date value)
    {
        applyStartTime(DateTime.fromJava(value));
    }

    /**
     * Copies the new start into the field, then recomputes duration as the stored end minus this
     * start.
     */
    void applyStartTime(DateTime value)
    {
        value.CloneTo(startTime);

        TimeSpan duration = getEndTimeValue().subtract(value.Clone());
        duration.CloneTo(this.duration);
    }

    /// <summary>
    /// The end time of the event represented by this journal entry.
    /// </summary>
    public final Date getEndTime()
    {
        return DateTimeConverter.toJavaDate(getEndTimeValue());
    }

    DateTime getEndTimeValue()
    {
        return endTime;
    }

    public final void setEndTime(Date value)
    {
        applyEndTime(DateTime.fromJava(value));
    }

    void applyEndTime(DateTime value)
    {
        // An end earlier than the current start is rejected before anything changes, so a failed
        // call leaves end and duration as they were.
        if (DateTime.op_LessThan(value, startTime))
        {
            throw new ArgumentException(
                    ResourceStringDecoder.decode(new byte[]
                    { }));
        }

        DateTime end = value;
        end.CloneTo(endTime);

        TimeSpan duration = getEndTimeValue().subtract(getStartTimeValue().Clone());
        duration.CloneTo(this.duration);
    }

    /// <summary>
    /// A duration of the event represented by this journal entry.
    /// </summary>
    public final double getDuration()
    {
        // Reports milliseconds, while toMapiMessage stores minutes; a 45-minute span reads here as
        // 2,700,000.
        return TimeSpan.toMilliseconds(getDurationValue());
    }

    TimeSpan getDurationValue()
    {
        return duration;
    }

    /// <summary>
    /// A flags for document.
    /// </summary>
    public final int getDocumentStatus()
    {
        return documentStatus;
    }

    public final void setDocumentStatus(int value)
    {
        documentStatus = value;
    }

    /// <summary>
    /// A flags for journal.
    /// </summary>
    public final int getFlags()
    {
        return flags;
    }

    public final void setFlags(int value)
    {
        flags = value;
    }

    /// <summary>
    /// Saves the MapiJournal to the file.
    /// </summary>
    /// <param name="fileName">A path to the file.</param>
    public final void save(String fileName)
    {
        // The stream is disposed in the finally block, so the file is closed even if writeTo or
        // usage reporting throws.
        FileStream stream = new FileStream(fileName, 2, 2);
        try
        {
            writeTo(stream);

            if (MeteringPolicy.isEnabled())
            {
                Metered.reportStreamUsage(stream);
            }
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /// <summary>
    /// Saves the MapiJournal to the stream.
    /// </summary>
    /// <param name="stream">The stream to save the MapiJournal to.</param>
    public final void save(OutputStream stream)
    {
        // Adapts the java.io.OutputStream to the library's Stream type through a callback that
        // DeferredWriter invokes with the wrapped stream.
        DeferredWriter.execute(new StreamCallback(stream)
        {
            @Override
            public void write(Stream stream)
            {
                MapiJournal.this.writeTo(stream);
            }
        });
    }

    void writeTo(Stream stream)
    {
        // Builds a new MapiMessage on each save, so the output reflects the fields at the moment
        // of the call.
        toMapiMessage().saveToStream(stream);
    }

    /// <summary>
    /// Returns a MapiMessage object that represents the current MapiJournal.
    /// </summary>
    /// <returns> A MapiMessage object that represents the current MapiJournal.</returns>
    @Override
    MapiMessage toMapiMessage()
    {
        // Starts from the message built by the base class and adds the journal-specific named
        // properties on top of it.
        MapiMessage message = super.toMapiMessage();

        setStringProperty(description, 34578, message);
        setStringProperty(briefDescription, 34560, message);

        // A start or end still equal to DateTime.MinValue is written as a fixed value dated 1
        // January 1601 instead of the minimum value.
        DateTime os =
                DateTime.op_Equality(startTime, DateTime.MinValue) ? new DateTime(
                        1601, 1, 1, 0, 0, 0, 1L)
                        : startTime.Clone();
        DateTime oe =
                DateTime.op_Equality(endTime, DateTime.MinValue) ? new DateTime(
                        1601, 1, 1, 0, 0, 0, 1L)
                        : endTime.Clone();

        // Each time is written twice: by integer id in the log property set and by long id in the
        // common property set.
        message.setDateTimePropertyByInt(os.Clone(),
                34566, MapiConstants.logPropertySet.getValue());
        message.setDateTimeProperty(os.Clone(), 34070L,
                MapiConstants.commonPropertySet.getValue());

        message.setDateTimePropertyByInt(oe.Clone(),
                34568, MapiConstants.logPropertySet.getValue());
        message.setDateTimeProperty(oe.Clone(), 34071L,
                MapiConstants.commonPropertySet.getValue());

        // Duration is stored as its total minutes converted to the target property type. The
        // package constructor reads this id back as a 32-bit integer.
        message.setDoublePropertyByInt(TypeConverter.changeType(Double.valueOf(duration.getTotalMinutes()),
                14), 34567,
                MapiConstants.logPropertySet.getValue());
        message.setInt32PropertyById(flags, 34572,
                MapiConstants.logPropertySet.getValue());

        // Must run after the other property writes only in the sense that it adds four more; it
        // encodes documentStatus and does not read them.
        writeFlags(message);

        // Attachments are deep-copied onto the message so later edits to the journal's attachments
        // do not change a message already returned.
        for (MapiAttachment attachment : attachments)
        {
            MapiAttachment cCopy = attachment.deepCopy();
            message.getAttachments().addMapiAttachment(cCopy);
        }

        return message;
    }

    private void setStringProperty(String value, int publicId, MapiMessage msg)
    {
        msg.setNamedString(value, publicId, MapiConstants.logPropertySet.getValue());
    }

    private int readFlags(MapiMessage message)
    {
        // Each bit is set only when its boolean property is present and true; a missing property
        // counts as false, so a message with none of them yields 0.
        int flags = 0;

        boolean r1 = TypeConverter.valueOrDefault(message.getPropertyBoolean(message
                .getNamedPropertyTag(34575)), Boolean.valueOf(false)).booleanValue();
        if (r1)
        {
            flags |= MapiJournalDocumentStatus.Saved;
        }

        boolean r2 = TypeConverter.valueOrDefault(message.getPropertyBoolean(message
                .getNamedPropertyTag(34576)), Boolean.valueOf(false)).booleanValue();
        if (r2)
        {
            flags |= MapiJournalDocumentStatus.Routed;
        }

        boolean r3 = TypeConverter.valueOrDefault(message.getPropertyBoolean(message
                .getNamedPropertyTag(34574)), Boolean.valueOf(false)).booleanValue();
        if (r3)
        {
            flags |= MapiJournalDocumentStatus.Printed;
        }

        boolean r4 = TypeConverter.valueOrDefault(message.getPropertyBoolean(message
                .getNamedPropertyTag(34577)), Boolean.valueOf(false)).booleanValue();
        if (r4)
        {
            flags |= MapiJournalDocumentStatus.Posted;
        }

        return flags;
    }

    private void writeFlags(MapiMessage message)
    {
        // Each status bit becomes its own 8-byte value of 1 or 0. For example, documentStatus 5
        // (Printed plus Routed) writes 1 to ids 34574 and 34576 and 0 to 34575 and 34577.
        message.setBinaryPropertyById(
                11,
                ((documentStatus & MapiJournalDocumentStatus.Printed) == MapiJournalDocumentStatus.Printed) ? BitConverter
                        .getBytesInt64(1L) : BitConverter
                        .getBytesInt64(0L),
                34574L, MapiConstants.logPropertySet.getValue());

        message.setBinaryPropertyById(
                11,
                ((documentStatus & MapiJournalDocumentStatus.Saved) == MapiJournalDocumentStatus.Saved) ? BitConverter
                        .getBytesInt64(1L) : BitConverter
                        .getBytesInt64(0L),
                34575L, MapiConstants.logPropertySet.getValue());

        message.setBinaryPropertyById(
                11,
                ((documentStatus & MapiJournalDocumentStatus.Routed) == MapiJournalDocumentStatus.Routed) ? BitConverter
                        .getBytesInt64(1L) : BitConverter
                        .getBytesInt64(0L),
                34576L, MapiConstants.logPropertySet.getValue());

        message.setBinaryPropertyById(
                11,
                ((documentStatus & MapiJournalDocumentStatus.Posted) == MapiJournalDocumentStatus.Posted) ? BitConverter
                        .getBytesInt64(1L) : BitConverter
                        .getBytesInt64(0L),
                34577L, MapiConstants.logPropertySet.getValue());
    }

    /// <summary>
    /// Returns the underlying MAPI message.
    /// </summary>
    public final MapiMessage getUnderlyingMessage()
    {
        // Rebuilds the message through toMapiMessage on each call rather than returning a stored
        // instance.
        return toMapiMessage();
    }
}
