/*
 * Models one attachment of a MAPI message as a property container. Constructors fill a fixed set
 * of attachment properties from raw bytes, from caller-given names, or from a whole embedded
 * MapiMessage, and then write the size property from the serialized collection. Getters read names
 * from tagged properties and switch to a position-specific lookup that getPosition derives from
 * the parent item's code page and body type. writeTo picks the payload, preferring binary data
 * over embedded object data, and save, toStream and toMessage all go through it. The parent item,
 * set by setParentItem, supplies the named-property mapping for named properties, embedded message
 * export and descriptor-based writes.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.email.internal.runtime.ConvertHelper;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.runtime.ObjectHelper;
import com.aspose.email.internal.lang.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/** 
 Represents an attachment embedded into Outlook MSG file. 
*/
public class MapiAttachment extends MapiPropertyContainer
{
	 /**
	  * Cached long name returned by getLongFileName when getPosition is 0; the message
	  * constructor, setFileNames, copy and the setProperty override set it, but removeProperty
	  * leaves it untouched.
	  */
	 private String longFileName;
    /**
     * Filled lazily by getShortFileName and kept once non-empty, so later property changes do not
     * alter it.
     */
    private String shortFileName;
    /**
     * Only the constructor taking an item id sets this; every other path leaves it null.
     */
    private String itemId;
    /**
     * Null until setParentItem is called; without it getNamedProperties returns an empty
     * collection and getPosition returns 0.
     */
    private MapiMessageItemBase parentItem;

    /**
     * Creates an attachment with no properties; copy uses it and then fills the property
     * collection itself.
     */
    MapiAttachment()
    {
    }

    MapiAttachment(String itemId, String displayName, byte[] data, int index)
    {
        // Delegates with a null MIME tag, so no MIME tag property is added.
        this(itemId, displayName, data, null, index);
    }
        
    MapiAttachment(String itemId, String displayName, byte[] data, String mimeTag, int index)
    {
        // Builds a visible binary attachment with encoding type 1 and code page 0 before the item
        // id and MIME tag are applied.
        this(displayName, data, index, 1, false, 0);
        this.itemId = itemId;
        // Null or empty MIME tags are skipped; any other tag is stored as Unicode bytes.
        if (StringHelper.isNullOrEmpty(mimeTag) == false)
        {
            //0x370E001F - PidTagAttachMimeTag
            setProperty(com.aspose.email.MapiProperty.createMapiPropertyFromBytes((long)0x370E001FL, TextEncoding.getUnicode().getBytes(mimeTag)));
        }
        // initFromBytes already computed the size before the MIME tag existed, so it is computed
        // again here. The size property exists by now, so the plain serialized size is used; the
        // +4 branch applies only when no size property is present yet.
        setPropertyLong((long)0x0E200003L,  (getProperties().containsKey((long)0x0E200003L)) ? this.getPropertiesSize() : this.getPropertiesSize() + 4);  // PidTagAttachSize
    }

    MapiAttachment(String displayName, byte[] data, int index, int encodingType, boolean hideAttachment, int codepage)
    {
        this();
        // Set before initFromBytes runs, so the code page is already in place while the properties
        // are written.
        this.cachedCodePage = codepage;
        this.initFromBytes(displayName, data, index, encodingType, hideAttachment);
    }

    MapiAttachment(String displayName, String shortFileName, byte[] data, int index, int encodingType, boolean hideAttachment)
    {
        this();
        // Unlike the byte constructor, this path leaves cachedCodePage unchanged and takes the
        // short file name from the caller instead of deriving it.
        this.initFromNamedBytes(displayName, shortFileName, data, index, encodingType, hideAttachment);
    }

    MapiAttachment(String fileName, MapiMessage message, int index, int encodingType, boolean hideAttachment)
    {
        this();
        // A null message fails here, before any field or property is set.
        Checks.checkNotNull(message, EncodedStrings.decode(new byte[]{}));
        // The long name is cached exactly as given, even though initFromMessage may strip the last
        // four characters from the display and file name properties.
        this.longFileName = fileName;
        // The attachment takes over the embedded message's code page.
        cachedCodePage = message.cachedCodePage;
        this.initFromMessage(fileName, message, index, encodingType, hideAttachment);
    }

    /** 
     Gets the extension.
    */
    public final String getExtension()
    {            
        // setFileNames fills this tag only when the name splits into an extension part; otherwise
        // the lookup result is returned as it is.
        return this.tryGetPropertyString((long)0x3703001EL);//PidTagAttachExtension
        
    }
        
    /** 
     Gets the property stream.
    */
    public final MapiPropertyStream getPropertyStream()
    {
        // A new stream object over the live property collection is built on each call.
        return new MapiAttachmentPropertyStream(this.getProperties());
    }
    
    /** 
     Gets a collection of properties.
    */
    public final MapiPropertyCollection getSubStorages()
    {
        return getSavableProperties();
    }
    
    /** 
     Gets the name of the attach file.
    */
    public final String getFileName()
    {          
        
         // A positive charset id from getPosition selects the position-specific lookup; 0 selects
         // the plain lookup.
         int position;
            if ((position = this.getPosition()) > 0)
                return this.tryGetPropertyString((long)0x3704001EL, position);//PidTagAttachFilename
            else
                return this.tryGetPropertyString((long)0x3704001EL);//PidTagAttachFilename
    }
    
    /** 
     Gets the long name of the attach file.
    */
    public final String getLongFileName()
    {         
                int position;
                    // With no positive position the cached field is returned, not the property, so
                    // the value follows whatever last updated longFileName.
                    if ((position = this.getPosition()) > 0)                    
                        return this.tryGetPropertyString((long)0x3707001EL, position);//PidTagAttachLongFilename                        
                    else                    
                        return longFileName;
    }
    
