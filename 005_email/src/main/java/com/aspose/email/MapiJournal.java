/*
 * Represents a journal entry that can be built from scratch or loaded from a MapiMessage, changed
 * through plain accessors, and written back with writeMsg. Loading reads named properties into
 * fields: the descriptions, start, end, duration, flags and four document-status booleans.
 * toMapiMessage reverses this by adding those fields on top of the base class's conversion. The
 * start, end and duration fields are linked, because each time setter recomputes the duration as
 * end minus start. Both save overloads end up in writeTo, which converts the item and then
 * serialises it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ht.SaveDispatcher;
import com.aspose.email.internal.ht.StreamSaveCallback;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

public final class MapiJournal extends MapiMessageItemBase {
    /**
     * Message class passed to the base class by the no-argument constructor.
     */
    private static final String messageClass = EncodedStrings.decode(new byte[]{});
    private String briefDescription;
    private String description;
    /**
     * The time fields hold mutable DateTime objects that are overwritten in place with CloneTo and
     * are never reassigned after construction.
     */
    private DateTime startDateTime = new DateTime();
    private DateTime endDateTime = new DateTime();
    /**
     * Kept in step with start and end by the time setters. When loaded from a message it may
     * instead come from a stored minute count.
     */
    private TimeSpan durationSpan = new TimeSpan();
    /**
     * Bit set of MapiJournalDocumentStatus values, where each bit is stored as its own boolean
     * named property.
     */
    private int documentStatus;
    private int flags;

    public MapiJournal() {
        setProperty(MapiProperty.createMapiPropertyFromLong(0x340D0003L, 0x0000000000040E79L));
        setProperty(MapiProperty.createMapiPropertyFromLong(0x0E070003L, 0x0000000000000009L));
        // The two timestamp properties get the current time independently of the startDateTime and
        // endDateTime fields, which keep their default values here.
        setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30070040L, DateTime.getNow().Clone()));
        setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30080040L, DateTime.getNow().Clone()));
        setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
        Metered.trackCreation();
    }

    public MapiJournal(String subject, String body, String description, String briefDescription) {
        // Runs the default constructor first so the seeded properties and message class are in
        // place before subject and body are set.
        this();
        setSubject(subject);
        setBody(body);
        this.description = description;
        this.briefDescription = briefDescription;
    }

    MapiJournal(MapiMessage msg) {
        // The conditional is needed because the super call must come first and would otherwise
        // dereference msg before the explicit null check below.
        super(msg == null ? null : msg.getProperties());
        MessageValidator.requireNonNull(msg, EncodedStrings.decode(new byte[]{}));
        setNamedPropertyMapping(msg.getNamedPropertyMapping());
        // Both comparisons pass (short) 5 as the comparison mode. The message is rejected only
        // when its class neither starts with nor equals the expected class strings.
        if (!StringHelper.startsWith(msg.getMessageClass(), EncodedStrings.decode(new byte[]{}),
                (short) 5) && !StringHelper.equals(msg.getMessageClass(),
                        EncodedStrings.decode(new byte[]{}), (short) 5)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        }
        // Both descriptions are read from named properties, with tags resolved through the source
        // message's own mapping.
        setDescription(msg.getPropertyString(msg.getNamedPropertyTag(0x8712)));
        setBriefDescription(msg.getPropertyString(msg.getNamedPropertyTag(0x8700)));
        // The one-element array acts as an out parameter: it starts with the current field, and
        // whatever the call leaves in the slot is copied back into the field.
        DateTime[] times = new DateTime[] { startDateTime };
        msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(0x8706), times);
        times[0].CloneTo(startDateTime);
        DateTime[] times1 = new DateTime[] { endDateTime };
        msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(0x8708), times1);
        times1[0].CloneTo(endDateTime);
        int[] durationHolder = new int[] { 0 };
        // A stored positive minute count wins, otherwise the span is end minus start. A stored 90
        // gives 90 minutes. A missing value leaves the holder at 0, so with start 10:00 and end
        // 11:30 it also gives 90 minutes.
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8707), durationHolder);
        {
            int i = durationHolder[0];
            (i > 0 ? TimeSpan.fromMinutes(i) : getEndDateTime().subtract(getStartDateTime().Clone())).CloneTo(durationSpan);
        }
        int[] flagsHolder = new int[] { 0 };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x870C), flagsHolder);
        flags = flagsHolder[0];
        this.documentStatus = loadDocumentStatus(msg);
        // Only attachments with non-empty binary data are copied, keyed by their long file name.
        // Attachments with null or zero-length data are dropped.
        for (MapiAttachment attachment : msg.getAttachments()) {
            if (attachment.getBinaryData() != null && attachment.getBinaryData().length > 0) {
                attachments.add(attachment.getLongFileName(), attachment.getBinaryData());
            }
        }
    }

    public final String getBriefDescription() {
        return briefDescription;
    }

    public final void setBriefDescription(String value) {
        briefDescription = value;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String value) {
        description = value;
    }

    /**
     * Converts the internal DateTime to a java.util.Date on every call.
     */
    public final Date getStartTime() {
        return JavaDateConverter.toJavaDate(getStartDateTime());
    }

    DateTime getStartDateTime() {
        return startDateTime;
    }

    public final void setStartTime(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    /**
     * Copies the value into the start field, then recomputes the duration against the current end
     * without comparing the two. A start later than the end therefore leaves a negative span.
     */
    void setStartDateTime(DateTime value) {
        value.CloneTo(startDateTime);
        getEndDateTime().subtract(value.Clone()).CloneTo(durationSpan);
    }

    public final Date getEndTime() {
        return JavaDateConverter.toJavaDate(getEndDateTime());
    }

    DateTime getEndDateTime() {
        return endDateTime;
    }

    public final void setEndTime(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    /**
     * Rejects an end earlier than the current start, so callers must set the start first. Equal
     * times are allowed and give a zero duration.
     */
    void setEndDateTime(DateTime value) {
        if (DateTime.op_LessThan(value, startDateTime)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        value.CloneTo(endDateTime);
        getEndDateTime().subtract(getStartDateTime().Clone()).CloneTo(durationSpan);
    }

    /**
     * Duration in milliseconds, so a 90-minute span returns 5,400,000.
     */
    public final double getDuration() {
        return TimeSpan.toMilliseconds(getDurationSpan());
    }

    TimeSpan getDurationSpan() {
        return durationSpan;
    }

    public final int getDocumentStatus() {
        return documentStatus;
    }

    public final void setDocumentStatus(int value) {
        documentStatus = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final void save(String filename) {
        // The finally block disposes the stream even when writing throws.
        FileStream fileStream = new FileStream(filename, 2);
        try {
            writeTo(fileStream);
            Metered.trackOutput(fileStream);
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    public final void save(OutputStream outputStream) {
        // The dispatcher hands the callback a library Stream, so both save overloads share
        // writeTo.
        SaveDispatcher.execute(new StreamSaveCallback(outputStream) {
            @Override
            public void save(Stream stream) {
                MapiJournal.this.writeTo(stream);
            }
        });
    }

    void writeTo(Stream output) {
        // The message is rebuilt from the current field values on each save before it is
        // serialised.
        MapiMessage mapiMessage = toMapiMessage();
        mapiMessage.writeMsg(output);
    }

    @Override
    MapiMessage toMapiMessage() {
        // Starts from the base class's conversion and then adds the journal-specific named
        // properties and attachments.
        MapiMessage msg = super.toMapiMessage();
        msg.setBody(getBody());
        setStringProperty(description, 0x8712, msg);
        setStringProperty(briefDescription, 0x8700, msg);
        // unset times are written as the earliest representable file time
        DateTime effectiveStart = DateTime.op_Equality(startDateTime,
                DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : startDateTime.Clone();
        DateTime effectiveEnd = DateTime.op_Equality(endDateTime,
                DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : endDateTime.Clone();
        // Start and end are each written twice, under the journal set and under the common set.
        // Loading reads only the journal ones, 0x8706 and 0x8708.
        msg.setNamedProperty(effectiveStart.Clone(), 0x8706, KnownPropertySet.JOURNAL.getId());
        msg.setNamedProperty(effectiveStart.Clone(), 0x8516L, KnownPropertySet.COMMON.getId());
        msg.setNamedProperty(effectiveEnd.Clone(), 0x8708, KnownPropertySet.JOURNAL.getId());
        msg.setNamedProperty(effectiveEnd.Clone(), 0x8517L, KnownPropertySet.COMMON.getId());
        // Duration is stored as total minutes converted through TypeCast, which is the same minute
        // count the loading constructor reads from 0x8707.
        msg.setNamedProperty(TypeCast.convert(durationSpan.getTotalMinutes(), 14), 0x8707, KnownPropertySet.JOURNAL.getId());
        msg.setNamedProperty((((int) flags)), 0x870C, KnownPropertySet.JOURNAL.getId());
        saveDocumentStatus(msg);
        // Same filter as on load, so attachments without data are not written.
        for (MapiAttachment attach : attachments) {
            if (attach.getBinaryData() != null && attach.getBinaryData().length > 0) {
                msg.getAttachments().add(attach.getLongFileName(), attach.getBinaryData());
            }
        }
        return msg;
    }

    /**
     * Every string property goes into the journal property set, and a null value is passed on
     * unchanged.
     */
    private void setStringProperty(String value, int keyId, MapiMessage msg) {
        msg.setNamedProperty(value, keyId, KnownPropertySet.JOURNAL.getId());
        return;
    }

    /**
     * Maps each boolean property to one status bit and treats a missing value as false: 0x870E to
     * 1, 0x870F to 2, 0x8710 to 4 and 0x8711 to 8. For example, only 0x870F and 0x8710 being true
     * gives 6.
     */
    private int loadDocumentStatus(MapiMessage msg) {
        int status = 0;
        if (TypeCast.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(0x870F)), false)) {
            status |= 2;
        }
        if (TypeCast.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(0x8710)), false)) {
            status |= 4;
        }
        if (TypeCast.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(0x870E)), false)) {
            status |= 1;
        }
        if (TypeCast.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(0x8711)), false)) {
            status |= 8;
        }
        return status;
    }

    /**
     * Inverse of loadDocumentStatus: all four properties are always written as type 11 with an
     * 8-byte value of 1 or 0. Status 6 stores 0x870F and 0x8710 as 1 and the other two as 0.
     */
    private void saveDocumentStatus(MapiMessage msg) {
        msg.setNamedProperty(11, (documentStatus & 1) == 1 ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 0x870EL,
                KnownPropertySet.JOURNAL.getId());
        msg.setNamedProperty(11, (documentStatus & 2) == 2 ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 0x870FL,
                KnownPropertySet.JOURNAL.getId());
        msg.setNamedProperty(11, (documentStatus & 4) == 4 ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 0x8710L,
                KnownPropertySet.JOURNAL.getId());
        msg.setNamedProperty(11, (documentStatus & 8) == 8 ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 0x8711L,
                KnownPropertySet.JOURNAL.getId());
        return;
    }

}
