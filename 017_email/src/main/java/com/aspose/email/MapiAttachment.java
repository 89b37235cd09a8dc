/*
 * Models one attachment of a MAPI message as a property container that keeps each value in up to
 * three places: the general property collection, a fixed-size property stream, and sub-storage
 * entries for binary, string and multi-valued data. The package-private constructors pick a code
 * page and a write type, then build default properties and the payload through setProperty, which
 * routes each value by its data type. getContent turns the sub-storages and property stream into a
 * storage tree. writeData and both save methods emit only the payload bytes. The owning message,
 * set through setOwnerMessage, supplies the named-property mapping.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Represents an attachment within a MAPI message.
 **/
public class MapiAttachment extends MapiPropertyContainer
{
	private String itemId;

	public String getExtension()
	{
		// Reads the property that initDefaultProperties fills with a dot plus the last
		// dot-separated part of the file name, e.g. ".pdf" for "report.pdf"; it is set only when
		// the name has a dot and a non-empty last part.
		return tryGetPropertyString(922943518L);
	}

	/**
	 * Holds fixed-size values that MapiAttachmentPropertyStream serializes as records;
	 * setProperty(MapiPropertyStream, ...) can replace the whole object.
	 */
	private MapiAttachmentPropertyStream propertyStream = new MapiAttachmentPropertyStream();

	public MapiPropertyStream getPropertyStream()
	{
		return propertyStream;
	}

	/**
	 * Properties kept as separate streams; getContent emits one stream per key, named from the tag
	 * in eight hex digits.
	 */
	private final MapiPropertyCollection subStorages;

	public MapiPropertyCollection getSubStorages()
	{
		return subStorages;
	}

	public String getFileName()
	{
		return tryGetPropertyString(923009054L);
	}

	public String getLongFileName()
	{
		// Long name holds the full file name, while getFileName returns the version shortened to
		// 12 characters.
		return tryGetPropertyString(923205662L);
	}

	public String getDisplayName()
	{
		return tryGetPropertyString(805371934L);
	}

	public String getMimeTag()
	{
		return tryGetPropertyString(923664414L);
	}

	public String getItemId()
	{
		return itemId;
	}

	public byte[] getBinaryData()
	{
		// Null when the attachment holds an object instead of bytes; writeData then falls back to
		// getObjectData.
		return getPropertyBytes(922812674L);
	}

