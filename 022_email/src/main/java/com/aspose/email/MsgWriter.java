/*
 * Turns a MessageObject into compound-file storage and writes it to a stream. write builds a root
 * storage, and writeMessage fills a storage with a property stream, one sub-store per recipient
 * and per attachment, and, for attached messages, a nested store written by the same method. Every
 * level adds to one shared list of named properties. Only the top-level call turns that list into
 * a named-property store, and it does so after all nested levels have added to it. The finished
 * storage tree is then handed to CompoundFile, which writes it to the caller's stream.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassId;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MsgWriter extends MessageWriterBase
{
	/**
	 * Throws ArgumentNullException for a null stream or message. The whole storage tree is built
	 * in memory, so nothing reaches fs until the final CompoundFile write.
	 */
	public final void write(Stream fs, MessageObject message)
	{
		if (fs == null)
		{
			throw new ArgumentNullException(zbny.a(new byte[]{}));
		}
		if (message == null)
		{
			throw new ArgumentNullException(zbny.a(new byte[]{}));
		}
		// When the license status is 0, each subject variant that is present is passed through one
		// format string with its old value as the only argument. The change is made on the
		// caller's message object itself.
		if (LicenseValidator.getLicenseStatus() == 0)
		{
			// 0x0037001F: subject (unicode)
			MessageObjectProperty subject = message.getProperties().tryGetValue(
					3604511L);
			String limitationString = zbny.a(new byte[]{});
			if (subject != null)
			{
				subject.setValue(StringHelper.format(limitationString,
						new Object[] { subject.getValue() }));
			}
			// 0x0037001E: subject (ansi)
			MessageObjectProperty subjectAnsi = message.getProperties()
					.tryGetValue(3604510L);
			if (subjectAnsi != null)
			{
				subjectAnsi.setValue(StringHelper.format(limitationString,
						new Object[] { subjectAnsi.getValue() }));
			}
		}

		MsgStorage mstg = new MsgStorage(new ClassId(zbny.a(new byte[]{})));
		// Collects named properties from every level of the message tree; it is read only after
		// the whole tree has been written.
		List<MessageObjectProperty> namedProps = new List<MessageObjectProperty>();
		writeMessage(mstg, message, namedProps, true);
		CompoundFile cf = new CompoundFile(mstg);
		cf.writeStream(fs);
	}

	/**
	 * writeNamedObjects is true only for the top-level call; it also selects the longer
	 * property-stream header.
	 */
	private void writeMessage(MsgStorage mstg, MessageObject message,
			List<MessageObjectProperty> namedProps, boolean writeNamedObjects)
	{

		PropertyWriterSettings protwriter = new PropertyWriterSettings();
		protwriter.setEncoding(CodePages.encodingByCodePage(message
				.getCodepage()));

		writeMessageProperties(mstg, namedProps, protwriter, message, writeNamedObjects);
		writeRecipients(mstg, namedProps, protwriter, message.getRecipients());
		writeAttachments(mstg, namedProps, protwriter, message.getAttachments());

		// Runs last, so the named properties of recipients, attachments and embedded messages are
		// already in namedProps.
		if (writeNamedObjects)
		{
			MsgStorage mstgnp = new MsgStorage();
			writeNamedProperties(mstgnp, namedProps);
			mstg.addStore(MessageTexts.getDefaultLabel(), mstgnp);
		}
	}

	private void writeNamedProperties(MsgStorage mstgnp,
			List<MessageObjectProperty> namedProps)
	{
		MemoryStream str = new MemoryStream();
		MemoryStream strguid = new MemoryStream();
		MemoryStream mapilist = new MemoryStream();

		// All three streams are created even when there are no named properties.
		mstgnp.addStream(MessageTexts.getHeaderText(), str);
		mstgnp.addStream(MessageTexts.getSeparator(), strguid);
		mstgnp.addStream(MessageTexts.getFooterText(), mapilist);

		if (namedProps.size() == 0)
		{
			return;
		}

		namedProps.sort(new PropertyIdComparator());
		int len = namedProps.size() - 1;
		// After sorting ascending by id, the highest id must equal 0x8000 plus the count minus
		// one; for example, three named properties need a highest id of 0x8002.
		if (namedProps.get_Item(len).getId() - 0x8000 != len)
		{
			throw new InvalidOperationException(
					zbny.a(new byte[]{}));
		}

		// Indices 1 and 2 are fixed for the two standard property sets. Any other GUID gets the
		// next index (3, 4, ...) in first-seen order, and its 16 bytes are appended to the GUID
		// stream.
		Dictionary<Object, Integer> guids = new Dictionary<Object, Integer>();
		guids.addItem(MapiGuidConstants.PS_MAPI.getGuid(), 1);
		guids.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.getGuid(),
				2);

		for (int i = 0; i < namedProps.size(); i++)
		{
			MessageObjectProperty prop = namedProps.get_Item(i);
			int guidindex = 0;
			Integer[] tempVar = new Integer[] { guidindex };
			boolean refTempVar = guids.tryGetValue(prop.getGuidHolder()
					.getGuid(), tempVar);
			guidindex = tempVar[0];
			if (refTempVar == false)
			{
				guidindex = guids.size() + 1;
				guids.addItem(prop.getGuidHolder().getGuid(), guidindex);
				strguid.write(prop.getGuidHolder().getBytes(), 0, 16);
			}
			// Example bucket for a numeric name id of 10 with GUID index 2: 10 ^ 4 = 14, 14 % 31 =
			// 14, so the bucket is 0x100E.
			long dispid = prop.getNameId();
			long offset = 0;
			// bucket number of the hash stream the entry goes to
			long name_hash = 0x1000 + (((prop.getNameId() & 0xFFFFFFFFl)
					^ (guidindex << 1)) % 31);
			// kind 1: property identified by its string name
			if (prop.getPropertyKind() == 1)
			{
				// For a string name, dispid becomes the name's offset in the string stream. Each
				// string entry is a 4-byte length, the encoded name, then zero padding; for
				// example, a 5-byte name gets 3 pad bytes.
				dispid = mapilist.getPosition();
				String propName = prop.getName();
				if (propName == null)
				{
					propName = StringHelper.EMPTY;
				}
				byte[] propDispId = TextEncoding.getDefault()
						.getBytes(propName);
				mapilist.write(BitConverter.getBytesInt32(propDispId.length),
						0, 4);
				mapilist.write(propDispId, 0, propDispId.length);
				for (int k = 0; k < 4 - propDispId.length % 4; k++)
					mapilist.writeByte((byte) 0);

				// For a string name, the bucket uses the hash of the name bytes, and the GUID
				// index is shifted with its low bit set.
				long hash = MapiUtils.computeHash(propDispId);
				offset = hash;
				name_hash = 0x1000
						+ (((hash & 0xFFFFFFFFl) ^ (guidindex << 1 | 1)) % 31);
			}

			// attr packs the GUID index above the kind bit, and idx is the entry's position in the
			// sorted list.
			byte[] attr = BitConverter
					.getBytesUInt16(guidindex << 1 | prop.getPropertyKind());
			byte[] idx = BitConverter.getBytesUInt16(i);

			// Each record in the entry stream is 8 bytes: dispid, attr, idx.
			str.write(BitConverter.getBytesUInt32(dispid), 0, 4);
			str.write(attr, 0, 2);
			str.write(idx, 0, 2);

			// The stream name puts the bucket in the high 16 bits and 0x102 in the low bits; for
			// example, bucket 0x100E gives 0x100E0102.
			String entry = MessageTexts.formatLong((name_hash << 16) | 0x102);
			MemoryStream hashstr = mstgnp.getStream(entry);
			if (hashstr != null)
			{
				// append at the end of the existing stream
				hashstr.seek(0, 2);
			}
			else
			{
				hashstr = new MemoryStream();
				mstgnp.addStream(entry, hashstr);
			}
			// This record repeats attr and idx but starts with the numeric name id, or for a
			// string name its hash rather than its string-stream offset.
			hashstr.write(
					BitConverter.getBytesUInt32(
							prop.getPropertyKind() == 0
									? prop.getNameId() & 0xFFFFFFFFl
									: offset & 0xFFFFFFFFl), 0, 4);
			hashstr.write(attr, 0, 2);
			hashstr.write(idx, 0, 2);
		}
	}

	private void writeAttachments(MsgStorage mstg,
			List<MessageObjectProperty> namedProps, PropertyWriterSettings protwriter,
			MessageObjectAttachmentsCollection attachments)
	{
		for (int i = 0; i < attachments.size(); i++)
		{
			// Each attachment gets a sub-store named by formatIndex(i), whose property stream
			// starts with an 8-byte zero header.
			MsgStorage mstga = new MsgStorage();
			mstg.addStore(MessageTexts.formatIndex(i), mstga);
			MemoryStream attStr = new MemoryStream();
			mstga.addStream(MessageTexts.getEmptyText(), attStr);
			attStr.write(new byte[8], 0, 8);
			writeProperties(mstga, attStr, namedProps, protwriter,
					attachments.get_Item(i));
			attStr.setPosition(0);

			// The embedded message is written into a nested store with writeNamedObjects false, so
			// its named properties join the top-level list and its header is 24 bytes.
			if (attachments.get_Item(i).getEmbeddedMessage() != null)
			{
				MsgStorage mstgm = new MsgStorage();
				mstga.addStore(MessageTexts.getPrefix(), mstgm);
				writeMessage(mstgm,
						attachments.get_Item(i).getEmbeddedMessage(),
						namedProps, false);
			}
			else if (attachments.get_Item(i)
					.getCustomAttachmentStorageData() != null)
			{
				// Otherwise each entry of the custom storage data becomes a stream named by its
				// key that holds its byte array. An attachment with neither gets only its property
				// stream.
				MsgStorage attStg = new MsgStorage();
				mstga.addStore(MessageTexts.getPrefix(), attStg);

				for (String propName : attachments.get_Item(i)
						.getCustomAttachmentStorageData().getDataSet()
						.getKeys())
				{
					MemoryStream attStream = new MemoryStream(
							(byte[]) attachments.get_Item(i)
									.getCustomAttachmentStorageData()
									.getDataSet()
									.get_Item(propName));
					attStg.addStream(propName, attStream);
				}
			}
		}
	}

	private void writeRecipients(MsgStorage mstg,
			List<MessageObjectProperty> namedProps, PropertyWriterSettings protwriter,
			MessageObjectRecipientsCollection recipients)
	{
		for (int i = 0; i < recipients.size(); i++)
		{
			// Each recipient's property stream starts with an 8-byte zero header; its store is
			// named by formatInt(i).
			MsgStorage mstgr = new MsgStorage();
			MemoryStream recStr = new MemoryStream();
			mstgr.addStream(MessageTexts.getEmptyText(), recStr);
			recStr.write(new byte[8], 0, 8);
			writeProperties(mstgr, recStr, namedProps, protwriter,
					recipients.get_Item(i));
			recStr.setPosition(0);
			mstg.addStore(MessageTexts.formatInt(i), mstgr);
		}
	}

	private void writeMessageProperties(MsgStorage mstg,
			List<MessageObjectProperty> namedProps, PropertyWriterSettings protwriter,
			MessageObject message, boolean isMessage)
	{
		MemoryStream mainStr = new MemoryStream();
		mstg.addStream(MessageTexts.getEmptyText(), mainStr);
		// The header is 8 zero bytes, then the recipient and attachment counts written twice as
		// 32-bit ints (2 recipients and 1 attachment give 2,1,2,1). The top level adds 8 more zero
		// bytes, for 32 bytes against 24.
		mainStr.write(new byte[8], 0, 8);
		mainStr.write(
				BitConverter.getBytesInt32(message.getRecipients().size()), 0,
				4);
		mainStr.write(
				BitConverter.getBytesInt32(message.getAttachments().size()), 0,
				4);
		mainStr.write(
				BitConverter.getBytesInt32(message.getRecipients().size()), 0,
				4);
		mainStr.write(
				BitConverter.getBytesInt32(message.getAttachments().size()), 0,
				4);
		if (isMessage)
		{
			mainStr.write(new byte[8], 0, 8);
		}
		writeProperties(mstg, mainStr, namedProps, protwriter, message);
		mainStr.setPosition(0);
	}

	private void writeProperties(MsgStorage mstg,
			Stream str, List<MessageObjectProperty> namedProps,
			PropertyWriterSettings protwriter,
			IMessageObjectPropertyContainer messageObjectPropertyContainer)
	{
		// Each property goes through the writer chosen for its type. A property whose type has no
		// writer is not written, but it can still be collected as named.
		for (final MessageObjectProperty prop : messageObjectPropertyContainer
				.getProperties())
		{
			IPropertyWriter propWriter = PropertyWriterFactory.forType(prop
					.getPropertyType());
			if (propWriter != null)
			{
				propWriter.writeProperty(mstg, str, prop, protwriter);
			}
			// A named property is collected only if no collected property has the same id, so the
			// first one seen in the message tree is kept for that id.
			if (prop.getNamed() && !namedProps.exists(new Predicate()
			{
				@Override
				public boolean invoke(Object obj)
				{
					return prop.getId() == ((MessageObjectProperty) obj).getId();
				}
			}))
			{
				namedProps.addItem(prop);
			}
		}
	}

}
