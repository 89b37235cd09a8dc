/*
 * Turns attachment property entries into a MapiAttachment and derives file-name properties for
 * attachments that carry an embedded Outlook message. readEntry builds the attachment one child
 * entry at a time, calls setFileNames, and then stores the attachment on the owning message.
 * setFileNames takes the embedded message's subject, or else an existing attachment property, and
 * writes a long name, a short name from buildShortName and an extension. getEncodingCodePage
 * chooses the code page used to read the subject.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.TypeHelper;

class AttachmentFileNames extends AbstractPropertyReader {
	static void setFileNames(MapiAttachment attach, boolean isUnicode) {
		// Adding offsetInd to a 0x...001E tag gives the 0x...001F tag when the store is Unicode,
		// e.g. 0x3704001E + 1 = 0x3704001F; it is only applied to lookups, while setStringProperty
		// gets the 001E tag plus the isUnicode flag.
		int offsetInd = isUnicode ? 1 : 0;

		MapiObjectProperty messageAttached = attach.getObjectData();
		// Attachments with no object data, or whose object is not an Outlook message, are left
		// without any name properties.
		if (messageAttached == null || !messageAttached.isOutlookMessage()) {
			return;
		}

		String extension = XorStringDecoder.decode(new byte[] {});

		// The subject is looked up under the 001E tag first, then under the 001F tag.
		MapiProperty subjectProperty = messageAttached.getProperties().get_Item(0x0037001EL);
		if (subjectProperty == null) {
			subjectProperty = messageAttached.getProperties().get_Item(0x0037001FL);
		}

		if (subjectProperty != null
				&& (!StringHelper.isNullOrEmpty(subjectProperty.getString()))) {
			// The subject is read again here with the embedded message's code page. Colons are
			// dropped, and each other listed character becomes a space.
			String fileName = StringHelper.trim(subjectProperty.getString(getEncodingCodePage(messageAttached)));
			//Remove special chars
			fileName = StringHelper.replace(fileName, ":", StringHelper.EMPTY);
			fileName = StringHelper.replace(fileName, '/', ' ');
			fileName = StringHelper.replace(fileName, '*', ' ');
			fileName = StringHelper.replace(fileName, '?', ' ');
			fileName = StringHelper.replace(fileName, '\"', ' ');
			fileName = StringHelper.replace(fileName, '<', ' ');
			fileName = StringHelper.replace(fileName, '>', ' ');
			fileName = StringHelper.replace(fileName, '|', ' ');

			String longFileName = StringHelper.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] { fileName, extension });
			String fileShortName = buildShortName(fileName, extension);

			// The short name is only written when no short-name property exists yet, but the long
			// name and extension below are always overwritten.
			if (!attach.getProperties().containsKey(0x3704001EL + offsetInd)) {
				attach.setStringProperty(0x3704001EL, fileShortName, isUnicode);
			}

			attach.setStringProperty(0x3707001EL, longFileName, isUnicode);

			attach.setStringProperty(0x3703001EL, extension, isUnicode);
		} else {
			// The extension is set even when there is no subject; names then come from the
			// attachment's own 0x3001 property, if present.
			attach.setStringProperty(0x3703001EL, extension, isUnicode);

			if (!attach.getProperties().containsKey(0x3001001EL + offsetInd)) {
				return;
			}
			MapiProperty property = attach.getProperties().get_Item(0x3001001EL + offsetInd);
			String subjectText = property.getString();
			String fileName = StringHelper.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] { subjectText, extension });

			// When that property's text is null, only the extension has been set.
			if (subjectText != null) {
				String shortSubject = buildShortName(subjectText, extension);
				attach.setStringProperty(0x3707001EL, fileName, isUnicode);
				if (!attach.getProperties().containsKey(0x3704001EL + offsetInd)) {
					attach.setStringProperty(0x3704001EL, shortSubject, isUnicode);
				}
			}
		}
	}

	private static int getEncodingCodePage(MapiObjectProperty messageAttached) {
		int codePage = 0;
		MapiProperty[] props = { null };
		// tryGetValue fills props[0]. The tags are tried in order 0x3FDE0003, 0x3FFD0003,
		// 0x3FF10003, and the first one found wins; if none is found, the default encoding's code
		// page is used.
		boolean codeFound = messageAttached.getProperties().tryGetValue(0x3FDE0003L, props);
		if (!codeFound) {
			codeFound = messageAttached.getProperties().tryGetValue(0x3FFD0003L, props);
		}
		if (!codeFound) {
			codeFound = messageAttached.getProperties().tryGetValue(0x3FF10003L, props);
		}
		MapiProperty codeProperty = props[0];

		if (codeFound) {
			codePage = codeProperty.getInt32();
		} else {
			codePage = TextEncoding.getDefault().getCodePage();
		}
		return codePage;
	}

	@Override
	protected void readEntry(MapiPropertyContainer container, PropertyEntry entry, PropertyEntryList baseStruct,
			PropertyStorage storage) {
		// A null or empty entry list produces no attachment at all.
		if (baseStruct == null || baseStruct.size() <= 0) {
			return;
		}

		MapiAttachment attachment = new MapiAttachment();
		// The container's code page is copied onto the attachment before any child entry is read.
		attachment.cachedCodePage = container.getCodePage();

		MapiNode reader;
		for (PropertyEntry item : baseStruct) {
			reader = attachment.createMapiNode(item.getName());
			// Child readers share this reader's storage; when dispatch returns true it has handled
			// the entry, so the node's own read is skipped.
			if (TypeHelper.isInstance(reader, AbstractPropertyReader.class)) {
				TypeHelper.cast(reader, AbstractPropertyReader.class).storage = this.storage;
			}
			if (AbstractPropertyReader.dispatch(reader, attachment, item, storage)) {
				continue;
			}
			reader.read(attachment, item, storage);
		}

		//For embedded messages we should set file names manually
		AttachmentFileNames.setFileNames(attachment, container.isStoreUnicodeOk());

		// Only an attachment that received at least one property is attached, and the container is
		// cast to MapiMessage for this.
		if (attachment.getProperties().size() > 0) {
			((MapiMessage) container).setProperty(attachment, 6L, getPropertyTag());
		}
	}

	@Override
	public long getPropertyTag() {
		return 9223372036854774805L;
	}

	/**
	 * Builds an 8.3-style name. Characters above 0x7F become X, the name and extension are
	 * upper-cased, the extension is cut to 4 characters, the listed punctuation and spaces are
	 * removed, and '-' becomes '_'.
	 */
	private static String buildShortName(String mainName, String ext) {
		// clean nonanscii chars from mainname
		TextBuilder cleaned = new TextBuilder();
		for (int i = 0; i < mainName.length(); i++) {
			if (mainName.charAt(i) > '\u007f') {
				cleaned.append('X');
			} else {
				cleaned.append(mainName.charAt(i));
			}
		}

		ext = StringHelper.toUpperInvariant(ext);

		String main = StringHelper.toUpperInvariant(cleaned.toString());

		// will be more short
		if (ext.length() > 4) {
			ext = StringHelper.substring(ext, 0, 4);
		}

		// Removes not admited char's.
		main = StringHelper.replace(main, ";", StringHelper.EMPTY);
		main = StringHelper.replace(main, ".", StringHelper.EMPTY);
		main = StringHelper.replace(main, "=", StringHelper.EMPTY);
		main = StringHelper.replace(main, " ", StringHelper.EMPTY);
		main = StringHelper.replace(main, "\\", StringHelper.EMPTY);
		main = StringHelper.replace(main, "[", StringHelper.EMPTY);
		main = StringHelper.replace(main, "]", StringHelper.EMPTY);
		main = StringHelper.replace(main, "+", StringHelper.EMPTY);
		main = StringHelper.replace(main, "-", "_");

		// if all mainname was not simbols
		if (StringHelper.equals(main, StringHelper.EMPTY)) {
			// If nothing is left of the name, the result is empty, with no extension either.
			return StringHelper.EMPTY;
		}

		// if mainname have more than 8 simbols take first 6 and add '~1' and ext
		if (main.length() <= 8) {
			return StringHelper.concat(new String[] { main, ext });
		} else {
			return StringHelper.concat(new String[] { StringHelper.substring(main, 0, 6), "~1", ext });
		}
	}
}
