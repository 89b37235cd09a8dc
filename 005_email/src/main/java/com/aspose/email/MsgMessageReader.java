/*
 * Reads a message in the MSG compound-file layout into property, recipient and attachment
 * collections. load reads the recipient and attachment counts from the properties stream and takes
 * a text encoding from the code-page record. The getters then walk that stream as 16-byte records
 * from a fixed data offset, each record going to a reader chosen by its type. Embedded messages
 * are read by a nested reader with a smaller offset. The getters throw once dispose has run.
 */
package com.aspose.email;

import java.util.Iterator;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.diagnostics.Logger2;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MsgMessageReader extends DisposableBase
{
   private PropertyMap messageStorage;
   private PropertyMap rootStorage;
   private boolean disposed;
 	private int recipientCount;
 	private int attachmentCount;
 	/**
 	 * Start of the property records: 32 for the top-level message, and embeddedMessageOffset for
 	 * nested readers.
 	 */
 	private int dataOffset = 32;
    private final int attachmentPropsOffset = 8;
    private final int recipientPropsOffset = 8;
    private final int embeddedMessageOffset = 24;
    private final int recordSize = 0x10;
    /**
     * Holds the encoding chosen in load and is passed to every property reader this instance
     * creates.
     */
    private final EncodingHolder encodingContext;

   private MsgMessageReader()
   {
       this.encodingContext = new EncodingHolder();      
   }
   
   /**
    * The stream is parsed as a compound file, and its root serves as both message storage and root
    * storage.
    */
   public MsgMessageReader(Stream msgStream)
   {
       this();
      if (msgStream == null)
         throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
      CompoundFile storage = new CompoundFile(msgStream);
      load(storage.getRoot(), storage.getRoot());
   }
   
   private MsgMessageReader(PropertyMap message, PropertyMap root, int offset)
   {
       this();
      dataOffset = offset;
      load(message, root);
   }

   /**
    * Must complete before any getter, since it sets the storages, counts and encoding. Position is
    * reset to 0 at the end because the other methods reuse the same stream.
    */
   private void load(PropertyMap message, PropertyMap root)
   {
    // check arguments
      if (message == null)
         throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
      if (root == null)
         throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

    // store argument data
      messageStorage = message;
      rootStorage = root;

    // extract collection count's
      MemoryStream stream = messageStorage.getStream(ImapTextFormatter.getSuffix());
      if (stream == null)
         throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        StreamIntReader.readInt32At(stream, 8);
        StreamIntReader.readInt32At(stream, 12);
        // The counts sit at fixed header offsets 16 and 20. The property records follow from
        // dataOffset onward.
        recipientCount = StreamIntReader.readInt32At(stream, 16);
        attachmentCount = StreamIntReader.readInt32At(stream, 20);

        // This method reads the record with identifier 0x3FDE0003 as the code page, taking the 4
        // bytes at offset 8 of the record.
        byte[] codePageProp = findPropertyRecord(0x3FDE0003L, stream, dataOffset);
        if (codePageProp != null)
        {
            int codePage = BitConverter.toInt32(codePageProp, 8);
            // An unusable code page does not stop loading: the RuntimeException is logged and
            // encodingContext keeps its earlier encoding.
            try
            {                
                AsciiEncoder encoder = EncodingUtils.getEncodingByCodePage(codePage);               
                encodingContext.setEncoding(encoder);
            }
            catch (RuntimeException ex)
            {
               Logger2.debug(StringHelper.concat(new String[]{}));
            }
        }
        stream.setPosition(0L);
   }

   public MessageObjectPropertiesCollection getProperties()
   {
      ensureNotDisposed();
      return readProperties(messageStorage, dataOffset);
    }
   
   public MessageObjectAttachmentsCollection getAttachments()
   {
      ensureNotDisposed();

    // prepare attachment collection
      MessageObjectAttachmentsCollection collection = new MessageObjectAttachmentsCollection();
      // Under license status 0, only the first attachment is read. The field itself is
      // overwritten, so later calls also see 1.
      if (attachmentCount > 0 && LicenseLoader.getLicenseStatus() == 0)
      {
    	  attachmentCount = 1;
      }
      
      for (int seq = 0; seq < attachmentCount; seq++)
      {
         // A missing sub-map is skipped without ending the loop, so gaps yield fewer entries than
         // the count.
         PropertyMap storage = messageStorage.getSubMap(ImapTextFormatter.formatIntAlt(seq));
         if (storage != null)
         {
            MessageObjectAttachmentEntity attachment = new MessageObjectAttachmentEntity(readProperties(storage, attachmentPropsOffset));
            collection.addItem(attachment);

        	boolean embeddedFlag = storage.containsKey(ImapTextFormatter.getTerminator());
         	PropertyMap embeddedMessage = embeddedFlag 
         			? TypeCast.tryCast(storage.getValue(ImapTextFormatter.getTerminator()), PropertyMap.class) : null; 
         	
			// A terminator key whose value is not a PropertyMap is treated as a corrupted file.
			if (embeddedFlag && embeddedMessage == null)
			{
				throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[]{}));
			}

            if (embeddedMessage != null){ // get attachment object type            
                MessageObjectProperty attachmentType = attachment.getProperties().tryGetValue(0x37050003L);                
                if(attachmentType != null){
                int attachmentObjectType = attachmentType.toInt();
                 MsgMessageReader embeddedReader = null;
                 if(attachmentObjectType == 5){                                                  
                try{
                     // The nested reader uses this message's storage as its root and the 24-byte
                     // offset. Its three collections are built before finally disposes it, because
                     // a disposed reader throws from every getter.
                     embeddedReader = new MsgMessageReader(embeddedMessage, messageStorage, embeddedMessageOffset);
                     attachment.setEmbeddedMessage(new MessageObject(embeddedReader.getProperties(),
                                                 embeddedReader.getRecipients(), embeddedReader.getAttachments()));                     
                }finally{
                    
                    if(embeddedReader != null)
                    {
                        embeddedReader.dispose();
                    }
                    }
                    }
                 else if(attachmentObjectType == 6){
                     // For type 6, each stream of the embedded map is copied as a byte array under
                     // its key.
                     CustomAttachmentStorage dataSet = new CustomAttachmentStorage();                     
                     Iterator<String> dataKeys = embeddedMessage.getKeys().iterator();
                     while (dataKeys.hasNext()) {
                        String key = dataKeys.next();
                        MemoryStream msEmbedded = embeddedMessage.getStream(key);
                        dataSet.getDataSet().addItem(key, msEmbedded.toArray());
                     }
                     attachment.setCustomAttachmentStorageData(dataSet);
                 }
                }
              }               
            
            }
         }      
      return collection;
   }
   
   public MessageObjectRecipientsCollection getRecipients()
   {
      ensureNotDisposed();

    // prepare recipient collection
      MessageObjectRecipientsCollection collection = new MessageObjectRecipientsCollection();
      if (recipientCount > 0 && LicenseLoader.getLicenseStatus() == 0)
      {
    	recipientCount = 1;  
      }

    // extract recipients
      for (int seq = 0; seq < recipientCount; seq++)
      {
         PropertyMap storage = messageStorage.getSubMap(ImapTextFormatter.formatInt(seq));
         if (storage != null){
            collection.addItem(new MessageObjectRecipientEntity(readProperties(storage, recipientPropsOffset)));         
         }
      }
    
      return collection;
   }

   /**
    * Scans linearly for the first record whose leading 4 bytes, read as unsigned, equal
    * propertyRecord. Example: an 80-byte stream with offset 32 holds (80-32)/16 = 3 records, and
    * trailing bytes short of a full record are never read. Position is reset to 0 on both exits.
    */
   private byte[] findPropertyRecord(long propertyRecord, MemoryStream stream, int dataOffset)
   {
      final int recordSize = 0x10;
      stream.setPosition(dataOffset);
      byte[] record = new byte[recordSize];
      int recordCount = (int)((stream.getLength() - dataOffset)/(long)recordSize);
      for (int seq = 0; seq < recordCount; seq++)
      {
         stream.read(record, 0, recordSize);
         long propertyIdentifier = (long)BitConverter.toUInt32(record, 0) & 0xFFFFFFFFL;
         if (propertyIdentifier == propertyRecord)
         {
            stream.setPosition(0L);
            return record;
         }
      }
      stream.setPosition(0L);
      return null;
   }
   private MessageObjectPropertiesCollection readProperties(PropertyMap storage, int dataOffset)
   {
    // create collection
      MessageObjectPropertiesCollection collection = new MessageObjectPropertiesCollection();

    // extract storage data
      MemoryStream stream = storage.getStream(ImapTextFormatter.getSuffix());
      if (stream != null)
      {
         stream.setPosition(dataOffset);

         // The bound is the remaining length divided by 16, rounded down. A stream shorter than
         // the offset reads nothing.
         for (int seq = 0, remainder = (int)stream.getLength() - dataOffset; seq < remainder/recordSize; seq++)
         {
            // extract the property record of 16 bytes
        	 byte[] record = new byte[0x10];
            
            // A fresh buffer is allocated for each record, so the array handed to a reader is not
            // overwritten by the next read.
            stream.read(record, 0, recordSize);
            
            // The type is taken from the record's first two bytes and must be a defined MapiType
            // before PropertyReaderFactory picks a reader.
            int propertyType = BitConverter.toUInt16(record, 0) & 0xFFFF;
            Preconditions2.requireConditionWithMessage(
                  com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(MapiType.class), propertyType),
                  ResourceStringDecoder.decode(new byte[]{}));

            // store property with specified reader
            collection.addItem(PropertyReaderFactory.forType(propertyType).
            		read(storage, rootStorage, encodingContext, record));
         }
         stream.setPosition(0L);
      }
      return collection;
   }

   private void ensureNotDisposed()
   {
    	 if (disposed)
    	 {
    		throw new ObjectDisposedException(ResourceStringDecoder.decode(new byte[]{}));
    	 }
   }
	@Override
	public void dispose()
	{
      release(true);
	}
	
	/**
	 * Only the first call clears messageStorage and sets disposed, so repeated dispose calls have
	 * no further effect.
	 */
	private void release(boolean disposing)
	{
     if (!disposed)
     {
        messageStorage = null;
        disposed = true;
     }
	}
}
