package com.aspose.email;

import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

/** 
 Specifies some security attributes related to the entity.
*/
public final class VCardSecurity
{
	/** The encoded, plain text, or URI to public key or authentication certificate.
	*/
	private String key;
	/** The class of access.
	*/
	private String accessClass;
	/** Specifies the string representation of public key: Base64, plain text, URI.
	*/
	private int encoding;
	
	/** Initializes a new instance of this class.
	*/
	public VCardSecurity()
	{
		encoding = -1;
	}
	/** Initializes a new instance of this class from vCard property list.
	 
	 @param propertyList The list of properties to extract the information from.
	 The properties are removed after this operation.
	*/
	VCardSecurity(VCardPropertyList propertyList)
	{
		encoding = -1;
		if (propertyList == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (propertyList.containsName(ResourceStringDecoder.decode(new byte[]{})))
		{
			encoding = propertyList.getByName(ResourceStringDecoder.decode(new byte[]{})).getKind();
			if (encoding == 1)
			{
				key = propertyList.getByName(ResourceStringDecoder.decode(new byte[]{})).getGroup();
			}
			else
			{
				key = propertyList.getByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue();
			}
			propertyList.removeName(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (propertyList.containsName(ResourceStringDecoder.decode(new byte[]{})))
		{
			accessClass = propertyList.getByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue();
			propertyList.removeName(ResourceStringDecoder.decode(new byte[]{}));
		}
	}
	/** Gets the public key or authentication certificate as a base64 string,
	 or as a plain text, or as an URI.
	*/

	/** Sets the public key or authentication certificate as a base64 string,
	 or as a plain text, or as an URI.
	*/
	public final String getKey()
	{
		return key;
	}
	public final void setKey(String value)
	{
		key = value;
	}
	/** Gets the class of access.
	*/

	/** Sets the class of access.
	*/
	public final String getAccessClass()
	{
		return accessClass;
	}
	public final void setAccessClass(String value)
	{
		accessClass = value;
	}
	/** Gets the string representation of public key: Base64, plain text, URI.
	*/

	/** Sets the string representation of public key: Base64, plain text, URI.
	*/
	public final int getEncoding()
	{
		return encoding;
	}
	public final void setEncoding(int value)
	{
		encoding = value;
	}
	
	/** Saves PEM key to a file containing a public key of authentication certificate.
	 
	 @param fileName Path of the file to save the PEM key to.
	*/
	public final void saveToPEM(String fileName)
	{
		FileStream outStream = new FileStream(fileName, 2);
		try
		{
			writePem(outStream);
			Metered.trackUsage(outStream);
		}
		finally
		{
			if (outStream != null)
			{
				outStream.dispose();
			}
		}
	}
	/** Saves PEM key to a stream containing a public key of authentication certificate.
	 
	 @param stream Stream to store the public key to.
	*/
	public final void saveToPEM(java.io.OutputStream stream)
	{
		StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream outStream) {
				VCardSecurity.this.writePem(outStream);
			}
		});
	}
	/** Writes PEM key to the output stream.
	*/
	void writePem(Stream stream)
	{
		if (encoding != 1)
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		String beginLocal = StringHelper.startsWith(key, "\n") ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{});
		String endLocal = StringHelper.endsWith(key, "\n") ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{});
		byte[] localbuf = EncodingUtils.getDefaultEncoding().getBytes(StringHelper.concat(new String[]{beginLocal, key, endLocal}));
		stream.write(localbuf, 0, localbuf.length);
	}
	/** Saves security entity to a single property.
	 
	 @param properties The lists of vCard properties to save the entity to.
	*/
	final void writeTo(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (!StringHelper.isNullOrEmpty(key))
		{
			VCardProperty property = new VCardProperty();
			property.setValue(ResourceStringDecoder.decode(new byte[]{}));
			if (encoding == 1)
			{
				property.setKind(1);
				property.setGroup(key);
			}
			else
			{
				property.setDecodedValue(key);
			}
			properties.setByName(ResourceStringDecoder.decode(new byte[]{}), property);
		}
	}
}
