/*
 * Writes a vCard property list to a stream in iteration order. A property passes if its name
 * starts with a fixed prefix, in any case, or its upper-cased name is in an allow-list. Prefixed
 * names are then written only when the save options enable extensions. Unlike the filtered writer,
 * extensions here do not admit names that fail the first test.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 Writes the specified {@link VCardPropertyList} to the specified {@link Stream}.
 
 @see VCardPropertyList
 @see Stream
*/
class VCardStandardWriter implements StreamWriter2
{
	
	/**
	 * The options are read only for properties that pass the name test, and they are not checked
	 * for null.
	 */
	private VCardSaveOptions options;
	private VCardStandardWriter()
	{
	}
	/**
	 * Matching is exact against the name's invariant upper-case form, so only entries stored that
	 * way can match.
	 */
	private List<String> allowedNames;
	/**
	 Initializes a new instance of the {@link VCardStandardWriter} class with the specified {@link VCardSaveOptions}.
	 
	 @param options The options for VCard saving.
	*/
	public VCardStandardWriter(VCardSaveOptions options)
	{
		this.options = options;
		this.allowedNames = new List<String>();
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem("");
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem("");
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem("");
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
		this.allowedNames.addItem(StringDecoder.decode(new byte[]{}));
	}
	/**
	 Writes the specified {@link VCardPropertyList} to the specified {@link Stream}.
	 
	 @param stream The stream to be written in.
	 @param properties The property list to write.
	 @see VCardPropertyList
	*/
	@Override
	public final void writeTo(Stream stream, VCardPropertyList properties)
	{
		java.util.Iterator<VCardProperty> iterator_file = properties.iterator();
		VCardProperty property;
		
while(iterator_file.hasNext())
{
	property = iterator_file.next();
				if (property != null)
				{
					// A property goes on only if its name is non-null and either has the prefix or
					// appears in the allow-list.
					if (property.getName() != null && (StringHelper.startsWith(property.getName(), "", StringComparison.OrdinalIgnoreCase) || allowedNames.containsItem(StringHelper.toUpperInvariant(property.getName()))))
					{
						// A prefixed name is written only when extensions are on, while an
						// allow-listed name without the prefix is always written. So with
						// extensions off, prefixed names are dropped even if they are listed.
						if (this.options.getUseExtensions() || !StringHelper.startsWith(property.getName(), "", StringComparison.OrdinalIgnoreCase))
						{
							// The bytes come from the property's own encoding and are written
							// whole from offset 0.
							byte[] bytes = property.getEncoding().getBytes(property.toString());
							stream.write(bytes, 0, bytes.length);
						}
					}
				}
			}
	}
	}
