/*
 * Holds an MSG file as three collections: properties, recipients and attachments. A stream or file
 * is read through MessageObjectReader, which fills the collections, and saving passes the object
 * to MessageStorageWriter. Msg is the only format accepted for loading or saving; any other value
 * throws. getIdForNamedProperty scans the message, its recipients, its attachments and their
 * embedded messages to pick the next id for a named property.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.streams.StreamAdapter;
import com.aspose.email.internal.streams.StreamFlusher;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 Represents MSG-file
*/
public final class MessageObject implements IMessageObjectPropertyContainer {
	private MessageObjectPropertiesCollection properties;
	/**
	 Gets properties collection
	*/
	@Override
	public final MessageObjectPropertiesCollection getProperties() {
		return properties;
	}
	
	private MessageObjectRecipientsCollection recipients;

	private MessageObjectAttachmentsCollection attachments;

	public final int getCodepage() {
		// Reads the code page from this property tag, falling back to the code page of the default
		// text encoding when the tag is absent.
		MessageObjectProperty codepageProp = getProperties().tryGetValue(1073545219L);
		if (codepageProp != null)
		{
			return codepageProp.toInt();
		}
		return TextEncodingUtils.getDefaultEncoding().getCodePage();
	}
	/**
	 Gets collection of recipients
	*/
	public final MessageObjectRecipientsCollection getRecipients() {
		return recipients;
	}

	/**
	 Gets collection of attachments
	*/
	public final MessageObjectAttachmentsCollection getAttachments() {
		return attachments;
	}

	
	private MessageObject() {
		;
	}
	
	/**
	 * Adopts the given collections directly, without reading any stream.
	 */
	MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients, MessageObjectAttachmentsCollection attachments) {
		this();
		this.properties = properties;
		this.recipients = recipients;
		this.attachments = attachments;
	}
	/**
	 Creates MessageObject from stream which contains MSG-file. 
	 @param stream The stream to read
	 @param loadFormat The format of source
	*/
	public MessageObject(InputStream stream, int loadFormat) {
		// Wraps the Java stream and loads from it; the caller's stream is not disposed here.
		this(Stream.fromJava(stream), loadFormat);
	}
	
	MessageObject(Stream stream, int loadFormat) {
		this();
		loadFromStream(stream, loadFormat);
	}
	/**
	 Creates MessageObject from file which contains MSG-file
	 @param fileName File path
	 @param loadFormat The format of source
	*/
	public MessageObject(String fileName, int loadFormat) {
		// The file stream is disposed in finally, even when loading or metering throws.
		FileStream stream = FileOpener.open(fileName, 3, 1);
			try {
				loadFromStream(stream, loadFormat);
    			// Byte metering runs only after a successful load and only when licensed.
    			if (LicenseManager.isLicensed()){
    			    Metered.recordStreamBytes(stream);
                }
			} finally {
				if (stream != null) 
					stream.dispose();
			}
	}
	
	private void loadFromStream(Stream stream, int loadFormat) {
		// A null stream is rejected before the format is examined.
		if (stream == null) {
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[] {}));
		}

		switch (loadFormat) {
			case MessageObjectLoadFormat.Msg:
				MessageObjectReader reader;
				reader = new MessageObjectReader(stream);
				// The reader is disposed once the three collections are taken; this object keeps
				// using those collections afterward.
				try {
					properties = reader.getProperties();
					recipients = reader.getRecipients();
					attachments = reader.getAttachments();		
				} finally {
					if (reader != null) 
						reader.dispose();
				}
					// A transaction is recorded only after a successful Msg read and only when
					// licensed.
					if (LicenseManager.isLicensed()){
	                    Metered.recordTransaction();
	            }
				break;
			// Any load format other than Msg throws.
			default:
				throw new ArgumentOutOfRangeException(ResourceStringReader.decodeString(new byte[] {}));
		}
	}
	
	/**
	 Save message to file in particular format
	 @param fileName File name
	 @param saveFormat The format of destination
	*/
	public final void save(String fileName, int saveFormat) {
		// Creates the file and disposes it in finally; bytes are metered only when licensed and
		// only after the save completes without throwing.
		FileStream stream = FileOpener.create(fileName);
		try {
			saveToStream(stream, saveFormat);
			if (LicenseManager.isLicensed()){
			    Metered.recordStreamBytes(stream);
            }
		} finally {
			if (stream != null) 
				stream.dispose();
		}
	}
	/**
	 Save message to the stream in particular format
	 @param stream The stream to save
	 @param saveFormat The format of destination
	*/
	public final void save(OutputStream stream, int saveFormat) {
		// saveToStream runs inside the adapter's write callback on the wrapped Stream.
		StreamFlusher.execute(new StreamAdapter(stream) {
			@Override
			public void write(Stream stream) {
				saveToStream(stream, saveFormat);
			}
		});
	}

	void saveToStream(Stream stream, int saveFormat) {
		if (stream == null) {
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[] {}));
		}

		// Save uses the same format constant as loading, so Msg is the only accepted value.
		switch (saveFormat) {
			case MessageObjectLoadFormat.Msg:					
					writeTo(stream);
					return;
			default:
				throw new ArgumentOutOfRangeException(ResourceStringReader.decodeString(new byte[] {}));
		}
	}

	private void writeTo(Stream stream) {
		new MessageStorageWriter().writeMessage(stream, this);
	}

	/**
	 * Returns one more than the largest named property id found on this message, each recipient
	 * and each attachment; for an attachment with an embedded message, the embedded message's own
	 * properties are also scanned. Because each scan starts at 0x7fff, a message with no named
	 * properties gets 0x8000, and named ids 0x8001 and 0x8005 give 0x8006.
	 */
	public final int getIdForNamedProperty() {
		MessageObject root = this;
		int maxId = getMaxNamedPropertyId(root);
		Iterator iterator = root.getRecipients().iterator();
		while (iterator.hasNext()) {
			int newId = getMaxNamedPropertyId((MessageObjectRecipientEntity) iterator.next());
			if (newId > maxId) {
				maxId = newId;
			}
		}
		for (MessageObjectAttachmentEntity entity : root.getAttachments()) {
			// An attachment without an embedded message passes 0 for that side, so only its own
			// properties count.
			int newId = Alignment.max(getMaxNamedPropertyId(entity), entity.getEmbeddedMessage() != null ? getMaxNamedPropertyId(entity.getEmbeddedMessage()) : 0);
			if (newId > maxId) {
				maxId = newId;
			}
		}
			
		maxId++;

		return maxId;
	}
	
	/**
	 * Only named properties are compared; unnamed ones are skipped whatever their id. Starts from
	 * 0x7fff, so the result is never below it.
	 */
	private static int getMaxNamedPropertyId(IMessageObjectPropertyContainer container) {
	    int maxId = 0x7fff;
	    for (MessageObjectProperty property : container.getProperties()) {
	        if (!property.getNamed()) {
	            continue;
	        }	        
	            
	        if (property.getId() > maxId) {
	            maxId = property.getId();
	        }
	    }
	    return maxId;
	}    
}
