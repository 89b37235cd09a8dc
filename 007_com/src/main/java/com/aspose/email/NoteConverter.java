/*
 * Converts between a MapiNote and an EWS MessageType in either direction, depending on which
 * constructor ran. The constructor records the source and a mode: 1 for a note, 0 for a message.
 * getNote and getMessage return the source unchanged when it already has the requested type;
 * otherwise they build a fresh object on every call. Both directions carry the subject, the body,
 * the creation time and the note's colour, size and position, with the latter stored as extended
 * properties keyed by KnownPropertyList descriptors. timeZone is applied to times, and attachments
 * are carried only from message to note.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.internal.core.ByteConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.List;

/**
Converts between a MapiNote and an EWS MessageType.
 */
class NoteConverter
{
	/**
	mode for conversion
	*/
	private final int mode;
    
    /**
    The note.
    */
    private MapiNote note;
    
    /**
    The EWS message.
    */
    private MessageType message;
    
    /**
    Time-Zone info.
    */
    private final String timeZone;
    
    private int formatVersion = 1;
    
    
    /**
    <p>Creates a converter from a note.</p>
    * @param note MapiNote as a source
    * @param timeZone Time-Zone info.
    */
    public NoteConverter (MapiNote note, String timeZone)
    {
    	this.mode = 1; 
        this.note = note;
        this.timeZone = timeZone;
    }
    
    /**
    Creates a converter from an EWS message.
    
    * @param message MessageType as a source
    * @param timeZone Time-Zone info.
    */
    public NoteConverter (MessageType message, String timeZone)
    {
    	this.mode = 0; 
        this.message = message;
        this.timeZone = timeZone;
    }
    
    /**
    Gets the note, converting the message if needed.
    
    * @return MapiNote
    */
    public final MapiNote getNote()
    {
        // Mode is fixed at construction. In mode 0 each call converts again and returns a new
        // MapiNote.
        switch (this.mode)
        {
        	case 0:
            {
            	return this.convertToNote();
            }
            case 1:
            {
                return this.note;
            }
            default:
				// The shown constructors set only 0 or 1, so this branch is not reached through
				// them.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(mode));
            }
    }
    
    private MapiNote convertToNote()
    {
    	MapiNote result = new MapiNote();
    	result.setSubject(this.message.getSubject());
    	// Creation time starts from DateTimeSent, converted through timeZone, when the message
    	// flags it as specified; otherwise it is DateTime.MinValue. A CLIENT_SUBMIT_TIME extended
    	// property read later overwrites it.
    	result.setCreationDateTime(this.message.getDateTimeSentSpecified() ? ExtendedPropertyConverter.convertTime(DateTimeConverter.toDateTime((this.message.getDateTimeSent())), this.timeZone) : DateTime.MinValue.Clone());
    	if (this.message.getBody() != null && this.message.getBody().getValue() != null)
    	{
    		// HTML bodies map to format 1, and every other body type, text included, maps to 0. A
    		// body with a null value is skipped.
    		int saveOptions = ((this.message.getBody().getBodyType() == BodyTypeType.HTML) ? 1 : 0);
    		result.setBodyContent(this.message.getBody().getValue(),saveOptions);
    	}
    	
    	if (this.message.getAttachments() != null)
    	{
    		// Each attachment is tried as a file attachment first. Item attachments are handled
    		// only when that cast yields null, and any other kind leaves attach null and is
    		// dropped.
    		for (AttachmentType attachment : (List<AttachmentType>) this.message.getAttachments().getItemAttachmentOrFileAttachment())
    		{
    			MapiAttachment attach = null;
    			FileAttachmentType fileAttachment = (FileAttachmentType)ResponseCodeFormatter.tryCast((AttachmentType)(attachment), FileAttachmentType.class);
    			
    			if (fileAttachment != null)
    			{
    				byte[] content = fileAttachment.getContent();
    				// Missing file content becomes an empty array, so MapiAttachment always
    				// receives bytes. A missing id becomes the empty string, and an unspecified
    				// size becomes 0.
    				if (content == null)
    				{
    					content = new byte[0];
    				}
    				
    				attach = new MapiAttachment(
    						fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY, 
    						fileAttachment.getName(),
    						content,
    						fileAttachment.getContentType(),
    						fileAttachment.getSizeSpecified() ? fileAttachment.getSize().intValue() : 0);
    			}
    			
    			else if (ResponseCodeFormatter.isInstance((AttachmentType)(attachment), ItemAttachmentType.class))
    			{
    				ItemAttachmentType itemAttachment = (ItemAttachmentType)(attachment);
    				byte[] content = new byte[0];
    				// An item attachment's bytes come from the embedded item's MIME content. If
    				// the item, its MIME content or the value is missing, the content stays empty.
    				if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null && itemAttachment.getItem().getMimeContent().getValue() != null)
    				{
    					content = ByteConverter.toBytes(itemAttachment.getItem().getMimeContent().getValue());
    				}
    				
    				attach = new MapiAttachment(
    						itemAttachment.getAttachmentId() != null ? itemAttachment.getAttachmentId().getId() : StringHelper.EMPTY, 
    						itemAttachment.getName(),
    						content,
    						itemAttachment.getContentType(),
    						itemAttachment.getSizeSpecified() ? itemAttachment.getSize().intValue() : 0);

    			}
    			
    			if (attach != null)
    			{
    				result.getAttachments().addMapiAttachment(attach);
    			}
    		}
    	}

    	
    	// Extended properties are applied after the fixed fields. This order lets a
    	// CLIENT_SUBMIT_TIME here replace the creation time taken from DateTimeSent.
    	if ((this.message.getExtendedProperty() != null) && (this.message.getExtendedProperty().size() > 0))
    	{
    		for (ExtendedPropertyType extendedProperty : (List<ExtendedPropertyType>) this.message.getExtendedProperty())
    		{
    			PropertyDescriptor property = ExtendedPropertyConverter.getDescriptor(extendedProperty.getExtendedFieldURI());
    			// timeZone is passed into the value conversion as well, and a time value goes
    			// through convertTime once more when stored as the creation time.
    			Object value = ExtendedPropertyConverter.getValue(property, extendedProperty.getItem(), this.timeZone);
    			if (PropertyDescriptor.op_Equality(property, KnownPropertyList.CLIENT_SUBMIT_TIME))
    			{
    				result.setCreationDateTime(ExtendedPropertyConverter.convertTime(((DateTime)(ResponseCodeFormatter.unbox(value, DateTime.class))).Clone(), this.timeZone).Clone());
    			}
    			else if (PropertyDescriptor.op_Equality(property, KnownPropertyList.NOTE_COLOR))
    			{
    				// The colour value is cast straight to Integer, whereas the size and position
    				// values are unboxed to int.
    				result.setColor(((Integer)(value)));
    			}
    			else if (PropertyDescriptor.op_Equality(property, KnownPropertyList.NOTE_HEIGHT))
    			{
    				result.setHeight(((int)(ResponseCodeFormatter.unbox(value, int.class))));
    			}
    			else if (PropertyDescriptor.op_Equality(property, KnownPropertyList.NOTE_WIDTH))
    			{
    				result.setWidth(((int)(ResponseCodeFormatter.unbox(value, int.class))));
    			}
    			else if (PropertyDescriptor.op_Equality(property, KnownPropertyList.NOTE_X))
    			{
    				result.setXPosition(((int)(ResponseCodeFormatter.unbox(value, int.class))));
    			}
    			else if (PropertyDescriptor.op_Equality(property, KnownPropertyList.NOTE_Y))
    			{
    				result.setYPosition(((int)(ResponseCodeFormatter.unbox(value, int.class))));
    			}
    			else
    			{
    				// Any descriptor not matched above is copied onto the note as a generic
    				// property, so unrecognised extended properties are kept.
    				result.setProperty(property, value);
    			}
    		}
    	}
    	
