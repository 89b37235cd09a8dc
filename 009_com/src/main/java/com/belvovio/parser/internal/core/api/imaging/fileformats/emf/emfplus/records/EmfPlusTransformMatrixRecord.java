package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.IO.InvalidDataException;
import com.belvovio.parser.internal.core.api.imaging.system.helpers.IntExtensions;
import com.belvovio.parser.internal.core.api.imaging.system.helpers.StringExtensions;

/// <summary>
/// The EmfPlusTransformMatrixRecord object defines a record with a rectangle and two float values.
/// </summary>
public final class EmfPlusTransformMatrixRecord extends EmfPlusRecordBase {
    
    /**
     * This instance is created once and never replaced. setMatrix writes into it, and getMatrix
     * returns this same object, so a change made through either is visible through both.
     */
    private RectangleF matrix = new RectangleF();
    private float firstValue;
    private float secondValue;

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusTransformMatrixRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusTransformMatrixRecord(EmfPlusRecord header) {
        super(header);
    }

    /**
     * Both sizes come from flag 14 alone and never from a stored value: 16 when the flag is set,
     * 24 otherwise.
     */
    @Override
    public int getDataSize() {
        return isExtendedFlagSet() ? 16 : 24;
    }

    @Override
    public void setDataSize(int value) {
        // Only the one size that matches the current flag 14 state is accepted. Any other value
        // throws InvalidDataException with the rejected number in the message, for example
        // "Invalid value: 20".
        if (isExtendedFlagSet() && value == 16) {
            super.setSize(value);
        } else if ((!isExtendedFlagSet() && value == 24)) {
            super.setSize(value);
        } else {
            throw new InvalidDataException(StringExtensions.concat(new String[]{"Invalid value: ", IntExtensions.toString(value)}));
        }
    }

    public boolean isExtendedFlagSet() {
        return isFlagSet(14);
    }

    /**
     * The total is always 12 more than getDataSize: 28 against 16 when flag 14 is set, 36 against
     * 24 otherwise.
     */
    @Override
    public int getSize() {
        return isExtendedFlagSet() ? 28 : 36;
    }

    @Override
    public void setSize(int value) {
        // A size that disagrees with flag 14 throws, so flag 14 must already be in its final state
        // before the size is set.
        if (isExtendedFlagSet() && value == 28) {
            super.setSize(value);
        } else if ((!isExtendedFlagSet() && value == 36)) {
            super.setSize(value);
        } else {
            throw new InvalidDataException("Invalid value");
        }
    }

    /// <summary>
    /// Gets the first value.
    /// </summary>
    public float getFirstValue() {
        return firstValue;
    }

    /// <summary>
    /// Sets the first value.
    /// </summary>
    public void setFirstValue(float value) {
        firstValue = value;
    }

    /// <summary>
    /// Gets the second value.
    /// </summary>
    public float getSecondValue() {
        return secondValue;
    }

    /// <summary>
    /// Sets the second value.
    /// </summary>
    public void setSecondValue(float value) {
        secondValue = value;
    }


    public RectangleF getMatrix() {
        return matrix;
    }

    /// <summary>
    /// Copies the specified rectangle into the stored one.
    /// </summary>
    public void setMatrix(RectangleF value) {
        // A null value throws NullPointerException. The argument itself is never stored.
        value.copyTo(matrix);
    }
}
