/*
 * Converts in one direction between a MapiNote and an Exchange Web Services MessageType. The
 * constructor used sets sourceKind, which fixes which object is the source. getNote and getMessage
 * either return the source unchanged or build a new converted object on every call, with no
 * caching. timeZoneId is shared by both directions: incoming dates are shifted into it, and when
 * it is set, the outgoing creation date has its kind reset. Both directions use the same six note
 * descriptors, so a note's creation time, color, size and position survive a round trip through
 * extended properties.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;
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

class NoteMessageConverter
{
	
	// Kind of the source object: 0 - message, 1 - note
	private final int sourceKind;
	
	// Note to be converted
	private MapiNote sourceNote;
	
	// Message to be converted
	private MessageType sourceMessage;
	
	/** 
	 Initializes an instance of the converter.
	 
	 @param note The note to convert to message.
	 @param timeZoneId Time zone id used for date conversion.
	*/	
	public NoteMessageConverter(MapiNote note, String timeZoneId)
	{
		// With sourceKind 1, getNote hands back this note as given and getMessage builds a message
		// from it.
		sourceKind = 1;
		sourceNote = note;
		this.timeZoneId = timeZoneId;		
	}
	
	/** 
	 Initializes an instance of the converter.
	 
	 @param message The message to convert to note.
	 @param timeZoneId Time zone id used for date conversion.
	*/
	public NoteMessageConverter(MessageType message, String timeZoneId)
	{
		// With sourceKind 0, getMessage returns this message unchanged and getNote builds a note
		// from it.
		sourceKind = 0;
		sourceMessage = message;
		this.timeZoneId = timeZoneId;		
	}
	
	private int state = 1;
	
	/** 
	 Timezone id to respect time information.
	*/
	private final String timeZoneId;
	
	/** 
	 Gets the note, converting it from the message when the source is a message.
	 
	*/	
	public final MapiNote getNote()
	{
		// The constructors assign only 0 or 1, so the default branch guards against any other
		// value and names it through NoteConverterSource in the error.
		switch (sourceKind)
		{
		case 0:
			return convertToNote();
		case 1:
			return sourceNote;
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(NoteConverterSource.class, sourceKind));
		}
	}
	
	/** 
	 Converts the message to the note.
	*/
	private MapiNote convertToNote()
	{
		MapiNote note = new MapiNote();			
		note.setSubject(sourceMessage.getSubject());
		// Uses the sent time converted into timeZoneId when the message specifies one, otherwise
		// DateTime.MinValue. A CLIENT_SUBMIT_TIME extended property, read later in this method,
		// overwrites this value.
		note.setCreationTime((sourceMessage.getDateTimeSentSpecified()) ? ExchangeWebServiceClient.toTimeZone(DateConverter.toDateTime(sourceMessage.getDateTimeSent()), this.timeZoneId) : DateTime.MinValue.Clone());
		
		if (sourceMessage.getBody() != null && sourceMessage.getBody().getValue() != null)
		{
			// An HTML body maps to content type 1, and every other body type maps to 0. The body
			// is skipped entirely when it or its value is null.
			int bodyType = (sourceMessage.getBody().getBodyType() == BodyTypeType.HTML) ? 1 : 0;
			note.setBodyContent(sourceMessage.getBody().getValue(), bodyType);
		}
		if (sourceMessage.getAttachments() != null)
		{
			// File attachments copy their content, with null content becoming an empty array. Item
			// attachments Base64-decode their MIME content into the attachment bytes. Any other
			// attachment type leaves mapiAttachement null and is skipped. A missing attachment id
			// becomes an empty id, and an unspecified size becomes 0.
			for (AttachmentType attachment : sourceMessage.getAttachments().getItemAttachmentOrFileAttachment())
			{
				MapiAttachment mapiAttachement = null;
				FileAttachmentType fileAttachment = TypeCaster.as(attachment , FileAttachmentType.class);
				if (fileAttachment != null)
				{
					byte[] content = fileAttachment.getContent();
					if (content == null)
					{
						content = new byte[0];
					}
					mapiAttachement = new MapiAttachment((fileAttachment.getAttachmentId() != null) ? fileAttachment.getAttachmentId().getId() : StringUtil.EMPTY, fileAttachment.getName(), content, fileAttachment.getContentType(), (fileAttachment.getSizeSpecified()) ? fileAttachment.getSize().intValue() : 0);
				}
				else if (TypeCaster.is(attachment ,  ItemAttachmentType.class))
				{
					ItemAttachmentType itemAttachment =( ItemAttachmentType)attachment;
					byte[] eml = new byte[0];
					if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null)
					{
						if (itemAttachment.getItem().getMimeContent().getValue() != null)
						{
							eml = Base64.fromBase64String(itemAttachment.getItem().getMimeContent().getValue());
						}
					}
					mapiAttachement = new MapiAttachment((itemAttachment.getAttachmentId() != null) ? itemAttachment.getAttachmentId().getId() : StringUtil.EMPTY, itemAttachment.getName(), eml, itemAttachment.getContentType(),(itemAttachment.getSizeSpecified()) ? itemAttachment.getSize().intValue() : 0);
				}
				
				if (mapiAttachement != null)
				{
					note.getAttachments().addMapiAttachment(mapiAttachement);
				}
			}
		}
		
		// Each extended property is resolved to a descriptor and parsed with the time zone. The
		// six note descriptors go to typed setters, and every other descriptor is stored through
		// setProperty. This loop runs after the sent-time step, so its values take precedence.
		if (sourceMessage.getExtendedProperty() != null && sourceMessage.getExtendedProperty().size() > 0)
		{
			for (ExtendedPropertyType extendedProp : sourceMessage.getExtendedProperty())
			{
				PropertyDescriptor metaInfo = ExchangeWebServiceClient.getPropertyDescriptor(extendedProp.getExtendedFieldURI());
				Object value = ExchangeWebServiceClient.parsePropertyValue(metaInfo, extendedProp.getItem(), this.timeZoneId);
				if (PropertyDescriptor.op_Equality(metaInfo, KnownPropertyList.CLIENT_SUBMIT_TIME))
				{
					note.setCreationTime(ExchangeWebServiceClient.toTimeZone(TypeCaster.unboxAs(value, DateTime.class).Clone(), this.timeZoneId).Clone());
				}
				else if(PropertyDescriptor.op_Equality(metaInfo, KnownPropertyList.NOTE_COLOR))
				{
					// Casts the parsed value straight to Integer, so the parser must produce an
					// Integer for this descriptor or a ClassCastException is thrown.
					note.setColor((java.lang.Integer)value);
				}
				else if(PropertyDescriptor.op_Equality(metaInfo, KnownPropertyList.NOTE_HEIGHT))
				{
					note.setHeight(TypeCaster.unboxAs(value, int.class).intValue());
				}
				else if(PropertyDescriptor.op_Equality(metaInfo, KnownPropertyList.NOTE_WIDTH))
				{
					note.setWidth(TypeCaster.unboxAs(value, int.class).intValue());
				}
				else if(PropertyDescriptor.op_Equality(metaInfo, KnownPropertyList.NOTE_X))
				{
					note.setXPosition(TypeCaster.unboxAs(value, int.class).intValue());
				}
				else if(PropertyDescriptor.op_Equality(metaInfo, KnownPropertyList.NOTE_Y))
				{
					note.setYPosition(TypeCaster.unboxAs(value, int.class).intValue());
				}
				else
				{
					note.setProperty(metaInfo, value);
				}
			}

		}
		
		return note;
	}
	
	/** 
	 Gets the message, converting it from the note when the source is a note.
	 
	*/	
	public final MessageType getMessage()
	{
		// Mirrors getNote: a message source is returned as is, and a note source is converted
		// again on every call.
		switch (sourceKind)
		{
		case 0:
			return sourceMessage;
		case 1:
			return convertToMessage();
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(NoteConverterSource.class, sourceKind));
		}
	}
	
	/** 
	 Converts the note to the message.
	*/
	private MessageType convertToMessage()
	{
		MessageType messageType = new MessageType();
		messageType.setItemClass(ByteStringDecoder.decode(new byte[]{}));
		messageType.setSubject(sourceNote.getSubject());		
		
		// Body types 0 and 2 both write the plain-text body, and type 1 writes the HTML body. A
		// null or empty body leaves the message without a Body element. Any other type throws.
		switch (sourceNote.getBodyType())
		{
		case 0:
			if(StringUtil.isNullOrEmpty(sourceNote.getBody()))
			{
			}
			else
			{
				messageType.setBody(new BodyType());
				messageType.getBody().setBodyType1(BodyTypeType.TEXT);
				messageType.getBody().setValue(sourceNote.getBody());
			}
			break;
		case 1:
			if(StringUtil.isNullOrEmpty(sourceNote.getBodyHtml()))
			{
			}
			else
			{
				messageType.setBody(new BodyType());
				messageType.getBody().setBodyType1(BodyTypeType.HTML);
				messageType.getBody().setValue(sourceNote.getBodyHtml());
			}
			break;
		case 2:
			if(StringUtil.isNullOrEmpty(sourceNote.getBody()))
			{
			}
			else
			{
				messageType.setBody(new BodyType());
				messageType.getBody().setBodyType1(BodyTypeType.TEXT);
				messageType.getBody().setValue(sourceNote.getBody());
			}
			break;
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(BodyContentType.class, sourceNote.getBodyType()));
		}
	
		{			
			// When timeZoneId is non-empty, the DateTime returned by hasCompressedBody() is
			// re-tagged with kind 0L before boxing. Otherwise it is used as returned.
			boolean hasTimeZone = !StringUtil.isNullOrEmpty(this.timeZoneId);

			Dictionary<PropertyDescriptor , Object> propertyCollection = new Dictionary<PropertyDescriptor , Object>();

			DateTime noteCreatedDate;
			if (!hasTimeZone)
			{
				noteCreatedDate = sourceNote.hasCompressedBody();
			}
			else
			{
				noteCreatedDate = DateTime.specifyKind(sourceNote.hasCompressedBody().Clone(), 0L).Clone();
			}
			// Collects the same six descriptors that convertToNote routes to typed setters, then
			// applies them and the note's other properties to messageType through
			// ContactMapper.applyProperties.
			propertyCollection.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME, TypeCaster.boxDateTime(noteCreatedDate));
			propertyCollection.addItem(KnownPropertyList.NOTE_COLOR, TypeCaster.boxInt(sourceNote.getColor()));
			propertyCollection.addItem(KnownPropertyList.NOTE_HEIGHT, TypeCaster.boxInt(sourceNote.getHeight()));
			propertyCollection.addItem(KnownPropertyList.NOTE_WIDTH, TypeCaster.boxInt(sourceNote.getWidth()));
			propertyCollection.addItem(KnownPropertyList.NOTE_X, TypeCaster.boxInt(sourceNote.getXPosition()));
			propertyCollection.addItem(KnownPropertyList.NOTE_Y, TypeCaster.boxInt(sourceNote.getYPosition()));
			ContactMapper.applyProperties(sourceNote , propertyCollection, messageType, null);
		}

		return messageType;
	}	
}
