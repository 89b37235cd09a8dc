/*
 * Builds an attachment node from a list of component objects and, when that attachment embeds an
 * Outlook message, derives its file name properties from the message's subject. createNodes fills
 * a new MapiAttachment by handing each component to the node writer chosen by the component's
 * name. It then calls updateFileNameProperties and attaches the result to the holder under this
 * builder's tag. The subject yields a long name ending in .msg and an uppercase 8.3-style short
 * name. Both are written ASCII-encoded or UTF-16LE-encoded, depending on which subject property
 * was found.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;

import java.util.Iterator;

final class AttachmentFileNameSetter extends MapiNodeBuilder {
	public AttachmentFileNameSetter() {
	}

	static void updateFileNameProperties(MapiAttachment attachment) {
		if (attachment.getObjectData() != null && attachment.getObjectData().isOutlookMessage()) {
			Object subject = attachment.getObjectData().getProperties().get_Item(MapiPropertyTag.PR_SUBJECT);
			MapiProperty mapiProperty = (subject instanceof MapiProperty) ? (MapiProperty) subject : null;
			// Set when the subject came from PR_SUBJECT_W; it switches the encoding to UTF-16LE
			// and all three output tags to their _W forms.
			boolean flag = false;
			if (mapiProperty == null) {
				Object subjectW = attachment.getObjectData().getProperties().get_Item(MapiPropertyTag.PR_SUBJECT_W);
				mapiProperty = (subjectW instanceof MapiProperty) ? (MapiProperty) subjectW : null;
				flag = true;
			}
			if (mapiProperty != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(mapiProperty.getString())) {
				// A code page stored on the embedded message replaces the one seeded from the
				// holder in createNodes, and it is used to decode the subject on the next line.
				if (attachment.getObjectData().getProperties().contains(MapiPropertyTag.PR_INTERNET_CPID)) {
					attachment.cachedCodePage = attachment.getObjectData().getProperties().get_Item(MapiPropertyTag.PR_INTERNET_CPID).getInt32();
				}
				String extension = ".msg";
				String trimmedFileName = com.aspose.ms.System.StringHelper.trimWhitespace(mapiProperty.getString(attachment.cachedCodePage));
				// Colons are removed outright, while / * ? " < > | each become a space.
				trimmedFileName = _String.replace(trimmedFileName, ":", "");
				trimmedFileName = trimmedFileName.replace('/', ' ');
				trimmedFileName = trimmedFileName.replace('*', ' ');
				trimmedFileName = trimmedFileName.replace('?', ' ');
				trimmedFileName = trimmedFileName.replace('"', ' ');
				trimmedFileName = trimmedFileName.replace('<', ' ');
				trimmedFileName = trimmedFileName.replace('>', ' ');
				trimmedFileName = trimmedFileName.replace('|', ' ');
				String longFileName = com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[]{trimmedFileName, extension});
				String ansiName = trimmedFileName;
				String shortFileName = "";
				for (int i = 0; i < ansiName.length(); i++) {
					// Characters above 0x7F become 'X', so the short name stays in the ASCII
					// range.
					if (ansiName.charAt(i) > '\u007F') {
						shortFileName = com.aspose.ms.System.StringHelper.appendChar(shortFileName, 'X');
					} else {
						shortFileName = com.aspose.ms.System.StringHelper.appendChar(shortFileName, ansiName.charAt(i));
					}
				}
				String shortExtension = extension.toUpperCase();
				shortFileName = shortFileName.toUpperCase();
				if (shortExtension.length() > 4) {
					shortExtension = shortExtension.substring(0, 4);
				}
				shortFileName = _String.replace(shortFileName, ";", "");
				shortFileName = _String.replace(shortFileName, ".", "");
				shortFileName = _String.replace(shortFileName, "=", "");
				shortFileName = _String.replace(shortFileName, " ", "");
				shortFileName = _String.replace(shortFileName, "\\", "");
				shortFileName = _String.replace(shortFileName, "[", "");
				shortFileName = _String.replace(shortFileName, "]", "");
				shortFileName = _String.replace(shortFileName, "+", "");
				shortFileName = _String.replace(shortFileName, "-", "_");
				// Build an 8.3-style short file name
				if (com.aspose.ms.System.StringHelper.isEqual(shortFileName, "")) {
					// An empty result stays empty with no extension added, so the short file name
					// property is written with no bytes.
					shortFileName = "";
				} else {
					// Example: the subject "Quarterly report: Q3" gives the long name "Quarterly
					// report Q3.msg". Its short name is QUARTERLYREPORTQ3, 17 characters once
					// spaces are gone, so the else branch keeps 6 of them and produces
					// QUARTE~1.MSG.
					if (shortFileName.length() <= 8) {
						shortFileName = shortFileName + shortExtension;
					} else {
						shortFileName = shortFileName.substring(0, 6) + "~1" + shortExtension;
					}
				}
				com.aspose.email.private_.encoding.TextEncoding encoding = com.aspose.email.private_.encoding.TextEncoding.getAscii();
				long ltag = MapiPropertyTag.PR_ATTACH_LONG_FILENAME;
				long ftag = MapiPropertyTag.PR_ATTACH_FILENAME;
				long etag = MapiPropertyTag.PR_ATTACH_EXTENSION;
				if (flag) {
					encoding = com.aspose.email.private_.encoding.TextEncoding.getUtf16Le();
					ltag = MapiPropertyTag.PR_ATTACH_LONG_FILENAME_W;
					ftag = MapiPropertyTag.PR_ATTACH_FILENAME_W;
					etag = MapiPropertyTag.PR_ATTACH_EXTENSION_W;
				}
				// All three properties use the same encoding and tag family, so a Unicode subject
				// yields Unicode file names and an ANSI subject yields ASCII ones.
				MapiProperty name = new MapiProperty(ftag, encoding.getBytes(shortFileName));
				attachment.setProperty(name, MapiProperty.defaultFlags, ftag);
				MapiProperty longName = new MapiProperty(ltag, encoding.getBytes(longFileName));
				attachment.setProperty(longName, MapiProperty.defaultFlags, ltag);
				MapiProperty extProp = new MapiProperty(etag, encoding.getBytes(extension));
				attachment.setProperty(extProp, MapiProperty.defaultFlags, etag);
			}
		}
	}

	@Override
	protected final void createNodes(MapiPropertyHolder mpropsHolder, ObjectBase objectBase, ComponentList components, LegacyContext context) {
		// A null or empty component list creates nothing. The holder must be a
		// MapiPropertyContainer, because its code page seeds the attachment's cachedCodePage.
		if (components != null && components.size() > 0) {
			MapiAttachment attachment = new MapiAttachment();
			attachment.cachedCodePage = ((MapiPropertyContainer) mpropsHolder).getCodePage();
			for (Iterator iterator = _Iterable.iterator(components); iterator.hasNext(); ) {
				ObjectBase obj = (ObjectBase) iterator.next();
				PropertyNodeWriter componentsWriter = attachment.createMapiNode(obj.getName());
				// Builder writers get this builder's rootEntry, so nested nodes refer to the same
				// root.
				if (componentsWriter instanceof MapiNodeBuilder) {
					((MapiNodeBuilder) componentsWriter).rootEntry = this.rootEntry;
				}
				componentsWriter.writeTo(attachment, obj, context);
			}
			updateFileNameProperties(attachment);
			// The attachment is added only if the components or the file name step set at least
			// one property.
			if (attachment.getProperties().getCount() > 0) {
				mpropsHolder.setProperty(attachment, MapiProperty.defaultFlags, this.getTag());
			}
		}
	}

	@Override
	public final PropertyNodeWriter copy() {
		// Returns a fresh instance instead of copying fields from this one.
		return new AttachmentFileNameSetter();
	}

	@Override
	public final long getTag() {
		return 9223372036854774805L;
	}
}
