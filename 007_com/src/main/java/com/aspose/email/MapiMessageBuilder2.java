/*
 * Builds a MapiMessage from a MapiPropertyReader positioned on a root element. build dispatches on
 * mode, and only mode 2, which the reader constructor sets, produces a message. buildMessage
 * checks the reader's current node and then reads forward through the descendants. Each element
 * name is mapped through typeIndex to creation time, last modification time, body or subject.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.internal.reader.MapiPropertyReader;
import com.aspose.email.internal.collections.KeywordLookup;

/**
* <p>Builds the instance of the MapiMessage</p>
 */
class MapiMessageBuilder2
{
    /**
    * <p>Builder mode.</p>
    */
    protected int mode;
    /**
    Reader used as the source for the builder.
    */
    protected MapiPropertyReader source = null;
    
    /**
    Maps the reader's current name to a case index.
    */
    private static final KeywordLookup typeIndex = new KeywordLookup(
    		StringDecoder.decode(new byte[]{}),
    		StringDecoder.decode(new byte[]{}),
    		StringDecoder.decode(new byte[]{}),
    		StringDecoder.decode(new byte[]{}));
    
    /**
    <p>Initializes a new instance of the MapiMessageBuilder2 class</p>
    
    */
    public MapiMessageBuilder2 ()
    {
    }
    
    /**
    <p>Initializes a new instance of the MapiMessageBuilder2 class</p>
    
    */
    public MapiMessageBuilder2 (MapiPropertyReader source)
    {
        // Only this constructor sets mode. The no-argument constructor leaves mode at 0 and source
        // at null, and for mode 0 build throws NotImplementedException.
        this.mode = 2; 
        this.source = source;
    }
    
    /**
    <p>Builds the instance of the MapiMessage</p>
    * @return MapiMessage
    */
    MapiMessage build()
    {
        // Modes 0 and 1 are recognised but not built. Any other value is rejected as out of range.
        switch (this.mode)
        {
            case 0:
            case 1:
            {
                throw new NotImplementedException();
                
            }
            case 2:
            {
            	return this.buildMessage();
            }                
            default:
            {
                throw new ArgumentOutOfRangeException();
            }
        }
    }
    
    /**
    <p>Gets the message from the reader source.</p>
    * @return MapiMessage
    */
    private MapiMessage buildMessage()
    {
        // A builder with no reader yields null rather than throwing.
        if (this.source == null)
        {
            return null;
        }
        // The reader must be on an element node (type 1) at depth 0 whose local name matches the
        // expected root. Otherwise nothing is read and null is returned.
        if ((this.source.getNodeType() == 1) && (this.source.getDepth() == 0) && StringDecoder.decode(new byte[]{}).equals(this.source.getLocalName()))
        {
            // The message class is set before any child is read, so it is present even when the
            // root has no children.
            MapiMessage result = new MapiMessage(1);
            result.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));
            // read advances first, and the depth test then stops the loop once the reader climbs
            // back to depth 0 or read returns false. Only descendants of the root are visited.
            while (this.source.read() && (this.source.getDepth() > 0))
            {
                if (this.source.getNodeType() == 1)
                {
                    // Nodes that are not elements are skipped, and so are element names that
                    // typeIndex maps to an index with no case.
                    switch (typeIndex.indexOf(this.source.getLocalName()))
                    {
                        case 0:
                        {
                        	DateTime dateTimeValue = PropertyConverter.getDateTimeValue(this.source).Clone();
                        	// A date equal to DateTime.MinValue is treated as absent and leaves
                        	// the property unset.
                        	if (DateTime.op_Inequality(dateTimeValue, DateTime.MinValue))
                            {
                            	result.setProperty(KnownPropertyList.CREATION_TIME, dateTimeValue.Clone());
                            }
                        	break;
                        }
                        case 1:
                        {
                        	DateTime dateTimeValue = PropertyConverter.getDateTimeValue(this.source).Clone();
                        	if (DateTime.op_Inequality(dateTimeValue, DateTime.MinValue))
                            {
                            	result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dateTimeValue.Clone());
                            }
                        	break;
                        }
                        case 2:
                        {
                            // The body text goes through setBodyContent with format argument 1,
                            // not through setProperty.
                            result.setBodyContent(PropertyConverter.getStringValue(this.source), 1);
                            break;
                        }
                        case 3:
                        {
                            result.setProperty(KnownPropertyList.TAG_SUBJECT, PropertyConverter.getStringValue(this.source));
                            break;
                        }
                    }
                }
            }

            
            return result;
        }
        return null;
    }
}
