package com.belvovio.parser.internal.c.a.s.internal.packaging;

/// <summary>
/// It is like a part but with an addition contains relationships in itself.
/// </summary>
public abstract class PartWithRelationships extends PartContext
{
	/// <summary>
	/// Relationships inside this part.
	/// </summary>
	private RelationshipCollection relationships;

	/// <summary>
	/// Returns relationships inside this part.
	/// </summary>
	public final RelationshipCollection getRelationships() {
		// Null until setRelationships is called; no default collection is created.
		return relationships;
	}

	/// <summary>
	/// Sets relationships inside this part.
	/// </summary>
	public final void setRelationships(RelationshipCollection value) {
		// Stores the given reference, so later changes to that collection show here.
		relationships = value;
	}
}
