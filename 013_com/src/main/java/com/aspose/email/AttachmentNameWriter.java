/*
 * Derives file-name properties for an attachment whose object data is an Outlook message, and
 * builds such attachments from property descriptors. buildNodes fills a temporary MapiAttachment
 * from the descriptor list, then calls writeFileNames, and hands the attachment to the container
 * only if it ended up with properties. writeFileNames takes a base name from the embedded message
 * or from the attachment itself, then writes a long name, a short name from makeShortFileName, and
 * an extension. getCodePageOrDefault supplies the code page used to read the embedded name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;

class AttachmentNameWriter extends MapiPropertyVisitor {
	static void writeFileNames(MapiAttachment attachment, boolean unicode) {
		// Lookups add this offset to the base tag, so with unicode on they probe the tag one above
		// it; setPropertyStringUnicode gets the base tag plus the flag.
		int offset = (unicode) ? 1 : 0;
		MapiObjectProperty obj = attachment.getObjectData();
		// Without object data, or when it isn't an Outlook message, the attachment is left
		// unchanged.
		if (obj == null || !obj.isOutlookMessage()) {
			return;
		}
		String extension = StringConstants3.toAsciiString(new byte[] {});
		MapiProperty nameProperty = obj.getProperties().get_Item(3604510L);

		// The second tag is read only when the first is absent.
		if (nameProperty == null) {
			nameProperty = obj.getProperties().get_Item(3604511L);
		}

		// With no usable embedded name, the attachment's own property at tag plus offset becomes
		// the base name, and the extension is still written first.
		if (nameProperty == null || StringHelper.isNullOrEmpty(nameProperty.getString())) {

			attachment.setPropertyStringUnicode(922943518L, extension, unicode);
			if (!attachment.getProperties().containsKey(805371934L + offset)) {
				return;
			}

			String name = attachment.getProperties().get_Item(805371934L + offset).getString();
			String osDataFileName = StringHelper.format(StringConstants3.toAsciiString(new byte[] {}),
					new Object[] { name, extension });
			// Only a non-null name produces the long and short names.
			if (name != null) {
				String shortFileName = makeShortFileName(name, extension);

				attachment.setPropertyStringUnicode(923205662L, osDataFileName, unicode);

				// An existing short name is kept, while the long name is always overwritten.
				if (!attachment.getProperties().containsKey(923009054L + offset)) {
					attachment.setPropertyStringUnicode(923009054L, shortFileName, unicode);
				}
			}
			return;
		}

		int codePage = getCodePageOrDefault(obj);
		// The name is decoded with the embedded message's code page and normalized, then colons
		// are removed and each of / * ? " < > | becomes a space.
		String subject = StringHelper
				.normalize(nameProperty.getString(codePage));
		subject = StringHelper.replace(subject, ":", StringHelper.EMPTY);
		subject = StringHelper.replace(subject, (char) 47, (char) 32);
		subject = StringHelper.replace(subject, (char) 42, (char) 32);

		subject = StringHelper.replace(subject, (char) 63, (char) 32);
		subject = StringHelper.replace(subject, (char) 34, (char) 32);
		subject = StringHelper.replace(subject, (char) 60, (char) 32);
		subject = StringHelper.replace(subject, (char) 62, (char) 32);
		subject = StringHelper.replace(subject, (char) 124, (char) 32);
		String osDataFileName = StringHelper.format(StringConstants3.toAsciiString(new byte[] {}),
				new Object[] { subject, extension });
		String shortFileName = makeShortFileName(subject, extension);

		if (!attachment.getProperties().containsKey(923009054L + offset)) {
			attachment.setPropertyStringUnicode(923009054L, shortFileName,
					unicode);
		}
		attachment.setPropertyStringUnicode(923205662L, osDataFileName, unicode);
		attachment.setPropertyStringUnicode(922943518L, extension, unicode);

	}

	/**
	 * Three tags are tried in order and the first one found supplies an Int32; if none is found,
	 * the default encoding's code page is used.
	 */
	private static int getCodePageOrDefault(MapiObjectProperty obj) {
		int codePage;
		MapiProperty[] result = { null };
		boolean isInt = (obj.getProperties().tryGetValue(1071513603L, result)) ? true
				: ((obj.getProperties().tryGetValue(1073545219L, result)) ? true
						: ((obj.getProperties().tryGetValue(1072758787L,
								result)) ? true : false));
		MapiProperty prop = result[0];
		if (isInt) {
			codePage = prop.getInt32();
		} else {
			codePage = TextEncoding.getDefault().getCodePage();
		}
		return codePage;

	}

	@Override
	protected void buildNodes(MapiPropertyContainer container, PropertyDescriptor parentKey,
			PropertyDescriptorList keys, PropertyContext propContext) {
		// A null or empty key list returns at once, before any attachment is created.
		if (keys == null || keys.size() <= 0)
			return;

		// Create a temporary attachment object
		MapiAttachment attachment = new MapiAttachment();

		// Set the temporary object CodePage property
		attachment.cachedCodePage = container.getCodePage();

		for (PropertyDescriptor de : keys) {
			PropertyNode node = attachment.createMapiNode(de.getName());
			// A node that is itself a visitor gets this visitor's root, so that nested nodes work
			// against the same root.
			if (TypeCaster.canCast(node, MapiPropertyVisitor.class))
				TypeCaster.cast(node, MapiPropertyVisitor.class).root = root;

			// process runs only when dispatchProperty reports that it did not handle the node.
			if (!dispatchProperty(node, attachment, de, propContext))
				node.process(attachment, de, propContext);
		}

		// This must follow the loop, since writeFileNames reads the properties the loop has just
		// set.
		writeFileNames(attachment, container.isStoreUnicodeOk());

		// if the temporary attachment has any properties then write it to the
		// calling object
		if (attachment.getProperties().size() > 0)
			((MapiMessage) container).setProperty(attachment, 6L, getPropertyId());

	}

	@Override
	public long getPropertyId() {
		// This fixed id is passed to setProperty as the property id when the attachment is stored
		// on the message.
		return 9223372036854774805L;
	}

	/**
	 * For example, ("Team Notes-1", ".Msg") gives "team notes-1", then "teamnotes_1" (11 chars)
	 * and finally "teamno~1.msg"; characters above 127 become X, the extension is cut to 4 chars,
	 * and a name that cleans down to empty returns empty with no extension.
	 */
	private static String makeShortFileName(String name, String fileExtension) {
		MessageBuilder shortFileName = new MessageBuilder();

		for (int i = 0; i < name.length(); i++) {
			if (name.charAt(i) > (char) 127) {
				shortFileName.append('X');
			} else
				shortFileName.append(name.charAt(i));
		}

		fileExtension = StringHelper.toLower(fileExtension);
		String subject = StringHelper.toLower(shortFileName.toString());

		if (fileExtension.length() > 4) {
			fileExtension = StringHelper.substring(fileExtension, 0, 4);
		}

		subject = StringHelper.replace(subject, ";", StringHelper.EMPTY);
		subject = StringHelper.replace(subject, ".", StringHelper.EMPTY);
		subject = StringHelper.replace(subject, "=", StringHelper.EMPTY);
		subject = StringHelper.replace(subject, " ", StringHelper.EMPTY);
		subject = StringHelper.replace(subject, "\\", StringHelper.EMPTY);
		subject = StringHelper.replace(subject, "[", StringHelper.EMPTY);
		subject = StringHelper.replace(subject, "]", StringHelper.EMPTY);
		subject = StringHelper.replace(subject, "+", StringHelper.EMPTY);
		subject = StringHelper.replace(subject, "-", "_");

		if (StringHelper.isEqual(subject, StringHelper.EMPTY))
			return StringHelper.EMPTY;
		if (subject.length() <= 8) {
			return StringHelper.concat(new String[] {subject, fileExtension });
		} else
			return StringHelper
					.concat(new String[] { StringHelper.substring(subject, 0, 6), "~1", fileExtension });
	}

}
