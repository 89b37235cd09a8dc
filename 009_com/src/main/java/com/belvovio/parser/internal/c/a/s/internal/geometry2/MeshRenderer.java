package com.belvovio.parser.internal.c.a.s.internal.geometry2;

/**
 * Mesh renderer. Base class used to generate vertex data.
 */
public abstract class MeshRenderer {

	/**
	 * Vertex data.
	 */
	protected byte[] vertexData;

	/**
	 * Format of one vertex.
	 */
	protected VertexFormat matrix;

	/**
	 * The length of one vertex in bytes.
	 */
	protected int stride;

	/**
	 * Initialize a new instance of MeshRenderer.
	 */
	public MeshRenderer() {
		}

	/**
	 * Take the vertex data of the geometry and build the mesh.
	 * @param g Geometry to render.
	 */
	public final void prepare(MeshData g) {
		this.vertexData = g.getData();
		// Copies into the existing matrix instead of replacing it, so matrix must already hold an
		// instance before prepare.
		g.getVertexFormat().copyTo(this.matrix);
		// Four bytes per component, e.g. 3 components give a 12-byte stride.
		this.stride = this.matrix.getCount() * 4;
		this.build(g);
		}
	protected abstract void build(MeshData geometry);
}
