/*
 * Describes a macro-enabled presentation stored as an embedded package, inheriting the package
 * relationship filter from PackageRelationshipPart.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class Presentation12Part extends com.belvovio.parser.internal.c.a.s.internal.packaging.PackageRelationshipPart
{
	@Override
	public String getContentType() {
		return "application/vnd.ms-powerpoint.presentation.macroEnabled.12";
	}
}
