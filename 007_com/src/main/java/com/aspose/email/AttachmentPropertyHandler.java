/*
 * Gives an attachment that embeds a message a long and a short name, and parses attachment
 * subnodes into one MapiAttachment that is then stored on the owning message. processAttachments
 * lets each child node parse into the attachment and only then calls setAttachmentNames.
 * setAttachmentNames uses the embedded object's display name, decoded with getCodePage, or else a
 * name property already on the attachment. From that name it writes a formatted long name and a
 * short name built by makeSafeName.
 */
package com.aspose.email;

import java.util.Iterator;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;

class AttachmentPropertyHandler extends PropertyHandlerBase {
	static void setAttachmentNames(MapiAttachment attachment, boolean storeUnicodeOk) {
		// idShift is 1 when unicode strings may be stored, so a lookup of 805371934 + idShift
		// checks 805371935. It applies only to the containsKey and get_Item lookups, not to the
		// ids passed to setPropertyString.
		int idShift = storeUnicodeOk ? 1 : 0;
		MapiObjectProperty objectData = attachment.getObjectData();
		// Names are set only when objectData.isOutlookMessage() is true; any other attachment is
		// left untouched.
		if (objectData == null || (objectData != null && !objectData.isOutlookMessage()))
			return;

		String emptyName = StringDecoder.decode(new byte[]{});

		// The display name is read from 3604510 first, and from 3604511 only when the first is
		// absent.
		MapiProperty displayName = objectData.getProperties().get_Item(3604510L);
		if (displayName == null) {
			displayName = objectData.getProperties().get_Item(3604511L);
		}

		MapiProperty attachDisplayName = displayName;
		// With no usable display name, the name comes from the attachment's own property, and the
		// method returns before any code-page work.
		if (displayName == null || StringHelper.isNullOrEmpty(attachDisplayName.getString())) {
			attachment.setPropertyString(922943518L, emptyName, storeUnicodeOk);
			if (!attachment.getProperties().containsKey(805371934L + idShift))
				return;

			String fullName = attachment.getProperties().get_Item(805371934L + idShift).getString();
			String name = StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[]{fullName, emptyName});
			if (fullName != null) {
				String fileName = makeSafeName(fullName, emptyName);
				attachment.setPropertyString(923205662L, name, storeUnicodeOk);
				// The safe name is written only when the property checked here is absent; an
				// existing one is kept.
				if (!attachment.getProperties().containsKey(923009054L + idShift)) {
					attachment.setPropertyString(923009054L, fileName, storeUnicodeOk);
				}
			}

			return;

		}

		// The embedded object's code page decides how the display name's stored value is turned
		// into text.
		int codePage = getCodePage(objectData);

		String displayNameValue = StringHelper.trim(attachDisplayName.getString(codePage));
		// A colon is deleted, while the other reserved characters become spaces. The spaces stay
		// in the formatted long name, but makeSafeName later removes them from the short name.
		displayNameValue = StringHelper.replace(displayNameValue, ":", StringHelper.EMPTY);
		displayNameValue = StringHelper.replace(displayNameValue, '/', ' ');
		displayNameValue = StringHelper.replace(displayNameValue, '*', ' ');
		displayNameValue = StringHelper.replace(displayNameValue, '?', ' ');
		displayNameValue = StringHelper.replace(displayNameValue, '"', ' ');
		displayNameValue = StringHelper.replace(displayNameValue, '<', ' ');
		displayNameValue = StringHelper.replace(displayNameValue, '>', ' ');
		displayNameValue = StringHelper.replace(displayNameValue, '|', ' ');

