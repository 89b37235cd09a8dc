package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.ArgumentOutOfRangeException2;

/// <summary>
/// The EmfPlusCurveRecord object defines a record with a tension, a weight and a transform.
/// </summary>
public final class EmfPlusCurveRecord extends EmfPlusRecordBase {
    
    private float tension;
    private float weight;
    /**
     * This instance is created once. getTransform returns the live object, and setTransform copies
     * into it.
     */
    private RectangleF transform = new RectangleF();
    private int id;

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusCurveRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusCurveRecord(EmfPlusRecord header) {
        super(header);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 14 is set.
    /// </summary>
    public boolean isFlag14Set() {
        return isFlagSet(14);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 15 is set.
    /// </summary>
    public boolean isFlag15Set() {
        return isFlagSet(15);
    }

    /// <summary>
    /// Gets a tension value.
    /// </summary>
    public float getTension() {
        return tension;
    }

    /// <summary>
    /// Sets a tension value.
    /// </summary>
    public void setTension(float value) {
        // Zero is allowed, and only a negative tension throws. On failure the previous tension is
        // kept.
        if (value < 0) {
            throw new ArgumentOutOfRangeException2("value");
        }
        tension = value;
    }

    /// <summary>
    /// Gets the weight.
    /// </summary>
    public float getWeight() {
        return weight;
    }

    /// <summary>
    /// Sets the weight.
    /// </summary>
    public void setWeight(float value) {
        // weight takes any float without a check.
        weight = value;
    }


    public RectangleF getTransform() {
        return transform;
    }

    /// <summary>
    /// Copies the specified rectangle into the stored transform.
    /// </summary>
    public void setTransform(RectangleF value) {
        value.copyTo(transform);
    }

    /// <summary>
    /// Gets the identifier.
    /// </summary>
    public int getId() {
        return id;
    }

    /// <summary>
    /// Sets the identifier.
    /// </summary>
    public void setId(int value) {
        id = value;
    }
}
