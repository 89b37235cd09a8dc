package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.c.a.s.internal.gl.MatrixData;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 * A record that carries a transformation matrix and a flag telling whether the
 * matrix is post-multiplied.
 */
public class MatrixRecord extends AbstractRecord2 {

    /**
     * Stays null until setMatrixData is called. equals, hashCode and toString accept null here,
     * but computeDataSize dereferences it, so a record must have matrix data before it is sized.
     */
    private MatrixData matrixData;

    /**
     * Initializes a new instance of the {@link MatrixRecord} class.
     */
    public MatrixRecord() {
        // Only this constructor sets the record type. The constructor that takes a previous record
        // passes it to the base and sets no type itself.
        setType((short) 16428);
    }

    /**
     * Initializes a new instance of the {@link MatrixRecord} class with previous
     * record
     *
     * @param previousRecord The previous record.
     */
    public MatrixRecord(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }

    /**
     * Gets the storage of the A, B, C, D, E, and F elements of a transformation
     * matrix. The form of the matrix is as follows: | A B 0 | | C D 0 | | E F 1 |
     * These elements are represented by a MatrixData Object. It represents a 3x3
     * matrix but only six of the elements are stored in the file
     *
     * @return The storage of the A, B, C, D, E, and F elements of a transformation
     * matrix. The form of the matrix is as follows: | A B 0 | | C D 0 | | E F 1 |
     * These elements are represented by a MatrixData Object. It represents a 3x3
     * matrix but only six of the elements are stored in the file
     */
    public final MatrixData getMatrixData() {
        return matrixData;
    }

    /**
     * Sets the storage of the A, B, C, D, E, and F elements of a transformation
     * matrix. The form of the matrix is as follows: | A B 0 | | C D 0 | | E F 1 |
     * These elements are represented by a MatrixData Object. It represents a 3x3
     * matrix but only six of the elements are stored in the file
     *
     * @param value The storage of the A, B, C, D, E, and F elements of a
     *              transformation matrix. The form of the matrix is as follows: | A
     *              B 0 | | C D 0 | | E F 1 | These elements are represented by a
     *              MatrixData Object. It represents a 3x3 matrix but only six of
     *              the elements are stored in the file
     */
    public final void setMatrixData(MatrixData value) {
        matrixData = value;
    }

    public final boolean isPostMultipliedMatrix() {
        return isFlagSet(13);
    }

    /**
     * Only the matrix data is compared. Two records whose flags differ, including the
     * post-multiplied flag, still compare equal here.
     */
    protected final boolean isEqualTo(MatrixRecord other) {
        return ObjectUtil.areEqual(getMatrixData(), other.getMatrixData());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        // The runtime types must match exactly, so an instance of a subclass never equals a plain
        // MatrixRecord. This keeps equals symmetric across the hierarchy.
        if (ObjectUtil.getType(obj) != ObjectUtil.getType(this)) {
            return false;
        }
        return isEqualTo((MatrixRecord) obj);
    }

    @Override
    public int hashCode() {
        // Hashes the same single value that equals compares. A null matrix gives 0.
        return getMatrixData() != null ? getMatrixData().hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringHelper.format("{0}, PostMultipledMatrix: {1}, MatrixData: {2}", super.toString(),
                isPostMultipliedMatrix(), getMatrixData());
    }

    /**
     * The data size is the matrix's own size. Matrix data must be set before this is called.
     */
    @Override
    public int computeDataSize() {
        return getMatrixData().computeDataSize();
    }
	
}
