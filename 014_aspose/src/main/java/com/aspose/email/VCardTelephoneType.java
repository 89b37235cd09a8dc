package com.aspose.email;

/**
 Specifies telephone type.
*/
public final class VCardTelephoneType extends com.aspose.email.system.Enum
{
	/**
	 Specifies telephone type has not been specified.
	*/
	public static final int None = 0;

	/**
	 Specifies telephone as a voice telephone number.
	*/
	public static final int VOICE = 1;

	/**
	 Specifies telephone as a preferred telephone number.
	*/
	public static final int PREF = 2;

	/**
	 Specifies telephone as a work telephone number.
	*/
	public static final int WORK = 4;

	/**
	 Specifies telephone as a home telephone number.
	*/
	public static final int HOME = 8;

	/**
	 Specifies telephone as a fax telephone number.
	*/
	public static final int FAX = 16;

	/**
	 Specifies telephone as a cell telephone number.
	*/
	public static final int CELL = 32;

	/**
	 Specifies telephone as a pager telephone number.
	*/
	public static final int PAGER = 64;

	/**
	 Specifies telephone as a BBS telephone number.
	*/
	public static final int BBS = 128;

	/**
	 Specifies telephone as a modem telephone number.
	*/
	public static final int MODEM = 256;

	/**
	 Specifies telephone as a car telephone number.
	*/
	public static final int CAR = 512;

	/**
	 Specifies telephone as an isdn telephone number.
	*/
	public static final int ISDN = 1024;

	/**
	 Specifies telephone as a video telephone number.
	*/
	public static final int VIDEO = 2048;

	/**
	 Specifies telephone as a pcs telephone number.
	*/
	public static final int PCS = 4096;

	/**
	 Specifies telephone as a messages telephone number.
	*/
	public static final int MSG = 8192;

	/**
	 Specifies telephone as a radio telephone number.
	*/
	public static final int RADIO = 16384;

	/**
	 Specifies telephone as a main telephone number.
	*/
	public static final int MAIN = 32768;

	/**
	 Specifies telephone as an assistant telephone number.
	*/
	public static final int ASSISTANT = 65536;

	/**
	 Specifies telephone as an other telephone number.
	*/
	public static final int OTHER = 131072;

	static
	{
		register(new FlaggedEnum(VCardTelephoneType.class, Integer.class)
		{
			{
				addConstant(zbpi.a(new byte[]{}), (long) 0);
				addConstant(zbpi.a(new byte[]{}), (long) 1);
				addConstant(zbpi.a(new byte[]{}), (long) 2);
				addConstant(zbpi.a(new byte[]{}), (long) 4);
				addConstant(zbpi.a(new byte[]{}), (long) 8);
				addConstant(zbpi.a(new byte[]{}), (long) 16);
				addConstant(zbpi.a(new byte[]{}), (long) 32);
				addConstant(zbpi.a(new byte[]{}), (long) 64);
				addConstant(zbpi.a(new byte[]{}), (long) 128);
				addConstant(zbpi.a(new byte[]{}), (long) 256);
				addConstant(zbpi.a(new byte[]{}), (long) 512);
				addConstant(zbpi.a(new byte[]{}), (long) 1024);
				addConstant(zbpi.a(new byte[]{}), (long) 2048);
				addConstant(zbpi.a(new byte[]{}), (long) 4096);
				addConstant(zbpi.a(new byte[]{}), (long) 8192);
				addConstant(zbpi.a(new byte[]{}), (long) 16384);
				addConstant(zbpi.a(new byte[]{}), (long) 32768);
				addConstant(zbpi.a(new byte[]{}), (long) 65536);
				addConstant(zbpi.a(new byte[]{}), (long) 131072);
			}
		});
	}
}
