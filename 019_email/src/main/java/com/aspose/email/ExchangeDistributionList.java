package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Represents an Exchange distribution list, which is an TO, CC or BCC recipient 
 which targets a group of email addresses.
*/
public class ExchangeDistributionList
{
	/** 
	 Initializes a new instance of the class.
	*/
	public ExchangeDistributionList()
	{
	}

	/** 
	 Gets or sets the distribution list name.
	*/
	private String displayName;

	/** 
	 Gets or sets the distribution list name.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** 
	 Gets or sets the distribution list EWSId.
	*/
	private String id;

	/** 
	 Gets or sets the distribution list EWSId.
	*/
	public final String getId()
	{
		return id;
	}
	public final void setId(String value)
	{
		id = value;
	}

	/** 
	 Gets or sets the distribution list ChangeKey.
	*/
	private String changeKey;

	/** 
	 Gets or sets the distribution list ChangeKey.
	*/
	public final String getChangeKey()
	{
		return changeKey;
	}
	public final void setChangeKey(String value)
	{
		changeKey = value;
	}

	public final MailAddress toMailAddress()
	{
		if (StringHelper.isNullOrEmpty(this.id))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		MailAddress mailAddress = new MailAddress(XorStringDecoder.decode(new byte[] {}), true);
		mailAddress.getId().setValue(this.id);
		return mailAddress;
	}
}
