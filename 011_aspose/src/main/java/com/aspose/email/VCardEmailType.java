package com.aspose.email;

/**
    <p>Type of an e-mail address</p>
*/
public final class VCardEmailType extends BaseEnum 
{
	/**
	 * No-argument constructor; creates an instance without a value of its own.
	 */
	protected VCardEmailType()
	{
	}

	/**
	 * Private, so the only valued instances are the constants declared below.
	 */
	private VCardEmailType(int value)
	{
		super(value);
	}

	/**
		None
	*/
	public static final int _None = 0;
	/**
		None
	*/
	public static final VCardEmailType None = new VCardEmailType(0);

	/**
		Internet message format. 
	*/
	public static final int _INTERNET = 1;
	/**
		Internet message format. 
	*/
	public static final VCardEmailType INTERNET = new VCardEmailType(1);

	/**
		This e-mail is the preferred e-mail of the entity. 
	*/
	public static final int _PREF = 2;
	/**
		This e-mail is the preferred e-mail of the entity. 
	*/
	public static final VCardEmailType PREF = new VCardEmailType(2);

	/**
		E-mail address of an America Online account. 
	*/
	public static final int _AOL = 4;
	/**
		E-mail address of an America Online account. 
	*/
	public static final VCardEmailType AOL = new VCardEmailType(4);

	/**
		E-mail address of an AT&T Mail account.
	*/
	public static final int _ATTMAIL = 8;
	/**
		E-mail address of an AT&T Mail account.
	*/
	public static final VCardEmailType ATTMAIL = new VCardEmailType(8);

	/**
		E-mail address of a CompuServe account. 
	*/
	public static final int _CIS = 16;
	/**
		E-mail address of a CompuServe account. 
	*/
	public static final VCardEmailType CIS = new VCardEmailType(16);

	/**
		E-mail address of an EWorld account. 
	*/
	public static final int _EWORLD = 32;
	/**
		E-mail address of an EWorld account. 
	*/
	public static final VCardEmailType EWORLD = new VCardEmailType(32);

	/**
		E-mail address of an IBM Mail account. 
	*/
	public static final int _IBMMAIL = 64;
	/**
		E-mail address of an IBM Mail account. 
	*/
	public static final VCardEmailType IBMMAIL = new VCardEmailType(64);

	/**
		E-mail address of an MCI Mail account. 
	*/
	public static final int _MCIMAIL = 128;
	/**
		E-mail address of an MCI Mail account. 
	*/
	public static final VCardEmailType MCIMAIL = new VCardEmailType(128);

	/**
		E-mail address of a PowerShare account. 
	*/
	public static final int _POWERSHARE = 256;
	/**
		E-mail address of a PowerShare account. 
	*/
	public static final VCardEmailType POWERSHARE = new VCardEmailType(256);

	/**
		E-mail address of a ProDigy account. 
	*/
	public static final int _PRODIGY = 512;
	/**
		E-mail address of a ProDigy account. 
	*/
	public static final VCardEmailType PRODIGY = new VCardEmailType(512);

	/**
		E-mail address of a TLX account. 
	*/
	public static final int _TLX = 1024;
	/**
		E-mail address of a TLX account. 
	*/
	public static final VCardEmailType TLX = new VCardEmailType(1024);

	/**
		E-mail address for an X.400 account. 
	*/
	public static final int _X400 = 2048;
	/**
		E-mail address for an X.400 account. 
	*/
	public static final VCardEmailType X400 = new VCardEmailType(2048);

	/**
		E-mail address for an instant messenger account. 
	*/
	public static final int _IM = 4096;
	/**
		E-mail address for an instant messenger account. 
	*/
	public static final VCardEmailType IM = new VCardEmailType(4096);

	/**
		E-mail address for an Apple link account. 
	*/
	public static final int _APPLELINK = 8192;
	/**
		E-mail address for an Apple link account. 
	*/
	public static final VCardEmailType APPLELINK = new VCardEmailType(8192);

	/**
	 * Static initializers run in textual order, so register sees every constant above already
	 * assigned. A constant declared after this block would still be null when register runs.
	 */
	static
	{
		 register(VCardEmailType.class);
	}
}
