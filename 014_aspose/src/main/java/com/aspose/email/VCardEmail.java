/*
 * Represents one vCard email entry: the address text, the parameters and value location inherited
 * from VCardHeaderInfo, and a bit set of VCardEmailType flags. Each instance builds its own table
 * from type name to flag bit. The property-based constructor uses that table in parseTypes to turn
 * the property's type parameters into bits. toProperty writes the bits back as flag names through
 * setCharset.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents an email address object containing address, location and type information.
*/
public final class VCardEmail extends VCardHeaderInfo
{
	/**
	 * Maps type names to bit values. It is filled per instance by the public constructor and read
	 * only by parseTypes.
	 */
	private IGenericDictionary<String, Integer> typeFlags = new Dictionary<String, Integer>();
	/** 
	 Initializes a new instance of the 
	 <see cref="VCardEmail"/>
	  class.
	*/
	public VCardEmail()
	{
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 1);
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 2);
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 4);
		// 8192 is APPLELINK. Every value added here is one of the VCardEmailType constants, so a
		// matched name ORs in a bit the enum defines.
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 8192);
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 8);
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 16);
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 32);
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 64);
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 128);
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 256);
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 512);
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 1024);
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 1024);
		typeFlags.addItem(ResourceStringReader.decode(new byte[] {}), 2048);
		typeFlags.addItem("", 4096);
	}

	/** 
	 Creates 
	 <see cref="VCardEmail"/>
	  instance with information from specified property.
	 
	 @param emailProperty Property that encapsulates the email address.
	*/
	VCardEmail(VCardProperty emailProperty)
	{
		// this() must run first so typeFlags is filled before parseTypes reads it. It runs even
		// when the null check below then throws.
		this();
		if (emailProperty == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decode(new byte[] {}));
		}

		this.setEmailAddress(emailProperty.getDecodedValue());
		getParameters().addRange(emailProperty.getParams());
		this.setValueLocation(emailProperty.getValueLocation());
		// Types are parsed last and OR into emailType, which is zero for a new instance.
		this.parseTypes(emailProperty);
	}

	private void parseTypes(VCardProperty prop)
	{
		Iterable iterable = VCardParameterUtil.getParameterValues(prop);
		if (iterable != null)
		{
			for (String s : (Iterable<String>) iterable)
			{
				// Each value is upper-cased with the invariant culture before lookup. Empty values
				// and names not in typeFlags are skipped. Repeats add nothing because bits are
				// ORed, so values mapping to 1 and 2 give emailType 3.
				if (!StringHelper.isNullOrEmpty(s) && typeFlags.containsKey(StringHelper.toUpperInvariant(s)))
				{
					emailType |= typeFlags.get_Item(StringHelper.toUpperInvariant(s));
				}
			}
		}
	}


	/** 
	 Email address
	*/
	private String emailAddress;
	public final String getEmailAddress()
	{
		return emailAddress;
	}
	public final void setEmailAddress(String value)
	{
		emailAddress = value;
	}

	private int emailType;
	/** 
	 Type of email address
	*/
	public final int getEmailType()
	{
		return emailType;
	}
	public final void setEmailType(int value)
	{
		emailType = value;
	}

	final VCardProperty toProperty()
	{
		VCardProperty prop = new VCardProperty();
		prop.setDecodedValue(emailAddress);
		prop.getParams().addRange(getParameters());
		prop.setValueLocation(getValueLocation());
		// Values from 1 up to APPLELINK (0x2000 = 8192) are written as flag names with spaces
		// removed. Zero writes no type, and so does any value above 8192, such as APPLELINK |
		// INTERNET = 8193.
		if (emailType > 0 && emailType <= VCardEmailType.APPLELINK)
		{
			prop.setCharset(StringHelper.replace(EnumExtensions.toString(VCardEmailType.class, emailType), " ", StringHelper.Empty));
		}

		// The name depends on the charset set just above, so this step must follow the type step.
		prop.setName("".equals(prop.getCharset()) ? ResourceStringReader.decode(new byte[] {}) : ResourceStringReader.decode(new byte[] {}));
		return prop;
	}
}
