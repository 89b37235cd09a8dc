/*
 * Converts between thirty system color names, from "scrollBar" to "menuBar", and their positions
 * in one NameIndex. parseSystemColor looks up the position of a name, and formatSystemColor
 * returns the name at a position. Because both methods use the same table, parsing "window" gives
 * the position that formatSystemColor turns back into "window".
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class SystemColorConverter
{
	private static final NameIndex systemColors = new NameIndex(new String[] {"scrollBar", "background", "activeCaption", "inactiveCaption", "menu", "window", "windowFrame", "menuText", "windowText", "captionText", "activeBorder", "inactiveBorder", "appWorkspace", "highlight", "highlightText", "btnFace", "btnShadow", "grayText", "btnText", "inactiveCaptionText", "btnHighlight", "3dDkShadow", "3dLight", "infoText", "infoBk", "hotLight", "gradientActiveCaption", "gradientInactiveCaption", "menuHighlight", "menuBar"});
	
	public static int parseSystemColor(String value)
	{
		return systemColors.indexOf(value);
	}
	
	public static String formatSystemColor(int value)
	{
		return systemColors.nameAt(value);
	}

}
