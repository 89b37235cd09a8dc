/*
 * Converts between a MapiNote and a schema MessageType in either direction, using timeZoneId for
 * time conversions. The constructor that is used fixes sourceKind, which decides which getter
 * returns the stored object and which one builds a new object from it; the other reference stays
 * null. buildNote copies the subject, sent time, body and file or item attachments, then applies
 * extended properties, letting the client submit time and the note colour, size and position
 * override earlier values. buildMessage works in reverse, gathering those same six values into a
 * dictionary and passing it, with the note, to ContactPropertyMapper.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.List;

/** 
 Provides functionality of passing data between note object and message.
*/
class NoteConverter
{
    /** 
     Which object the converter was created from: 0 for a message, 1 for a note.
    */
    private final int sourceKind;
    /** 
     Initializes a new instance of the converter from a note.
    */
	public NoteConverter(MapiNote note, String timeZoneId)
	{	
        // With a note source, getNote returns this instance as is, while getMessage builds a new
        // message from it.
        sourceKind = 1;
        this.note = note;
        this.timeZoneId = timeZoneId;
    }
    private MapiNote note;
    private MessageType message;
    private final String timeZoneId;
    private int state = 1;
	
    /** 
     Initializes a new instance of the converter from a message.
    */	
	public NoteConverter(MessageType message, String timeZoneId)
	{
        // With a message source, getMessage returns it as is, while getNote builds a new note;
        // note stays null, and the switch in getMessage keeps buildMessage from running.
        sourceKind = 0;
        this.message = message;
        this.timeZoneId = timeZoneId;
    }

