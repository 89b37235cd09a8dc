/*
 * Runs preparation and then completion on the same geometry, in that order.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

/**
 * Pipeline.
 */
final class MeshPipeline {

	/**
	 * Processes the geometry.
	 */
	public static void run(Geometry geometry) {
		new GeometryPreparation(geometry).process();
		new GeometryCompletion(geometry).process();
		}
}
