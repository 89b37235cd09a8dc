/*
 * Carries a vCard security key and access class, reads them from a VCardPropertyList, writes the
 * key back, and can export the key as PEM text. The key's encoding code chooses the path: code 1
 * keeps the stored text as it is and is the only code writePem accepts, while other codes use the
 * decoded value. The type string comes from the key property's first extension and is written back
 * as an extension. Both saveToPEM overloads end in writePem, one through a FileStream and one
 * through DeferredWriter.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** VCard security information
*/
public final class VCardSecurity
{
	/** Security key
	*/
	private String key;
	public final String getKey()
	{
		return key;
	}
	public final void setKey(String value)
	{
		key = value;
	}

	/** Access class
	*/
	private String accessClass;
	public final String getAccessClass()
	{
		return accessClass;
	}
	public final void setAccessClass(String value)
	{
		accessClass = value;
	}

	/** Encoding of value
	*/
	private int encoding = -1;
	public final int getEncoding()
	{
		return encoding;
	}
	public final void setEncoding(int value)
	{
		encoding = value;
	}

	/** The type value of the property parameter.
	*/
	private String type;
	public final String getType()
	{
		return type;
	}
	public final void setType(String value)
	{
		type = value;
	}

	/** Initializes new instance of the VCardSecurity class.
	*/
	public VCardSecurity()
	{
	}
	/**
	 * Throws ArgumentNullException on a null list. Each property it reads is removed from the
	 * list, leaving the others for other readers.
	 */
	VCardSecurity(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{

			// The encoding code is read first because it decides between the raw value and the
			// decoded value. The raw text kept for code 1 is what writePem later wraps.
			encoding = properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getEncodingType();

			if (encoding == 1)
			{
				key = properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getValue();
			}
			else
			{
				key = properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getDecodedValue();
			}


			// Only a non-empty first extension becomes type. Any further extensions are ignored.
			if (properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getExtensions().size() > 0 && (StringHelper.isNullOrEmpty((String) properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getExtensions().get_Item(0)) == false))
			{
				type = (String) properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getExtensions().get_Item(0);
			}

			properties.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			accessClass = properties.getItemByName(ResourceStringDecoder.decode(new byte[] {})).getDecodedValue();
			properties.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	/** Save key to file in PEM format.
	*/
	public final void saveToPEM(String fileName)
	{
			// The stream is disposed in finally, so it is released even when writePem throws for
			// an encoding other than 1. When LicenseState reports metered mode, the stream is also
			// passed to Metered.addUsage.
			FileStream fs = new FileStream(fileName, 2, 2);
			try
			{
				writePem(fs);
				if (LicenseState.isMetered())
				{
					Metered.addUsage(fs);
				}
			}
			finally
			{
				if (fs != null)
					fs.dispose();
			}
	}

	/** Save key to stream in PEM format.
	*/
	public final void saveToPEM(final OutputStream outputStream)
	{
		// The callback lets DeferredWriter supply an internal Stream tied to the caller's
		// OutputStream, so both overloads share writePem.
		com.aspose.email.internal.streams.DeferredWriter.run(new com.aspose.email.internal.ht.StreamCallback(outputStream) {

				@Override
				public void invoke(com.aspose.email.system.io.Stream value)
				{
					writePem(value);
				}} );
	}

	/** Writes the key in PEM form to the stream; only allowed for encoding 1.
	*/
	void writePem(Stream stream)
	{
		// Example: a key with the default encoding -1, or with 2, throws here; only 1 continues.
		if (encoding != 1)
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
		}

		// Each marker has two decoded variants. The variant is chosen by whether the key already
		// starts or ends with a newline.
		String beginString = StringHelper.startsWith(key, "\n") ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {});
		String endString = StringHelper.endsWith(key, "\n") ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {});

		String full = StringHelper.concat(new String[] { beginString, key, endString });
		// The text is encoded with EncodingHelper's default encoding and written in one call
		// starting at offset 0.
		byte[] bytes = EncodingHelper.getDefaultEncoding().getBytes(full);
		stream.write(bytes, 0, bytes.length);
	}

	final void writeProperties(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		// Nothing is written for a null or empty key, so type and encoding are not written either.
		if (StringHelper.isNullOrEmpty(key) == false)
		{

			VCardField keyProp = new VCardField();
			keyProp.setName(ResourceStringDecoder.decode(new byte[] {}));
			keyProp.setEncoding(Encodings.getDefault());

			if (StringHelper.isNullOrEmpty(type) == false)
			{
				keyProp.addExtension(type);
			}

			// Mirrors the constructor: code 1 is written as raw text with encoding type 1, and
			// other codes are written as a decoded value.
			if (encoding == 1)
			{
				keyProp.setEncodingType(1);
				keyProp.setValue(key);
			}
			else
			{
				keyProp.setDecodedValue(key);
			}

			properties.put(ResourceStringDecoder.decode(new byte[] {}), keyProp);
		}
	}
}
