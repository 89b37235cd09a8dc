/*
 * Converts between a MapiNote and a Message in either direction. Each constructor stores one side
 * and sets kind. The getter for the stored side returns it, while the getter for the other side
 * builds a new object on every call, with no caching. buildNote copies the subject, submit time,
 * body, file and item attachments, and extended properties from the message. buildItem copies the
 * subject and body, then puts the submit time, colour, size and position into a property table
 * that MapiConverter2.populateItem applies to a new message. ownerName is passed to the time and
 * value conversions, and in buildItem it decides how the submit time is prepared.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.email.util.runtime.NumericConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.core.api.email.system.EnumUtils;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ValueConverter;

class NoteConverter {
	/**
	 * 1 when built from a MapiNote, 0 when built from a Message; it is final, so with only these
	 * two constructors the default branches below cannot be reached.
	 */
	private final int kind;
	private MapiNote note;
	private Message item;
	private final String ownerName;
	private int revision = 1;

	/**
	 * Initializes a new instance of the class.
	 *
	 * @param note      The note.
	 * @param ownerName Name of the owner.
	 */
	public NoteConverter(MapiNote note, String ownerName) {
		kind = 1;
		this.note = note;
		this.ownerName = ownerName;
	}

	/**
	 * Initializes a new instance of the class.
	 *
	 * @param item      The item.
	 * @param ownerName Name of the owner.
	 */
	public NoteConverter(Message item, String ownerName) {
		kind = 0;
		this.item = item;
		this.ownerName = ownerName;
	}

	/**
	 * Gets the note.
	 *
	 * @return the note.
	 */
	public final MapiNote getNote() {
		// kind 0 rebuilds the note from the message on each call, so two calls return distinct
		// objects and edits to one are not seen in the other.
		switch (kind) {
			case 0:
				return buildNote();
			case 1:
				return note;
			default:
				// The error text renders the kind through the EnumValues registration.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						EnumUtils.toString(EnumValues.class, kind));
		}
	}

	/**
	 * Builds the note.
	 *
	 * @return the new note.
	 */
	private MapiNote buildNote() {
		// Steps run in a fixed order: subject, submit time, body, attachments, then extended
		// properties. Because of that order, a CLIENT_SUBMIT_TIME property overrides the time set
		// from the timestamp.
		MapiNote note = new MapiNote();
		note.setSubject(item.getSubject());
		// Without an item id the timestamp is ignored and a copy of the default date is stored;
		// with one, the timestamp is converted for ownerName.
		note.setSubmitTime((item.hasItemId())
				? EWSClientImpl.convertTime(DateTimeConverter.fromXmlCalendar(item.getTimestamp()), ownerName)
				: DateTimeValue.DEFAULT.copy());

		// set the body
		if ((item.getBody() != null) && (item.getBody().getValue() != null)) {
			// Body code 1 means HTML and 0 means anything else, the same codes buildItem reads
			// back in its switch. A null body or null value leaves the note's body untouched.
			int htmlFlag = (item.getBody().getBodyType() == BodyType.HTML) ? 1 : 0;
			note.setBodyContent(item.getBody().getValue(), htmlFlag);
		}

		// extract the attachments.
		if (item.getAttachments() != null) {
			// Only file and item attachments are converted; any other attachment type leaves
			// attachment null and is dropped at the check below.
			for (Attachment sourceAttachment : item.getAttachments().getItems()) {
				MapiAttachment attachment = null;
				FileAttachment fileAttachment = NumericConverter.tryCast(sourceAttachment, FileAttachment.class);
				if (fileAttachment != null) {
					byte[] content = fileAttachment.getContent();
					// A missing content array becomes an empty one, so MapiAttachment gets an
					// empty array rather than null.
					if (content == null) {
						content = new byte[]{};
					}

					// A missing attachment id becomes an empty string, and size falls back to 0
					// when the source does not specify it.
					attachment = new MapiAttachment(
							(fileAttachment.getAttachmentId() != null) ? fileAttachment.getAttachmentId().getId() : InternalStrings.Empty,
							fileAttachment.getName(),
							content,
							fileAttachment.getContentType(),
							(fileAttachment.isSizeSpecified()) ? fileAttachment.getSize() : 0);
				} else if (NumericConverter.isInstance(sourceAttachment, ItemAttachment.class)) {
					ItemAttachment itemAttachment = (ItemAttachment) sourceAttachment;

					// Content stays empty unless the item, its MIME content and that content's
					// value all exist; the value is Base64 text decoded to bytes.
					byte[] content = new byte[]{};
					if ((itemAttachment.getItem() != null) && (itemAttachment.getItem().getMimeContent() != null) &&
							(itemAttachment.getItem().getMimeContent().getValue() != null)) {
						content = ValueConverter.decodeBase64(itemAttachment.getItem().getMimeContent().getValue());
					}

					attachment = new MapiAttachment(
							(itemAttachment.getAttachmentId() != null) ? itemAttachment.getAttachmentId().getId() : InternalStrings.Empty,
							itemAttachment.getName(),
							content,
							itemAttachment.getContentType(),
							(itemAttachment.isSizeSpecified()) ? itemAttachment.getSize() : 0);
				}

				if (attachment != null) {
					// add this item to the attachment collection.
					note.getAttachments().addMapiAttachment(attachment);
				}
			}
		}

		// extract extended properties.
		if ((item.getExtendedProperties() != null) && (item.getExtendedProperties().size() > 0)) {
			// Each property is resolved to a descriptor and its value is converted for ownerName.
			// The six known note descriptors go to dedicated setters, and every other descriptor
			// is stored as a generic property.
			for (ExtendedProperty extendedProperty : item.getExtendedProperties()) {
				PropertyDescriptor descriptor = EWSClientImpl
						.getPropertyDescriptor(extendedProperty.getExtendedFieldUri());
				Object value = EWSClientImpl.convertValue(descriptor, extendedProperty.getItem(),
						ownerName);

				if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.CLIENT_SUBMIT_TIME)) {
					// The converted date is converted again for ownerName before it replaces the
					// submit time set earlier.
					note.setSubmitTime(EWSClientImpl.convertTime(NumericConverter.unbox(value, DateTimeValue.class).copy(),
							ownerName).copy());
				} else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_COLOR)) {
					// Colour is cast straight to Integer, while the size and position values go
					// through unbox.
					note.setColor((Integer) value);
				} else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_HEIGHT)) {
					note.setHeight(NumericConverter.unbox(value, int.class));
				} else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_WIDTH)) {
					note.setWidth(NumericConverter.unbox(value, int.class));
				} else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_X)) {
					note.setXPosition(NumericConverter.unbox(value, int.class));
				} else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_Y)) {
					note.setYPosition(NumericConverter.unbox(value, int.class));
				} else // add the item to the extended properties.
				{
					note.setProperty(descriptor, value);
				}
			}
		}

		// return the updated mapi note.
		return note;
	}

	/**
	 * Gets the item.
	 *
	 * @return the item.
	 */
	public final Message getItem() {
		// Mirror of getNote: kind 1 builds a new message on every call.
		switch (kind) {
			case 0:
				return item;
			case 1:
				return buildItem();
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						EnumUtils.toString(EnumValues.class, kind));
		}
	}

	/**
	 * Builds the item.
	 *
	 * @return the new item.
	 */
	private Message buildItem() {
		// create the message.
		Message message = new Message();

		message.setTag(StringDecoder.decode(new byte[]{}));

		// set the subject.
		message.setSubject(note.getSubject());

		// check the note and update the body part.
		switch (note.getBodyType()) {
			// Codes 0 and 2 both produce a plain-text body from getBody, and code 1 produces an
			// HTML body from getBodyHtml. An empty or null source leaves the message without a
			// Body, and any other code throws.
			case 0:
				if (!InternalStrings.isNullOrEmpty(note.getBody())) {
					// create the body containing plain text.
					message.setBody(new Body());
					message.getBody().withBodyType(BodyType.TEXT);

					// set the value.
					message.getBody().setValue(note.getBody());
				}

				break;
			case 1:
				if (!InternalStrings.isNullOrEmpty(note.getBodyHtml())) {
					// create the body containing HTML.
					message.setBody(new Body());
					message.getBody().withBodyType(BodyType.HTML);

					// set the html content.
					message.getBody().setValue(note.getBodyHtml());
				}

				break;
			case 2:
				if (!InternalStrings.isNullOrEmpty(note.getBody())) {
					// create the body containing plain text.
					message.setBody(new Body());
					message.getBody().withBodyType(BodyType.TEXT);

					// set the value.
					message.getBody().setValue(note.getBody());
				}

				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						EnumUtils.toString(BodyContentType.class, note.getBodyType()));
		}

		// set the client submit time.
		boolean hasOwner = !InternalStrings.isNullOrEmpty(ownerName);
		// The table is keyed by property descriptor. MapiConverter2.populateItem applies its
		// submit time, colour, height, width and position entries to the message together with the
		// note itself.
		ObjectDictionary properties = new ObjectDictionary();
		// Without an owner the note's time is used as is; with one, a copy is passed through
		// DateTimeValue.create with 0L before being stored.
		DateTimeValue submitTime =
				(!hasOwner) ? note.getSubmitTime() : DateTimeValue.create(note.getSubmitTime().copy(), 0L).copy();
		properties.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME,
				NumericConverter.boxDateTime(submitTime));

		// update the native note details
		properties.addItem(KnownPropertyList.NOTE_COLOR, NumericConverter.boxInt(note.getColor()));
		properties.addItem(KnownPropertyList.NOTE_HEIGHT, NumericConverter.boxInt(note.getHeight()));
		properties.addItem(KnownPropertyList.NOTE_WIDTH, NumericConverter.boxInt(note.getWidth()));
		properties.addItem(KnownPropertyList.NOTE_X, NumericConverter.boxInt(note.getXPosition()));
		properties.addItem(KnownPropertyList.NOTE_Y, NumericConverter.boxInt(note.getYPosition()));

		// fill the message from the note and the collected properties.
		MapiConverter2.populateItem(note, properties, message, null);

		// return the message.
		return message;
	}
}
