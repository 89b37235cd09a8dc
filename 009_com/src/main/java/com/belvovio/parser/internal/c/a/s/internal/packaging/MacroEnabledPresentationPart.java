/*
 * Marks the macro-enabled presentation main part, overriding only its content type and inheriting
 * everything else from PresentationBaseContentType.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class MacroEnabledPresentationPart extends com.belvovio.parser.internal.c.a.s.internal.packaging.PresentationBaseContentType
{
	@Override
	public String getContentType() {
		return "application/vnd.ms-powerpoint.presentation.macroEnabled.main+xml";
	}
}
