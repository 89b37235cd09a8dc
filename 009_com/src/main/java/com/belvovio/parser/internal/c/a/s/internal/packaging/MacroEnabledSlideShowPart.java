/*
 * Marks the macro-enabled slide show main part, overriding only its content type from
 * PresentationBaseContentType.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class MacroEnabledSlideShowPart extends com.belvovio.parser.internal.c.a.s.internal.packaging.PresentationBaseContentType
{
	@Override
	public String getContentType() {
		return "application/vnd.ms-powerpoint.slideshow.macroEnabled.main+xml";
	}
}
