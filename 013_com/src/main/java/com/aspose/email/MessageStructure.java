/*
 * Reads a message summary from a tag-based ProtoReader stream into a MessageStructure. parse loops
 * over tags until reachedEnd reports the end of the structure, acting only on wire type 1. One
 * index hands off to parseExtended, which sets recipients, date, size and flags and calls
 * parseProperties for a length-bounded block of key/value strings. All three loops turn field
 * numbers into small indices through the shared tagTable, and no setter is called for other
 * indices. toItem carries only the date forward.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.collections.generic.Dictionary;

class MessageStructure
{
    private String messageId;
    private String subject;
    private String from;
    private String to;
    private String date;
    private String cc;
    private String bcc;
    private int size;
    private int flags;
    
    /**
     * Filled only by parseProperties, keyed by the value returned from readKey.
     */
    private Dictionary<String, String> properties = new Dictionary<String, String>();
    
    /**
     * Private, so instances are created only by parse.
     */
    private MessageStructure()
    {
        
    }
    
    /**
     * The reader must not be null; endTag bounds the structure, and the reader is left past every
     * tag it consumed.
     */
    static MessageStructure parse(ProtoReader reader, int endTag)
    {
    	Checks.requireNonNull(reader, zbpb.a(new byte[]{}));
    	
        MessageStructure result = new MessageStructure();
        // do-while reads at least one tag before the end check, even when the structure ends at
        // once.
        do 
        {
        	reader.nextTag();
        	// Other wire types are passed over without a read; continue in a do-while still goes
        	// to the end check.
        	if (reader.wireType() != 1)
        		continue;

        	// tagTable turns a field number into an index from 0 to 11. Indices 0 to 3 are handled
        	// at this level, 4 to 10 by parseExtended and 11 by parseProperties.
        	switch (tagTable.get(reader.fieldNumber()))
        	{
        		case (byte) 0:
        			result.setMessageId(reader.readString());
        			break;
        		case (byte) 1:
        			result.setSubject(reader.readString());
        			break;
        		case (byte) 2:
        			result.setFrom(reader.readString());
        			break;
        		case (byte) 3:
        			// The nested block is read into this same object, so its values land in the
        			// result being built.
        			result.parseExtended(reader);
        			break;
        		default:
        			break;
        	}        	
        } while (!reader.reachedEnd(endTag, StringConstants.structureTag));
        
        return result;
    }

    private void parseExtended(ProtoReader reader)
    {
        do 
        {
        	reader.nextTag();
        	if (reader.wireType() != 1)
        		continue;

        	switch (tagTable.get(reader.fieldNumber()))
        	{
        		case (byte) 4:
        			// If readString throws AsposeArgumentException, to gets a fixed replacement
        			// string and parsing goes on.
        			try
        			{
        				setTo(reader.readString());
        			}
        			catch (AsposeArgumentException ex)
        			{
        				setTo(zbpb.a(new byte[]{}));
        			}
        			break;
        		case (byte) 5:
        			setDate(reader.readString());
        			break;
        		case (byte) 6:
        			// readValue returns a boxed Integer that is unboxed here; cases 6 and 7 read
        			// the same way.
        			setSize(reader.readValue(Integer.class).intValue());
        			break;
        		case (byte) 7:
        			setFlags(reader.readValue(Integer.class).intValue());
        			break;
        		case (byte) 8:
        			try
        			{
        				setCc(reader.readString());
        			}
        			catch (AsposeArgumentException ex)
        			{
        				setCc(zbpb.a(new byte[]{}));
        			}
        			break;
        		case (byte) 9:
        			setBcc(reader.readString());
        			break;
        		case (byte) 10:
        			parseProperties(reader);
        			break;
        		default:
        			break;
        	}
        } while (!reader.reachedEnd(0, StringConstants.extendedTag));
    }

    private void parseProperties(ProtoReader reader)
    {
    	// ListUtils.computeLimit turns the length prefix into the end position of this block.
    	int endTag = ListUtils.computeLimit(reader.readLength());
    	// An empty block returns before any tag is read.
    	if (reader.isAtEnd()) return;
        do 
        {
        	reader.nextTag();
        	// Only length-delimited fields are read, and a tag met at the end of the block is
        	// passed over.
        	if (!reader.isLengthDelimited() || reader.isAtEnd())
        		continue;

        	switch (tagTable.get(reader.fieldNumber()))
        	{
        		case (byte)11:
        			// Java evaluates arguments left to right, so readKey consumes its part of the
        			// stream before readString reads the value.
        			properties.addItem(reader.readKey(StringConstants.keyAttribute),
        					reader.readString());
        			break;
    			default:
    				break;
        	}
        } while (!reader.reachedEnd(endTag, StringConstants.propertiesTag));        
    }
    
    final void setMessageId(String value)
    {
        messageId = value;
    }
    
    final void setSubject(String value)
    {
        subject = value;
    }
    
    final void setFrom(String value)
    {
        from = value;
    }
    
    final void setTo(String value)
    {
        to = value;
    }
    
    final String getDate()
    {
        return date;
    }
    
    final void setDate(String value)
    {
        date = value;
    }
    
    final void setCc(String value)
    {
        cc = value;
    }
    
    final void setBcc(String value)
    {
        bcc = value;
    }
    
    final void setSize(int value)
    {
        size = value;
    }
    
    final void setFlags(int value)
    {
        flags = value;
    }
    
    final PropertyRecord2 toItem()
    {        
        // Only the date is carried over; the other two arguments are fixed at 0 and null.
        return new PropertyRecord2(0,
            getDate(), 
            null);            
    }
    
    /**
     * Twelve entries, giving the indices 0 to 11 used by the three switch statements.
     */
    private static final FieldMap tagTable = new FieldMap(
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}));
}
