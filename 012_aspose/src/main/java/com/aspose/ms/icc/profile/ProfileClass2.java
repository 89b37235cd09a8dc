package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumUtil;

/**
 * Device class codes for the header's deviceClass field. Each packs four ASCII characters, first
 * character in the high byte: 'mntr' is 0x6D6E7472.
 */
public final class ProfileClass2 extends EnumUtil
{
	/**
	 * Enumeration value for input profiles ('scnr')
	 */
	public static final int INPUT = 0x73636e72;

	/**
	 * Enumeration value for display profiles ('mntr')
	 */
	public static final int DISPLAY = 0x6D6E7472;

	/**
	 * Enumeration value for output profiles ('prtr')
	 */
	public static final int OUTPUT = 0x70727472;

	/**
	 * Enumeration value for device link profiles ('link')
	 */
	public static final int DEVICE_LINK = 0x6C696E6B;

	/**
	 * Enumeration value for abstract profiles ('abst')
	 */
	public static final int ABSTRACT = 0x61627374;

	/**
	 * Enumeration value for color space conversion profiles ('spac')
	 */
	public static final int COLOR_SPACE = 0x73706163;

	/**
	 * Enumeration value for named color profiles ('nmcl')
	 */
	public static final int NAMED_COLOR = 0x6e6d636c;

	private ProfileClass2()
	{
	}

	static
	{
		// Runs once, on first use of the class.
		EnumUtil.register(new ProfileClass(ProfileClass2.class, Integer.class));
	}
}