    	return result;
    }
    
    public final MessageType getMessage()
    {
    	// Mirrors getNote: a message source is returned as it is, and a note source is converted
    	// afresh on each call.
    	switch (this.mode)
        {
            case 0:
            {
                return this.message;
            }
        	case 1:
            {
            	return this.convertToMessage();
            }
            default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(mode));
            }
    }
    
    private MessageType convertToMessage()
    {
    	MessageType result = new MessageType();
        result.setItemClass(StringDecoder.decode(new byte[]{}));
        result.setSubject(this.note.getSubject());
        
        // Body types 0 and 2 both write the plain-text body, and type 1 writes the HTML body. A
        // null or empty body leaves Body unset, and any other body type throws.
        switch (this.note.getBodyType())
        {
            case 0:
            {
                if (!StringHelper.isNullOrEmpty(this.note.getBody()))
                {
                    result.setBody(new BodyType());
                    result.getBody().setBodyType1(BodyTypeType.TEXT);
                    result.getBody().setValue(this.note.getBody());
                }
                break;
            }
            case 1:
            {
                if (!StringHelper.isNullOrEmpty(this.note.getBodyHtml()))
                {
                    result.setBody(new BodyType());
                    result.getBody().setBodyType1(BodyTypeType.HTML);
                    result.getBody().setValue(this.note.getBodyHtml());
                }
                break;
            }
            case 2:
            {
                if (!StringHelper.isNullOrEmpty(this.note.getBody()))
                {
                    result.setBody(new BodyType());
                    result.getBody().setBodyType1(BodyTypeType.TEXT);
                    result.getBody().setValue(this.note.getBody());
                }
                break;
            }
            default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						ResponseCodeFormatter.boxInt(note.getBodyType()));

			}
        

        
        // With a non-empty timeZone, the creation time's kind is reset to 0 before it is stored.
        // Without one, the time is passed as it is.
        boolean useTimeZone = !StringHelper.isNullOrEmpty(this.timeZone);
        Dictionary properties = new Dictionary();
        DateTime clientSubmitTime = useTimeZone ? DateTime.specifyKind(this.note.getCreationDateTime().Clone(), 0L).Clone() : this.note.getCreationDateTime();
        // These six descriptors are the ones convertToNote checks for when it reads extended
        // properties back into a note.
        properties.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME, ResponseCodeFormatter.boxDateTime(clientSubmitTime));
        properties.addItem(KnownPropertyList.NOTE_COLOR, ResponseCodeFormatter.boxInt(this.note.getColor()));
        properties.addItem(KnownPropertyList.NOTE_HEIGHT, ResponseCodeFormatter.boxInt(this.note.getHeight()));
        properties.addItem(KnownPropertyList.NOTE_WIDTH, ResponseCodeFormatter.boxInt(this.note.getWidth()));
        properties.addItem(KnownPropertyList.NOTE_X, ResponseCodeFormatter.boxInt(this.note.getXPosition()));
        properties.addItem(KnownPropertyList.NOTE_Y, ResponseCodeFormatter.boxInt(this.note.getYPosition()));
        // ExtendedPropsWriter.write receives the note, the dictionary and the result. The result
        // is returned after that call.
        ExtendedPropsWriter.write(this.note, properties, result);
        return result;
    }
    
}
