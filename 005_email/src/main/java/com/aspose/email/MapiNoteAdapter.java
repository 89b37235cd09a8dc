/*
 * Bridges a MapiNote and an Exchange Web Services MessageType in both directions. An adapter wraps
 * one side, chosen by its constructor. getNote or getMessage then either returns the wrapped
 * object or builds the other side from it on each call. Time values go through EwsClient time-zone
 * conversion using the zone id stored at construction. Note geometry, colour and submit time
 * travel as extended properties under KnownPropertyList descriptors, so the two conversions read
 * and write the same keys.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

@SuppressWarnings("unchecked")
class MapiNoteAdapter {
	/**
	 * Records which side was supplied: 1 for the note constructor, 0 for the message constructor.
	 * Every getter switches on it.
	 */
	private final int kind;
    private MapiNote note;
    private MessageType message;
	private final String timeZoneId;
	@SuppressWarnings("unused")
    private int sequence = 1;

	public MapiNoteAdapter(MapiNote note, String timeZoneId) {
		this.kind = 1;
		this.note = note;
		this.timeZoneId = timeZoneId;
	}

	public MapiNoteAdapter(MessageType message, String timeZoneId) {
		this.kind = 0;
		this.message = message;
		this.timeZoneId = timeZoneId;
	}

	/**
	 * Gets the note.
	 */
	public final MapiNote getNote() {
		// For kind 0 a fresh note is converted on each call, so changes made to a returned note
		// are not seen by later calls.
		switch (this.kind) {
		case 0:
			return convertToNote();
		case 1:
			return this.note;
			default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.kind));
		}
	}

	private MapiNote convertToNote() {
		MapiNote note = new MapiNote();
		note.setSubject(this.message.getSubject());
		// The sent time is used only when the message flags it as specified; otherwise the
		// creation time falls back to DateTime.MinValue.
		note.setCreationTime(this.message.getDateTimeSentSpecified() ? EwsClient.convertTimeZone(DateTimeConverter.convert(this.message.getDateTimeSent()), this.timeZoneId) : DateTime.MinValue.Clone());
		if (this.message.getBody() != null && this.message.getBody().getValue() != null) {
			// Body format is 1 only for HTML bodies; every other body type is passed as 0.
			int bodyFormat = this.message.getBody().getBodyType() == BodyTypeType.HTML ? 1 : 0;
			note.setBodyContent(this.message.getBody().getValue(), bodyFormat);
		}

		if (this.message.getAttachments() != null) {
			// Only file and item attachments produce a MapiAttachment; any other attachment type
			// leaves attachment null and is skipped. A missing id becomes an empty id, and an
			// unspecified size becomes 0.
			for (AttachmentType item : this.message.getAttachments().getItemAttachmentOrFileAttachment()) {
				MapiAttachment attachment = null;
				FileAttachmentType fa = TypeCast.cast(item, FileAttachmentType.class);
				if (fa != null) {
					byte[] blob = fa.getContent();
					// A file attachment with no content is stored with an empty byte array rather
					// than null.
					if (blob == null) {
						blob = new byte[0];
					}

					attachment = new MapiAttachment(fa.getAttachmentId() != null ? fa.getAttachmentId().getId() : StringHelper.EMPTY, fa.getName(), blob, fa.getContentType(), fa.getSizeSpecified() ? fa.getSize().intValue() : 0);
				} else if (TypeCast.isInstance(item, ItemAttachmentType.class)) {
					ItemAttachmentType ia = (ItemAttachmentType)item;
					byte[] blob = new byte[0];
					// Item attachments carry their payload as the nested item's MIME content; when
					// any link in that chain is null the attachment gets an empty array.
					if (ia.getItem() != null && ia.getItem().getMimeContent() != null && ia.getItem().getMimeContent().getValue() != null) {
						blob = ValueConverter.toByteArray(ia.getItem().getMimeContent().getValue());
					}

					attachment = new MapiAttachment(ia.getAttachmentId() != null ? ia.getAttachmentId().getId() : StringHelper.EMPTY, ia.getName(), blob, ia.getContentType(), ia.getSizeSpecified() ? ia.getSize().intValue() : 0);
				}

				if (attachment != null) {
					note.getAttachments().addMapiAttachment(attachment);
				}
			}
		}

		// Runs after the sent-time step, so a CLIENT_SUBMIT_TIME extended property replaces the
		// creation time set earlier. Descriptors that match none of the known note keys are stored
		// on the note as generic properties.
		if (this.message.getExtendedProperty() != null && this.message.getExtendedProperty().size() > 0) {
			for (ExtendedPropertyType ept : this.message.getExtendedProperty()) {
				PropertyDescriptor descriptor = EwsClient.toDescriptor(ept.getExtendedFieldURI());
				Object value = EwsClient.toPropertyValue(descriptor, ept.getItem(), this.timeZoneId);
				if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.CLIENT_SUBMIT_TIME)) {
					note.setCreationTime(EwsClient.convertTimeZone(TypeCast.castValue(value, DateTime.class).Clone(), this.timeZoneId).Clone());
				} else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_COLOR)) {
					note.setColor((Integer)value);
				} else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_HEIGHT)) {
					note.setHeight(TypeCast.castValue(value, int.class));
				} else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_WIDTH)) {
					note.setWidth(TypeCast.castValue(value, int.class));
				} else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_X)) {
					note.setXPosition(TypeCast.castValue(value, int.class));
				} else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_Y)) {
					note.setYPosition(TypeCast.castValue(value, int.class));
				} else {
					note.setProperty(descriptor, value);
				}
			}
		}

		return note;
	}

	/**
	 * Gets the message.
	 */
	public final MessageType getMessage() {
		switch (this.kind) {
		case 0:
			return this.message;
		case 1:
			// For kind 1 each call builds a new MessageType from the current note.
			return convertToMessage();
			default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.kind));
		}
	}

	private MessageType convertToMessage() {
		MessageType message = new MessageType();
		message.setItemClass(ResourceStringDecoder.decode(new byte[]{}));
		message.setSubject(this.note.getSubject());
		// Body types 0 and 2 both produce a plain-text body and 1 produces HTML; any other value
		// throws. An empty or null body leaves the message without a body.
		switch (this.note.getBodyType()) {
		case 0:
			if (!StringHelper.isNullOrEmpty(this.note.getBody())) {
				message.setBody(new BodyType());
				message.getBody().setBodyType1(BodyTypeType.TEXT);
				message.getBody().setValue(this.note.getBody());
			}
			break;

		case 1:
			if (!StringHelper.isNullOrEmpty(this.note.getBodyHtml())) {
				message.setBody(new BodyType());
				message.getBody().setBodyType1(BodyTypeType.HTML);
				message.getBody().setValue(this.note.getBodyHtml());
			}
			break;

		case 2:
			if (!StringHelper.isNullOrEmpty(this.note.getBody())) {
				message.setBody(new BodyType());
				message.getBody().setBodyType1(BodyTypeType.TEXT);
				message.getBody().setValue(this.note.getBody());
			}
			break;
			default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.valueOf(this.note.getBodyType()));
		}

		// With a non-empty zone id, the creation time is re-tagged through DateTime.specifyKind
		// before it is stored; without one it is stored unchanged.
		boolean timeZoneSpecified = !StringHelper.isNullOrEmpty(this.timeZoneId);
		Dictionary asposeProperties = new Dictionary();
		DateTime localCreationTime = timeZoneSpecified ? DateTime.specifyKind(this.note.getCreationTime().Clone(), 0L).Clone() : this.note.getCreationTime();
		// These keys match the ones convertToNote reads, so a note converted to a message and back
		// keeps its submit time, colour, size and position.
		asposeProperties.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME, TypeCast.box(localCreationTime));
		asposeProperties.addItem(KnownPropertyList.NOTE_COLOR, TypeCast.valueOf(this.note.getColor()));
		asposeProperties.addItem(KnownPropertyList.NOTE_HEIGHT, TypeCast.valueOf(this.note.getHeight()));
		asposeProperties.addItem(KnownPropertyList.NOTE_WIDTH, TypeCast.valueOf(this.note.getWidth()));
		asposeProperties.addItem(KnownPropertyList.NOTE_X, TypeCast.valueOf(this.note.getXPosition()));
		asposeProperties.addItem(KnownPropertyList.NOTE_Y, TypeCast.valueOf(this.note.getYPosition()));
		// The collected properties are handed to ContactMapper.mapProperties together with the
		// note and the message under construction.
		ContactMapper.mapProperties(this.note, asposeProperties, message);
		return message;
	}
}
