package com.aspose.email;

import com.aspose.email.ms.System.ArrayHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.private_.text.Context;
import com.aspose.email.private_.q.TypeCaster;

import java.util.Collection;

/** Represents the MAPI object property.
 *  It holds its own collection of native MAPI properties.
 * */
public class MapiObjectProperty extends MapiProperty implements MapiNodeSink {
	/**
	 * Plain properties reaching this sink are stored here. Attachment, recipient, long, stream and
	 * named-mapping callbacks are ignored.
	 */
	private String documentName;
	private OleDocumentFormat oleDocumentFormat;
	private MapiPropertyCollection properties = new MapiPropertyCollection();

	/** 
	 Initializes a new instance.
	 
	 @param tag Tag of the MAPI property.
	 */
	MapiObjectProperty(long tag) {
		super(tag, (byte[]) null);
	}

	/** 
	 Indicates whether the OLE storage is a MAPI message format file.
	 
	 @return bool
	 */
	public boolean isOutlookMessage() {
		// Any one of the two message-class properties holding a MapiProperty, or a compressed RTF
		// body, is enough to return true.
		if (TypeCaster.cast(properties.getProperty(MapiPropertyTag.PR_MESSAGE_CLASS), MapiProperty.class) == null
				&& TypeCaster.cast(properties.getProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W), MapiProperty.class)
				== null && !(properties.contains(MapiPropertyTag.PR_RTF_COMPRESSED))) {
			return false;
		}

