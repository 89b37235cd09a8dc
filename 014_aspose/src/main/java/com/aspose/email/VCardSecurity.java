package com.aspose.email;

import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamFlusher;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 Represents vCard security feature.
*/
public final class VCardSecurity
{
	private String key;
	/**
	 Gets PEM-formatted encryption key.
	 
	 @return PEM-formatted encryption key.
	*/
	public final String getKey()
	{
		return key;
	}
	/**
	 Sets PEM-formatted encryption key.
	 
	 @param value PEM-formatted encryption key.
	*/
	public final void setKey(String value)
	{
		key = value;
	}

	private String accessClass;
	/**
	 Gets security attributes.
	 
	 @return Security attributes.
	*/
	public final String getAccessClass()
	{
		return accessClass;
	}
	/**
	 Sets security attributes.
	 
	 @param value Security attributes.
	*/
	public final void setAccessClass(String value)
	{
		accessClass = value;
	}

	/**
	 Creates new instance of {@link VCardSecurity}.
	*/
	public VCardSecurity()
	{

	}

	/**
	 Creates new instance of {@link VCardSecurity}.
	 
	 @param properties The specified property set.
	*/
	VCardSecurity(VCardPropertyCollection properties)
	{
		if (properties == null)
			throw new ArgumentNullException(zbpi.a(new byte[]{}));

		if (properties.containsProperty(zbpi.a(new byte[]{})))
		{
			encoding = properties.getProperty(zbpi.a(new byte[]{})).getEncodingType();
			if (encoding == 1)
			{
				key = properties.getProperty(zbpi.a(new byte[]{})).getValue();
			}
			else
			{
				key = properties.getProperty(zbpi.a(new byte[]{})).getDecodedValue();
			}

			if (properties.getProperty(zbpi.a(new byte[]{})).getParams().size() > 0 && !StringHelper.isNullOrEmpty((String) properties.getProperty(zbpi.a(new byte[]{})).getParams().get_Item(0)))
			{
				type = (String) properties.getProperty(zbpi.a(new byte[]{})).getParams().get_Item(0);
			}
			properties.removeProperty(zbpi.a(new byte[]{}));
		}

		if (properties.containsProperty(zbpi.a(new byte[]{})))
		{
			accessClass = properties.getProperty(zbpi.a(new byte[]{})).getDecodedValue();
			properties.removeProperty(zbpi.a(new byte[]{}));
		}
	}

	// Used for writing 
	private int encoding = -1;
	/**
	 Gets the encoding used.
	 
	 @return The encoding used.
	*/
	public final int getEncoding()
	{
		return encoding;
	}
	/**
	 Sets the encoding used.
	 
	 @param value The encoding used.
	*/
	public final void setEncoding(int value)
	{
		encoding = value;
	}

	private String type;
	/**
	 Gets type of the key.
	 
	 @return Type of the key.
	*/
	public final String getType()
	{
		return type;
	}
	/**
	 Sets type of the key.
	 
	 @param value Type of the key.
	*/
	public final void setType(String value)
	{
		type = value;
	}

	/**
	 Writes PEM formatted encryption key into the file at the specified path.
	 
	 @param path The path of the file the key will be written into.
	*/
	public final void saveToPEM(String path)
	{
		FileStream fs = new FileStream(path, 2, 2);
		try
		{
			writePem(fs);
			if (LicenseState.isLicensed())
			{
				Metered.recordStreamBytes(fs);
			}
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}


	/**
	 Writes PEM formatted encryption key into the specified stream.
	 
	 @param outStream The specified stream.
	*/
	public final void saveToPEM(final OutputStream outStream)
	{
		StreamFlusher.run(new StreamAction(outStream)
		{
				@Override
				public void invoke(Stream stream)
				{
					writePem(stream);
				}
		});
	}

	/**
	 Writes the key wrapped in PEM header and footer into the specified stream.
	 
	 @param stream The target stream.
	*/
	void writePem(Stream stream)
	{
		if (encoding != 1)
		{
			throw new InvalidOperationException(zbpi.a(new byte[]{}));
		}

		String pemHeader = StringHelper.beginsWith(key, "\n") ? zbpi.a(new byte[]{}) : zbpi.a(new byte[]{});
		String footer = StringHelper.endsWith(key, "\n") ? zbpi.a(new byte[]{}) : zbpi.a(new byte[]{});
		byte[] pem = TextEncodingUtils.getDefaultEncoding().encode(StringHelper.concat(new String[]{pemHeader, key, footer}));
		stream.write(pem,0,pem.length);
	}

	/**
	 Adds the key property to the specified property set.
	 
	 @param properties The specified property set.
	*/
	final void writeProperties(VCardPropertyCollection properties)
	{
		if (properties == null)
			throw new ArgumentNullException(zbpi.a(new byte[]{}));

		if (!StringHelper.isNullOrEmpty(key))
		{
			VCardProperty keyProp = new VCardProperty();

			keyProp.setName(zbpi.a(new byte[]{}));

			keyProp.setEncoding(com.aspose.email.internal.text.Encoding.getASCII());

			if (!StringHelper.isNullOrEmpty(type))
			{
				keyProp.addParam(type);
			}

			if (encoding == 1)
			{
				keyProp.setEncodingType(1);
				keyProp.setValue(key);
			}
			else
			{
				keyProp.setDecodedValue(key);
			}

			properties.setProperty(zbpi.a(new byte[]{}), keyProp);
		}
	}
}
