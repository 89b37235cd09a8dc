package com.belvovio.parser.internal.c.a.s.internal.geometry2;

abstract class BoundedShape {

	/**
	 * Vertex that determines the bound of the shape.
	 */
	protected Vertex2 boundingBox;

	/**
	 * Bounding box.
	 */
	public final Vertex2 getBoundingBox() {
		// Returned as is, not copied. It is null until a subclass assigns it.
		return this.boundingBox;
	}

}