		String formattedString = StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[]{displayNameValue, emptyName});

		// The short name is derived after the long name is formatted, so the long name keeps its
		// case and its non-ASCII characters.
		displayNameValue = makeSafeName(displayNameValue, emptyName);

		if (!attachment.getProperties().containsKey(923009054L + idShift)) {
			attachment.setPropertyString(923009054L, displayNameValue, storeUnicodeOk);
		}

		attachment.setPropertyString(923205662L, formattedString, storeUnicodeOk);
		attachment.setPropertyString(922943518L, emptyName, storeUnicodeOk);
	}

	/**
	 * Tries three code-page properties in order and uses the first one present. tryGetValue fills
	 * slot 0 of the array, and the short-circuit && stops at the first hit, so that slot holds the
	 * matching property. With none present, the default encoding's code page is used.
	 */
	private static int getCodePage(MapiObjectProperty objectData) {
		MapiProperty[] codePageProperty = {null};
		int codePage;
		if (!objectData.getProperties().tryGetValue(1071513603L, codePageProperty)
				&& !objectData.getProperties().tryGetValue(1073545219L, codePageProperty)
				&& !objectData.getProperties().tryGetValue(1072758787L, codePageProperty)) {
			codePage = TextEncoding.getDefault().getCodePage();
		} else {
			codePage = codePageProperty[0].getInt32();
		}

		return codePage;
	}

	@Override
	protected void processAttachments(MapiPropertyContainer pc, ChunkDescriptor node, NodeEntryList subnodes,
									  SectionList blocks) {
		if (subnodes != null && subnodes.size() > 0) {
			// One MapiAttachment collects the properties of every subnode, and it takes the
			// container's code page for decoding strings.
			MapiAttachment attachment = new MapiAttachment();
			attachment.cachedCodePage = pc.getCodePage();
			{
				Iterator<ChunkDescriptor> subnodeIterator = ((Iterable<ChunkDescriptor>) subnodes).iterator();
				ChunkDescriptor subnode;
				while (subnodeIterator.hasNext()) {
					subnode = subnodeIterator.next();

					MapiNode childNode = attachment.createMapiNode(subnode.getNodeId());

					// Child parsers share this parser's context
					if (ResponseCodeFormatter.isInstance(childNode, PropertyHandlerBase.class)) {
						PropertyHandlerBase parser = (PropertyHandlerBase) ResponseCodeFormatter.cast(childNode,
								PropertyHandlerBase.class);
						parser.context = context;
					}

					// tryParseNode is tried first; the node's own parse runs only when it returns
					// false.
					if (!PropertyHandlerBase.tryParseNode(childNode, attachment, subnode, blocks)) {
						childNode.parse(attachment, subnode, blocks);
					}
				}
			}

			// Names are set after the loop because they are derived from properties that the child
			// nodes wrote.
			setAttachmentNames(attachment, pc.isStoreUnicodeOk());

			// An attachment with no properties is dropped. Otherwise pc must be a MapiMessage, or
			// the cast throws ClassCastException.
			if (attachment.getProperties().size() > 0)
				((MapiMessage) pc).setProperty(attachment, 6L, getPropertyId());
		}
	}

	@Override
	public long getPropertyId() {
		return 9223372036854774805L;
	}

	/**
	 * Builds a short file name: non-ASCII characters become 'X', separators are
	 * removed, names longer than eight characters are cut to six plus "~1", and
	 * up to four characters of the extension part are appended.
	 */
	private static String makeSafeName(String propString, String nullString) {
		ItemTarget fileNameBuilder = new ItemTarget();
		{
			for (int i = 0; i < propString.length(); i++) {
				// Each character above 127 becomes 'X', so "Résumé" turns into "RXsumX" before
				// upper-casing.
				if (propString.charAt(i) > 127) {
					fileNameBuilder.append('X');
				} else {
					fileNameBuilder.append(propString.charAt(i));
				}
			}
		}

		// The extension is taken from nullString, upper-cased and cut to at most four characters.
		String extension = StringHelper.toUpper(nullString);

		String shortName = StringHelper.toUpper(fileNameBuilder.toString());
		if (extension.length() > 4) {
			extension = StringHelper.substring(extension, 0, 4);
		}

		// Dots are removed too, so an original extension merges into the name. For example,
		// "my-file.txt" becomes "MY_FILETXT" (ten characters), which then yields "MY_FIL~1"
		// followed by the extension.
		String cleanName = StringHelper.replace(
				StringHelper.replace(
						StringHelper.replace(
								StringHelper.replace(
										StringHelper.replace(
												StringHelper.replace(
														StringHelper.replace(
																StringHelper.replace(
																		StringHelper.replace(shortName, ";", StringHelper.EMPTY),
																		".", StringHelper.EMPTY),
																"=", StringHelper.EMPTY),
														" ", StringHelper.EMPTY),
												"\\", StringHelper.EMPTY),
										"[", StringHelper.EMPTY),
								"]", StringHelper.EMPTY),
						"+", StringHelper.EMPTY),
				"-", "_");

		// If every character was stripped, the result is empty and no extension is added.
		if (StringHelper.areEqual(cleanName, StringHelper.EMPTY)) {
			return StringHelper.EMPTY;
		}

		if (cleanName.length() <= 8) {
			return StringHelper.concat(new String[]{cleanName, extension});
		} else {
			return StringHelper.concat(new String[]{StringHelper.substring(cleanName, 0, 6), "~1", extension});
		}
	}
}
