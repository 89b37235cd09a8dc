/*
 * Declares colour-space signatures as int constants in an enum-style holder. When the class loads,
 * it registers a ColorSpaceSignatureMap so the enum framework can give these values names. The
 * private constructor prevents instances.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumBase;

final class ColorSpaceSignature extends EnumBase
{
	public static final int xyzSpace = 1482250784;

	public static final int labSpace = 1281450528;

	public static final int luvSpace = 1282766368;

	public static final int ycbcrSpace = 1497588338;

	public static final int yxySpace = 1501067552;

	public static final int rgbSpace = 1380401696;

	public static final int graySpace = 1196573017;

	public static final int hsvSpace = 1213421088;

	public static final int hlsSpace = 1212961568;

	public static final int cmykSpace = 1129142603;

	public static final int cmySpace = 1129142560;

	public static final int color2Space = 843271250;

	public static final int color3Space = 860048466;

	public static final int color4Space = 876825682;

	public static final int color5Space = 893602898;

	public static final int color6Space = 910380114;

	public static final int color7Space = 927157330;

	public static final int color8Space = 943934546;

	public static final int color9Space = 960711762;

	public static final int color10Space = 1094929490;

	public static final int color11Space = 1111706706;

	public static final int color12Space = 1128483922;

	public static final int color13Space = 1145261138;

	public static final int color14Space = 1162038354;

	public static final int color15Space = 1178815570;

	public static final int namedSpace = 1852662636;

	public static final int unknownSpace = 1061109567;

	static
	{
		// Registration runs only when the class is initialised. Reading one of the constants above
		// does not trigger it, because static final ints with constant initialisers are inlined at
		// compile time.
		EnumBase.<Integer>register(new ColorSpaceSignatureMap(ColorSpaceSignature.class, Integer.class));
	}

	private ColorSpaceSignature()
	{
	}
}
