package com.belvovio.parser.internal.c.a.s.internal.packaging;

/// <summary>
/// Base class fo all concrete parts
/// </summary>
public abstract class PartType
{
	/// <summary>
	/// Returns true if part is required; false if part is optional.
	/// </summary>
	public boolean isRequired() {
		// Defaults to required; writeTo passes the inverse to the writer as its optional flag.
		return true;
	}
	/// <summary>
	/// Gets a string representing of content type.
	/// </summary>
	public abstract String getContentType();

	/// <summary>
	/// Filter for relationships.
	/// </summary>
	public abstract RelationshipFilter getRelationshipType();

	@Override
	public String toString() {
		return getContentType();
	}
}
