package com.aspose.email;

/** 
 Contains information about Microsoft Exchange distribution list.
*/
public class ExchangeDistributionList {
	private String id;
	private String changeKey;
	private String displayName;

	/**
	 Gets displayed name of distribution list.
	*/
	public final String getDisplayName() {
		return this.displayName;
	}

	/**
	 Sets displayed name of distribution list.
	*/
	public final void setDisplayName(String value) {
		this.displayName = value;
		return;
	}

	/**
	 Gets the identifier of specified distribution list.
	*/
	public final String getId() {
		return this.id;
	}

	/**
	 Sets the identifier of specified distribution list.
	*/
	public final void setId(String value) {
		this.id = value;
		return;
	}

	/**
	 Gets the change identifier of specified distribution list.
	*/
	public final String getChangeKey() {
		return this.changeKey;
	}

	/**
	 Sets the change identifier of specified distribution list.
	*/
	public final void setChangeKey(String value) {
		this.changeKey = value;
		return;
	}

	/** 
	 Converts ExchangeDistributionList into a MailAddress object.
	 
	 @return MailAddress which contains the distribution list identifier
	*/
	public final MailAddress toMailAddress() {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(id)) {
			throw new AsposeArgumentException(zbpi.a(new byte[]{}));
		}

		MailAddress address = new MailAddress(zbpi.a(new byte[]{}), true);
		address.getId().setValue(id);

		return address;
	}
}
