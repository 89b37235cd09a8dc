package com.belvovio.parser.internal.c.a.s.internal.geometry2;

import com.belvovio.parser.internal.c.a.s.internal.drawing.PointF;

/**
 * Vertex used in graph.
 */
public final class Vertex2 {

	/**
	 * Координата по оси X.
	 */
	private double x;
	public final double getX() {
		return this.x; }

	/**
	 * Координата по оси Y.
	 */
	private double y;
	public final double getY() {
		return this.y; }

	/**
	 * Точка.
	 */
	private PointF location = new PointF();

	/**
	 * Отступ.
	 */
	private PointD offset = new PointD();

	public final PointD getOffset() {
		return offset;
		}

	/**
	 * Bounds.
	 */
	private ItemList bounds;

	/**
	 * Границы графа.
	 */
	public final ItemList getBounds() {
		return bounds;
		}

	/**
	 * Neighbouring vertices.
	 */
	private Vertex2[] neighbors;

	/**
	 * Посещена ли вершина.
	 */
	private boolean visited;

	/**
	 * Edge list.
	 */
	private EdgeList attributes;

	/**
	 * Ребра графа.
	 */
	public final EdgeList getAttributes() {
		return attributes;
		}

	/**
	 * Initialize a new instance of Vertex.
	 *
	 * @param x X.
	 * @param y Y.
	 */
	public Vertex2(double x, double y) {
		this.x = x;
		this.y = y;
		// The coordinates are also kept as a double PointD and a float PointF. The float copy
		// loses precision.
		this.offset = new PointD(x, y);
		this.location = new PointF((float)x, (float)y);
		this.bounds = new ItemList();
		this.neighbors = null;
		this.visited = false;
		this.attributes = new EdgeList();
		}

	/**
	 * Initialize a new instance of Vertex.
	 *
	 * @param vertex Vertex.
	 */
	public Vertex2(Vertex2 vertex) {
		// Only the coordinates are copied. Bounds, edges, neighbours and the visited flag start
		// fresh.
		this(vertex.getX(), vertex.getY());
		}

	/**
	 * Checks if a vertex has the same location.
	 *
	 * @param other Другая вершина.
	 * @return Returns true if the vertex is the same.
	 */
	public final boolean isCoincident(Vertex2 other) {
		// Both axes must differ by no more than the float value 1e-5 widened to double.
		return Precision.isNearlyZero(this.getX() - other.getX(), 9.999999747378752e-06) && Precision.isNearlyZero(this.getY() - other.getY(), 9.999999747378752e-06);
		}

	/**
	 * Neighbours.
	 */
	final Vertex2[] getNeighbors() { return this.neighbors; }
	/**
	 * The array is stored as given, and it is null until it is set.
	 */
	final void setNeighbors(Vertex2[] value) { this.neighbors = value; }

	/**
	 * Visited.
	 */
	final boolean isVisited() { return this.visited; }
	final void setVisited(boolean value) { this.visited = value; }

}
