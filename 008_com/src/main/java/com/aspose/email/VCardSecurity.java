package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** 
 <p>Represents a cryptographic key for a <c>vCard</c>.
 Contains the key data, an access class and the encoding of the key.</p>
*/
public final class VCardSecurity
{
	/** 
	 <p>Gets or sets the Key property.
	 Returns or sets the value of the key.</p>
	*/
	private String key;
	/** 
	 <p>Returns or sets the value of the access class.</p>
	*/
	private String accessClass;
	/** 
	 <p>The encoding of the binary data as returned from vCard properties.</p>
	*/
	private int encoding;

	/** 
	 <p>Creates a new instance of this class.</p>
	*/
	public VCardSecurity()
	{
		encoding = -1;
	}

	VCardSecurity(VCardPropertyList securitySection)
	{
		this.encoding = -1;
		if (securitySection == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (securitySection.containsName(StringDecoder.decode(new byte[]{})))
		{
			encoding = securitySection.getByName(StringDecoder.decode(new byte[]{})).getEncodingType();
			if (encoding == 1)
			{
				key = securitySection.getByName(StringDecoder.decode(new byte[]{})).getValueText();
			}
			else
			{
				key = securitySection.getByName(StringDecoder.decode(new byte[]{})).getValue();
			}

			securitySection.removeByName(StringDecoder.decode(new byte[]{}));
		}

		if (securitySection.containsName(StringDecoder.decode(new byte[]{})))
		{
			accessClass = securitySection.getByName(StringDecoder.decode(new byte[]{})).getValue();
			securitySection.removeByName(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 <p>Gets or sets the Key property.
	 Returns or sets the value of the key.</p>
	*/
	public final String getKey()
	{
		return key;
	}

	public final void setKey(String value)
	{
		key = value;
	}

	/** 
	 <p>Returns or sets the value of the access class.</p>
	*/
	public final String getAccessClass()
	{
		return accessClass;
	}

	public final void setAccessClass(String value)
	{
		accessClass = value;
	}

	/** 
	 <p>The encoding of the binary data as returned from vCard properties.</p>
	*/
	public final int getEncoding()
	{
		return encoding;
	}

	public final void setEncoding(int value)
	{
		encoding = value;
	}

	public final void saveToPEM(String filePath)
	{
		FileStream stream = new FileStream(filePath, 2);

		try
		{
			writePem(stream);
			Metered.reportStreamUsage(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	public final void saveToPEM(OutputStream outStream)
	{
		StreamSaver.save(new StreamCallback(outStream)
		{
			@Override
			public void invoke(Stream s)
			{
				VCardSecurity.this.writePem(s);
			}
		});
	}

	void writePem(Stream output)
	{
		if (encoding != 1)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		String startPart = StringHelper.startsWith(key, "\n") ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
		String endPart = StringHelper.endsWith(key, "\n") ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
		byte[] pem = com.aspose.email.EncodingUtils.getDefaultEncoding().getBytes(StringHelper.concat(new String[]{startPart, key, endPart}));
		output.write(pem, 0, pem.length);
	}

	final void writeTo(VCardPropertyList security)
	{
		if (security == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!StringHelper.isNullOrEmpty(key))
		{
			com.aspose.email.VCardProperty property = new com.aspose.email.VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			if (encoding == 1)
			{
				property.setEncodingType(1);
				property.setValueText(key);
			}
			else
			{
				property.setValue(key);
			}

			security.setByName(StringDecoder.decode(new byte[]{}), property);
		}
	}
}
