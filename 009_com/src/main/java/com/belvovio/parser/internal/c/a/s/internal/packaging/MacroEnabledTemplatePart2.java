/*
 * Marks the macro-enabled spreadsheet template main part, overriding only its content type from
 * XmlContentType.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class MacroEnabledTemplatePart2 extends com.belvovio.parser.internal.c.a.s.internal.packaging.XmlContentType
{
	@Override
	public String getContentType() {
		return "application/vnd.ms-excel.template.macroEnabled.main+xml";
	}
}
