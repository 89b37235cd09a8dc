/*
 * Holds a transform as twelve doubles in one array, read through twelve lettered getters. An
 * instance starts from the default pattern or is read from a twelve-entry PdfArray. toPdfArray
 * writes the values back out in the same index order, so an array read in and written again keeps
 * its entry order. Equality compares the twelve values with a tolerance from PdfValues, and
 * toString formats each value through ValueConverter.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.core.formats.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.core.formats.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.core.formats.pd.internal.util.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;

public final class AffineMatrix3D {
    /**
     * Both constructors fill exactly twelve entries: getA reads index 0 and getL reads index 11.
     * There are no setters, so values change only by building a new instance.
     */
    private double[] elements;

    public final double getA() {
        return this.elements[0];
    }

    public final double getB() {
        return this.elements[1];
    }

    public final double getC() {
        return this.elements[2];
    }

    public final double getD() {
        return this.elements[3];
    }

    public final double getE() {
        return this.elements[4];
    }

    public final double getF() {
        return this.elements[5];
    }

    public final double getG() {
        return this.elements[6];
    }

    public final double getH() {
        return this.elements[7];
    }

    public final double getI() {
        return this.elements[8];
    }

    public final double getJ() {
        return this.elements[9];
    }

    public final double getK() {
        return this.elements[10];
    }

    public final double getL() {
        return this.elements[11];
    }

    public AffineMatrix3D() {
        // Indices 0, 4 and 8 hold 1.0 and the rest hold 0.0. Read row by row, the first nine
        // values form a 3x3 identity and the last three are zeros.
        this.elements = new double[]{1.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0};
    }

    @Override
    public final String toString() {
        return StringUtils.format("[ {0}, {1}, {2}, {3}, {4}, {5}, {6}, {7}, {8}, {9}, {10}, {11}  ]", ValueConverter.convert(this.getA()), ValueConverter.convert(this.getB()), ValueConverter.convert(this.getC()), ValueConverter.convert(this.getD()), ValueConverter.convert(this.getE()), ValueConverter.convert(this.getF()), ValueConverter.convert(this.getG()), ValueConverter.convert(this.getH()), ValueConverter.convert(this.getI()), ValueConverter.convert(this.getJ()), ValueConverter.convert(this.getK()), ValueConverter.convert(this.getL()));
    }

    @Override
    public boolean equals(Object obj) {
        // tryCast yields null when obj is not an AffineMatrix3D, which sends the call to the
        // identity comparison in Object.
        AffineMatrix3D matrix = ValueConverter.tryCast(obj, AffineMatrix3D.class);
        if (matrix != null) {
            // Each pair only has to pass PdfValues.isNearlyEqual, so values that differ within its
            // tolerance still count as equal.
            return PdfValues.isNearlyEqual(matrix.getA(), this.getA()) && PdfValues.isNearlyEqual(matrix.getB(), this.getB()) && PdfValues.isNearlyEqual(matrix.getC(), this.getC()) && PdfValues.isNearlyEqual(matrix.getD(), this.getD()) && PdfValues.isNearlyEqual(matrix.getE(), this.getE()) && PdfValues.isNearlyEqual(matrix.getF(), this.getF()) && PdfValues.isNearlyEqual(matrix.getG(), this.getG()) && PdfValues.isNearlyEqual(matrix.getH(), this.getH()) && PdfValues.isNearlyEqual(matrix.getI(), this.getI()) && PdfValues.isNearlyEqual(matrix.getJ(), this.getJ()) && PdfValues.isNearlyEqual(matrix.getK(), this.getK()) && PdfValues.isNearlyEqual(matrix.getL(), this.getL());
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Returns the Object identity hash, not one built from the twelve values.
        return super.hashCode();
    }

    final PdfArray toPdfArray(PdfCatalog catalog) {
        PdfObject[] objects = new PdfObject[this.elements.length];

        for (int i = 0; i < this.elements.length; ++i) {
            // Each value becomes its own PdfNumber in index order, so the output array mirrors
            // elements.
            objects[i] = new PdfNumber(this.elements[i]);
        }

        return new PdfNewArray(catalog, objects);
    }

    AffineMatrix3D(PdfArray array) {
        // Any size other than exactly twelve is rejected before any value is read.
        if (array.size() != 12) {
            throw new PathException("Matrix array must have 12 elements");
        } else {
            this.elements = new double[12];

            for (int i = 0; i <= 11; ++i) {
                // A non-numeric entry at any index aborts construction with PathException.
                if (array.get(i).asNumber() == null) {
                    throw new PathException("Matrix array must contain only numbers");
                }

                this.elements[i] = array.get(i).asNumber().toDouble();
            }

        }
    }
}
