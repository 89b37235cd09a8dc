/*
 * Converts sticky-note data in either direction between a MapiNote and a web-service MessageType.
 * Each constructor fixes kind: 1 when built from a MapiNote and 0 when built from a MessageType.
 * getNote and getMessage return the stored object when it already matches the requested form.
 * Otherwise they build a new conversion on every call, with nothing cached. timeZone feeds the
 * date conversions on both paths.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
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

import java.util.Iterator;

class MapiNoteAdapter {
    /**
     * Chooses which field is the source: with 0 only message is set, and with 1 only note is. Any
     * other value makes both getters throw, but the constructors only set 0 or 1.
     */
    private final int kind;


    private MapiNote note;
    private MessageType message;


    private final String timeZone;


    private int version = 1;

    public MapiNoteAdapter(MapiNote note, String timeZone) {
        kind = 1;
        this.note = note;
        this.timeZone = timeZone;
    }

    public MapiNoteAdapter(MessageType message, String timeZone) {
        kind = 0;
        this.message = message;
        this.timeZone = timeZone;
    }

    public final MapiNote getNote() {
        switch (kind) {
            case 0:
                return buildNote();

            case 1:
                return this.note;

            default:
                // EnumExtensions.toString names the bad kind through NoteSourceType for the
                // exception message.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(NoteSourceType.class, kind));
        }
    }

    /**
     * Fills subject, creation date, body, attachments and then extended properties, in that order.
     * Extended properties come last, so a client submit time among them overwrites the creation
     * date taken from DateTimeSent.
     */
    private MapiNote buildNote() {
        MapiNote results = new MapiNote();
        results.setSubject(message.getSubject());
        // Without a DateTimeSent value the creation date is DateTime.MinValue. Otherwise the
        // converted value is shifted into timeZone by EwsClient.toTimeZone.
        results.setCreationDateTime(message.getDateTimeSentSpecified() ? EwsClient.toTimeZone(DateTimeConverter.toDateTime(message.getDateTimeSent()), timeZone) : DateTime.MinValue.Clone());
        if (message.getBody() != null && message.getBody().getValue() != null) {
            // Only an HTML body maps to body type 1. Every other body type, plain text included,
            // is stored as 0.
            boolean isHtml = (message.getBody().getBodyType() == BodyTypeType.HTML);
            results.setBodyContent(message.getBody().getValue(), isHtml ? 1 : 0);
        }

        if (message.getAttachments() != null) {
            // Each entry is tried first as a file attachment and then as an item attachment.
            // Entries of any other type leave attachment null and are not added.
            Iterator<? extends AttachmentType> iter = message.getAttachments().getItemAttachmentOrFileAttachment().iterator();
            while (iter.hasNext()) {
                MapiAttachment attachment = null;

                AttachmentType attachmentType = iter.next();
                FileAttachmentType fileAttachmentType = (FileAttachmentType) TypeHelper.tryCast(attachmentType,
                        FileAttachmentType.class);
                if (fileAttachmentType != null) {
                    byte[] contentTemp = fileAttachmentType.getContent();
                    // In this branch a missing content becomes an empty array, a missing id
                    // becomes StringHelper.Empty and an unspecified size becomes 0. This way
                    // MapiAttachment receives a non-null buffer here.
                    if (contentTemp == null) {
                        contentTemp = new byte[0];
                    }
                    attachment = new MapiAttachment(fileAttachmentType.getAttachmentId() != null ? fileAttachmentType.getAttachmentId().getId() : StringHelper.Empty, fileAttachmentType.getName(), contentTemp, fileAttachmentType.getContentType(), fileAttachmentType.getSizeSpecified() ? fileAttachmentType.getSize().intValue() : 0);
                } else {
                    if (TypeHelper.isInstance(attachmentType, ItemAttachmentType.class)) {
                        ItemAttachmentType itemAttachmentType = (ItemAttachmentType) attachmentType;
                        byte[] contentTemp = new byte[0];
                        // An item attachment's content is base64 MIME text on its inner item. If
                        // the item, its MIME content or the value is null, the content stays an
                        // empty array.
                        if (itemAttachmentType.getItem() != null && itemAttachmentType.getItem().getMimeContent() != null && itemAttachmentType.getItem().getMimeContent().getValue() != null) {
                            contentTemp = Base64Util.fromBase64String(itemAttachmentType.getItem().getMimeContent().getValue());
                        }

                        attachment = new MapiAttachment(itemAttachmentType.getAttachmentId() != null ? itemAttachmentType.getAttachmentId().getId() : StringHelper.Empty, itemAttachmentType.getName(), contentTemp, itemAttachmentType.getContentType(), itemAttachmentType.getSizeSpecified() ? itemAttachmentType.getSize().intValue() : 0);
                    }
                }

                if (attachment != null) {
                    results.getAttachments().addMapiAttachment(attachment);
                }
            }
        }

        // Each extended property is turned into a descriptor and a value through EwsClient. The
        // six note-specific descriptors go to typed setters and end with continue. Any other
        // descriptor falls through to setProperty.
        if (message.getExtendedProperty() != null && message.getExtendedProperty().size() > 0) {
            Iterator<? extends ExtendedPropertyType> iter = message.getExtendedProperty().iterator();
            while (iter.hasNext()) {
                ExtendedPropertyType prop = iter.next();
                PropertyDescriptor descr = EwsClient.toPropertyDescriptor(prop.getExtendedFieldURI());
                Object value = EwsClient.toPropertyValue(descr, prop.getItem(), timeZone);
                if (PropertyDescriptor.op_Equality(descr, KnownPropertyList.CLIENT_SUBMIT_TIME)) {
                    // A client submit time overwrites the creation date set earlier and is shifted
                    // into timeZone again.
                    results.setCreationDateTime(EwsClient.toTimeZone(TypeHelper.castTo(value, DateTime.class).Clone(), timeZone).Clone());
                    continue;
                } else if (PropertyDescriptor.op_Equality(descr, KnownPropertyList.NOTE_COLOR)) {
                    // Color is cast straight to Integer, while size and position go through
                    // TypeHelper.castTo.
                    results.setColor((Integer) value);
                    continue;
                } else if (PropertyDescriptor.op_Equality(descr, KnownPropertyList.NOTE_HEIGHT)) {
                    results.setHeight(TypeHelper.castTo(value, int.class).intValue());
                    continue;
                } else if (PropertyDescriptor.op_Equality(descr, KnownPropertyList.NOTE_WIDTH)) {
                    results.setWidth(TypeHelper.castTo(value, int.class).intValue());
                    continue;
                } else if (PropertyDescriptor.op_Equality(descr, KnownPropertyList.NOTE_X)) {
                    results.setXPosition(TypeHelper.castTo(value, int.class).intValue());
                    continue;
                } else if (PropertyDescriptor.op_Equality(descr, KnownPropertyList.NOTE_Y)) {
                    results.setYPosition(TypeHelper.castTo(value, int.class).intValue());
                    continue;
                }

                results.setProperty(descr, value);
            }
        }

        return results;
    }

    public final MessageType getMessage() {
        switch (kind) {
            case 0:
                return message;

            case 1:
                return buildMessage();

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(NoteSourceType.class, kind));
        }
    }

    /**
     * Builds a MessageType from note. It sets the item class and subject, picks a body by the
     * note's body type, and then hands six note properties to MapiMessageUtil.fillMessageType
     * together with results.
     */
    private MessageType buildMessage() {
        MessageType results = new MessageType();
        results.setItemClass(StringDecoder.decode(new byte[]{}));
        results.setSubject(note.getSubject());

        // Body types 0 and 2 both send the plain body as TEXT, and type 1 sends the HTML body. A
        // null or empty text leaves results with no Body at all. Any other body type throws.
        switch (note.getBodyType()) {
            case 0:
                if (!StringHelper.isNullOrEmpty(note.getBody())) {
                    results.setBody(new BodyType());
                    results.getBody().setBodyType1(BodyTypeType.TEXT);
                    results.getBody().setValue(note.getBody());
                }

                break;
            case 1:
                if (!StringHelper.isNullOrEmpty(note.getBodyHtml())) {
                    results.setBody(new BodyType());
                    results.getBody().setBodyType1(BodyTypeType.HTML);
                    results.getBody().setValue(note.getBodyHtml());
                }

                break;
            case 2:
                if (!StringHelper.isNullOrEmpty(note.getBody())) {
                    results.setBody(new BodyType());
                    results.getBody().setBodyType1(BodyTypeType.TEXT);
                    results.getBody().setValue(note.getBody());
                }

                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(BodyContentType.class, note.getBodyType()));
        }

        // isUniversal is true whenever a non-empty time zone name was passed to the constructor.
        boolean isUniversal = !StringHelper.isNullOrEmpty(timeZone);
        Dictionary props = new Dictionary<>();
        // With a time zone, the value from note.hasBodyData() is given kind 0 by
        // DateTime.specifyKind. Without one, the value is used exactly as returned.
        DateTime creationTime = !isUniversal
                ? note.hasBodyData()
                : DateTime.specifyKind(note.hasBodyData().Clone(), 0L).Clone();
        // These are the same six descriptors that buildNote routes to typed setters. Each value is
        // boxed before it goes into the untyped Dictionary.
        props.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME, TypeHelper.box(creationTime));
        props.addItem(KnownPropertyList.NOTE_COLOR, TypeHelper.box(Integer.valueOf(note.getColor())));
        props.addItem(KnownPropertyList.NOTE_HEIGHT, TypeHelper.box(Integer.valueOf(note.getHeight())));
        props.addItem(KnownPropertyList.NOTE_WIDTH, TypeHelper.box(Integer.valueOf(note.getWidth())));
        props.addItem(KnownPropertyList.NOTE_X, TypeHelper.box(Integer.valueOf(note.getXPosition())));
        props.addItem(KnownPropertyList.NOTE_Y, TypeHelper.box(Integer.valueOf(note.getYPosition())));
        MapiMessageUtil.fillMessageType(note, props, results, null);
        return results;
    }


}
