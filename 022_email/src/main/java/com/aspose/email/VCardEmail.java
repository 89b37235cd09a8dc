package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 **VCard Email.
 * 
 *
*/
public final class VCardEmail extends VCardHeaderInfo
{
	/**
	 * Email address.
	 */
	private String emailAddress;
	/**
	 * Email address type.
	 */
	private int emailType;
	/**
	 * Email address type values.
	 */
	private IGenericDictionary<String, Integer> emailTypeValues;

	/**
	 **Initializes a new instance of the {@link VCardEmail} class.
	 * 
	 *
	*/
	public VCardEmail()
	{
		emailTypeValues = new Dictionary<String, Integer>();

		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.INTERNET));
		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.PREF));
		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.AOL));
		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.APPLELINK));
		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.ATTMAIL));
		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.CIS));
		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.EWORLD));
		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.IBMMAIL));
		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.MCIMAIL));
		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.POWERSHARE));
		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.PRODIGY));
		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.TLX));
		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.TLX));
		emailTypeValues.addItem(StringDecoder.decode(new byte[] { }), new Integer(VCardEmailType.X400));
		emailTypeValues.addItem("", new Integer(VCardEmailType.IM));
	}

	/**
	 **Initializes a new instance of the {@link VCardEmail} class with the specified vCard property.
	 * 
	 * @param emailProperty Email property.
	*/
	VCardEmail(VCardProperty emailProperty)
	{
		this();

		if (emailProperty == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		setEmailAddress(emailProperty.getDecodedValue());
		getParameterList().addRange(emailProperty.getValues());
		setValueLocation(emailProperty.getLocation());
		applyTypes(emailProperty);
	}

	/**
	 **Applies the types of the {@link VCardProperty} to the {@link VCardEmail}.
	 * 
	 * @param vp The {@link VCardProperty} which has the type to apply to the {@link VCardEmail}.
	*/
	private void applyTypes(VCardProperty vp)
	{
		Iterable<String> types = VCardTypeHelper.getTypes(vp);
		if (types != null)
		{
			for (String type : types)
			{
				if (StringUtil.isNullOrEmpty(type))
				{
					continue;
				}

				if (emailTypeValues.containsKey(StringUtil.normalize(type)))
				{
					this.emailType |= emailTypeValues.get_Item(StringUtil.normalize(type));
				}
			}
		}
	}

	/**
	 **Gets the string value of the email address.
	 * 
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}

	/**
	 **Sets the string value of the email address.
	 * 
	*/
	public final void setEmailAddress(String value)
	{
		emailAddress = value;
	}

	/**
	 **Gets the type of the email address.
	 * 
	*/
	public final int getEmailType()
	{
		return emailType;
	}

	/**
	 **Sets the type of the email address.
	 * 
	*/
	public final void setEmailType(int value)
	{
		emailType = value;
	}

	/** 
	 **Converts the {@link VCardEmail} object to a vCard property.
	 * 
	 * @return Returns a vCard property.
	*/
	final VCardProperty toProperty()
	{
		VCardProperty vCardProperty = new VCardProperty();

		vCardProperty.setEncodedValue(this.emailAddress);
		vCardProperty.getValues().addRange(getParameterList());
		vCardProperty.setLocation(getValueLocation());

		if (this.emailType > 0 && this.emailType <= 8192)
		{
			vCardProperty.setTypes(StringUtil.replace(EnumExtensions.toString(VCardEmailType.class, this.emailType), " ", StringUtil.EMPTY));
		}

		vCardProperty.setGroup("".equals(vCardProperty.getTypes()) ? StringDecoder.decode(new byte[] { }) : StringDecoder.decode(new byte[] { }));

		return vCardProperty;
	}
}