	public void setBinaryData(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value", "The binary data of attachment can not be null.");
		}
		setProperty(new MapiProperty(922812674L, value));
	}

	public Object getContent()
	{
		// Builds a fresh storage on each call and caches nothing, so property changes made later
		// appear in the next result.
		PropertyStorage storage = new PropertyStorage();
		for (long tag : (ICollection<Long>) subStorages.getKeys())
		{
			String prefix = StringArrayUtil.format("__substg1.0_{0:X8}", new Object[]{Long.valueOf(tag)});

			// The low 16 bits of the tag pick the layout: 4354 is expanded into one stream per
			// value, every other type is copied as a single stream.
			switch ((int) (tag & 0xffffL))
			{
				case 4354:
					MapiProperty stringProp = subStorages.get_Item(tag);
					MemoryStream streamData = new com.aspose.email.system.io.MemoryStream();
					try
					{
						// for multi-value property, add individual property and other props of substorage 
						int i = 0;
						// The index counts only non-null byte-array entries, so skipped entries
						// leave no gaps, e.g. entries [a, null, b] give streams suffixed -00000000
						// and -00000001.
						for (Object entry : stringProp.getMVEntries())
						{
							byte[] text = TypeUtils.cast(entry, byte[].class);
							if (text != null)
							{
								// save data size
								byte[] lenData = BitConverter.getBytes(Array.boxing(text).getLength());
								// Each length record is 8 bytes, the 4-byte length followed by 4
								// zero bytes, so the stream under the bare prefix holds 8 bytes
								// per stored value.
								byte[] buf = new byte[8];
								ArrayCopy.copy(Array.boxing(lenData), 0, Array.boxing(buf), 0, 4);
								streamData.write(buf, 0, 8);
								storage.addStream(StringArrayUtil.format("{0}-{1:X8}", new Object[]{prefix, Integer.valueOf(i)}), new MemoryStream(text));
								i++;
							}
						}

						storage.addStream(prefix, new MemoryStream(streamData.toArray()));
					}
					finally
					{
						if (streamData != null)
						{
							streamData.dispose();
						}
					}
					break;
				default:
					storage.addStream(prefix, new MemoryStream(subStorages.get_Item(tag).getData()));
					break;
			}
		}

		// The property stream is added last under its own name, after every sub-storage stream.
		storage.addItem(propertyStream.getName(),propertyStream.getContent());

		return storage;
	}

	public MapiObjectProperty getObjectData()
	{
		// Returns the entry only when it is a MapiObjectProperty; a missing entry or any other
		// type gives null.
		MapiObjectProperty result = (MapiObjectProperty) ((properties.get_Item(922812429L) instanceof MapiObjectProperty) ? properties.get_Item(922812429L) : null);
		if (result == null)
		{
			return null;
		}
		return result;
	}

	public MapiPropertyCollection getNamedProperties()
	{
		// Without an owner message there is no name mapping to resolve against, so an empty
		// collection is returned.
		return message != null ? properties.resolveNamed(message.getNamedPropertyMapping()) : new MapiPropertyCollection();
	}

	MapiAttachment()
	{
		// The other constructors call this first, so subStorages exists before their setProperty
		// calls run.
		subStorages = new MapiPropertyCollection();
	}

	MapiAttachment(String fileName, byte[] data, int attachSequence, int msgFileType, boolean useOffsetInRTF, int codePage)
	{
		this();

		// writeType is added to every string property tag: 0 keeps the base tag, 1 moves to the
		// next tag and goes with the Unicode code page.
		int writeType = 0;
		CodePage cp = CodePage.getDefault();
		if (codePage != 0)
		{
			// codePageId is assigned before the lookup, so it keeps the requested number even when
			// the lookup throws and cp falls back to the default.
			try
			{
				codePageId = codePage;
				cp = CodePage.getCodePage(codePage);
			}
			catch (RuntimeException ignored)
			{
				cp = CodePage.getDefault();
			}
		}

		// msgFileType 1 overrides any chosen code page with Unicode and switches to the shifted
		// string tags.
		if (msgFileType == 1)
		{
			cp = CodePage.getUnicode();
			writeType = 1;
		}
		initBinaryData(fileName, data, attachSequence, writeType, cp, useOffsetInRTF);
	}

	MapiAttachment(String fileName, String contentId, byte[] data, int attachSequence, int msgFileType, boolean useOffsetInRTF)
	{
		this();

		int writeType = 0;
		CodePage cp = CodePage.getDefault();
		if (msgFileType == 1)
		{
			cp = CodePage.getUnicode();
			writeType = 1;
		}
		// Unlike the other constructors this path uses initFileProperties, which also writes the
		// content id and skips the short name and extension.
		initBinaryDataWithContentId(fileName, contentId, data, attachSequence, writeType, cp, useOffsetInRTF);
	}

	MapiAttachment(String fileName, MapiMessage msg, int attachSequence, int msgFileType, boolean useOffsetInRTF)
	{
		this();

		int writeType = 0;
		CodePage cp = CodePage.getDefault();

		// The code page comes from the embedded message, with the same fallback to the default
		// when the lookup throws.
		if (msg.codePageId != 0)
		{
			try
			{
				codePageId = msg.codePageId;
				cp = CodePage.getCodePage(msg.codePageId);
			}
			catch (RuntimeException ignored)
			{
				cp = CodePage.getDefault();
			}
		}
		if (msgFileType == 1)
		{
			cp = CodePage.getUnicode();
			writeType = 1;
		}
		initMessageData(fileName, msg, attachSequence, writeType, cp, useOffsetInRTF);
	}

	public void save(final String fileName)
	{
		if (fileName == null)
		{
			throw new ArgumentNullException("filename");
		}

		FileStream fs = com.aspose.email.internal.io.FileHelper.create(fileName);
		try
		{
			// The file stream is disposed in the finally block even when writeData throws.
			writeData(fs);
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	void writeData(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// Binary data takes precedence; the object data is inspected only when no binary data
		// exists.
		if (getBinaryData() != null)
		{
			// When RtfCodec.isPhotoshopJpeg accepts the bytes, the first 128 bytes are skipped,
			// e.g. a 1,000-byte payload writes 872 bytes starting at offset 128.
			if (RtfCodec.isPhotoshopJpeg(getBinaryData()))
			{
				stream.write(getBinaryData(), 128, Array.boxing(getBinaryData()).getLength() - 128);
			}
			else
			{
				stream.write(getBinaryData(), 0, Array.boxing(getBinaryData()).getLength());
			}
		}
		else
		{
			// Throws when neither binary data nor object data with bytes is present.
			if (getObjectData() == null || getObjectData().getData() == null)
			{
				throw new InvalidOperationException("The data of the attachment is empty.");
			}
			// Object data is resolved in this order: a sub-property at 3 named CONTENTS, then one
			// at 5 named Package, then an embedded Outlook message, else the raw object bytes.
			if (getObjectData().getProperties().contains(3L) &&
				"CONTENTS".equals(getObjectData().getProperties().get_Item(3L).getName()))
			{
				stream.write(getObjectData().getProperties().get_Item(3L).getData(), 0,
					Array.boxing(getObjectData().getProperties().get_Item(3L).getData()).getLength());
			}
			else if (getObjectData().getProperties().contains(5L) &&
				"Package".equals(getObjectData().getProperties().get_Item(5L).getName()))
			{
				stream.write(getObjectData().getProperties().get_Item(5L).getData(),
					0,
					Array.boxing(getObjectData().getProperties().get_Item(5L).getData()).getLength());
			}
			else if (getObjectData().isOutlookMessage())
			{
				// Reads the owner message's name mapping, so setOwnerMessage must have run before
				// an embedded message is saved.
				writeEmbeddedMessage(message, stream);
			}
			else
			{
				stream.write(getObjectData().getData(), 0, Array.boxing(getObjectData().getData()).getLength());
			}
		}
	}

	public void save(final OutputStream stream)
	{
		// The callback hands writeData a Stream that StreamWriteCallback builds around the given
		// OutputStream.
		com.aspose.email.internal.streams.AsyncWriter.execute(new com.aspose.email.internal.streams.StreamWriteCallback(stream) {
			@Override
			public void write(Stream st)
			{
				MapiAttachment.this.writeData(st);
			}
		});
	}

	@Override
	public void setProperty(MapiProperty property)
	{
		long maxtag = 50391559L;

		if (property == null)
		{
			throw new ArgumentNullException("property", "The MapiProperty could not be null.");
		}
		if (property.getData() == null)
		{
			throw new ArgumentException("The property data could not be null.", "property");
		}
		// Routing by data type: the first group goes to the property stream, the second to
		// sub-storages via storeBinaryProperty, 30 and 31 are decoded with the attachment code
		// page or Unicode before storeStringProperty, 4354 is merged into both sub-storages and
		// stream, and any other type throws.
		switch (property.getDataType())
		{
			case 2:
			case 3:
			case 10:
			case 11:
			case 20:
			case 64:
			case 72:
			case 253:
			case 254:
				// If properties already holds this tag, that entry's data is overwritten with a
				// copy so both collections carry the same bytes.
				propertyStream.properties.add(property.getTag(), property);
				if (properties.contains(property.getTag()))
				{
					properties.get_Item(property.getTag()).setDataCopy(property.getData());
				}
				break;
			case 13:
			case 258:
			case 4098:
			case 4099:
			case 4100:
			case 4101:
			case 4102:
			case 4103:
			case 4116:
			case 4160:
			case 4168:
				storeBinaryProperty(subStorages, propertyStream, property.getTag(), property.getData(), maxtag);
				break;
			case 30:
				storeStringProperty(subStorages, propertyStream, property.getTag(), CodePage.getCodePage(codePageId).getString(property.getData()), CodePage.getCodePage(codePageId));
				break;
			case 31:
				storeStringProperty(subStorages, propertyStream, property.getTag(), CodePage.getUnicode().getString(property.getData()), CodePage.getUnicode());
				break;
			case 4354:
				mergeProperty(subStorages, property);
				mergeStreamProperty(((MapiAttachmentPropertyStream) getPropertyStream()), property);
				break;
			default:
				throw new InvalidOperationException("Non supported data type is specified in property tag.");
		}
		// An existing entry is not replaced here; only the first group of types refreshed its data
		// above.
		if (!properties.contains(property.getTag()))
		{
			properties.add(property.getTag(), property);
		}
	}

	static void applyEvaluationData(MapiAttachment attachment)
	{
		// Replaces the payload with a fixed notice encoded in the attachment code page; an
		// attachment without that property is left unchanged.
		MapiProperty prop = TypeUtils.cast(attachment.getProperties().get_Item(922812674L), MapiProperty.class);
		if (prop != null)
		{
			setEvaluationData(prop, attachment.getCodePage());
		}
	}

	@Override
	public MapiStorageNode createMapiNode(String name)
	{
		return ComponentFactory.getInstance().createMapiNode(name);
	}

	@Override
	public void setProperty(MapiAttachment value, long mapiPropertyType, long entryid) // Property Setters
	{
		throw new NotSupportedException();
	}
	@Override
	public void setProperty(MapiRecipient value, long mapiPropertyType, long entryid)
	{
		throw new NotSupportedException();
	}
	@Override
	public void setProperty(MapiPropertyStream value, long mapiPropertyType, long entryid)
	{
		// The value must be a MapiAttachmentPropertyStream or the cast throws; later fixed-size
		// setProperty calls write into the new object.
		propertyStream = (MapiAttachmentPropertyStream)value;
	}
	@Override
	public void setProperty(MapiProperty value, long mapiPropertyType, long entryid)
	{
		// add to substorages too (needed for writing properties to the file)
		subStorages.add(entryid, value);
		properties.add(entryid, value);
	}

	@Override
	public void setPropertySet(MapiProperty value, long mapiPropertyType, long entryid)
	{
		// properties gains the tag only when it is absent, so an entry already there is not
		// replaced.
		propertyStream.properties.add(entryid, value);
		if (!properties.contains(entryid))
		{
			properties.add(entryid, value);
		}
	}

	/**
	 * Set by MapiAttachmentCollection when the attachment is added or inserted; null for an
	 * attachment not yet in a collection.
	 */
	private MapiMessage message;
	void setOwnerMessage(MapiMessage msg)
	{
		message = msg;
	}

	private void writeEmbeddedMessage(MapiMessage parentMsg, Stream stream)
	{
		// Rebuilds the message from the object property on each call and writes it with the
		// parent's name mapping so named properties resolve.
		MapiMessage msg = MapiMessage.loadEmbeddedMessage(getObjectData());
		msg.setNamedPropertyMapping(parentMsg.getNamedPropertyMapping());
		msg.writeMsg(stream);
	}

	private void initBinaryData(String fileName, byte[] binData, int iSequence, int writeType, CodePage cp, boolean applyDateProperties)
	{
		initDefaultProperties(fileName, iSequence, writeType, cp, applyDateProperties);

		setProperty(MapiProperty.ofInt32(268304387L, 7L));
		setProperty(MapiProperty.ofInt32(923074563L, 1L));
		setProperty(MapiProperty.ofBytes(922812674L, binData));
		// The size is computed after every other property is set, so it counts them plus 4; this
		// call has to stay last.
		setProperty(MapiProperty.ofInt32(236978179L, getDataSize() + 4));
	}

	private void initBinaryDataWithContentId(String fileName, String contentId, byte[] binData, int iSequence, int writeType, CodePage cp, boolean applyDateProperties)
	{
		initFileProperties(fileName, contentId, iSequence, writeType, cp, applyDateProperties);

		setProperty(MapiProperty.ofInt32(268304387L, 7L));
		setProperty(MapiProperty.ofInt32(923074563L, 1L));
		setProperty(MapiProperty.ofBytes(922812674L, binData));
		setProperty(MapiProperty.ofInt32(236978179L, getDataSize() + 4));
	}

	int getDataSize()
	{
		// Sums the total size of the attachment's properties and, when object data exists, of the
		// object's own properties.
		int downSizeEstimate = 0;
		downSizeEstimate += getProperties().getTotalSize();
		if (getObjectData() != null)
		{
			downSizeEstimate += getObjectData().getProperties().getTotalSize();
		}
		return downSizeEstimate;
	}
	private void initMessageData(String fileName, MapiMessage messageAttach, int iSequence, int writeType, CodePage cp, boolean applyDateProperties)
	{
		initDefaultProperties(fileName, iSequence, writeType, cp, applyDateProperties);

		setProperty(MapiProperty.ofInt32(268304387L, 7L));
		setProperty(MapiProperty.ofInt32(923074563L, 5L));
		// A trailing .msg is dropped from the display name, e.g. "note.msg" gives "note".
		setProperty(MapiProperty.ofBytes(805371934L + writeType, cp.getBytes(StringArrayUtil.endsWith(fileName, ".msg") ? StringArrayUtil.substring(fileName, 0, fileName.length() - 4) : fileName)));

		// The embedded message is serialized once; its length becomes the size property and its
		// bytes the object data.
		MemoryStream storage = new MemoryStream();
		messageAttach.writeMsg(storage);
		setProperty(MapiProperty.ofInt32(236978179L, storage.getLength()));

		MapiObjectProperty psProp = new MapiObjectProperty(922812429L);
		psProp.setDataCopy(storage.toArray());
		// Every property of the embedded message is also put into the object property's own
		// collection, which getDataSize counts.
		for (MapiProperty property : (ICollection<MapiProperty>) messageAttach.getProperties().getValues())
		{
			psProp.getProperties().add(property.getTag(), property);
		}
		psProp.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
		// The four-argument overload skips type routing and puts the object property into both
		// subStorages and properties.
		setProperty(psProp, 6L, 922812429L);

		// Added straight to the stream's collection, bypassing the stream's setProperty, which is
		// not implemented.
		getPropertyStream().getProperties().add(922812429L, MapiProperty.ofInt64(922812429L, 4294967295L, 16777216L));
	}

	private void initFileProperties(String fileName, String contentId, int iSequence, int writeType, CodePage cp, boolean applyDateProperties)
	{
		setProperty(MapiProperty.ofInt32(237043715L, iSequence));
		setProperty(MapiProperty.ofInt32(267649027L, 2L));
		setProperty(MapiProperty.ofInt32(267845635L, 0L));
		setProperty(MapiProperty.ofInt32(923467779L, 4294967295L));
		setProperty(MapiProperty.ofInt64(924057603L, 0L, 6L));
		setProperty(MapiProperty.ofInt64(2147090435L, 0L, 0L));
		setProperty(MapiProperty.ofInt64(2147287043L, 0L, 0L));
		setProperty(MapiProperty.ofBytes(267976962L, Mapi.longToBytes(iSequence)));

		setProperty(MapiProperty.ofBytes(805371934L + writeType, cp.getBytes(fileName)));
		setProperty(MapiProperty.ofBytes(922878210L, new byte[0]));
		// Dates are stamped with the current time only when applyDateProperties is false; the
		// constructors pass their useOffsetInRTF argument here.
		if (!applyDateProperties)
		{
			setProperty(MapiProperty.ofDateTime(805765184L, DateTime.getNow().Clone()));
			setProperty(MapiProperty.ofDateTime(805830720L, DateTime.getNow().Clone()));
			setProperty(MapiProperty.ofDateTime(2147156032L, DateTime.getNow().Clone()));
			setProperty(MapiProperty.ofDateTime(2147221568L, DateTime.getNow().Clone()));
		}
		setProperty(MapiProperty.ofInt32(873267203L, writeType == 1 ? 265849L : 134777L));
		// The content id is encoded like the other strings, and its tag also shifts by writeType.
		setProperty(MapiProperty.ofBytes(923926558L + writeType, cp.getBytes(contentId)));
		setProperty(MapiProperty.ofInt64(924057603L, 4L, 0L));

		// The long name is written only for a non-empty name; no short name, extension or
		// generated name is produced on this path.
		if (!StringArrayUtil.isNullOrEmpty(fileName))
		{
			String fName = fileName;
			setProperty(MapiProperty.ofBytes(923205662L + writeType, cp.getBytes(fName)));
		}
	}
	private void initDefaultProperties(String fileName, int iSequence, int writeType, CodePage cp, boolean applyDateProperties)
	{
		setProperty(MapiProperty.ofInt32(237043715L, iSequence));
		setProperty(MapiProperty.ofInt32(267649027L, 2L));
		setProperty(MapiProperty.ofInt32(267845635L, 0L));
		setProperty(MapiProperty.ofInt32(923467779L, 4294967295L));
		setProperty(MapiProperty.ofInt64(924057603L, 0L, 6L));
		setProperty(MapiProperty.ofInt64(2147090435L, 0L, 0L));
		setProperty(MapiProperty.ofInt64(2147287043L, 0L, 0L));
		setProperty(MapiProperty.ofBytes(267976962L, Mapi.longToBytes(iSequence)));

		setProperty(MapiProperty.ofBytes(805371934L + writeType, cp.getBytes(fileName)));
		setProperty(MapiProperty.ofBytes(922878210L, new byte[0]));
		if (!applyDateProperties)
		{
			setProperty(MapiProperty.ofDateTime(805765184L, DateTime.getNow().Clone()));
			setProperty(MapiProperty.ofDateTime(805830720L, DateTime.getNow().Clone()));
			setProperty(MapiProperty.ofDateTime(2147156032L, DateTime.getNow().Clone()));
			setProperty(MapiProperty.ofDateTime(2147221568L, DateTime.getNow().Clone()));
		}

		setProperty(MapiProperty.ofInt32(873267203L, writeType == 1 ? 265849L : 134777L));

		String cid = StringArrayUtil.Empty;
		if (fileName == null)
		{
			// A null name becomes a generated name numbered from one, e.g. sequence 0 gives
			// ATT00001.bin.
			fileName = StringArrayUtil.format("ATT{0:D5}.bin", new Object[]{Integer.valueOf(iSequence + 1)});
		}
		// ext is the part after the last dot, or the whole name when there is no dot, e.g.
		// "archive.tar.gz" gives "gz".
		String[] parts = StringArrayUtil.split(fileName, new char[]{'.'});
		String ext = parts[Array.boxing(parts).getLength() - 1];

		String shortName = fileName;
		if (fileName.length() > 12)
		{
			// Names over 12 characters are cut to 12: with a 1 to 11 character extension the stem
			// shrinks so the extension survives, e.g. "quarterly-report.pdf" gives "quarterl.pdf";
			// otherwise the first 12 characters are kept.
			shortName = ext.length() > 0 && ext.length() < 12 ? StringArrayUtil.concat(new String[]{StringArrayUtil.substring(shortName, 0, 12 - ext.length() - 1), ".", ext}) : StringArrayUtil.substring(shortName, 0, 12);
		}
		String longName = fileName;

		setProperty(MapiProperty.ofBytes(923009054L + writeType, cp.getBytes(shortName)));
		setProperty(MapiProperty.ofBytes(923205662L + writeType, cp.getBytes(longName)));

		if (Array.boxing(parts).getLength() > 1 && ext.length() > 0)
		{
			setProperty(MapiProperty.ofBytes(922943518L + writeType, cp.getBytes(StringArrayUtil.concat(new String[]{".", ext}))));
		}
	}

	private static void setEvaluationData(MapiProperty property, int cp)
	{
		byte[] data = null;

		// Code page 20127 uses the default encoding directly; for any other value a null lookup,
		// an ArgumentException or an UnsupportedOperationException also falls back to the default.
		if (cp == 20127)
		{
			data = CodePage.getDefault().getBytes("Evaluation copy of Aspose.Email limits to extract only 3 attachments in the messages. Please contact sales@vendor.example to purchase a valid license.");
		}
		else
		{

			try
			{
				final CodePage encoding = CodePage.getCodePage(cp);

				if (encoding != null)
				{
					data = encoding.getBytes("Evaluation copy of Aspose.Email limits to extract only 3 attachments in the messages. Please contact sales@vendor.example to purchase a valid license.");
				}
				else
				{
					data = CodePage.getDefault().getBytes("Evaluation copy of Aspose.Email limits to extract only 3 attachments in the messages. Please contact sales@vendor.example to purchase a valid license.");
				}
			}
			catch (ArgumentException ae)
			{
				data = CodePage.getDefault().getBytes("Evaluation copy of Aspose.Email limits to extract only 3 attachments in the messages. Please contact sales@vendor.example to purchase a valid license.");
			}
			catch (UnsupportedOperationException ue)
			{
				data = CodePage.getDefault().getBytes("Evaluation copy of Aspose.Email limits to extract only 3 attachments in the messages. Please contact sales@vendor.example to purchase a valid license.");
			}
		}

		property.setDataCopy(data);
	}

	/**
	 * An existing entry is updated in place, replacing its data and multi-value list, so
	 * references to it stay valid; otherwise a new property built from the entries is added.
	 */
	private void mergeProperty(MapiPropertyCollection collection, MapiProperty property)
	{
		MapiProperty prop = collection.get_Item(property.getTag());
		if (prop != null)
		{
			prop.setDataCopy(property.getData());
			prop.getMVEntries().clear();
			for (Object element : property.getMVEntries())
			{
				prop.getMVEntries().addItem(element);
			}
		}
		else
		{
			MapiProperty prop2 = new MapiProperty(property.getTag(), property.getMVEntries());
			collection.add(property.getTag(), prop2);
		}
	}

	/**
	 * Same merge on the property stream, except that a newly created entry stores as Int32 the
	 * byte length of the incoming data, e.g. 24 bytes give 24.
	 */
	private void mergeStreamProperty(MapiAttachmentPropertyStream streamProperty, MapiProperty property)
	{
		MapiProperty prop = streamProperty.getProperties().get_Item(property.getTag());
		if (prop != null)
		{
			prop.setDataCopy(property.getData());
			prop.getMVEntries().clear();
			for (Object element : property.getMVEntries())
			{
				prop.getMVEntries().addItem(element);
			}
		}
		else
		{
			MapiProperty prop2 = new MapiProperty(property.getTag(), property.getMVEntries());
			prop2.setInt32(Array.boxing(property.getData()).getLength());
			streamProperty.getProperties().add(property.getTag(), prop2);
		}
	}

}
