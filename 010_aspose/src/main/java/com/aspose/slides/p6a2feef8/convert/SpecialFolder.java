/*
 * Integer codes naming special folders, which Environment.getFolderPath switches on to choose a
 * path; the class registers itself at load as an Integer-backed EnumBase type.
 */
package com.aspose.slides.p6a2feef8.convert;

public final class SpecialFolder extends EnumBase
{
	private SpecialFolder()
	{
	}

	public static final int Desktop = 0;
	public static final int Programs = 2;
	public static final int Personal = 5;
	/**
	 * Shares code 5 with Personal, so both resolve to the same folder.
	 */
	public static final int UserProfile = 5;
	public static final int Favorites = 6;
	public static final int Startup = 7;
	public static final int Recent = 8;
	public static final int SendTo = 9;
	public static final int StartMenu = 11;
	public static final int MyMusic = 13;
	public static final int DesktopDirectory = 16;
	public static final int Reserved = 17;
	public static final int Templates = 21;
	public static final int ApplicationData = 26;
	public static final int LocalApplicationData = 28;
	public static final int InternetCache = 32;
	public static final int Cookies = 33;
	public static final int History = 34;
	public static final int CommonApplicationData = 35;
	public static final int Windows = 37;
	public static final int ProgramFiles = 38;
	public static final int MyPictures = 39;
	public static final int CommonProgramFiles = 43;

	static
	{
		// Runs once at class load, registering these constants with the Integer type.
		register(new BaseRecord(SpecialFolder.class, Integer.class));
	}
}
