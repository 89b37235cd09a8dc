/*
 * Converts between an Exchange web services message and a MapiNote, in whichever direction the
 * constructor sets up. Each constructor stores one source object and records its kind, 0 for a
 * message and 1 for a note, together with a time zone id. The getter for the source's own kind
 * returns the stored object. The getter for the other kind builds a fresh result from the source
 * on every call. Note colour, size, position and creation time travel as extended properties:
 * buildMessage writes them and buildNote reads them back under the same descriptors.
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

/** 
 Implements the conversion methods between Microsoft Exchange messages and MapiNote objects
*/
class NoteMessageConverter
{
	/** 
	 The kind of the source object: 0 for a message, 1 for a note
	*/
	private final int sourceKind;
	/**
	 * Set only by the note constructor, so it stays null when the source is a message.
	 */
	private MapiNote _note;
	
	/** 
	 The source Note, used to build the message
	*/
	
	public final MapiNote getNote()
	{
		// A message source yields a newly built note on each call, so changes made to one returned
		// note do not show up in the next call.
		switch (sourceKind)
		{
			case 0:
				return buildNote();
			case 1:
				return _note;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(NoteSourceKind.class, sourceKind));
		}
	}
	
	public NoteMessageConverter(MapiNote source, String timeZone)
	{
		sourceKind = 1;
		_note = source;
		
		timeZoneId = timeZone;
	}
	
	/**
	 * Used in every time conversion in both directions; buildMessage treats a null or empty id as
	 * no time zone.
	 */
	private final String timeZoneId;
	private MessageType _message;
	
	/** 
	 The source Message, used to build the Mapi note
	*/
	
	public final MessageType getMessage()
	{
		// The reverse of getNote: a note source is turned into a new message on each call.
		switch (sourceKind)
		{
			case 0:
				return _message;
			case 1:
				return buildMessage();
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(NoteSourceKind.class, sourceKind));
		}
	}
	
	public NoteMessageConverter(MessageType source, String timeZone)
	{
		sourceKind = 0;
		_message = source;
		
		timeZoneId = timeZone;
	}
	
	private int _version = 1;
	
	private MapiNote buildNote()
	{
		MapiNote result = new MapiNote();
		
		result.setSubject(_message.getSubject());
		
		// When the sent time is not specified, the creation time falls back to DateTime.MinValue;
		// a CLIENT_SUBMIT_TIME extended property read later in this method overwrites either
		// value.
		result.setCreationTime(_message.getDateTimeSentSpecified() ? ExchangeWebClient.convertTime(com.aspose.email.DateTimeConverter2.toDateTime(_message.getDateTimeSent()), timeZoneId) : DateTime.MinValue.Clone());
		
		if (_message.getBody() != null && _message.getBody().getValue() != null)
		{
			// Only an HTML body maps to body type 1; a text body maps to 0.
			int bodyType = _message.getBody().getBodyType() == BodyTypeType.HTML ? 1 : 0;
			
			result.setBodyContent(_message.getBody().getValue(), bodyType);
		}
		
		if (_message.getAttachments() != null)
		{
			// Each entry is handled as a file or an item attachment; any other type leaves att
			// null and is dropped.
			for(AttachmentType attType : _message.getAttachments().getItemAttachmentOrFileAttachment())
			{
				MapiAttachment att = null;
				FileAttachmentType fatt = com.aspose.email.internal.ky.TypeConverter.tryCast(attType, FileAttachmentType.class);
				if (fatt != null)
				{
					// A missing content array becomes an empty array, a missing id an empty string
					// and an unspecified size 0, so these three values are never null.
					byte[] content = fatt.getContent() != null ? fatt.getContent() : new byte[0];
					
					att = new MapiAttachment(fatt.getAttachmentId() != null ? fatt.getAttachmentId().getId() : StringHelper.EMPTY, fatt.getName(), content, fatt.getContentType(), (fatt.getSizeSpecified() ? ((fatt.getSize()).intValue()) : 0));
				}
				else if (com.aspose.email.internal.ky.TypeConverter.isInstance(attType, ItemAttachmentType.class))
				{
					ItemAttachmentType iatt = (ItemAttachmentType)attType;
					byte[] content = new byte[]{};
					if (iatt.getItem() != null && iatt.getItem().getMimeContent() != null && iatt.getItem().getMimeContent().getValue() != null)
					{
						// The item's MIME content is Base64 text and is decoded to bytes here;
						// without it, the attachment keeps an empty content array.
						content = com.aspose.email.internal.core.ByteStringConverter.fromBase64String(iatt.getItem().getMimeContent().getValue());
					}
					
					att = new MapiAttachment(iatt.getAttachmentId() != null ? iatt.getAttachmentId().getId() : StringHelper.EMPTY, iatt.getName(), content, iatt.getContentType(), (iatt.getSizeSpecified() ? ((iatt.getSize()).intValue()) : 0));
				}
				if (att != null)
				{
					result.getAttachments().addMapiAttachment(att);
				}
			}
		}
		
		if (_message.getExtendedProperty() != null && _message.getExtendedProperty().size() > 0)
		{
			for(ExtendedPropertyType item : _message.getExtendedProperty())
			{
				// Each extended property is turned into a descriptor and a value, with the time
				// zone applied, and then routed by its descriptor.
				PropertyDescriptor desc = ExchangeWebClient.toPropertyDescriptor(item.getExtendedFieldURI());
				Object value = ExchangeWebClient.toPropertyValue(desc, item.getItem(), timeZoneId);
				
				// The submit time is passed through convertTime with the time zone and replaces
				// the creation time taken from the sent time.
				if (PropertyDescriptor.op_Equality(desc, KnownPropertyList.CLIENT_SUBMIT_TIME))
				{
					result.setCreationTime(ExchangeWebClient.convertTime(com.aspose.email.internal.ky.TypeConverter.unbox(value, DateTime.class).Clone(), timeZoneId).Clone());
				}
				else if (PropertyDescriptor.op_Equality(desc, KnownPropertyList.NOTE_COLOR))
				{
					// The colour value is cast straight to Integer, while the size and position
					// values are unboxed to int.
					result.setColor((Integer)value);
				}
				else if (PropertyDescriptor.op_Equality(desc, KnownPropertyList.NOTE_HEIGHT))
				{
					result.setHeight(com.aspose.email.internal.ky.TypeConverter.unbox(value, int.class));
				}
				else if (PropertyDescriptor.op_Equality(desc, KnownPropertyList.NOTE_WIDTH))
				{
					result.setWidth(com.aspose.email.internal.ky.TypeConverter.unbox(value, int.class));
				}
				else if (PropertyDescriptor.op_Equality(desc, KnownPropertyList.NOTE_X))
				{
					result.setXPosition(com.aspose.email.internal.ky.TypeConverter.unbox(value, int.class));
				}
				else if (PropertyDescriptor.op_Equality(desc, KnownPropertyList.NOTE_Y))
				{
					result.setYPosition(com.aspose.email.internal.ky.TypeConverter.unbox(value, int.class));
				}
				else
				{
					// Properties other than the six descriptors checked above are copied onto the
					// note as they are.
					result.setProperty(desc, value);
				}
			}
		}
		
		return result;
	}
	
	private MessageType buildMessage()
	{
		MessageType result = new MessageType();
		
		result.setItemClass(com.aspose.email.ByteStringHelper.decode(new byte[]{}));
		
		result.setSubject(_note.getSubject());
		
		// Body types 0 and 2 both produce a plain text body from getBody, and type 1 an HTML body
		// from getBodyHtml. An empty source text leaves the message without a body, and any other
		// type throws.
		switch (_note.getBodyType())
		{
			case 0:
				if (com.aspose.ms.System.StringHelper.isNullOrEmpty(_note.getBody()))
				{
					break;
				}
				result.setBody(new BodyType());
				result.getBody().setBodyType1(BodyTypeType.TEXT);
				result.getBody().setValue(_note.getBody());
				
				break;
			case 1:
				if (com.aspose.ms.System.StringHelper.isNullOrEmpty(_note.getBodyHtml()))
				{
					break;
				}
				result.setBody(new BodyType());
				result.getBody().setBodyType1(BodyTypeType.HTML);
				result.getBody().setValue(_note.getBodyHtml());
				break;
			case 2:
				if (com.aspose.ms.System.StringHelper.isNullOrEmpty(_note.getBody()))
				{
					break;
				}
				result.setBody(new BodyType());
				result.getBody().setBodyType1(BodyTypeType.TEXT);
				result.getBody().setValue(_note.getBody());
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(BodyContentType.class, _note.getBodyType()));
		}
		
		boolean _creBeforeCompress = !StringHelper.isNullOrEmpty(timeZoneId);
		
		Dictionary<PropertyDescriptor, Object> exProps = new Dictionary<PropertyDescriptor, Object>();
		
		// with a time zone given, the creation time is passed on with an unspecified kind
		DateTime creTime = !_creBeforeCompress ? _note.hasCompressedBody() : DateTime.specifyKind(_note.hasCompressedBody().Clone(), 0L).Clone();
		// All six values are added unconditionally, even when the note holds only defaults, under
		// the descriptors that buildNote checks when reading back.
		exProps.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME, com.aspose.email.internal.ky.TypeConverter.boxDateTime(creTime));
		
		exProps.addItem(KnownPropertyList.NOTE_COLOR, com.aspose.email.internal.ky.TypeConverter.boxInt(_note.getColor()));
		exProps.addItem(KnownPropertyList.NOTE_HEIGHT, com.aspose.email.internal.ky.TypeConverter.boxInt(_note.getHeight()));
		exProps.addItem(KnownPropertyList.NOTE_WIDTH, com.aspose.email.internal.ky.TypeConverter.boxInt(_note.getWidth()));
		exProps.addItem(KnownPropertyList.NOTE_X, com.aspose.email.internal.ky.TypeConverter.boxInt(_note.getXPosition()));
		exProps.addItem(KnownPropertyList.NOTE_Y, com.aspose.email.internal.ky.TypeConverter.boxInt(_note.getYPosition()));
		
		ContactMapper2.applyExtendedProperties(_note, exProps, result, null);
		return result;
	}
}
