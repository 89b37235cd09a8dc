/*
 * Describes an embedded OOXML package part; its relationship filter comes from
 * PackageRelationshipPart.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class OoxmlPackagePart extends com.belvovio.parser.internal.c.a.s.internal.packaging.PackageRelationshipPart
{
	@Override
	public String getContentType() {
		return "application/vnd.openxmlformats-officedocument.package";
	}
}
