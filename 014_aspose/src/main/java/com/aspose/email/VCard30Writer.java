/*
 * Filters the entries of a MapiPropertyList against a name list built in the constructor and
 * writes each kept entry to a Stream. Each kept entry is first turned into a typed copy with
 * copyToTyped. That copy's text is then encoded with the original entry's encoding. The options
 * decide whether names carrying the prefix tested in writeTo are written at all.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

class VCard30Writer implements VCardWriter
{
	private VCardSaveOptions options;
	/**
	 * Names accepted for output. Lookups upper-case the property name first, so only upper-case
	 * entries here can ever match.
	 */
	private List<String> supportedProperties;

	/**
	 * Leaves options and supportedProperties null; only the public constructor prepares them for
	 * writeTo.
	 */
	private VCard30Writer()
	{
	}

	public VCard30Writer(VCardSaveOptions options)
	{
		// The list is filled once per writer and is only read afterwards by writeTo.
		this.options = options;
		this.supportedProperties = new List<String>();
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));

		this.supportedProperties.addItem("");

		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));

		this.supportedProperties.addItem("");

		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));

		this.supportedProperties.addItem("");

		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
		this.supportedProperties.addItem(StringDecoder.decodeString(new byte[] {}));
	}

	@Override
	public final void writeTo(Stream outValue, MapiPropertyList props)
	{
		for (MapiPropertyEntry prop : props)
		{
			// Entries that are null or have no name are skipped without error.
			if (prop == null || prop.getName() == null)
			{
				continue;
			}

			// A name passes if it starts with the prefix tested here or if its upper-cased form is
			// in the list. A prefixed name is then written only when getUseExtensions() is true,
			// while a listed name without that prefix is always written.
			if (StringHelper.startsWith(prop.getName(), "", (short) 5)
					|| this.supportedProperties.containsItem(StringHelper.toUpper(prop.getName())))
			{
				if (this.options.getUseExtensions()
						|| !StringHelper.startsWith(prop.getName(), "", (short) 5))
				{
					// The text comes from the typed copy, but the bytes come from the original
					// entry's encoding; the whole array is written from offset 0.
					byte[] bytes = prop.getEncoding().getBytes(prop.copyToTyped().toString());
					outValue.write(bytes, 0, bytes.length);
				}
			}
		}

	}
}
