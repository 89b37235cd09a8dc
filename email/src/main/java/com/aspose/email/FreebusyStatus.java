/*
 * Named value that stores a status text passed through TextEncoder.unquote and returns it from
 * getValue. Four shared instances are predefined, and the public constructor allows others.
 */
package com.aspose.email;

/** 
 Freebusy status enumeration.
*/
class FreebusyStatus extends NamedValue2
{
	/**
	 Busy status.
	*/
	public static final FreebusyStatus BUSY_STATUS = new FreebusyStatus(zblm.a(new byte[]{}));
	/**
	 Tentative status.
	*/
	public static final FreebusyStatus TENTATIVE_STATUS = new FreebusyStatus(zblm.a(new byte[]{}));
	/**
	 Free status
	*/
	public static final FreebusyStatus FREE_STATUS = new FreebusyStatus(zblm.a(new byte[]{}));
	/**
	 Unknown status
	*/
	public static final FreebusyStatus UNKNOWN_STATUS = new FreebusyStatus(zblm.a(new byte[]{}));


	private final String text;

    public FreebusyStatus(String value)
	{
		// Every instance uses the name NAME_NINE; only the stored text differs.
		super(NAME_NINE);
		this.text = TextEncoder.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}

}
