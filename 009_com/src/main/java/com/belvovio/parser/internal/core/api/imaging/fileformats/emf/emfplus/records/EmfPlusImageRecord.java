package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.core.api.imaging.PointF;

/// <summary>
/// The EmfPlusImageRecord object defines a record that contains an image.
/// </summary>
public final class EmfPlusImageRecord extends EmfPlusRecordBase {
    
    /**
     * Every field is set independently with no validation. offset, length and count are never
     * checked against points or indices, so a reader must not assume they agree.
     */
    private Matrix image;
    private int imageId;
    private int offset;
    private int length;
    private PointF[] points;
    private short[] indices;
    private int count;


    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusImageRecord"/> class.
    /// </summary>
    /// <param name="header">The header Emf plus record.</param>
    public EmfPlusImageRecord(EmfPlusRecord header) {
        // Only the header is taken here. All other fields stay at 0 or null until they are set.
        super(header);
    }

    /// <summary>
    /// Gets the image identifier.
    /// </summary>
    public int getImageId() {
        return imageId;
    }

    /// <summary>
    /// Sets the image identifier.
    /// </summary>
    public void setImageId(int value) {
        imageId = value;
    }

    /// <summary>
    /// Gets the offset.
    /// </summary>
    public int getOffset() {
        return offset;
    }

    /// <summary>
    /// Sets the offset.
    /// </summary>
    public void setOffset(int value) {
        offset = value;
    }

    /// <summary>
    /// Gets the length.
    /// </summary>
    public int getLength() {
        return length;
    }

    /// <summary>
    /// Sets the length.
    /// </summary>
    public void setLength(int value) {
        length = value;
    }

    /// <summary>
    /// Gets the array of point coordinates.
    /// </summary>
    public PointF[] getPoints() {
        return points;
    }

    /// <summary>
    /// Sets the array of point coordinates.
    /// </summary>
    public void setPoints(PointF[] value) {
        // The array is kept by reference, as indices is, so later changes by the caller show
        // through getPoints and getIndices.
        points = value;
    }

    /// <summary>
    /// Gets the image indices.
    /// </summary>
    public short[] getIndices() {
        return indices;
    }

    /// <summary>
    /// Sets the image indices.
    /// </summary>
    public void setIndices(short[] value) {
        indices = value;
    }

    /// <summary>
    /// Gets a value indicating whether the flag 15 is set.
    /// </summary>
    public boolean isFlag15Set() {
        // Flag 15 is only read here, and no field in this class depends on it.
        return isFlagSet(15);
    }

    /// <summary>
    /// Gets the count.
    /// </summary>
    public int getCount() {
        return count;
    }

    /// <summary>
    /// Sets the count.
    /// </summary>
    public void setCount(int value) {
        count = value;
    }

    /// <summary>
    /// Gets the image.
    /// </summary>
    public Matrix getImage() {
        return image;
    }

    /// <summary>
    /// Sets the image.
    /// </summary>
    public void setImage(Matrix value) {
        image = value;
    }
}
