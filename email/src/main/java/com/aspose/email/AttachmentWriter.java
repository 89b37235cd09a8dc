/*
 * Loads an attachment's property entries into a new MapiAttachment, attaches it to the owning
 * message, and derives file name properties when the attachment embeds an object for which
 * isOutlookMessage is true. onEntriesRead routes each entry to the node the attachment creates for
 * it, trying multi-value handling first. writeAttachmentNames then sets the extension and long
 * file name, plus a short 8.3-style name when none exists. These names come from the embedded
 * object's display property or, failing that, from the attachment's subject.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.types.TypeHelper;

class AttachmentWriter extends MultiValueLoader {
	static void writeAttachmentNames(MapiAttachment attachment, boolean utf16) {
		// i is 1 when utf16 is set. It offsets by one each tag read or checked for existence
		// below; the setters receive the base tag and the flag.
		int i = utf16 ? 1 : 0;
		MapiObjectProperty obj = attachment.getObjectData();
		if (obj != null && obj.isOutlookMessage()) {
			String extension = zbfb.a(new byte[]{});
			// The embedded object's tag 3604510 is tried before 3604511.
			MapiProperty prop = obj.getProperties().get_Item(3604510L);
			if (prop == null)
				prop = obj.getProperties().get_Item(3604511L);
			// Without a usable display property, the extension is set first. Names are then built
			// from the attachment's own property at 805371934 + i; if that property is absent,
			// nothing further is written.
			if (prop == null || StringHelper.isNullOrEmpty(prop.getString())) {
				attachment.setStringPropertyWithFlag(922943518L, extension, utf16);
				if (!attachment.getProperties().containsKey(805371934L + i))
					return;
				String subject = attachment.getProperties().get_Item(805371934L + i).getString();
				String longFileName = StringHelper.format(zbfb.a(new byte[]{}), new Object[] {subject, extension});

				// longFileName is already built at this point, but nothing is written for a null
				// subject.
				if (subject == null)
					return;

				String shortFileName = makeShortName(subject, extension);
				attachment.setStringPropertyWithFlag(923205662L, longFileName, utf16);
				if (!attachment.getProperties().containsKey(923009054L + i))
					attachment.setStringPropertyWithFlag(923009054L, shortFileName, utf16);
			} else {
				// The text is decoded with the code page from resolveCodePage and trimmed. The
				// nested replaces then drop ':' and turn / * ? " < > | into spaces.
				String displayName = prop.getString(resolveCodePage(obj));
				displayName = StringHelper.trim(displayName);
				// Replace characters that are not allowed in file names
				displayName = StringHelper.replace(
									StringHelper.replace(
										StringHelper.replace(
											StringHelper.replace(
												StringHelper.replace(
													StringHelper.replace(
														StringHelper.replace(
															StringHelper.replace(
																displayName, ":", StringHelper.EMPTY), '/', ' '), '*', ' '), '?', ' '), '"', ' '), '<', ' '), '>', ' '), '|', ' ');

				String longFileName = StringHelper.format(zbfb.a(new byte[]{}), new Object[] {displayName, extension});
				String shortFileName = makeShortName(displayName, extension);
				// The short name is written only when none is stored yet, so a loaded value
				// survives. The long name and extension are always overwritten.
				if (!attachment.getProperties().containsKey(923009054L + i))
					attachment.setStringPropertyWithFlag(923009054L, shortFileName, utf16);
				attachment.setStringPropertyWithFlag(923205662L, longFileName, utf16);
				attachment.setStringPropertyWithFlag(922943518L, extension, utf16);
			}

			return;
		}
	}

	private static int resolveCodePage(com.aspose.email.MapiObjectProperty obj) {
		int codePage;
		MapiProperty[] prop1 = new MapiProperty[1];
		// Three tags are tried in order and the first found gives the code page. Otherwise the
		// default encoding's code page is used. The one-element array carries the found property
		// out of tryGetValue.
		boolean found = obj.getProperties().tryGetValue(1071513603L, prop1);
		if (!found)
			found = obj.getProperties().tryGetValue(1073545219L, prop1);
		if (!found)
			found = obj.getProperties().tryGetValue(1072758787L, prop1);

		if (found)
			codePage = prop1[0].getInt32();
		else
			codePage = EncodingProvider.getDefault().getCodePage();

		return codePage;
	}

	@Override
	protected void onEntriesRead(MapiPropertyContainer message, MsgStreamInfo owner, PropertyEntryList entries,
	        StorageNode storage) {
		// A null or empty entry list creates no attachment.
		if (entries == null || entries.size() <= 0)
			return;

		MapiAttachment obj = new MapiAttachment();
		// The message's code page is copied before any entry is applied, so string values are read
		// with it.
		obj.cachedCodePage = message.getCodePage();
		for (MsgStreamInfo entry : entries) {
			PropertyWriter2 nodeInfo = obj.createMapiNode(entry.getName());
			// Multi-value loaders receive this loader's storage before they read their entry.
			if (TypeHelper.isInstance(nodeInfo, MultiValueLoader.class))
				TypeHelper.cast(nodeInfo, MultiValueLoader.class).storage = this.storage;

			// Entries consumed by applyMultiValue skip applyProperty.
			boolean multiValue = applyMultiValue(nodeInfo, obj, entry, storage);
			if (multiValue)
				continue;

			nodeInfo.applyProperty(obj, entry, storage);
		}

		writeAttachmentNames(obj, message.isStoreUnicodeOk());
		// The attachment is added to the message only if at least one property was loaded.
		if (obj.getProperties().size() > 0)
			((MapiMessage) message).setProperty(obj, 6L, getTimestamp());
	}

	@Override
	public long getTimestamp() {
		return 9223372036854774805L;
	}

	/**
	 * Example with subject "Quarterly Report-2" and extension ".DOCX": "quarterly report-2"
	 * becomes "quarterlyreport_2" (17 chars). That is longer than 8, so the result is
	 * "quarte~1.doc". Characters above 127 become 'X' first, and a subject that cleans to empty
	 * returns "" with no extension.
	 */
	private static String makeShortName(String subject, String extension) {
		TextBuilder subject2 = new TextBuilder();
		for (int i = 0; i < subject.length(); ++i) {
			if (subject.charAt(i) > 127)
				subject2.append('X');
			else
				subject2.append(subject.charAt(i));
		}
		final int MAX_EXTENSION_LENGTH = 4;
		String lowExtension = StringHelper.toLower(extension);
		String lowSubject = StringHelper.toLower(subject2.toString());
		if (lowExtension.length() > MAX_EXTENSION_LENGTH)
			lowExtension = StringHelper.substring(lowExtension, 0, MAX_EXTENSION_LENGTH);
		lowSubject = StringHelper.replace(lowSubject, ";", StringHelper.EMPTY);
		lowSubject = StringHelper.replace(lowSubject, ".", StringHelper.EMPTY);
		lowSubject = StringHelper.replace(lowSubject, "=", StringHelper.EMPTY);
		lowSubject = StringHelper.replace(lowSubject, " ", StringHelper.EMPTY);
		lowSubject = StringHelper.replace(lowSubject, "\\", StringHelper.EMPTY);
		lowSubject = StringHelper.replace(lowSubject, "[", StringHelper.EMPTY);
		lowSubject = StringHelper.replace(lowSubject, "]", StringHelper.EMPTY);
		lowSubject = StringHelper.replace(lowSubject, "+", StringHelper.EMPTY);
		lowSubject = StringHelper.replace(lowSubject, "-", "_");

		if (StringHelper.equals(lowSubject, StringHelper.EMPTY))
			return StringHelper.EMPTY;
		if (lowSubject.length() <= 8)
			return StringHelper.concat(new String[] {lowSubject, lowExtension});
		return StringHelper.concat(
		new String[] {
			StringHelper.substring(lowSubject, 0, 6), "~1", lowExtension
		});

	}
}
