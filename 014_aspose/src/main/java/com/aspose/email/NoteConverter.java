/*
 * Converts a sticky note between its MapiNote form and an Exchange Web Services MessageType, in
 * whichever direction the constructor chose. Each instance wraps one source object and records its
 * kind. Asking for that same kind returns the object unchanged, while asking for the other kind
 * builds a new object on every call, with no caching. Both directions share the time zone id:
 * building a note converts dates into it, and building a message only checks whether it is
 * present.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;

class NoteConverter {
    // 0 = created from an EWS message, 1 = created from a MapiNote
    private final int sourceKind;
    private MapiNote note;
    private MessageType message;
    private final String timeZoneId;

    private int mode = 1;
    /**
     * Wraps an existing note; getNote returns it as is and getMessage builds from it.
     */
    public NoteConverter(MapiNote note, String timeZoneId) {
        sourceKind = 1;
        this.note = note;
        this.timeZoneId = timeZoneId;
    }

    /**
     * Wraps an EWS message; getMessage returns it as is and getNote builds from it.
     */
    public NoteConverter(MessageType message, String timeZoneId) {
        sourceKind = 0;
        this.message = message;
        this.timeZoneId = timeZoneId;
    }


    public final MapiNote getNote() {
        switch (sourceKind) {
            case 0:
                return buildNote();
            case 1:
                return note;
            default:
                // Only the constructors set sourceKind, to 0 or 1, so this branch is reached only
                // if that field holds some other value; the message names the value through
                // SourceKind.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(SourceKind.class, sourceKind));
        }
    }

    private MapiNote buildNote() {
        MapiNote mapiNote = new MapiNote();
        mapiNote.setSubject(message.getSubject());
        // Without a specified sent time, the note's date falls back to DateTime.MinValue; either
        // value may still be replaced by the client submit time among the extended properties
        // below.
        mapiNote.setDateTime(
                message.getDateTimeSentSpecified() ?
                        EwsItemClient.convertToTimeZone(DateTimeConverter.parse(message.getDateTimeSent()), timeZoneId) :
                        DateTime.MinValue.Clone());
        if (message.getBody() != null && message.getBody().getValue() != null) {
            // Any body type other than HTML, including plain text, maps to content type 0; HTML
            // maps to 1.
            int bodyContentType = message.getBody().getBodyType() == BodyTypeType.HTML ? 1 : 0;
            mapiNote.setBodyContent(message.getBody().getValue(), bodyContentType);
        }

        if (message.getAttachments() != null) {
            for (AttachmentType at : message.getAttachments().getItemAttachmentOrFileAttachment()) {
                // Stays null for attachment kinds that are neither file nor item attachments, so
                // those are skipped at the add step.
                MapiAttachment attachment = null;
                FileAttachmentType fileAttachment = com.aspose.email.internal.lang.TypeHelper.cast(at, FileAttachmentType.class);
                if (fileAttachment != null) {
                    byte[] data = fileAttachment.getContent();
                    // Missing content becomes an empty array, so the attachment is still created
                    // with its name and type.
                    if (data == null) data = new byte[0];

                    // The id falls back to StringHelper.EMPTY when absent, and the size falls back
                    // to 0 when the service did not mark it as specified.
                    attachment = new MapiAttachment(
                            fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() :
                                    StringHelper.EMPTY,
                            fileAttachment.getName(),
                            data,
                            fileAttachment.getContentType(),
                            fileAttachment.getSizeSpecified() ? fileAttachment.getSize().intValue() : 0);
                    
                } else if (com.aspose.email.internal.lang.TypeHelper.isInstance(at, ItemAttachmentType.class)) {
                    ItemAttachmentType itemAttachment = (ItemAttachmentType)
                            at;
                    byte[] data = new byte[0];
                    // The item's MIME content is decoded with HexParser.decodeHex only when every
                    // link in this chain is present; otherwise the attachment carries an empty
                    // array.
                    if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null && itemAttachment.getItem().getMimeContent().getValue() != null)
                        data = com.aspose.email.internal.core.HexParser.decodeHex(itemAttachment.getItem().getMimeContent().getValue());

                    attachment = new MapiAttachment(
                            itemAttachment.getAttachmentId() != null ? itemAttachment.getAttachmentId().getId() :
                                    StringHelper.EMPTY,
                            itemAttachment.getName(),
                            data,
                            itemAttachment.getContentType(),
                            itemAttachment.getSizeSpecified() ? itemAttachment.getSize().intValue() : 0);
                    
                } 
                if (attachment != null) mapiNote.getAttachments().addMapiAttachment(attachment);
            }
        }
        // Extended properties are applied after the basic fields, so any value set here overrides
        // what was set above.
        if (message.getExtendedProperty() != null && message.getExtendedProperty().size() > 0) {
        	
            for (ExtendedPropertyType property : message.getExtendedProperty()) {
                // Each property's field URI is turned into a descriptor, and its value is read and
                // converted using the same time zone.
                PropertyDescriptor descriptor = EwsItemClient.toPropertyDescriptor(property.getExtendedFieldURI());

                Object value = EwsItemClient.readValue(descriptor, property.getItem(), timeZoneId);

                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.CLIENT_SUBMIT_TIME)) {
                    // The unboxed submit time is converted into the time zone and replaces the
                    // date taken from the sent time.
                    mapiNote.setDateTime(EwsItemClient.convertToTimeZone(com.aspose.email.internal.lang.TypeHelper.unbox(value, DateTime.class).Clone(), timeZoneId).Clone());
                }
                else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_COLOR)) {
                    // Color is cast straight to Integer, while the size and position values below
                    // are unboxed to int.
                    mapiNote.setColor((Integer)value);                                        
                }
                else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_HEIGHT)) {
                    mapiNote.setHeight(com.aspose.email.internal.lang.TypeHelper.unbox(value, int.class).intValue());
                }
                else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_WIDTH)) {
                    mapiNote.setWidth(com.aspose.email.internal.lang.TypeHelper.unbox(value, int.class).intValue());
                }
                else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_X)) {
                    mapiNote.setXPosition(com.aspose.email.internal.lang.TypeHelper.unbox(value, int.class).intValue());
                }
                else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_Y)) {
                    mapiNote.setYPosition(com.aspose.email.internal.lang.TypeHelper.unbox(value, int.class).intValue());
                }
                else {
                    // Any descriptor without a dedicated setter is stored on the note as a generic
                    // property.
                    mapiNote.setProperty(descriptor, value);
                }
            }
        }
        return mapiNote;
    }

    public final MessageType getMessage() {
        switch (sourceKind) {
            case 0:
                return message;
            case 1:
                return buildMessage();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(SourceKind.class, sourceKind));
        }
    }

    private MessageType buildMessage() {
        MessageType messageType = new MessageType();

        // The item class comes from a fixed decoded string rather than from the note.
        messageType.setItemClass(StringDecoder.decodeString(new byte[]{}));
        messageType.setSubject(note.getSubject());

        // Body types 0 and 2 both write the plain-text body, and 1 writes the HTML body; a null or
        // empty source leaves the message with no Body at all.
        switch (note.getBodyType()) {
            case 0:
                if (!StringHelper.isNullOrEmpty(note.getBody())) {
                    messageType.setBody(new BodyType());
                    messageType.getBody().setBodyType1(BodyTypeType.TEXT);
                    messageType.getBody().setValue(note.getBody());
                }
                break;
            case 1:
                if (!StringHelper.isNullOrEmpty(note.getBodyHtml())) {
                    messageType.setBody(new BodyType());
                    messageType.getBody().setBodyType1(BodyTypeType.HTML);
                    messageType.getBody().setValue(note.getBodyHtml());
                }
                break;
            case 2:
                if (!StringHelper.isNullOrEmpty(note.getBody())) {
                    messageType.setBody(new BodyType());
                    messageType.getBody().setBodyType1(BodyTypeType.TEXT);
                    messageType.getBody().setValue(note.getBody());
                }
                break;
            default:
                // Any other body type throws, naming the value through BodyContentType.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(BodyContentType.class, note.getBodyType()));
        }

        boolean hasTimeZone = !StringHelper.isNullOrEmpty(timeZoneId);
        Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();
        // With a time zone id, the note's date is re-tagged with specifyKind(…, 0L) before it is
        // stored; without one, the date is stored as read.
        DateTime date = hasTimeZone?DateTime.specifyKind(note.getDateTime().Clone(), 0L).Clone():note.getDateTime();
        // The submit time, color, height, width and x and y positions go into one map keyed by
        // property descriptor; buildNote routes these same descriptors back to typed setters.
        properties.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME, com.aspose.email.internal.lang.TypeHelper.toObject(date));
        properties.addItem(KnownPropertyList.NOTE_COLOR, com.aspose.email.internal.lang.TypeHelper.toInteger(note.getColor()));
        properties.addItem(KnownPropertyList.NOTE_HEIGHT, com.aspose.email.internal.lang.TypeHelper.toInteger(note.getHeight()));
        properties.addItem(KnownPropertyList.NOTE_WIDTH, com.aspose.email.internal.lang.TypeHelper.toInteger(note.getWidth()));
        properties.addItem(KnownPropertyList.NOTE_X, com.aspose.email.internal.lang.TypeHelper.toInteger(note.getXPosition()));
        properties.addItem(KnownPropertyList.NOTE_Y, com.aspose.email.internal.lang.TypeHelper.toInteger(note.getYPosition()));
        // The note, the property map and the target message are handed to
        // ContactMapper3.applyExtendedProperties, which receives null as its last argument.
        ContactMapper3.applyExtendedProperties(note, properties, messageType, null);
        return messageType;
    }

}
