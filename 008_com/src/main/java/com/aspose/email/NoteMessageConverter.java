/*
 * Converts a sticky note between a MapiNote and a MessageType item, in whichever direction the
 * constructor sets up. The constructor that takes a note sets kind to 1, and the one that takes a
 * message sets kind to 0. getNote and getMessage return the stored object when it matches the
 * request, and otherwise build the other form from it. Each build creates a new object on every
 * call. timeZoneId is used to convert dates when reading a message, and to decide how the creation
 * time is tagged when writing one.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/** Converts between MapiNote and Microsoft Exchange Message instances */
class NoteMessageConverter
{
	/**
	 * 1 means the converter was built from a note, 0 means it was built from a message; any other
	 * value makes both getters throw.
	 */
	private final int kind;
	private MapiNote note;
	private MessageType message;
	private final String timeZoneId;
	private int revision = 1;
	
	public NoteMessageConverter(MapiNote note, String timezoneId)
	{
		kind = 1;
		this.note = note;
		this.timeZoneId = timezoneId;
	}

	public NoteMessageConverter(MessageType item, String timezoneId)
	{
		kind = 0;
		this.message = item;
		this.timeZoneId = timezoneId;
	}

	/** Gets note instance, building it from the message if needed */
	public final MapiNote getNote()
	{
		// With kind 0, each call runs buildNote again, so two calls return two separate MapiNote
		// objects.
		switch(kind)
		{
			case 1:
				return note;
			case 0:
				return buildNote();
			default: 
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
		}
	}