    /** 
     Gets the resulting Note object
    */
    public final MapiNote getNote()
    {
        // Nothing is cached: with a message source every call builds a fresh MapiNote, so two
        // calls return distinct objects. The default branch cannot be reached through the two
        // constructors, which only set 0 or 1.
        switch (sourceKind)
        {
            case 0:
                return buildNote();
            case 1:
                return note;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceKind);
        }
    }

    private MapiNote buildNote()
    {
        MapiNote result = new MapiNote();
        result.setSubject(message.getSubject());
        // The sent time is converted into timeZoneId only when the message marks it as specified;
        // otherwise the creation time is DateTime.MinValue. A client submit time among the
        // extended properties later replaces this value.
        result.setCreationTime(message.getDateTimeSentSpecified() ? ServiceBase.convertTime(DateTimeConverter.toDateTime(message.getDateTimeSent()), timeZoneId) : DateTime.MinValue.Clone());
        if (message.getBody() != null && message.getBody().getValue() != null)
        {
            // Only an HTML body maps to format 1; every other body type maps to 0. A missing body
            // or body value leaves the note body unset.
            int bodyFormat = (message.getBody().getBodyType() == BodyTypeType.HTML ? 1 : 0);
            result.setBodyContent(message.getBody().getValue(), bodyFormat);
        }
        if (message.getAttachments() != null)
        {
			// Each attachment becomes a file attachment, an item attachment or nothing; only
			// non-null results are added, so attachments of any other type are dropped.
			for (AttachmentType attachment : (List<AttachmentType>) message.getAttachments().getItemAttachmentOrFileAttachment())
            {
                MapiAttachment mapiAttachment = null;
				FileAttachmentType fileAttachment = (FileAttachmentType) com.aspose.email.internal.types.TypeCast.asType(attachment, FileAttachmentType.class);
                if ( fileAttachment != null)
                {
                    byte[] contents = fileAttachment.getContent();
                    // A file attachment without content is still added, with an empty array.
                    if (contents == null)
                    {
                        contents = new byte[0];
                    }
					
					// A missing attachment id becomes an empty string, and an unspecified size
					// becomes 0.
					mapiAttachment = new MapiAttachment(fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : com.aspose.email.internal.util.StringUtils.EMPTY, fileAttachment.getName(), contents, fileAttachment.getContentType(), fileAttachment.getSizeSpecified() ? fileAttachment.getSize().intValue() : 0);
                }
                else
                {
                    if (com.aspose.email.internal.types.TypeCast.isType(attachment, ItemAttachmentType.class))
                    {
                        final ItemAttachmentType itemAttachment = (ItemAttachmentType)attachment;
                        byte[] contents = new byte[0];
                        // The item's MIME content is Base64 text; when the item, its MIME content
                        // or the value is missing, the attachment is kept with empty contents.
                        if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null && itemAttachment.getItem().getMimeContent().getValue() != null)
                        {
                            contents = com.aspose.email.internal.core.BooleanConverter.fromBase64String(itemAttachment.getItem().getMimeContent().getValue());
                        }
						mapiAttachment = new MapiAttachment(itemAttachment.getAttachmentId() != null ? itemAttachment.getAttachmentId().getId() : com.aspose.email.internal.util.StringUtils.EMPTY, itemAttachment.getName(), contents, itemAttachment.getContentType(), itemAttachment.getSizeSpecified() ? itemAttachment.getSize().intValue() : 0);
                    }
                }
                if (mapiAttachment != null)
                {
                    result.getAttachments().addMapiAttachment(mapiAttachment);
                }
            }
        }
        if (message.getExtendedProperty() != null)
        {
            if (message.getExtendedProperty().size() > 0)
            {
				
				// Properties are applied in list order after the subject, time and body, so they
				// override what was set above; if the same descriptor appears twice, the later
				// value wins.
				for (ExtendedPropertyType prop : (List<ExtendedPropertyType>) message.getExtendedProperty())
				{
                    // The descriptor is resolved from the extended field URI, and the value is
                    // converted using the same timeZoneId before it is dispatched.
                    PropertyDescriptor descr = ServiceBase.getPropertyDescriptor(prop.getExtendedFieldURI());
                    Object value = ServiceBase.getPropertyValue(descr, prop.getItem(), timeZoneId);
                    if (PropertyDescriptor.op_Equality(descr, KnownPropertyList.CLIENT_SUBMIT_TIME))
                    {
                        // The value is unboxed as a DateTime and converted into timeZoneId before
                        // it replaces the creation time.
                        result.setCreationTime(ServiceBase.convertTime(((DateTime)com.aspose.email.internal.types.TypeCast.unboxTo(value, DateTime.class)).Clone(), timeZoneId).Clone());
                    }
                    else if (PropertyDescriptor.op_Equality(descr, KnownPropertyList.NOTE_COLOR))
                    {
                        result.setColor(((Integer)value).intValue());
                    }
                    else if (PropertyDescriptor.op_Equality(descr, KnownPropertyList.NOTE_HEIGHT))
                    {
                        result.setHeight((Integer)com.aspose.email.internal.types.TypeCast.unboxTo(value, int.class));
                    }
                    else if (PropertyDescriptor.op_Equality(descr, KnownPropertyList.NOTE_WIDTH))
                    {
                        result.setWidth((Integer)com.aspose.email.internal.types.TypeCast.unboxTo(value, int.class));
                    }
                    else if (PropertyDescriptor.op_Equality(descr, KnownPropertyList.NOTE_X))
                    {
                        result.setXPosition((Integer)com.aspose.email.internal.types.TypeCast.unboxTo(value, int.class));
                    }
                    else if (PropertyDescriptor.op_Equality(descr, KnownPropertyList.NOTE_Y))
                    {
                        result.setYPosition((Integer)com.aspose.email.internal.types.TypeCast.unboxTo(value, int.class));
                    }
                    else
                    {
                        // Any descriptor other than the six handled above is stored on the note as
                        // a generic property.
                        result.setProperty(descr, value);
                    }
                }
            }
        }
        return result;
    }

    /** 
     Gets the resulting message object
    */
    public final MessageType getMessage()
    {
        // With a note source, each call builds a new MessageType; with a message source, the
        // original is returned.
        switch (sourceKind)
        {
            case 0:
                return message;
            case 1:
                return buildMessage();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceKind);
        }
    }

    private MessageType buildMessage()
    {
        MessageType result = new MessageType();
        result.setItemClass(StringDecoder.decode(new byte[]{}));
        result.setSubject(note.getSubject());
        // Body types 0 and 2 both produce a text body from getBody, 1 produces an HTML body from
        // getBodyHtml, and any other value throws. An empty or null body leaves the message
        // without a body.
        switch (note.getBodyType())
        {
            case 0:
                if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(note.getBody()))
                {
                    result.setBody(new BodyType());
                    result.getBody().setBodyType1(BodyTypeType.TEXT);
                    result.getBody().setValue(note.getBody());
                }
                break;
            case 1:
                if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(note.getBodyHtml()))
                {
                    result.setBody(new BodyType());
                    result.getBody().setBodyType1(BodyTypeType.HTML);
                    result.getBody().setValue(note.getBodyHtml());
                }
                break;
            case 2:
                if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(note.getBody()))
                {
                    result.setBody(new BodyType());
                    result.getBody().setBodyType1(BodyTypeType.TEXT);
                    result.getBody().setValue(note.getBody());
                }
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.types.TypeCast.boxInt(note.getBodyType()));
        }
        // Without a time zone id the creation time is passed on as is; with one, a copy whose kind
        // is set through specifyKind is used.
        boolean doConvert = !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(timeZoneId);
        // These six entries mirror the descriptors that buildNote dispatches on.
        Dictionary propertyList = new Dictionary();
        DateTime creationTimeAdjustedValue = (!doConvert ? note.getCreationTime() : DateTime.specifyKind(note.getCreationTime().Clone(), 0L).Clone());
        propertyList.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME, com.aspose.email.internal.types.TypeCast.boxDateTime(creationTimeAdjustedValue));
        propertyList.addItem(KnownPropertyList.NOTE_COLOR, com.aspose.email.internal.types.TypeCast.boxInt(note.getColor()));
        propertyList.addItem(KnownPropertyList.NOTE_HEIGHT, com.aspose.email.internal.types.TypeCast.boxInt(note.getHeight()));
        propertyList.addItem(KnownPropertyList.NOTE_WIDTH, com.aspose.email.internal.types.TypeCast.boxInt(note.getWidth()));
        propertyList.addItem(KnownPropertyList.NOTE_X, com.aspose.email.internal.types.TypeCast.boxInt(note.getXPosition()));
        propertyList.addItem(KnownPropertyList.NOTE_Y, com.aspose.email.internal.types.TypeCast.boxInt(note.getYPosition()));
        // The note, the collected values and the result are handed to ContactPropertyMapper, which
        // fills in the message.
        ContactPropertyMapper.mapProperties(note, propertyList, result);
        return result;
    }
}
