package com.belvovio.parser.internal.c.a.s.internal.packaging;

/// <summary>
/// This is a logic block of package
/// </summary>
public abstract class PackageRelationshipPart extends AbstractBinaryPart {
	/**
	 * A shared filter for package relationships; subclasses set only the content type.
	 */
	public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/package");

	@Override
	public RelationshipFilter getRelationshipType() {
		return relationshipType;
	}
}
