/*
 * Builds a MapiAttachment from a storage entry's child entries and attaches it to the owning
 * message. processEntries creates one node per child entry, hands each node the writer's storage
 * when it is a StoragePropertyHandler, and lets dispatchProperty or the node itself load the data.
 * setFileNames then fills file-name properties for attachments whose object data passes
 * isOutlookMessage, with makeShortName producing an uppercase short form of at most eight name
 * characters plus a cut extension.
 */
package com.aspose.email;

import com.belvovio.parser.internal.shared.port.runtime.impl.lang.NumericConverter;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.conversion.InternalStrings;

class MapiAttachmentWriter extends StoragePropertyHandler
{
	/*
	 * Sets the file name properties of an attached message
	 * from its subject or, failing that, from its display name
	 */
	static void setFileNames(MapiAttachment attachment, boolean useUnicode)
	{
		int offset = useUnicode ? 1 : 0; // added to a string property tag to get its Unicode variant
		MapiObjectProperty obj = attachment.getObjectData();
		if (obj != null && obj.isOutlookMessage())
		{
			String filename = StringDecoder.decode(new byte[] {});
			// The name comes from the first of the two properties that exists.
			MapiProperty name = obj.getProperties().get_Item(3604510L);
			if (name == null)
				name = obj.getProperties().get_Item(3604511L);

			if (name == null || InternalStrings.isNullOrEmpty(name.getString()))
			{
				// With no usable name, the decoded filename is stored and the other names derive
				// from the property at 805371934 plus offset; without that property the method
				// returns here.
				attachment.setStringProperty(922943518L, filename, useUnicode);
				if (!attachment.getProperties().containsKey(805371934L + offset))
					return;

				String name2 = attachment.getProperties().get_Item(805371934L + offset).getString();
				String shortName = InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { name2, filename });
				if (name2 != null)
				{
					name2 = makeShortName(name2, filename);
					attachment.setStringProperty(923205662L, shortName, useUnicode);
					// An existing value at 923009054 plus offset is kept, here and in the branch
					// below; only a missing one is filled.
					if (!attachment.getProperties().containsKey(923009054L + offset))
					{
						attachment.setStringProperty(923009054L, name2, useUnicode);
					}
				}
			}
			else
			{
				String originalName = name.getString(getStoreCodePage(obj));
				// remove invalid characters
				originalName = InternalStrings.replaceChar(InternalStrings.replaceChar(InternalStrings.replaceChar(InternalStrings.replaceChar(InternalStrings.replaceChar(InternalStrings.replaceChar(InternalStrings.replaceChar(InternalStrings.replaceText(InternalStrings.trim(originalName), ":", InternalStrings.Empty), '/', ' '), '*', ' '), '?', ' '), '"', ' '), '<', ' '), '>', ' '), '|', ' ');
				String shortName = InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { originalName, filename });

				originalName = makeShortName(originalName, filename);
				if (!attachment.getProperties().containsKey(923009054L + offset))
				{
					attachment.setStringProperty(923009054L, originalName, useUnicode);
				}

				attachment.setStringProperty(923205662L, shortName, useUnicode);
				// make sure there are some value
				attachment.setStringProperty(922943518L, filename, useUnicode);
			}
		}
	}

	/**
	 * Checks the three code-page properties in fixed order and returns the Int32 of the first one
	 * present, or the default encoding's code page when none is; the one-element array receives
	 * tryGetValue's result.
	 */
	private static int getStoreCodePage(MapiObjectProperty p)
	{
		// the code page may be stored in any of three properties
		MapiProperty[] a = new MapiProperty[1];

		boolean flg = false;

		if (p.getProperties().tryGetValue(1071513603L, a))
			flg = true;
		else
			if (p.getProperties().tryGetValue(1073545219L, a))
				flg = true;
			else
				if (p.getProperties().tryGetValue(1072758787L, a))
					flg = true;
		MapiProperty prop = a[0];

		if (flg)
			return prop.getInt32();
		else
			return Encoding.getDefault().getCodePage();
	}

	@Override
	protected void processEntries(MapiPropertyContainer msg, StorageEntry name, StorageEntryCollection nodes, PropertyBag properties)
	{
		// A null or empty entry collection adds no attachment at all.
		if (nodes == null || nodes.size() <= 0)
		{
			return;
		}

		MapiAttachment attachment = new MapiAttachment();
		attachment.baseCodePage = msg.getCodePage();
		for (StorageEntry current : nodes)
		{
			MapiNode node = attachment.createMapiNode(current.getName());
			if (NumericConverter.isInstance(node, StoragePropertyHandler.class))
			{
				NumericConverter.asType(node, StoragePropertyHandler.class).storage = this.storage;
			}
			// When dispatchProperty handles the entry, node.process is skipped for it.
			if (StoragePropertyHandler.dispatchProperty(node, attachment, current, properties))
			{
				continue;
			}
			node.process(attachment, current, properties);
		}

		setFileNames(attachment, msg.isStoreUnicodeOk());
		// An attachment that ended up with no properties is not added; msg must be a MapiMessage
		// here or the cast fails.
		if (attachment.getProperties().size() > 0)
		{
			((MapiMessage)msg).setProperty(attachment, 6L, getSortKey());
		}
	}

	@Override
	public long getSortKey()
	{
		// Equals Long.MAX_VALUE minus 1002.
		return 9223372036854774805L;
	}

	/**
	 * Example: name "Sales-Plan Q" with ext ".txt" becomes "SALES-PLAN Q", loses the space, and
	 * has its hyphen turned into an underscore, giving "SALES_PLANQ"; being over 8 characters, it
	 * is cut to "SALES_~1.TXT". Characters above 127 become X first, an extension longer than 4
	 * characters is cut to 4, and a name stripped to nothing returns empty without the extension.
	 */
	private static String makeShortName(String name, String ext)
	{
		TextBuffer sb = new TextBuffer();
		for (int i = 0; i < name.length(); i++)
		{
			if (name.charAt(i) > 127)
				sb.appendChar('X');
			else
				sb.appendChar(name.charAt(i));
		}

		ext = InternalStrings.toUpperCurrent(ext);
		String newName = InternalStrings.toUpperCurrent(sb.toString());
		String newExt = ext;
		if (ext.length() > 4)
			newExt = InternalStrings.substring(ext, 0, 4);

		newName = InternalStrings.replaceText(newName, ";", InternalStrings.Empty);
		newName = InternalStrings.replaceText(newName, ".", InternalStrings.Empty);
		newName = InternalStrings.replaceText(newName, "=", InternalStrings.Empty);
		newName = InternalStrings.replaceText(newName, " ", InternalStrings.Empty);
		newName = InternalStrings.replaceText(newName, "\\", InternalStrings.Empty);
		newName = InternalStrings.replaceText(newName, "[", InternalStrings.Empty);
		newName = InternalStrings.replaceText(newName, "]", InternalStrings.Empty);
		newName = InternalStrings.replaceText(newName, "+", InternalStrings.Empty);
		newName = InternalStrings.replaceText(newName, "-", "_");
		if (InternalStrings.equalsNullSafe(newName, InternalStrings.Empty))
			return InternalStrings.Empty;

		if (newName.length() <= 8)
			return InternalStrings.concatAll(new String[] { newName, newExt });

		return InternalStrings.concatAll(new String[] { InternalStrings.substring(newName, 0, 6), "~1", newExt });
	}
}
