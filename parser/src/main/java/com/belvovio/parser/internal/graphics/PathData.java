/*
 * Holds a path as two float arrays, points and positions, each starting as a one-element array of
 * zero. The setters reject null but store the given array without copying, and the getters return
 * the stored arrays. Equality and hashing compare the contents of both arrays.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.runtime.Attribute2;

import java.util.Arrays;

@Attribute2
public final class PathData {

	private float[] points = new float[1];
	private float[] positions = new float[1];
	
	public PathData() {
		super();
	}
	
	public float[] getPoints() {
		return this.points;
	}
	public void setPoints(float[] value) {
		if (value == null) {
            throw new ArgumentNullException("value");
        }
		this.points = value;
	}
	
	public float[] getPositions() {
		return this.positions;
	}
	public void setPositions(float[] value) {
		if (value == null) {
            throw new ArgumentNullException("value");
        }
		this.positions = value;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof PathData)) {
			return false;
		}
		PathData objPath = (PathData)obj;
		return Arrays.equals(objPath.points, this.points)
				&& Arrays.equals(objPath.positions, this.positions);
	}
	
	@Override
	public int hashCode() {
		// XOR of the two content hashes, so swapping the arrays between points and positions gives
		// the same hash. Objects equal by content still hash equally.
		return Arrays.hashCode(this.points) ^ Arrays.hashCode(this.positions);
	}
}
