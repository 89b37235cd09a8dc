/*
 * Writes the attachment sub-nodes of a property tree into a new MapiAttachment and stores it on
 * the owning message. populate runs one node writer per child node. applyFileNames then derives
 * long and 8.3 short file names when the attachment holds an embedded Outlook message, using
 * getCodePage to decode that message's name and buildFileName for the short form. The attachment
 * is stored only if at least one property was written.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeConverter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;

/// 
/// Class represents property writer for Attachment
/// 
class AttachmentPropertyWriter extends MapiNodeWriter
{
	@Override
	protected void populate(MapiPropertyContainer container, PropertyNode definition, PropertyNodeList nodes, WriterContext context)
	{
		// A null or empty node list adds nothing to the container, not even an empty attachment.
		if (nodes == null || nodes.size() <= 0)
		{
			return;
		}

		MapiAttachment attachment = new MapiAttachment();
		attachment.cachedCodePage = container.getCodePage();

		for (PropertyNode node : nodes)
		{
			PropertyWriter writer = attachment.createMapiNode(node.getName());
			if (TypeConverter.isInstance(writer, MapiNodeWriter.class))
			{
				TypeConverter.cast(writer, MapiNodeWriter.class).storage = this.storage;
			}

			// A typed value is applied directly when applyTypedValue succeeds; only when it
			// returns false does the writer fall back to writing the node's properties.
			if (!MapiNodeWriter.applyTypedValue(writer, attachment, node, context))
			{
				writer.writeProperties(attachment, node, context);
			}
		}

		// Runs after every node is written, because it reads the object data and name properties
		// those writers set on the attachment.
		applyFileNames(attachment, container.isStoreUnicodeOk());

		// An attachment with no properties is dropped; here the container must be a MapiMessage,
		// or the cast throws ClassCastException.
		if (attachment.getProperties().size() > 0)
		{
			((MapiMessage)container).setProperty(attachment, 6L, getSize());
		}
	}

	private static void applyFileNames(MapiAttachment attachment, boolean useUnicode)
	{
		// offset from the string8 tag to the unicode tag
		int disp = useUnicode ? 1 : 0;

		MapiObjectProperty obj = attachment.getObjectData();
		if (obj == null)
		{
			return;
		}

		if (!obj.isOutlookMessage())
		{
			return;
		}

		String extension = ByteStringHelper.decode(new byte[]{});

		MapiProperty name = obj.getProperties().get_Item(3604510L);
		if (name == null)
		{
			name = obj.getProperties().get_Item(3604511L);
		}

		// With no usable name the extension is still set, and names are built from the existing
		// property at 805371934 + disp (805371935 when useUnicode is true); the short name never
		// overwrites one already present.
		if (name == null || StringHelper.isNullOrEmpty(name.getString()))
		{
			attachment.setStringProperty(922943518L, extension, useUnicode);
			if (!attachment.getProperties().containsKey(805371934L + disp))
			{
				return;
			}

			String longName = attachment.getProperties().get_Item(805371934L + disp).getString();
			String fileName = StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{longName, extension});
			if (longName != null)
			{
				String shortName = buildFileName(longName, extension);
				attachment.setStringProperty(923205662L, fileName, useUnicode);
				if (!attachment.getProperties().containsKey(923009054L + disp))
				{
					attachment.setStringProperty(923009054L, shortName, useUnicode);
				}
			}

			return;
		}

		// Trims the name decoded with the embedded message's code page, then drops colons and
		// turns / * ? " < > | into spaces, so "Re: a/b?" becomes "Re a b " with a trailing space,
		// because trimming happens first.
		String fileName = StringHelper.trim(name.getString(getCodePage(obj)));
		fileName = StringHelper.replace(fileName, ":", StringHelper.EMPTY);
		fileName = StringHelper.replace(fileName, '/', ' ');
		fileName = StringHelper.replace(fileName, '*', ' ');
		fileName = StringHelper.replace(fileName, '?', ' ');
		fileName = StringHelper.replace(fileName, '"', ' ');
		fileName = StringHelper.replace(fileName, '<', ' ');
		fileName = StringHelper.replace(fileName, '>', ' ');
		fileName = StringHelper.replace(fileName, '|', ' ');

		String longFileName = StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{fileName, extension});
		String shortFileName = buildFileName(fileName, extension);

		// A short name already on the attachment is kept, while the long name and extension below
		// are always overwritten.
		if (!attachment.getProperties().containsKey(923009054L + disp))
		{
			attachment.setStringProperty(923009054L, shortFileName, useUnicode);
		}

		attachment.setStringProperty(923205662L, longFileName, useUnicode);
		attachment.setStringProperty(922943518L, extension, useUnicode);
	}

	private static int getCodePage(MapiObjectProperty obj)
	{
		MapiProperty value[] = new MapiProperty[]{null};
		// Three tags are tried in order and the || chain stops at the first hit, leaving that
		// property in value[0]; with none found, the platform default encoding's code page is
		// used.
		int hasValue = obj.getProperties().tryGetValue(1071513603L, value)
			|| obj.getProperties().tryGetValue(1073545219L, value)
			|| obj.getProperties().tryGetValue(1072758787L, value) ? 1 : 0;

		int codePage = hasValue != 0 ? value[0].getInt32() : Encodings.getDefault().getCodePage();

		return codePage;
	}

	// Builds an 8.3 style short file name
	private static String buildFileName(String source, String extension)
	{
		// Each char above 127 becomes 'X', so "Café" becomes "CafX" before uppercasing.
		TextBuffer name = new TextBuffer();
		for (int i = 0; i < source.length(); i++)
		{
			if (source.charAt(i) > 127)
			{
				name.append('X');
			}
			else
			{
				name.append(source.charAt(i));
			}
		}

		extension = StringHelper.toUpper(extension);
		String shortName = StringHelper.toUpper(name.toString());

		String shortExtension = extension;
		if (shortExtension.length() > 4)
		{
			shortExtension = StringHelper.substring(shortExtension, 0, 4);
		}

		// Strips ; . = space \ [ ] + and turns - into _, so "my-file v2" becomes "MY_FILEV2"; a
		// name made only of stripped chars returns an empty string instead of just the extension.
		String convertedName = shortName;
		convertedName = StringHelper.replace(convertedName, ";", StringHelper.EMPTY);
		convertedName = StringHelper.replace(convertedName, ".", StringHelper.EMPTY);
		convertedName = StringHelper.replace(convertedName, "=", StringHelper.EMPTY);
		convertedName = StringHelper.replace(convertedName, " ", StringHelper.EMPTY);
		convertedName = StringHelper.replace(convertedName, "\\", StringHelper.EMPTY);
		convertedName = StringHelper.replace(convertedName, "[", StringHelper.EMPTY);
		convertedName = StringHelper.replace(convertedName, "]", StringHelper.EMPTY);
		convertedName = StringHelper.replace(convertedName, "+", StringHelper.EMPTY);
		convertedName = StringHelper.replace(convertedName, "-", "_");

		String convertedExtension = shortExtension;
		if (StringHelper.areEqual(convertedName, StringHelper.EMPTY))
		{
			return StringHelper.EMPTY;
		}

		int maxlength = 8;
		int tildeLength = 2;

		if (convertedName.length() <= maxlength)
		{
			return StringHelper.concat(new String[]{convertedName, convertedExtension});
		}

		// Longer names keep six chars so "~1" fits in eight; for example, "MY_FILEV2" with ".html"
		// gives "MY_FIL~1.HTM", since the extension was cut to four chars.
		String shortDataName = StringHelper.substring(convertedName, 0, maxlength - tildeLength);
		return StringHelper.concat(new String[]{shortDataName, "~1", convertedExtension});
	}

	/// 
    /// Gets object size
    /// 
    @Override
    public long getSize()
    {
        return 9223372036854774805L;
    }
}
