/*
 * Serializes a MessageObject tree into a .msg compound file. writeMessage writes the message's
 * properties stream, one section per recipient and one per attachment, and recurses into embedded
 * messages. All these levels share one list of named properties, which writeProperties fills by
 * id. Once the whole tree has been walked, the top-level call turns that list into the name-ID
 * mapping storage, and write wraps the sections in a CompoundFile and saves it.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

final class MsgFileWriter extends MsgWriterBase
{
    /** 
     Writes an MessageObject into a .Msg file
     
     @param stream The output stream
     @param message MessageObject message
    */
	public final void write(Stream stream, MessageObject message)
	{
		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// When the license status is 0, each subject property that is present, Unicode or 8-bit,
		// gets the decoded format string applied to its old value.
		if (LicenseLoader.getLicenseStatus() == 0)
		{
			// 0x0037001F: PidTagSubject as a Unicode string
			MessageObjectProperty tempVar = message.getProperties().tryGetValue(3604511L);
			String t2 = StringDecoder.decode(new byte[]{});
			if (tempVar != null)
				tempVar.setValue(StringHelper.format(t2, new Object[]{tempVar.getValue()}));

			// 0x0037001E: PidTagSubject as an 8-bit string
			MessageObjectProperty tempVar2 = message.getProperties().tryGetValue(3604510L);
			if (tempVar2 != null)
				tempVar2.setValue(StringHelper.format(t2, new Object[]{tempVar2.getValue()}));
		}

		SectionList rootSection = new SectionList(new PropertyGroup(StringDecoder.decode(new byte[]{})));
		writeMessage(rootSection, message, new List(), true);
		CompoundFile f = new CompoundFile(rootSection);
		f.save(stream);
	}

	private void writeMessage(SectionList rootSection, MessageObject message, List namedProperties, boolean root)
	{
		// Each message, embedded ones included, builds its own code page holder, and its
		// recipients and attachments reuse it.
		CodePageHolder currentCodePage = new CodePageHolder();
		currentCodePage.setEncoding(TextEncoding.getEncoding(message.getCodepage()));

		writeMessageHeader(rootSection, namedProperties, currentCodePage, message, root);

		writeRecipients(rootSection, namedProperties, currentCodePage, message.getRecipients());

		writeAttachments(rootSection, namedProperties, currentCodePage, message.getAttachments());

		// The map is written only at the top level and only last, because embedded messages
		// reached through writeAttachments still add to namedProperties.
		if (root)
		{
			SectionList nameIdMapSection = new SectionList();
			writeNameIdMap(nameIdMapSection, namedProperties);
			rootSection.putSection(ImapLiterals.getNameIdStorageName(), nameIdMapSection);
		}
	}

	private void writeNameIdMap(SectionList nameIdMapSection, List namedProperties)
	{
		MemoryStream propertiesStream = new MemoryStream();
		MemoryStream stringStream = new MemoryStream();
		MemoryStream guidStream = new MemoryStream();
		// The streams are registered before the emptiness check, so a message without named
		// properties still gets all three streams, left empty.
		nameIdMapSection.putStream(ImapLiterals.getEntryStreamName(), propertiesStream);
		nameIdMapSection.putStream(ImapLiterals.getGuidStreamName(), guidStream);
		nameIdMapSection.putStream(ImapLiterals.getStringStreamName(), stringStream);

		if (namedProperties.size() == 0)
			return;

		// After sorting, ids 0x8000, 0x8001 and 0x8002 give last index 2 and pass, while 0x8000,
		// 0x8001 and 0x8005 give 5 against 2 and throw, so list position i matches id 0x8000 + i.
		namedProperties.sort(new PropertyIdComparator());
		int lastPropertyId = namedProperties.size() - 1;
		// named property ids must run without gaps from 0x8000
		if (((MessageObjectProperty)namedProperties.get_Item(lastPropertyId)).getId() - 32768 /*0x8000*/ != lastPropertyId)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

        Dictionary guids = new Dictionary();
		// GUID indices 1 and 2 are fixed and never stored in the GUID stream; any other GUID gets
		// 3, then 4 and so on in order of first use, and is appended as 16 bytes.
		guids.addItem(MapiGuidConstants.PS_MAPI.toGuid(), (int)1);
		guids.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.toGuid(), (int)2);

		for (int i = 0; i < namedProperties.size(); i++)
		{
			MessageObjectProperty namedProperty = (MessageObjectProperty)namedProperties.get_Item(i);

			//guid
            Integer[]  iGuidParam = {0};
            boolean t = guids.tryGetValue(namedProperty.getGuidValue().toGuid(), iGuidParam);
			int iGuid = ((Integer)iGuidParam[0]).intValue();
			if (t == false)
			{
				iGuid = (int)(guids.size() + 1);
                guids.addItem(namedProperty.getGuidValue().toGuid(), (int)iGuid);
				guidStream.write(namedProperty.getGuidValue().toByteArray(), 0, 16);
			}

			//id or offset in namestream
			long nameKey = (long)namedProperty.getNameId();
            long hashKey = 0;
			// The bucket for a numeric name is 0x1000 plus (name id XOR GUID index shifted left by
			// one) mod 31; for example, id 0x8501 with index 3 gives 0x8501 ^ 6 = 34055, and 34055
			// % 31 = 17, so the bucket is 0x1011.
			long wIndex = ((long)(4096 /*0x1000*/ + ((namedProperty.getNameId() & 0xFFFFFFFFL) ^ ((iGuid << 1) & 0xFFFFFFFFL)) % 31));

			// kind 1: the property is named by a string
			if (namedProperty.getPropertyKind() == 1)
			{
				// For a string name the entry stores its offset in the string stream; a
				// three-character name is 6 UTF-16 bytes, written as a 4-byte length, the 6 bytes
				// and 2 zero bytes, so the next name starts 12 bytes later.
				nameKey = stringStream.getPosition();
                String sName = namedProperty.getName();
                sName = sName != null ? sName : StringHelper.EMPTY;
				byte[] nameData = TextEncoding.getUnicode().getBytes(sName);

				stringStream.write(BitConverter.getBytesInt32(nameData.length), 0, 4);
				stringStream.write(nameData, 0, nameData.length);

				for (int iPadding = 0; iPadding < 4 - (nameData.length%4); iPadding++)
					stringStream.writeByte((byte)0);

                // String names are bucketed by the hash of their encoded bytes, and the same hash
                // also fills the bucket entry.
                hashKey = MapiPropertyUtil.computeHash(nameData);
				wIndex = ((long)(4096 /*0x1000*/ + ((hashKey & 0xFFFFFFFFL) ^ ((iGuid << 1) & 0xFFFFFFFFL)) % 31));
			}

			// GUID index 3 with kind 1 gives (3 << 1) | 1 = 7.
			int wPropertyIndex = (int)((iGuid << 1) | namedProperty.getPropertyKind());
			//write into mapping entry
			byte[] iNameBytes = BitConverter.getBytesUInt32(nameKey);
			byte[] iIndex = BitConverter.getBytesUInt16(i);
			byte[] iPropertyIndex = BitConverter.getBytesUInt16(wPropertyIndex);

			// The entry layout is the name id or offset, then the GUID/kind word, then i;
			// iPropertyIndex holds the GUID/kind word and iIndex holds i.
			propertiesStream.write(iNameBytes, 0, 4);
			propertiesStream.write(iPropertyIndex, 0, 2);
			propertiesStream.write(iIndex, 0, 2);

			//write into hash entry
			String name = ImapLiterals.getStreamName(wIndex << 16 | 258 /*0x0102*/);
			MemoryStream hashStream = null;

			if ((hashStream = nameIdMapSection.getStream(name)) != null)
			{
				// append at the end of the existing stream
				hashStream.seek(0L, 2);
			}
			else
			{
				hashStream = new MemoryStream();
				nameIdMapSection.putStream(name, hashStream);
			}

			// kind 0: the property is named by a number
			byte[] hash = namedProperty.getPropertyKind() == 0 ? BitConverter.getBytesUInt32((long)(namedProperty.getNameId() & 0xFFFFFFFFL)) : BitConverter.getBytesUInt32((long)(hashKey & 0xFFFFFFFFL));

			hashStream.write(hash, 0, 4);
			hashStream.write(iPropertyIndex, 0, 2);
			hashStream.write(iIndex, 0, 2);
		}
	}

	private void writeAttachments(SectionList rootSection, List namedProperties, CodePageHolder currentCodePage, MessageObjectAttachmentsCollection attachments)
	{
		// Attachments are numbered by position, and each attachment section's properties stream
		// starts with 8 zero bytes.
		for (int iAttachment = 0; iAttachment < attachments.size(); iAttachment++)
		{
			SectionList attachmentSection = new SectionList();
			rootSection.putSection(ImapLiterals.getAttachmentSectionName(iAttachment), attachmentSection);

			//write the header
			MemoryStream propertiesStream = new MemoryStream();
			attachmentSection.putStream(ImapLiterals.getPropertiesStreamName(), propertiesStream);
			propertiesStream.write(new byte[8], 0, 8);

			writeProperties(attachmentSection, propertiesStream, namedProperties, currentCodePage, (IMessageObjectPropertyContainer)attachments.get_Item(iAttachment));
			propertiesStream.setPosition(0L);
			//write the embedded message or the custom storage data
			if (((MessageObjectAttachmentEntity)attachments.get_Item(iAttachment)).getEmbeddedMessage() != null)
			{
				// An embedded message goes into a sub-storage with root=false, so its header is 24
				// bytes, it gets no name map of its own, and its named properties join the outer
				// list.
				SectionList attachmentStorageSection = new SectionList();
				attachmentSection.putSection(ImapLiterals.getEmbeddedStorageName(), attachmentStorageSection);
				writeMessage(attachmentStorageSection, ((MessageObjectAttachmentEntity)attachments.get_Item(iAttachment)).getEmbeddedMessage(), namedProperties, false);
			}
			else if (((MessageObjectAttachmentEntity)attachments.get_Item(iAttachment)).getCustomAttachmentStorageData() != null)
			{
				// Otherwise custom storage data is copied as one stream per key, named by that key
				// and holding its byte array; an attachment with neither gets only its properties
				// stream.
				SectionList attachmentStorageSection = new SectionList();
				attachmentSection.putSection(ImapLiterals.getEmbeddedStorageName(), attachmentStorageSection);
				Iterator enumerator = ((MessageObjectAttachmentEntity)attachments.get_Item(iAttachment)).getCustomAttachmentStorageData().getDataSet().getKeys().iterator();
				while (enumerator.hasNext())
				{
					String key = (String)enumerator.next();
					attachmentStorageSection.putStream(key, new MemoryStream((byte[])((byte[])((Object)((MessageObjectAttachmentEntity)attachments.get_Item(iAttachment)).getCustomAttachmentStorageData().getDataSet().get_Item(key)))));
				}
			}
		}

		return;
	}

	private void writeRecipients(SectionList rootSection, List namedProperties, CodePageHolder currentCodePage, MessageObjectRecipientsCollection recipients)
	{
		for (int iRecipient = 0; iRecipient < recipients.size(); iRecipient++)
		{
			SectionList recipientsSection = new SectionList();

			//write the header
			MemoryStream propertiesStream = new MemoryStream();
			recipientsSection.putStream(ImapLiterals.getPropertiesStreamName(), propertiesStream);
			propertiesStream.write(new byte[8], 0, 8);

			writeProperties(recipientsSection, propertiesStream, namedProperties, currentCodePage, (IMessageObjectPropertyContainer)recipients.get_Item(iRecipient));
			propertiesStream.setPosition(0L);

			rootSection.putSection(ImapLiterals.getRecipientSectionName(iRecipient), recipientsSection);
		}

		return;
	}

	private void writeMessageHeader(SectionList rootSection, List namedProperties, CodePageHolder currentCodePage, MessageObject message, boolean root)
	{
		MemoryStream propertiesStream = new MemoryStream();
		rootSection.putStream(ImapLiterals.getPropertiesStreamName(), propertiesStream);

		// After 8 zero bytes, the recipient and attachment counts are each written twice, filling
		// the next-ID and count fields, so 2 recipients and 1 attachment give 2, 1, 2, 1.
		propertiesStream.write(new byte[8], 0, 8);
		propertiesStream.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
		propertiesStream.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
		propertiesStream.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
		propertiesStream.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
		// Only the top-level message adds 8 more zero bytes, which makes its header 32 bytes
		// against 24 for an embedded message.
		if (root)
		{
			propertiesStream.write(new byte[8], 0, 8);
		}

		writeProperties(rootSection, propertiesStream, namedProperties, currentCodePage, message);

		propertiesStream.setPosition(0L);
	}

	private void writeProperties(SectionList sectionList, Stream propertiesStream, List namedProperties, CodePageHolder currentCodePage, IMessageObjectPropertyContainer propertyContainer)
	{
		Iterator enumerator = propertyContainer.getProperties().iterator();
        while (enumerator.hasNext())
		{
			MessageObjectProperty property = (MessageObjectProperty)enumerator.next();
			PropertyWriter writer = WriterRegistry.selectWriter(property.getPropertyType());
			if (writer != null)
				writer.writeProperty(sectionList, propertiesStream, property, currentCodePage);
            // gather named properties, one per id
            if (property.getNamed())
            {
                // Matching is by id only, so the first property seen with a given id wins, and a
                // later one with the same id but a different GUID or name is not added.
                if( !namedProperties.exists( new PropertyIdPredicate(this, property) ))
                {
                    namedProperties.addItem(property);
                }
            }
		}
	}
}
