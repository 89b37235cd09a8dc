/*
 * Stores a mesh as parallel per-vertex arrays (positions, normals, uvs) plus a flat index array in
 * which each run of three indices names one triangle, and exposes the mesh as a collection of
 * triangles. Iteration goes through MeshIterator, which first grows the mesh's normal and uv
 * buffers to the vertex array's length and then walks the index array three entries at a time. For
 * each triangle it copies the three vertices' attributes into one reused Triangle. Vertices and
 * triangles must be set before iterating, because the iterator reads both.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.core.internal.geometry2.MeshTypes.Triangle;
import com.belvovio.parser.internal.chart.render.core.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.core.Collections.Enumerator;
import com.belvovio.parser.internal.chart.render.core.internal.reflection.TypeHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 * iterator(), getNonGenericIterator() and createIterator() all hand out a new MeshIterator over
 * this mesh.
 */
public class Mesh2 implements CacheCollection<Triangle> {

    private Vector3[] vertices;
    private Vector3[] normals;
    private Vector2[] uvs;
    private int[] triangles;
    /**
     * Only stored and returned; ensureBuffers sizes the buffers from vertices.length, not from
     * this value.
     */
    private int vertexCount;
    private short flags;


    public Mesh2(int vertexCount) {
         this.vertexCount=vertexCount;
    }

    public final Vector3[] getVertices() {
        return vertices;
    }

    /**
     * Null is rejected; the array reference itself is kept, so later writes into the caller's
     * array show up in the mesh.
     */
    public final void setVertices(Vector3[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        vertices = value;
    }

    /**
     * Null is accepted here; ensureBuffers creates the array when an iterator is made.
     */
    public final void setNormals(Vector3[] value) {
            normals = value;
        }

    public final Vector2[] getUvs() {
        return uvs;
    }

    public final void setUvs(Vector2[] value) {
            uvs = value;
        }

    public final int[] getTriangles() {
        return triangles;
    }

    public final void setTriangles(int[] value) {
        if (value == null)
            throw new ArgumentNullException("Triangles");

            triangles = value;
        }

    public final int getVertexCount()
        {
            return vertexCount;
        }

    public final short getFlags() {
        return flags;
    }

    public final void setFlags(short value) {
        flags = value;
    }


    // Makes sure the normal and uv buffers exist and hold at least one entry per vertex.
    private Mesh2 ensureBuffers() {

        if (normals == null) {
            // A fresh array gets one slot per vertex.
            normals = (Vector3[])ArrayWrapper.unwrap(ArrayWrapper.newArrayInstance(TypeHelper.toType(Vector3.class), vertices.length));
        }
        if (normals.length < vertices.length)
        {
            int i = normals.length;
            // resize works through a one-element wrapper, so the resized array is read back from
            // wrapper[0]; for example, 4 normals against 6 vertices become a 6-slot array.
            Vector3[][] wrapper = new Vector3[][] { normals };
            ArrayWrapper.resize(wrapper, vertices.length);
            normals = wrapper[0];
        }
        

        if (uvs == null) {
            uvs = (Vector2[])ArrayWrapper.unwrap(ArrayWrapper.newArrayInstance(TypeHelper.toType(Vector2.class), vertices.length));
        }
        if (uvs.length < vertices.length)
        {
            int i = uvs.length;
            Vector2[][] wrapper = new Vector2[][] { uvs };
            ArrayWrapper.resize(wrapper, vertices.length);
            uvs = wrapper[0];
        }
        

        return this;
    }


    @Override
    public final GenericEnumerator<Triangle> createIterator() {
        return new MeshIterator(this);
    }

    @Override
    public Enumerator getNonGenericIterator() {

        return createIterator();
    }

    @Override
    public Iterator iterator() {

        return createIterator();
    }

    private static class MeshIterator implements GenericEnumerator {

        private Mesh2 mesh;
        private int index;
        private Triangle current;


        public MeshIterator(Mesh2  mesh) {
            // Starts at -3 so that the first hasNext call moves it to 0.
            index = -3;
            current = new Triangle();

            if (mesh == null)
                throw new ArgumentNullException("mesh");

            // Creating an iterator changes the mesh itself, because the buffers grow here.
            this.mesh = mesh.ensureBuffers();
        }


        @Override
        public final boolean hasNext() {
            // Advancing happens here, not in next(), so hasNext must be called exactly once before
            // each next(); a second call skips a triangle.
            index += 3;

            // Keeps index+2 inside the array; with 7 indices, index 0 and 3 pass and 6 fails (6 <
            // 5 is false), so the leftover index is ignored.
            return index < mesh.getTriangles().length - 2;
        }

        @Override
        public final void reset() {
            // Returns to the start state, so the next hasNext call lands on the first triangle
            // again.
            index = -3;
        }

        /**
         * Returns the same Triangle object each time and overwrites it on the next call, so
         * callers that keep a triangle must copy it.
         */
        public final Triangle nextTriangle() {
            final int i1 = mesh.getTriangles()[index];
            mesh.vertices[i1].copyTo(current.v1.position);
            mesh.normals[i1].copyTo(current.v1.normal);
            mesh.getUvs()[i1].copyTo(current.v1.uv);

            final int i2 = mesh.getTriangles()[index + 1];
            mesh.vertices[i2].copyTo(current.v2.position);
            mesh.normals[i2].copyTo(current.v2.normal);
            mesh.getUvs()[i2].copyTo(current.v2.uv);

            final int i3 = mesh.getTriangles()[index + 2];
            mesh.vertices[i3].copyTo(current.v3.position);
            mesh.normals[i3].copyTo(current.v3.normal);
            mesh.getUvs()[i3].copyTo(current.v3.uv);

            return current;

        }

        @Override
        public final void dispose() {

        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {

            return nextTriangle();
        }
    }
}
