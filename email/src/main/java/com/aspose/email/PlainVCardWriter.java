/*
 * Serializes a list of VCardProperty entries to a stream as vCard text, writing only entries whose
 * name passes a filter. The constructor fills allowedNames once, and serialize compares each
 * upper-cased name with that list. Names that start with the extension prefix, compared ignoring
 * case, are allowed through by the extension flag of the VCardSaveOptions instead. Each kept
 * entry's toString is encoded with the entry's own encoding and written in list order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

class PlainVCardWriter implements StreamSerializer

{
	/**
	 * Consulted for getUseExtensions whenever an entry passes the first test, so it must be
	 * non-null before serialize is called.
	 */
	private VCardSaveOptions saveOptions;
	/**
	 * Filled only by the public constructor; names are upper-cased before lookup, so matching
	 * ignores case.
	 */
	private List<String> allowedNames;
	
	/**
	 * Leaves both fields null, so only the public constructor yields a usable writer.
	 */
	private PlainVCardWriter() {	
	}
	
	public PlainVCardWriter(VCardSaveOptions saveOptions) {
		this.saveOptions = saveOptions;
		allowedNames = new List<String>();
		// Only membership matters to containsItem, so neither the order of additions nor repeated
		// entries change the filter.
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem("");
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem("");
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem("");
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
		allowedNames.addItem(EncodedStrings.decode(new byte[]{}));
	}

	@Override
	public final void serialize(Stream stream, PropertyList objectToSerialize)
	{
		// An entry is skipped when it or its name is null, when its name neither has the prefix
		// nor is in allowedNames, or when it has the prefix but extensions are off.
		for (VCardProperty entry : objectToSerialize)
		{
			// only allowed properties are written; extension properties only when enabled
			if (entry == null || entry.getName() == null || (!StringHelper.startsWith(entry.getName(), "", StringComparison.OrdinalIgnoreCase) &&
			                                                  !allowedNames.containsItem(StringHelper.toUpperInvariant(entry.getName())) ||
			                                                  !(saveOptions.getUseExtensions() || !StringHelper.startsWith(entry.getName(), "", StringComparison.OrdinalIgnoreCase))))
			{
				continue;
			}
			byte[] data;
			// Entries are written one after another with no separator, each in its own encoding.
			data = entry.getEncoding().getBytes(entry.toString());
			stream.write(data, 0, data.length);
		}
	}
}
