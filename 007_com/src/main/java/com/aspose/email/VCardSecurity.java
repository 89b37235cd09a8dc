package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Contains information associated with security and identity verification.
 *
 *             
 */
public final class VCardSecurity
{
	private String key;
	private String accessClass;
	
	public VCardSecurity()
	{
	}
	
	VCardSecurity(VCardPropertyList list)
	{
		if (list == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
	
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			key = list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
			
			list.removeByName(StringDecoder.decode(new byte[]{}));
		}
		
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			accessClass = list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
			
			list.removeByName(StringDecoder.decode(new byte[]{}));
		}
	}
	
	/** Gets or sets key that specifies a public key or authentication certificate associated with the object that the VCard represents. */
	public final String getKey() {
		return key;
	}
	public final void setKey(String value) {
		key = value;
	}
	
        /**
         * Gets or sets the access class. The value is specified as string.
         * @return {@link java.lang.String}
         */
	public final String getAccessClass() {
		return accessClass;
	}
	public final void setAccessClass(String value) {
		accessClass = value;
	}

	final void writeTo(VCardPropertyList list)
	{
		if (list == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (!StringHelper.isNullOrEmpty(key))
		{
			VCardProperty prKey = new VCardProperty();
			prKey.setName(StringDecoder.decode(new byte[]{}));
			prKey.setEncodingType(1);
			prKey.setDecodedValue(key);
			list.setByName(StringDecoder.decode(new byte[]{}), prKey);
		}
	}
}
