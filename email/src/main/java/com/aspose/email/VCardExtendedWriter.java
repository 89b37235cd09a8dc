/*
 * Writes vCard properties to a stream using the same rule as VCardWriter, but for VCardProperty
 * entries and with a longer allow list. A property is kept when its name, upper-cased, is on the
 * list or starts with the prefix. Prefixed names are kept only when the save options enable
 * extensions. The constructor builds the list once. writeTo walks the collection in order and
 * writes each kept property as the bytes of its toString text in its own encoding.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

class VCardExtendedWriter implements StreamWriter2
{
	/**
	 * A private no-argument constructor forces callers to supply save options.
	 */
	private VCardExtendedWriter()
	{
	}
	
	/**
	 * getUseExtensions is read on each writeTo call, not cached.
	 */
	private VCardSaveOptions saveOptions;
	/**
	 * Names are upper-cased before lookup in this list, so only upper-case entries here can match.
	 */
	private List<String> allowedNames;
	
	public VCardExtendedWriter(VCardSaveOptions options) 
	{
		saveOptions = options;
		
		//Initializing names
		allowedNames = new List<String>();
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem("");
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem("");
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem("");
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
		allowedNames.addItem(ByteStringHelper.decode(new byte[]{}));
	}

	/** 
	 Writes the allowed properties to the stream.
	 
	 @param stream Output stream.
	 @param propertyCollection Property collection.
	*/
	@Override
	public final void writeTo(Stream stream, VCardPropertyList propertyCollection)
	{
		for(VCardProperty propertyEntry : propertyCollection)
		{
			// Null properties and properties without a name are skipped.
			if(propertyEntry != null && propertyEntry.getName() != null)
			{
				// The prefix is checked case-insensitively here, and the same prefix decides
				// whether getUseExtensions is needed. With extensions off, prefixed names are
				// dropped even when they are on the allow list.
				if((StringHelper.startsWith(propertyEntry.getName(), "", StringComparison.OrdinalIgnoreCase) || allowedNames.containsItem(StringHelper.toUpper(propertyEntry.getName()))) && (saveOptions.getUseExtensions() || !StringHelper.startsWith(propertyEntry.getName(), "", StringComparison.OrdinalIgnoreCase)))
				{
					// Bytes come from each property's own encoding and are written in full.
					byte[] encodedValue = propertyEntry.getEncoding().getBytes(propertyEntry.toString());
					stream.write(encodedValue, 0, encodedValue.length);
				}
			}
		}
	}
}
