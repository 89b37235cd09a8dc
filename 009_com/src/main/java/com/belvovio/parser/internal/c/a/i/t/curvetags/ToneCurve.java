/*
 * Base for one-dimensional curves: subclasses supply evaluate and isIdentity over the shared
 * table, and inverse is found from evaluate by bisection on [0, 1].
 */
package com.belvovio.parser.internal.c.a.i.t.curvetags;

public abstract class ToneCurve extends TagBase {
	protected float[] table = null;
	
	public void reset() {
	}
	
	
	public abstract float evaluate(float x);

	
	public float inverse(float v) {
		return bisect(v, 0, this.evaluate(0), 1, this.evaluate(1));
	}

	
	public abstract boolean isIdentity();
	
	// Finds the input whose curve value matches v by halving the interval [vmin, vmax].
	private float bisect(float v, float vmin, float fmin, float vmax, float fmax) {
		 // The search treats the curve as rising, so targets at or beyond either end return that
		 // end.
		 if (v <= fmin) return vmin;
		 if (v >= fmax) return vmax;
		 
		 // Halving from width 1 hits this limit after 17 steps, bounding recursion; the endpoint
		 // whose value is nearer v wins.
		 if ((vmax - vmin) <= 0.00001)
		 {
		    if (Math.abs(v - fmin) < Math.abs(fmax - v))
		        return vmin;
		    else
		        return vmax;
		 }

		 float vmid = (vmin + vmax) / 2;
		 float fmid = evaluate(vmid);

		 if (v <= fmid) return bisect(v, vmin, fmin, vmid, fmid);
		 else return bisect(v, vmid, fmid, vmax, fmax);
	}

	
	public float[] getTable() {
		return this.table;
	}
	public void setTable(float[] value) {
		this.table = value;
	}
}