		return true;
	}

	void setOleDocumentFormat(OleDocumentFormat value) {
		oleDocumentFormat = value;
	}

	void setDocumentName(String value) {
		documentName = value;
	}

	/** Returns the string and binary properties that have a non-zero identifier. */
	MapiPropertyCollection getVariableLengthProperties() {
		if (properties == null) {
			return null;
		}

		MapiPropertyCollection col = new MapiPropertyCollection();
		// 30, 31 and 258 are the decimal forms of the 0x001E, 0x001F and 0x0102 types.
		// PR_RTF_DECOMPRESSED and identifier 0 are skipped, as in buildPropertyStream.
		for (MapiProperty item : (Collection<MapiProperty>) properties.getValues()) {
			if (item.getTag() != MapiPropertyTag.PR_RTF_DECOMPRESSED) {
				if (item.getIdentifier() != 0) {
					if ((item.getDataType() == 31) || (item.getDataType() == 30)
							|| (item.getDataType() == 258)) {
						col.add(item.getTag(), item);
					}
				}
			}
		}

		return col;
	}

	private MapiPropertyStream buildPropertyStream(MapiMessage message) {
		if (properties == null) {
			return null;
		}

		MapiMessagePropertyStream stream = new MapiMessagePropertyStream(message);
		// Follows the collection's value order. PR_RTF_DECOMPRESSED, identifier 0 and any type not
		// listed in the switch never reach the stream.
		for (MapiProperty property : (Collection<MapiProperty>) this.properties.getValues()) {
			if (property.getTag() != MapiPropertyTag.PR_RTF_DECOMPRESSED) {
				if (property.getIdentifier() != 0) {
					long streamTag = 50391559;

					switch (property.getDataType()) {
						case 0x0002:
						case 0x0003:
						case 0x000a:
						case 0x000b:
						case 0x0005:
						case 0x0014:
						case 0x0048:
						case 0x00FD:
						case 0x00fe:
						case 0x0040: {
							// Fixed-size properties are added as the same object, not copied.
							stream.properties.add(property.getTag(), property);
							break;
						}
						case 0x000d:
						case 0x0102: {
							// variable-length values are written as their size
							MapiProperty prop = new MapiProperty(property.getTag(), 0x6, null);
							// The length goes into the low four bytes little-endian and streamTag
							// fills the high four bytes big-endian. This expects non-null data.
							prop.setInt64(property.getData().length, streamTag);
							stream.properties.add(prop.getTag(), prop);
							break;
						}
						case 0x001e:
						case 0x001f: {
							Context codePage = Context.getEncoding(message.getCodePage());
							byte[] terminateZeros;

							// A store that accepts Unicode overrides the message code page for the
							// terminator.
							if (message.isStoreUnicodeOk()) {
								codePage = Context.UNICODE;
							}

							// the size includes the encoded terminating zero
							terminateZeros = codePage.getBytes("\0");
							MapiProperty prop = new MapiProperty(property.getTag(), 0x6, null);
							// For example, 10 bytes of data whose terminator encodes to 2 bytes
							// are recorded as 12. Unlike binaries, this size is written with
							// setInt32.
							prop.setInt32(property.getData().length + terminateZeros.length);
							stream.properties.add(prop.getTag(), prop);
							break;
						}
					}
				}
			}
		}

		return stream;
	}

	MemoryStream getMessageContentStream(MapiMessage message) {
		MapiPropertyStream stream = buildPropertyStream(message);
		if (stream == null) {
			return null;
		}

		// This is null when the content is not a MemoryStream, and is then returned as is.
		MemoryStream result = TypeCaster.cast(stream.getContent(), MemoryStream.class);
		if (result != null) {
			// drop the 8 bytes at offset 24 of the stream header
			byte[] content = result.toArray();
			// Expects at least 32 bytes. With 40 bytes, 0–23 are kept, 24–31 are dropped and 32–39
			// move to 24–31, giving 32.
			byte[] truncated = new byte[content.length - 8];
			ArrayHelper.copy(content, 0, truncated, 0, 24);
			ArrayHelper.copy(content, 32, truncated, 24, content.length - 32);
			result = new MemoryStream(truncated);
		}

		return result;
	}

	/** 
	 Gets the OLE document type.
	 
	 @return com.aspose.email.OleDocumentFormat
	 */
	public OleDocumentFormat getOleDocumentFormat() {
		// A missing or unknown format becomes the Outlook message format when the properties look
		// like a message, and that value is cached. Otherwise the stored value, possibly null, is
		// returned.
		if ((oleDocumentFormat == null) || (oleDocumentFormat == OleDocumentFormat.getUnknown())) {
			if (this.isOutlookMessage()) {
				oleDocumentFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
			
			}
		}

		return oleDocumentFormat;
	}

	/** 
	 Gets the name of the document.
	 
	 @return String
	 */
	public String getDocumentName() {
		return documentName;
	}

	MapiNode createNode(String name) {
		return MapiNodeFactoryHolder.getFactory().createMapiNode(name);
	}

	/** 
	 The collection of native MAPI properties.
	 
	 @return MapiPropertyCollection
	 */
	public MapiPropertyCollection getProperties() {
		return properties;
	}

	/** 
	 Sets the property.
	 
	 @param value
	 @param flags
	 @param tag
	 */
	@Override
	public void setProperty(MapiProperty value, long flags, long tag) {
		// Replaces any property already stored under tag. setPropertySet keeps the first one
		// instead.
		properties.add(tag, value);
	}

	/**
	 * Only plain MapiProperty values are kept by this sink.
	 */
	@Override
	public void setProperty(MapiAttachment value, long flags, long tag) {
	}

	@Override
	public void setProperty(MapiRecipient value, long flags, long tag) {
	}

	@Override
	public void setProperty(long value, long flags, long readableProperties) {
	}

	public void setProperty(MapiPropertyStream value, long flags, long tag) {
	}

	/** 
	 Adds the property to the PropertySet only if it is not present yet.
	 
	 @param value
	 @param flags
	 @param tag
	 */
	@Override
	public void setPropertySet(MapiProperty value, long flags, long tag) {
		// The first value for a tag wins; later ones are dropped silently.
		if (!properties.contains(tag)) {
			properties.add(tag, value);
		}
	}

	@Override
	public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value) {
	}

	@Override
	public MapiNode createMapiNode(String nodeName) {
		return MapiNodeFactory.getInstance().createMapiNode(nodeName);
	}

	/** 
	 The collection of native MAPI properties.
	 
	 @return MapiPropertyCollection
	 */
	@Override
	public MapiPropertyCollection getMyProperties() {
		return this.properties;
	}
}