    /** 
     Gets the display name of the attach file.
    */
    public final String getDisplayName()
    {            
               int position;
                // Same position rule as getFileName.
                if ((position = getPosition()) > 0)                    
                    return this.tryGetPropertyString((long)0x3001001E, position);//PidTagDisplayName                
                else                
                    return this.tryGetPropertyString((long)0x3001001EL);//PidTagDisplayName
      }
    
    /** 
     Gets the MIME tag of the attach file.
    */
    public final String getMimeTag()
    {            
        return this.tryGetPropertyString((long)0x370E001EL);//PidTagAttachMimeTag
    }

    /** 
     Gets the identifier of attachment.
    */
    public final String getItemId()
    {
        return this.itemId;
    }

    /** 
     Gets the binary data related to the attached file.
    */
    public final byte[] getBinaryData()
    {            
        // writeTo checks this result for null before it falls back to the object data.
        return getPropertyBytes((long)0x37010102L);//PidTagAttachDataBinary
    }

    public final void setBinaryData(byte[] value)
    {
        // Null is rejected with ArgumentNullException; any other array, including an empty one,
        // replaces the stored data.
        if (value == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        }
        setPropertyBytes((long)0x37010102L, value);
    }
        
    /** 
     Gets the attachment content as extracted from stream regardless of its types.
    */
    public final Object getContent()
    {
        // Collects one named stream per property stored as a stream, plus the property stream
        // itself, into a SectionList.
        SectionList sectionList = new SectionList();
            Iterator propertyIterator = getProperties().getValues().iterator();
            while (propertyIterator.hasNext())
            {
                MapiProperty property = (MapiProperty) propertyIterator.next();
                // Properties not stored as streams are skipped here; only the property stream
                // added at the end carries them.
                if (property.isStoredAsStream())
                {
                    // The section name is formatted from the full property tag, so each stream
                    // property gets its own section.
                    String sectionName = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{Long.valueOf(property.getTag())});

                    // The low 16 bits of the tag select the value type; 4354 is the multi-value
                    // binary type handled entry by entry, and every other type becomes one stream
                    // of its raw data.
                    switch ((int)(property.getTag() & 0xFFFFL))
                    {
                        case 4354:
                            {
                                MemoryStream dataOffsets = new MemoryStream();
                                try
                                {
                                    // Only byte array entries advance the index, so sub-stream
                                    // names stay consecutive even when other entries are skipped.
                                    int index = 0;
                                    Iterator iterator = property.getMVEntries().iterator();
                                    while (iterator.hasNext())
                                    {
                                        Object item = iterator.next();
										byte[] bytes;
                                        if ((bytes = (byte[]) ResponseCodeFormatter.asType(item, byte[].class)) != null)
                                        {
                                            // Each entry gets an 8-byte record: the Int32 length
                                            // fills the first four bytes and the last four stay
                                            // zero. For entries of 3 and 10 bytes, the record
                                            // stream is 16 bytes, holding 3 and then 10, each
                                            // followed by four zero bytes.
                                            byte[] bytes1 = new byte[8];
                                            ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(bytes.length)), 0, Array.boxing(bytes1), 0, 4);
                                            dataOffsets.write(bytes1, 0, 8);
                                            // The entry's bytes go to their own sub-stream, named
                                            // from the section name and the current index.
                                            sectionList.putStream(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{sectionName, Integer.valueOf(index)}), new MemoryStream(bytes));
                                            
                                            index++;
                                        }
                                    }
                                    // The records are stored under the section name itself, once
                                    // every entry has been seen.
                                    sectionList.putStream(sectionName, new MemoryStream(dataOffsets.toArray()));
                                }
                                finally
                                {
                                    // toArray copied the records out before this point, so
                                    // disposing the buffer does not affect the stored section.
                                    dataOffsets.dispose();
                                }

                                break;
                            }
                        default:
                            // The property's raw data is used unchanged.
                            sectionList.putStream(sectionName, new MemoryStream(property.getData()));
                            break;
                    }
                }
            }

            // The property stream is added last, after all data streams.
            MapiPropertyStream propertyStream = new MapiAttachmentPropertyStream(this.getProperties());
            sectionList.addItem(propertyStream.getName(), propertyStream.getContent());
            return sectionList;
    }
                                     
    /** 
     Gets the name of the short file.
    */
    final String getShortFileName()
    {
                // The value is recomputed only while the cache is empty, so the first non-empty
                // result sticks.
                if (StringHelper.isNullOrEmpty(this.shortFileName))
            {
                // First choice is the stored 0x3712001E property.
                this.shortFileName = this.tryGetPropertyString((long)0x3712001EL);
                if (StringHelper.isNullOrEmpty(shortFileName) && !StringHelper.isNullOrEmpty(getLongFileName()))
                {
                    // Second choice is the long name with every space replaced by an underscore;
                    // "my file.txt" becomes "my_file.txt".
                    this.shortFileName = StringHelper.replace(getLongFileName(), " ", "_");
                }
                if (StringHelper.isNullOrEmpty(shortFileName))
                {
                    // Last resort when both are empty: the decoded prefix joined with the output
                    // of PropertyGroup.create().format(""), so the name is generated rather than
                    // read.
                    this.shortFileName = StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), PropertyGroup.create().format("")});
                }
            }
            
            return this.shortFileName;            
         
    }

    /** 
     Gets the MsgObject data related to attached MSG/OLE files.
    */
    public final MapiObjectProperty getObjectData()
    {
        MapiObjectProperty property;
        // Returns null both when the 0x3701000D property is absent and when it is present but not
        // a MapiObjectProperty.
        if ( (property = (MapiObjectProperty) ResponseCodeFormatter.asType(properties.get_Item((long)0x3701000DL), MapiObjectProperty.class)) == null)
        {
            return null;
        }
        return property;
    }

    /** 
     Returns a collection of all named properties. Properties consist of a name, identifier, and value.
    */
    public final MapiPropertyCollection getNamedProperties()
    {
        // Named properties can be resolved only through the parent's named-property mapping.
        if (parentItem != null)
        {
            return this.properties.resolveNamedProperties(parentItem.getNamedPropertyMapping());
        }

        // Without a parent a new empty collection is returned, not null, and changes made to it
        // are not stored.
        return new MapiPropertyCollection();
    }

    /** 
     Gets a value indicating whether hide attachment in body.
    */
    final boolean isHidden()
    {
        MapiProperty property;
        
         // The boolean comes from 0x7FFE000B; an absent property counts as not hidden.
         if ( (property = properties.get_Item((long)0x7FFE000BL)) == null)
         {
             return false;
         }
         else
         {
             return property.getBoolean();
         }
    }

    /** 
     Save current MAPI attachment into file.
     @param fileName The name of the file to write attachment data into.
    */
    public final void save(String fileName)
    {
        // A null name is rejected before any file is created.
        if (fileName == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        // The file is created before writing, and the finally block disposes it even when writeTo
        // throws.
        FileStream fileStream = FileHelper.create(fileName);
        try
        {
            writeTo(fileStream);
            // Usage is reported only after writeTo finishes without throwing.
            Metered.reportUsage(fileStream);
        }
        finally
        {
            if (fileStream != null)
                fileStream.dispose();
        }
    }

    /** 
     Save the current MAPI attachment into a stream.
     @param stream Stream for attachment to write data into.
    */
    public final void save(OutputStream stream)
    {
        // Writing goes through a MapiAttachmentWriter run by TaskRunner instead of a direct
        // writeTo call.
        TaskRunner.run(new MapiAttachmentWriter(this, stream));        
    }

    void writeTo(Stream stream)
    {
        if (stream == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

        // Payload sources are tried in a fixed order: binary data first, then object data; only
        // when both are missing does the method throw.
        if (getBinaryData() != null)
        {
            // Binary data that passes MailTextCodec.isValidHeader is written from offset 128, so a
            // 1,000-byte array yields 872 bytes.
            if (MailTextCodec.isValidHeader(getBinaryData()))
            {
                // Skip the 128-byte header.
                stream.write(getBinaryData(), 128, getBinaryData().length - 128);
            }
            else
            {
                // Otherwise the whole array is copied.
                stream.write(getBinaryData(), 0, getBinaryData().length);
            }
        }
        else if (getObjectData() != null && getObjectData().getData() != null)
        {  
            // Object data is first searched for a sub-property with id 3 whose name equals the
            // decoded string; when found, its data is written as the payload.
            if (getObjectData().getProperties().containsKey((long)0x00000003L) &&
            EncodedStrings.decode(new byte[]{}).equals(getObjectData().getProperties().get_Item((long)0x00000003L).getName()))
            {
                stream.write(getObjectData().getProperties().get_Item((long)0x00000003L).getData(),
                    0, getObjectData().getProperties().get_Item((long)0x00000003L).getData().length);
            }
            else if (getObjectData().getProperties().containsKey((long)0x00000005L) &&
                EncodedStrings.decode(new byte[]{}).equals(getObjectData().getProperties().get_Item((long)0x00000005L).getName()))
            {
                // Next, a sub-property with id 5 and a matching name is tried the same way.
                stream.write(getObjectData().getProperties().get_Item((long)0x00000005L).getData(),
                    0, getObjectData().getProperties().get_Item((long)0x00000005L).getData().length);
            }
            else if (getObjectData().isOutlookMessage())
            {
                // An embedded message is rebuilt and saved again through writeOutlookMessage,
                // which needs parentItem to be set.
                writeOutlookMessage(parentItem, stream);
            }
            else
            {
                // Any other object data is written raw.
                stream.write(getObjectData().getData(), 0, getObjectData().getData().length);
            }                
        }
        else
            throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
    }

    @Override
    public void setProperty(MapiProperty value)
    {
        // The base class stores the property first, so the lookup below sees the new value.
        super.setProperty(value);
        if (value.getTag() == (long)0x3707001E/*PidTagAttachLongFilename*/ ||
            value.getTag() == (long)0x3707001F/*PidTagAttachLongFilename-PT_UNICODE*/)
        {
            // Either long-file-name tag refreshes the cached field through the 0x3707001E lookup,
            // which keeps getLongFileName in step with the collection.
            this.longFileName = tryGetPropertyString((long)0x3707001E);
        }
    }


    /** 
     Remove the Property with the specified tag.
     @param tag tag value.
    */
    public final void removeProperty(long tag)
    {
        // Removes straight from the collection, so the cached longFileName and shortFileName
        // fields keep their old values.
        getProperties().remove(tag);
    }
            
    /** 
     Creates a node for the specified path.
     @param path The path.
     @return The created node.
    */
    @Override
    public MapiNode createMapiNode(String path)
    {
        // Node creation is handed to the shared NodeFactory instance, and the path is passed
        // through unchanged.
        return NodeFactory.getInstance().createNode(path);
    }

    final void setParentItem(MapiMessageItemBase parentItem)
    {
        // Stored without checks; it is later used for named properties, position lookups, embedded
        // message export and descriptor-based writes.
        this.parentItem = parentItem;
    }

    private void writeOutlookMessage(MapiMessageItemBase parentItem, Stream outputStream)
    {
        // The embedded message is rebuilt from the object data every time the attachment is
        // written.
        MapiMessage outlookMessage = MapiMessage.fromObjectData(getObjectData());
        // Use the parent item's named property mapping
        outlookMessage.setNamedPropertyMapping(parentItem.getNamedPropertyMapping());

        // Write the message file format to a stream
        outlookMessage.saveTo(outputStream);
    }

    private void initFromBytes(String displayName, byte[] data, int index, int encodingType, boolean hideAttachment)
    {
        // Common properties come first and the size comes last, so the size measures everything
        // set before it.
        this.initBaseProperties(displayName, index, encodingType, hideAttachment);
        // The short name, long name and extension are all derived from the display name.
        this.setFileNames(displayName, index, encodingType);

        // ATTACHMENT PROPERTIES
        this.setPropertyLong((long)0x0FFE0003L, 0x7L); // PidTagObjectType(7)
        this.setPropertyLong((long)0x37050003L, 0x1L); // PidTagAttachMethod
        this.setPropertyBytes((long)0x37010102L, data); // PidTagAttachDataBinary
        // When no size property exists yet, 4 is added to the serialized size, so 1,200 becomes
        // 1,204; otherwise the serialized size is used as it is.
        this.setPropertyLong((long)0x0E200003L, (getProperties().containsKey((long)0x0E200003L)) ? getPropertiesSize() : getPropertiesSize() + 4);  // PidTagAttachSize
    }      

    private void initFromNamedBytes(String displayName, String shortFileName, byte[] data, int index, int encodingType, boolean hideAttachment)
    {
        // The caller's display and short names are used directly instead of going through
        // setFileNames, so no extension property is derived.
        this.initNamedProperties(displayName, shortFileName, index, encodingType, hideAttachment);            

        // ATTACHMENT PROPERTIES
        this.setPropertyLong((long)0x0FFE0003L, 7L); // PidTagObjectType(7)
        this.setPropertyLong((long)0x37050003L, 1L); // PidTagAttachMethod
        this.setPropertyBytes((long)0x37010102L, data); // PidTagAttachDataBinary
        // Same size rule as in initFromBytes, again computed after every other property.
        this.setPropertyLong((long)0x0E200003L, (getProperties().containsKey((long)0x0E200003L)) ? getPropertiesSize() : getPropertiesSize() + 4);  // PidTagAttachSize
    }

    final int getPropertiesSize()
    {
        // Serialized size of the whole collection, so the result grows with every property set
        // before the call.
        return this.getProperties().getSerializedSize();
    }

    private void initFromMessage(String fileName, MapiMessage message, int index, int encodingType, boolean hideAttachment)
    {
        // The common properties are written before the message-specific ones.
        this.initBaseProperties(fileName, index, encodingType, hideAttachment); // First common attachment properties are set

        // ATTACHMENT PROPERTIES
        this.setPropertyLong((long)0x0FFE0003L,  0x7L); // PidTagObjectType(7)
        this.setPropertyLong((long)0x37050003L, 5L); // PidTagAttachMethod

        // PidTagDisplayName and PidTagAttachFilename
        if(fileName != null)
        {
            // When the name ends with the tested suffix, its last four characters are removed
            // before it becomes the display and file name; the cached longFileName keeps the full
            // name.
            if (StringHelper.endsWith(fileName, EncodedStrings.decode(new byte[]{})))
                fileName = StringHelper.substring(fileName, 0, fileName.length() - 4);

            this.setPropertyString((long)0x3001001EL, fileName, encodingType); // PidTagDisplayName
            this.setPropertyString((long)0x3704001EL, fileName, encodingType); // PidTagAttachFilename
        }

        MemoryStream tempMemoryStream = new MemoryStream();
        // The message is serialized once into memory, and the same bytes supply both the size and
        // the object data.
        message.saveTo(tempMemoryStream);

        // PidTagAttachSize
        this.setProperty(MapiProperty.createMapiPropertyFromLong((long)0x0E200003L, tempMemoryStream.getLength()));

        // PidTagAttachDataObject
        com.aspose.email.MapiObjectProperty msgProperty = new com.aspose.email.MapiObjectProperty((long)0x3701000DL);
        // toArray copies the serialized message into the object property.
        msgProperty.setData(tempMemoryStream.toArray());

        Iterator iterator = message.getProperties().getValues().iterator();
        while (iterator.hasNext())
        {
            // Unnamed properties are always copied; a named one is kept only when its tag appears
            // in the message's named property collection.
            MapiProperty mapiProperty = (MapiProperty)iterator.next();
            {
                // Named properties are copied only when the message resolves them
                if (mapiProperty.isNamed() == false || message.getNamedProperties().containsKey(mapiProperty.getTag()))
                    msgProperty.getProperties().add(mapiProperty.getTag(), mapiProperty);
            }
        }

        // The object format is set before the property is stored; writeTo's isOutlookMessage check
        // is what later chooses the message export path.
        msgProperty.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());

        this.setProperty(msgProperty);
    }

    private void initNamedProperties(String displayName, String shortFileName, int index, int encodingType, boolean hideAttachment)
    {
        // Same leading properties as initBaseProperties, with the index also passed to
        // MailHelper.getRecordKey below.
        this.setPropertyLong((long)0x0E210003L, index);
        this.setPropertyLong((long)0x0FF40003L, 0x2L);
        this.setPropertyLong((long)0x0FF70003L, 0x0L);

        this.setPropertyLong((long)0x370B0003L, 0xFFFFFFFFL);
        // This 0x37140003 value is replaced later in this method by the call with arguments 4 and
        // 0.
        this.setProperty(MapiProperty.createMapiPropertyFromLong((long)0x37140003L, 0x0L, 0x6L));
        this.setProperty(MapiProperty.createMapiPropertyFromLong((long)0x7FFA0003L, 0x0L, 0x0L));
        this.setProperty(MapiProperty.createMapiPropertyFromLong((long)0x7FFD0003L, 0x0L, 0x0L));
        this.setPropertyBytes((long)0x0FF90102L, MailHelper.getRecordKey(index)); // PidTagRecordKey

        // PidTagDisplayName
        this.setPropertyString((long)0x3001001EL, displayName, encodingType);

        // The attachment encoding is set to an empty array, which initBaseProperties does not do.
        this.setPropertyBytes((long)0x37020102L, (new byte[0])); //PidTagAttachEncoding

        // Hidden attachments get no timestamps; each of the four values comes from its own getNow
        // call, so they can differ slightly.
        if (!hideAttachment)
        {
            this.setPropertyDateTime((long)0x30070040L, DateTime.getNow().Clone()); //PidTagCreationTime
            this.setPropertyDateTime((long)0x30080040L, DateTime.getNow().Clone()); //PidTagLastModificationTime
            this.setPropertyDateTime((long)0x7FFB0040L, DateTime.getNow().Clone());
            this.setPropertyDateTime((long)0x7FFC0040L, DateTime.getNow().Clone());
        }

        // The value written depends only on whether encodingType is 1.
        this.setPropertyLong((long)0x340D0003L, (encodingType == 1) ? 0x40E79 : 0x20E79);

        // ATTACHMENT PROPERTIES
        this.setPropertyString((long)0x3712001EL, shortFileName, encodingType);

        // Overwrites the 0x37140003 value set at the top of this method.
        this.setProperty(MapiProperty.createMapiPropertyFromLong((long)0x37140003L, 0x4L, 0x0L));
        // The long file name is stored only when a display name is given, and no extension
        // property is set on this path.
        if (!StringHelper.isNullOrEmpty(displayName))
        {
            this.setPropertyString((long)0x3707001EL, displayName, encodingType); //PidTagAttachLongFilename
        }
    }

    private void initBaseProperties(String displayName, int index, int encodingType, boolean hideAttachment)
    {
        // The index is stored here and also passed to MailHelper.getRecordKey for the record key.
        this.setPropertyLong((long)0x0E210003L, index);
        this.setPropertyLong((long)0x0FF40003L, 2L);
        this.setPropertyLong((long)0x0FF70003L, 0L);
        this.setPropertyLong((long)0x370B0003L, 0xFFFFFFFFL);

        this.setProperty(MapiProperty.createMapiPropertyFromLong((long)0x37140003L, 0L, 6L));
        this.setProperty(MapiProperty.createMapiPropertyFromLong((long)0x7FFA0003L, 0L, 0L));
        this.setProperty(MapiProperty.createMapiPropertyFromLong((long)0x7FFD0003L, 0L, 0L));
        this.setPropertyBytes((long)0x0FF90102L, MailHelper.getRecordKey(index)); // PidTagRecordKey
     
         // A null display name leaves this property unset; in initFromBytes, setFileNames then
         // supplies a generated file name.
         if (displayName != null)
        {                    
            this.setPropertyString((long)0x3001001EL, displayName, encodingType); // PidTagDisplayName                
        }

        // Same timestamp rule as in initNamedProperties.
        if (!hideAttachment)
        {
            this.setPropertyDateTime((long)0x30070040L, DateTime.getNow().Clone()); //PidTagCreationTime
            this.setPropertyDateTime((long)0x30080040L, DateTime.getNow().Clone()); //PidTagLastModificationTime
            this.setPropertyDateTime((long)0x7FFB0040L, DateTime.getNow().Clone());
            this.setPropertyDateTime((long)0x7FFC0040L, DateTime.getNow().Clone());
        }

        // Same encodingType choice as in initNamedProperties.
        this.setPropertyLong((long)0x340D0003L, (encodingType == 1) ? 0x40E79 : 0x20E79);

    }

    private void setFileNames(String fileName, int index, int encodingType)
    {
        // A null name is replaced by a formatted name built from the one-based index, so index 0
        // formats the number 1.
        if (fileName == null)
            fileName = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{Integer.valueOf(index + 1)});

        // The last part of the split is taken as the extension; when the name does not split, that
        // part is the whole name.
        String[] nameParts = StringHelper.split(fileName, new char[]{});
        String extension = nameParts[nameParts.length - 1];

        String shortFileName = fileName;
        // Names of at most 12 characters are used unchanged as the short name.
        if (fileName.length() > 12)
        {
            // With an extension of 1 to 11 characters, the short name keeps the first 12 minus
            // extension length minus 1 characters, a dot and the extension; a 4-character
            // extension gives 7 + 1 + 4 = 12 characters. Otherwise the first 12 characters are
            // taken.
            shortFileName = extension.length() > 0 && extension.length() < 12 ?
                        StringHelper.concat(new String[]{StringHelper.substring(fileName, 0, 12 - extension.length() - 1), ".", extension}) :
                        StringHelper.substring(fileName, 0, 12);
        }

        // The full name is cached before it is written, so getLongFileName matches the stored
        // property.
        longFileName = fileName;

        this.setPropertyString((long)0x3704001EL, shortFileName, encodingType); //PidTagAttachFilename
        this.setPropertyString((long)0x3707001EL, longFileName, encodingType); //PidTagAttachLongFilename

        // The extension is stored, with a leading dot, only when the split produced more than one
        // part and the last part is non-empty.
        if (nameParts.length > 1 && extension.length() > 0)
        {
            // file extension
            this.setPropertyString((long)0x3703001EL, StringHelper.concat(new String[]{".", extension}), encodingType);
        }
    }

    /** 
     Creates a copy.
     @return Copy of Attachment.
    */
    final MapiAttachment copy() 
    {
        // Create attachment with empty data
        MapiAttachment attachment = new MapiAttachment();
        // The copy points to the same parent object, not to a copy of it.
        attachment.parentItem = this.parentItem;
        // Of the cached fields only longFileName is carried over; itemId stays null, and
        // shortFileName is rebuilt on first use.
        attachment.longFileName = this.longFileName;

        // Copy attachment properties from original attachment
        this.getProperties().copyPropertiesTo(attachment.getProperties());

        return attachment;
    }

    final MemoryStream toStream() 
    {
        MemoryStream stream = new MemoryStream();
        // The caller owns the returned stream and must dispose it.
        writeTo(stream);        
        return stream;
    }

    final MapiMessage toMessage() 
    {
        MemoryStream stream = new MemoryStream();
        try
        {
            // The payload is written to memory and parsed back, so it must be in a form
            // MapiMessage.fromStream can read.
            writeTo(stream);
            return MapiMessage.fromStream(stream);
        }
        finally
        {
            // The buffer is disposed after fromStream returns, whether parsing succeeds or throws.
            stream.dispose();
        }
    }
    
    
    /**
     * Encodes value into the byte layout of the descriptor's data type and stores it. Byte arrays
     * skip encoding; multi-value types build entry lists that become a new MapiProperty; single
     * values go to the parent item for named descriptors or into this attachment for tag
     * descriptors.
     */
    public final void setProperty(PropertyDescriptor descriptor, Object value)
	{
		Iterable mvEntries = null;
		byte[] data = null;

		// Any byte array counts as already encoded, whatever the data type, so it always takes the
		// single-value path below.
		if ((data = (byte[]) ResponseCodeFormatter.asType(value, byte[].class)) != null)
		{
		}
		else
		{
			switch(descriptor.getDataType())
			{
				case 1:
					// Data type 1 stores an empty array whatever the value is.
					data = new byte[0];
					break;

				case 2:
				case 3:
				case 10:
				case 11:
				case 20:
					{
						// For these types every accepted numeric or boolean value is widened to an
						// 8-byte Int64, so a Short 7 and a Long 7 give the same bytes.
						if (ResponseCodeFormatter.isType(value, Byte.class)
								|| ResponseCodeFormatter.isType(value, Short.class)
								|| ResponseCodeFormatter.isType(value, Integer.class)
								|| ResponseCodeFormatter.isType(value, Long.class)
								|| ResponseCodeFormatter.isType(value, Float.class)
								|| ResponseCodeFormatter.isType(value, Double.class)
								|| ResponseCodeFormatter.isType(value, Decimal.class)
								|| ResponseCodeFormatter.isType(value, Boolean.class))
						{
							data = BitConverter.getBytesInt64(ConvertHelper.toInt64(value));
						}
						else if (ResponseCodeFormatter.isType(value, String.class))
						{
							String strValue = (String) ResponseCodeFormatter.asType(value, String.class);

							// A string equal to True or False under comparison mode 5 is parsed as
							// a boolean and then converted to Int64; any other string goes
							// straight to ConvertHelper.toInt64.
							if (StringHelper.equals(strValue, "True", (short)5)
								|| StringHelper.equals(strValue, "False", (short)5))
							{
								data = BitConverter.getBytesInt64(ConvertHelper.toInt64(Boolean.valueOf(BooleanHelper.parse(strValue))));
							}
							else
							{
								data = BitConverter.getBytesInt64(ConvertHelper.toInt64(value));
							}
						}
						else
						{
							// A value of any other type is rejected, and its type name goes into
							// the message.
							throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
						}
						break;
					}

				case 7:
					{
						if (ResponseCodeFormatter.isType(value, String.class)
								|| ResponseCodeFormatter.isType(value, Float.class)
								|| ResponseCodeFormatter.isType(value, Double.class)
								|| ResponseCodeFormatter.isType(value, Decimal.class))
						{
							// Type 7 values are stored as an 8-byte double; DateTime values are
							// first converted to an OLE automation date.
							data = BitConverter.getBytesDouble(ConvertHelper.toDouble(value));
						}
						else if (ResponseCodeFormatter.isType(value, DateTime.class))
						{
							DateTime dateTime = ((DateTime)ResponseCodeFormatter.unboxAs(value, DateTime.class)).Clone();
							data = BitConverter.getBytesDouble(DateTimeHelper.toOleAutomationDate(dateTime));
						}
						else
						{
							throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
						}
						break;
					}
				case 4:
					{
						if (ResponseCodeFormatter.isType(value, String.class)
								|| ResponseCodeFormatter.isType(value, Byte.class)
								|| ResponseCodeFormatter.isType(value, Short.class)
								|| ResponseCodeFormatter.isType(value, Integer.class)
								|| ResponseCodeFormatter.isType(value, Long.class)
								|| ResponseCodeFormatter.isType(value, Float.class)
								|| ResponseCodeFormatter.isType(value, Double.class)
								|| ResponseCodeFormatter.isType(value, Decimal.class))
						{
							// Type 4 values are narrowed to a 4-byte single-precision float.
							data = BitConverter.getBytesSingle(ConvertHelper.toSingle(value));
						}
						else
						{
							throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
						}
						break;
					}
				case 5:
					{
						if (ResponseCodeFormatter.isType(value, String.class)
								|| ResponseCodeFormatter.isType(value, Byte.class)
								|| ResponseCodeFormatter.isType(value, Short.class)
								|| ResponseCodeFormatter.isType(value, Integer.class)
								|| ResponseCodeFormatter.isType(value, Long.class)
								|| ResponseCodeFormatter.isType(value, Float.class)
								|| ResponseCodeFormatter.isType(value, Double.class)
								|| ResponseCodeFormatter.isType(value, Decimal.class))
						{
							// Type 5 values are converted to double with the default culture,
							// which matters when the value is a string.
							data = BitConverter.getBytesDouble(ConvertHelper.toDouble(value, CultureHelper.getDefaultCulture()));
						}
						else
						{
							throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
						}
						break;
					}
				case 6:
				{
					if (ResponseCodeFormatter.isType(value, String.class)
							|| ResponseCodeFormatter.isType(value, Byte.class)
							|| ResponseCodeFormatter.isType(value, Short.class)
							|| ResponseCodeFormatter.isType(value, Integer.class)
							|| ResponseCodeFormatter.isType(value, Long.class)
							|| ResponseCodeFormatter.isType(value, Float.class)
							|| ResponseCodeFormatter.isType(value, Double.class)
							|| ResponseCodeFormatter.isType(value, Decimal.class))
						{
							// Currency is stored scaled by 10000
							Decimal decimal = ConvertHelper.toDecimal(value).copy();
							// The decimal is multiplied by 10000 and converted to Int64, so
							// 12.3456 is stored as 123456.
							long longval = ResponseCodeFormatter.toInt64(Decimal.multiply(decimal, ResponseCodeFormatter.toDecimal(Integer.valueOf(10000), 9)), 15);
							data = BitConverter.getBytesInt64(longval);
						}
						else
						{
							throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
						}
						break;
					}

				case 30:
				case 31:
					{
						// Type 31 strings are encoded as Unicode and type 30 strings as ANSI.
						TextEncoding textEncoding = (descriptor.getDataType() == 31) ?
								TextEncoding.getUnicode() : TextEncoding.getAnsi();

						String val = null;
						if ((val = (String) ResponseCodeFormatter.asType(value, String.class)) != null)
						{
							data = textEncoding.getBytes(val);
						}
						else
						{
							throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
						}
						break;
					}
				case 64:
				{
					if (ResponseCodeFormatter.isType(value, Long.class))
					{
						// Type 64 Long values are written as they are.
						data = BitConverter.getBytesInt64((Long) ResponseCodeFormatter.unboxAs(value, long.class));
					}
					else if (ResponseCodeFormatter.isType(value, DateTime.class))
					{
						DateTime dateTime = ((DateTime)ResponseCodeFormatter.unboxAs(value, DateTime.class)).Clone();
						// A DateTime with exactly this tick count and kind 0 is written as 0; any
						// other value goes through toFileTime.
						data = BitConverter.getBytesInt64(dateTime.getTicks() == 504911232000000000L && dateTime.getKind() == 0L ? 0L : dateTime.toFileTime());
					}
					else if (ResponseCodeFormatter.isType(value, String.class))
					{
						// Strings are parsed with DateTime.parse and then follow the same rule as
						// DateTime values.
						DateTime dateTime = DateTime.parse((String) value).Clone();
						data = BitConverter.getBytesInt64(dateTime.getTicks() == 504911232000000000L && dateTime.getKind() == 0L ? 0L : dateTime.toFileTime());
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
					}
					break;
				}
				case 72:
				{
					String val = null;
					if ((val = (String) ResponseCodeFormatter.asType(value, String.class)) != null)
					{
						// A string is turned into a PropertyGroup and serialized; a PropertyGroup
						// value is serialized directly.
						PropertyGroup pg = new PropertyGroup(val);
						data = pg.toByteArray();
					}
					else if (ResponseCodeFormatter.isType(value, PropertyGroup.class))
					{
						data = ((PropertyGroup)ResponseCodeFormatter.unboxAs(value, PropertyGroup.class)).toByteArray();
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
					}
					break;
				}
				case 258:
				{
					String val = null;
					if ((val = (String) ResponseCodeFormatter.asType(value, String.class)) != null)
					{
						// Type 258 accepts only strings, converted through
						// ConvertHelper.toByteArray.
						data = ConvertHelper.toByteArray(val);
					}
					else
					{
						throw new AsposeNotSupportedException("SmtpDeliveryMethod.PickupDirectoryFromIis is not supported under .NET CoreCLR");
					}
					break;
				}
				case 4098:
				case 4099:
				case 4100:
				case 4101:
				case 4102:
				case 4107:
				case 4116:
				case 4126:
				case 4127:
				case 4160:
				case 4168:
					{
						// For these multi-value types the entries are kept unconverted; arrays are
						// wrapped by IterableHelper.fromArray, and anything else is cast to
						// Iterable, so a value that is neither throws ClassCastException.
						if((value.getClass().isArray()))
								mvEntries = (IterableHelper.fromArray(value));
							else 
								mvEntries = (Iterable)value;
						break;
					}
				case 4103: // MV application time
				{
					// Each entry becomes a double: a Double is kept and a DateTime becomes an OLE
					// automation date; any other entry stops the loop with an exception.
					List multiValues = new List();
					Iterable addDates;

					if((value.getClass().isArray()))
					    addDates = (IterableHelper.fromArray(value));
				    else 
					    addDates = (Iterable)value;
					
					Iterator iterator = addDates.iterator();
					while (iterator.hasNext())
					{
						Object item = iterator.next();
						if (ResponseCodeFormatter.isType(item, Double.class))
						{
							multiValues.addItem(ResponseCodeFormatter.unboxAs(item, double.class));
						}
						else if (ResponseCodeFormatter.isType(item, DateTime.class))
						{
							DateTime dateTime = ((DateTime)ResponseCodeFormatter.unboxAs(item, DateTime.class)).Clone();
							multiValues.addItem(DateTimeHelper.toOleAutomationDate(dateTime));
						}
						else
						{
							throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
						}
					}

					mvEntries = multiValues;
					break;
				}
				case 4354: // MV Binary
				{
					// String entries are converted with ConvertHelper.toByteArray; other entries
					// are added unchanged and are not checked to be byte arrays here.
					List multiValues = new List();
					
					Iterable addObjects;

					if ((value.getClass().isArray()))
					    addObjects = (IterableHelper.fromArray(value));
				    else 
					    addObjects = (Iterable)value;

					Iterator iterator = addObjects.iterator();
					while (iterator.hasNext())
					{
						Object item = iterator.next();
						if (ResponseCodeFormatter.isType(item, String.class))
						{
							byte[] bytes = ConvertHelper.toByteArray((String)ResponseCodeFormatter.asType(item, String.class));
							multiValues.addItem(bytes);
						}
						else
						{
							multiValues.addItem(item);
						}
					}

					mvEntries = multiValues;
					break;
				}
				default:
				{
					// Data types not listed above are rejected.
					throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getType(value).toString());
				}
			}
		}

		// Multi-value data always becomes a new property built from the entry list, never a call
		// to the parent's byte setters.
		if (mvEntries != null)
		{
			MapiProperty mapiProperty = null;

			PidLidPropertyDescriptor pidLidDescriptor;
			if ((pidLidDescriptor = (PidLidPropertyDescriptor)ResponseCodeFormatter.asType(descriptor, PidLidPropertyDescriptor.class)) != null)
			{
				// A named descriptor takes the next free id for its data type from the parent's
				// mapping, and the new property is then registered there under its long id or name
				// and its property set.
				long id = parentItem.getNamedPropertyMapping().getNextAvailablePropertyId(pidLidDescriptor.getDataType());
				mapiProperty = new MapiProperty(id, mvEntries);
				parentItem.getNamedPropertyMapping().addNamedProperty(mapiProperty, pidLidDescriptor.getLongId(), pidLidDescriptor.getPropertySetData().getValue());
			}
			else if (ResponseCodeFormatter.isType(descriptor, PidNamePropertyDescriptor.class))
			{
				PidNamePropertyDescriptor pidNameDescriptor = (PidNamePropertyDescriptor)descriptor;
				long id = parentItem.getNamedPropertyMapping().getNextAvailablePropertyId(descriptor.getDataType());
				mapiProperty = new MapiProperty(id, mvEntries);
				parentItem.getNamedPropertyMapping().addNamedProperty(mapiProperty, pidNameDescriptor.getName(), pidNameDescriptor.getPropertySetData().getValue());
			}
			else if (ResponseCodeFormatter.isType(descriptor, PidTagPropertyDescriptor.class))
			{
				PidTagPropertyDescriptor propertyDescriptor = (PidTagPropertyDescriptor)descriptor;
				if (getProperties().containsKey(propertyDescriptor.getTag()))
				{
					// An existing property with the same tag is removed before the new one is
					// built.
					getProperties().remove(propertyDescriptor.getTag());
				}
				mapiProperty = new MapiProperty(propertyDescriptor.getTag(), mvEntries);
			}

			// Stored through the override, so long-file-name tags still refresh the cache.
			setProperty(mapiProperty);
			return;
		}

		PidLidPropertyDescriptor pidLidDescriptor;
		if ((pidLidDescriptor = (PidLidPropertyDescriptor)ResponseCodeFormatter.asType(descriptor, PidLidPropertyDescriptor.class)) != null)
		{
			// Single values for named descriptors are written to the parent item, not to this
			// attachment's own collection.
			parentItem.setPropertyBytesById(pidLidDescriptor.getDataType(), data, pidLidDescriptor.getLongId(), pidLidDescriptor.getPropertySetData().getValue());
		}
		else if (ResponseCodeFormatter.isType(descriptor, PidNamePropertyDescriptor.class))
		{
			PidNamePropertyDescriptor pidNameDescriptor = (PidNamePropertyDescriptor)descriptor;
			parentItem.setPropertyBytesByName(pidNameDescriptor.getDataType(), data, pidNameDescriptor.getName(), pidNameDescriptor.getPropertySetData().getValue());
		}
		else if (ResponseCodeFormatter.isType(descriptor, PidTagPropertyDescriptor.class))
		{
			PidTagPropertyDescriptor propertyDescriptor = (PidTagPropertyDescriptor)descriptor;
			if (getProperties().containsKey(propertyDescriptor.getTag()))
			{
				// Same removal as on the multi-value path.
				getProperties().remove(propertyDescriptor.getTag());
			}
			// The encoded bytes are wrapped by createMapiPropertyFromBytes and stored through the
			// override.
			setProperty(MapiProperty.createMapiPropertyFromBytes(propertyDescriptor.getTag(), data));
		}
		return;
	}

    private int getPosition()
    {
        if (this.parentItem == null)
        {
            // With no parent there is no position, so the getters use their plain lookups.
            return 0;
        }

        // A charset id is returned only when the parent's code page does not match and its body
        // type is 0; in every other case 0 is returned.
        return (MailHelper.isCodePageMatch(this.parentItem) == false && this.parentItem.getBodyType() == (byte)0x00) ? MailHelper.getCharsetId(this.parentItem) : 0;
    }

}
