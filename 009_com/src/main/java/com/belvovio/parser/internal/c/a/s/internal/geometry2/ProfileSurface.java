package com.belvovio.parser.internal.c.a.s.internal.geometry2;

import com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.c.a.s.internal.drawing2d.GraphicsPath;
import com.belvovio.parser.internal.c.a.s.internal.logging.Log;
import com.belvovio.parser.internal.c.a.s.internal.types.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.ArrayWrapper;

/**
 * Describes a surface spanned from a profile (2D) using an extrude vector.
 */
public class ProfileSurface {

	private float originX;
	final float getOriginX() {
		return this.originX;
	}
	private void setOriginX(float value) {
		this.originX = value;
	}

	private float originY;
	final float getOriginY() {
		return this.originY;
	}
	private void setOriginY(float value) {
		this.originY = value;
	}

	/**
	 * Profile.
	 */
	private Vector2[] profilePoints;

	private boolean[] flags;

	/**
	 * Initialize a new instance of ProfileSurface.
	 * @param xOrigin X origin.
	 * @param yOrigin Y origin.
	 * @param profile Profile 2D.
	 * @param surfaceFlags Flags of the profile points.
	 */
	public ProfileSurface(float xOrigin, float yOrigin, Vector2[] profile, boolean[] surfaceFlags) {
		this.setOriginX(xOrigin);
		this.setOriginY(yOrigin);
		// Both arrays are deep-cloned, so later changes to the caller's arrays do not affect the
		// surface.
		this.profilePoints = TypeHelper.cast(ArrayWrapper.wrap(profile).deepClone(), Vector2[].class);
		this.flags = TypeHelper.cast(ArrayWrapper.wrap(surfaceFlags).deepClone(), boolean[].class);
		}

	/**
	 * Tessellate the outer contours of the geometry.
	 * @param g Geometry.
	 * @param y Base offset of the surface.
	 * @param forward Forward extrude.
	 * @param quality Quality.
	 * @param sink Receiver of the generated meshes.
	 * @return True if any side segments were produced.
	 */
	final boolean tessellate(ContourBuilder g, float y, boolean forward, int quality, MeshSink sink) {
		// These are the builder's last computed bounds, so resolve must have run for them to cover
		// the outer contours.
		Vector2 min = g.getMinBound().copy();
		Vector2 max = g.getMaxBound().copy();
		Vector2 size = Vector2.subtract(max, min).copy();
		boolean processed = false;

		Vector3 normal = new Vector3(0, 0, forward ? 1f : -1f);
		// Cap height, e.g. y 0, last profile y 0.5 and originY 2 give 1 forward and -1 backward.
		float start = y + (this.profilePoints[this.profilePoints.length - 1].getY() * (forward ? this.originY : -this.originY));
		// The reversed corner order flips the winding to match the -z normal of the back cap.
		int[] indices = forward ? new int[] { 0, 1, 2 } : new int[] { 2, 1, 0 };

		for (Polygon contour : g.getOuterContours()) {
			// generate microsegments
			ProcessedContour processedContour = new ProcessedContour(contour, this.originX);
			if (processedContour.isEmpty())
				continue;

			IGenericList<Mesh2> segments = new BevelBuilder(processedContour, y, this.originY, forward, this.profilePoints, this.flags, quality).getPaths();
			for (Mesh2 segment : segments) {
				// render microsegment
				sink.addMesh(segment);
				}

			// Only side segments count. A cap mesh alone leaves this false.
			processed |= segments.size() > 0;

			TriangleMesh mesh;
			try {
				// generate graph
				GraphicsPath path = new GraphicsPath();
				for (Contour c : processedContour) {
					IGenericList<Vertex> points = c.getPoints();
					// Joins consecutive points. closeFigure then links the last point back to the
					// first.
					for (int i = 0; i < points.size() - 1; i++) {
						Vector2 v0 = points.get_Item(i).getNode().getLocation().copy();
						Vector2 v1 = points.get_Item(i + 1).getNode().getLocation().copy();
						path.addLine(v0.getX(), v0.getY(), v1.getX(), v1.getY());
						}
					path.closeFigure();
					}

				// tessellate
				Geometry g2 = new Geometry(path);
				Triangulator triangulator = new Triangulator(g2);
				mesh = triangulator.triangulate();
				}
			catch (RuntimeException e) {
				Log.warn("Drawing3D: Triangulation error. The mesh is skipped.");
				continue;
				}

			if (mesh == null)
				continue;

			// add tesselated mesh
			for (int j = 0; j < mesh.getCount(); j++) {
				MeshRegion meshR = mesh.getRegion(j);

				int[] tris = new int[meshR.getTriangles().getCount() * 3];
				// copyTo and setX below write into these elements, so the arrays must come back
				// holding instances.
				Vector3[] verts = (Vector3[])ArrayWrapper.unwrap(ArrayWrapper.createInstance(TypeHelper.typeOf(Vector3.class), meshR.getVertices().getCount()));
				Vector3[] normals = (Vector3[])ArrayWrapper.unwrap(ArrayWrapper.createInstance(TypeHelper.typeOf(Vector3.class), meshR.getVertices().getCount()));
				Vector2[] uvs = (Vector2[])ArrayWrapper.unwrap(ArrayWrapper.createInstance(TypeHelper.typeOf(Vector2.class), meshR.getVertices().getCount()));
				for (int k = 0; k < meshR.getVertices().getCount(); k++) {
					Vertex2 vertex = meshR.getVertices().getVertex(k);
					// All cap vertices share the same height, start.
					verts[k] = new Vector3((float)vertex.getX(), (float)vertex.getY(), start);
					normal.copyTo(normals[k]);
					// u is the fraction across the bounds, e.g. min x 0, width 10 and x 2.5 give
					// 0.25. A zero width gives 0.
					uvs[k].setX(size.getX() > 0 ? ((float)vertex.getX() - min.getX()) / size.getX() : 0);
					// v is measured down from the top, e.g. max y 10, height 10 and y 7.5 give
					// 0.25.
					uvs[k].setY(size.getY() > 0 ? (max.getY() - (float)vertex.getY()) / size.getY() : 0);
					}

				// map triangle corners to vertex indices in the winding order
				for (int i = 0, k = 0; i < meshR.getTriangles().getCount(); i++, k += 3) {
					// Maps each triangle corner to its position in the region's vertex list, using
					// the chosen winding.
					tris[k] = meshR.getVertices().indexOf(meshR.getTriangles().getTriangle(i).getVertices()[indices[0]]);
					tris[k + 1] = meshR.getVertices().indexOf(meshR.getTriangles().getTriangle(i).getVertices()[indices[1]]);
					tris[k + 2] = meshR.getVertices().indexOf(meshR.getTriangles().getTriangle(i).getVertices()[indices[2]]);
					}

				// add triangles
				Mesh2 subMesh = new Mesh2(2);
				subMesh.setVertices(verts);
				subMesh.setTriangles(tris);
				subMesh.setNormals(normals);
				subMesh.setUvs(uvs);
				sink.addMesh(subMesh);
				}
			}

		return processed;
		}
}