	/// <summary>
	/// Build MapiNote from Microsoft Exchange Message
	/// </summary>
	private MapiNote buildNote()
	{
		MapiNote note = new MapiNote();
		note.setSubject(message.getSubject());
		// This is only a first value for the creation time: a CLIENT_SUBMIT_TIME extended
		// property, read later in this method, overwrites it. A DateTimeSent not flagged as
		// specified gives DateTime.MinValue.
		note.setCreationDateTime(message.getDateTimeSentSpecified() ? EwsClientBase.convertTime(DateConverter.toDateTime(message.getDateTimeSent()), timeZoneId) : DateTime.MinValue.Clone());
		if (message.getBody() != null && message.getBody().getValue() != null)
		{
			// HTML maps to body format 1; any other body type, including text, maps to 0.
			int bodyFormat = message.getBody().getBodyType() == BodyTypeType.HTML ? 1 : 0;
			note.setBodyContent(message.getBody().getValue(), bodyFormat);
		}

		if (message.getAttachments() != null)
		{
			for (AttachmentType attachment : message.getAttachments().getItemAttachmentOrFileAttachment())
			{
				MapiAttachment mapiAttachment = null;
				// tryCast gives null for non-file attachments. An attachment of neither file nor
				// item type leaves mapiAttachment null and is skipped below.
				FileAttachmentType fa = ResponseCodeFormatter.tryCast(attachment, FileAttachmentType.class);
				if (fa != null)
				{
					byte[] bytes = fa.getContent();
					// Null content becomes an empty array, so MapiAttachment always receives an
					// array.
					if (bytes == null) bytes = new byte[0];
					// A missing attachment id becomes an empty string, and an unspecified size
					// becomes 0.
					mapiAttachment = new MapiAttachment(fa.getAttachmentId() != null ? fa.getAttachmentId().getId() : StringHelper.EMPTY, fa.getName(), bytes, fa.getContentType(), fa.getSizeSpecified() ? fa.getSize().intValue() : 0);
				}
				else if (ResponseCodeFormatter.isInstance(attachment, ItemAttachmentType.class))
				{
					ItemAttachmentType ia = (ItemAttachmentType) attachment;
					byte[] bytes = new byte[]{};
					if (ia.getItem() != null && ia.getItem().getMimeContent() != null && ia.getItem().getMimeContent().getValue() != null)
					{
						// The embedded item's MIME content is base64 text; its decoded bytes
						// become the attachment data, otherwise the data stays empty.
						bytes = ByteArrayHelper.fromBase64String(ia.getItem().getMimeContent().getValue());
					}

					mapiAttachment = new MapiAttachment(ia.getAttachmentId() != null ? ia.getAttachmentId().getId() : StringHelper.EMPTY, ia.getName(), bytes, ia.getContentType(), ia.getSizeSpecified() ? ia.getSize().intValue() : 0);
				}

				if (mapiAttachment != null) note.getAttachments().addMapiAttachment(mapiAttachment);
			}
		}

		if (message.getExtendedProperty() != null && message.getExtendedProperty().size() > 0)
		{
			for (ExtendedPropertyType prop : message.getExtendedProperty())
			{
				// Each property is turned into a descriptor and value using the time zone. Six
				// known descriptors go to typed setters; every other one is stored as a raw
				// property.
				PropertyDescriptor pd = EwsClientBase.toPropertyDescriptor(prop.getExtendedFieldURI());
				Object val = EwsClientBase.toPropertyValue(pd, prop.getItem(), timeZoneId);
				if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.CLIENT_SUBMIT_TIME)) note.setCreationDateTime(EwsClientBase.convertTime(ResponseCodeFormatter.unbox(val, DateTime.class).Clone(), timeZoneId).Clone());
				else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.NOTE_COLOR)) note.setColor((Integer) val);
				else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.NOTE_HEIGHT)) note.setHeight(ResponseCodeFormatter.unbox(val, int.class).intValue());
				else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.NOTE_WIDTH)) note.setWidth(ResponseCodeFormatter.unbox(val, int.class).intValue());
				else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.NOTE_X)) note.setXPosition(ResponseCodeFormatter.unbox(val, int.class).intValue());
				else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.NOTE_Y)) note.setYPosition(ResponseCodeFormatter.unbox(val, int.class).intValue());
				else note.setProperty(pd, val);
			}
		}

		return note;
	}

	/** Gets message instance that will be used to get its data for serialization */
	public final MessageType getMessage()
	{
		// With kind 1, each call runs buildMessage again and returns a new MessageType.
		switch(kind)
		{
			case 0:
				return message;
			case 1:
				return buildMessage();
			default: 
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
		}
	}

	/// <summary>
	/// Build Microsoft Exchange Message from MapiNote
	/// </summary>
	private MessageType buildMessage()
	{
		MessageType message = new MessageType();
        message.setItemClass(StringDecoder.decode(new byte[]{}));
		message.setSubject(note.getSubject());
		// Types 0 and 2 both write getBody as plain text, and type 1 writes getBodyHtml. An empty
		// or null source body leaves the message body unset, and any other type throws.
		switch(note.getBodyType())
		{
			case 0:
				if (!StringHelper.isNullOrEmpty(note.getBody()))
				{
					message.setBody(new BodyType());
					message.getBody().setBodyType1(BodyTypeType.TEXT);
					message.getBody().setValue(note.getBody());
				}
				break;
			case 1:
				if ( StringHelper.isNullOrEmpty(note.getBodyHtml())) break;
				message.setBody(new BodyType());
				message.getBody().setBodyType1(BodyTypeType.HTML);
				message.getBody().setValue(note.getBodyHtml());
				break;
			case 2:
				if ( StringHelper.isNullOrEmpty(note.getBody())) break;
				message.setBody(new BodyType());
				message.getBody().setBodyType1(BodyTypeType.TEXT);
				message.getBody().setValue(note.getBody());
				break;
			default: 
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", ResponseCodeFormatter.box(note.getBodyType()));

		}

		// When a time zone is given, the creation time is re-tagged with DateTime kind 0 before it
		// is stored; otherwise it is stored as it is.
		boolean needsConversion = !StringHelper.isNullOrEmpty(timeZoneId);
		Dictionary<PropertyDescriptor, Object> props = new Dictionary<PropertyDescriptor, Object>();
		DateTime submitTime = needsConversion == false ? note.getCreationDateTime() : DateTime.specifyKind(note.getCreationDateTime().Clone(), 0L).Clone();
		props.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME, ResponseCodeFormatter.box(submitTime));
		props.addItem(KnownPropertyList.NOTE_COLOR, ResponseCodeFormatter.box(note.getColor()));
		props.addItem(KnownPropertyList.NOTE_HEIGHT, ResponseCodeFormatter.box(note.getHeight()));
		props.addItem(KnownPropertyList.NOTE_WIDTH, ResponseCodeFormatter.box(note.getWidth()));
		props.addItem(KnownPropertyList.NOTE_X, ResponseCodeFormatter.box(note.getXPosition()));
		props.addItem(KnownPropertyList.NOTE_Y, ResponseCodeFormatter.box(note.getYPosition()));
		// The six collected values go to ContactMapper.applyProperties together with the note and
		// the target message.
		ContactMapper.applyProperties(note, props, message);
		return message;
	}
}
