package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.Matrix;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.vendor.engine.pd.internal.transform.ConcatenateMatrixOperands;

/// 
/// <summary>
/// The cm operator
/// </summary>
/// 
public class ConcatenateMatrix extends ContentOperator {
    public Matrix getMatrix() {
        return matrix;
    }

    private Matrix matrix;

    /// 
    /// <summary>
/// Initializes a new instance of the <see cref="ConcatenateMatrix"/> class.
/// </summary>
    /// <param name="tokenIndex">The token index.</param>
/// <param name="operandSource">The operand source.</param>
    /// 
    public ConcatenateMatrix(int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    /**
     * Six values in cm order a b c d e f; for example, 1 0 0 1 100 200 translates by (100, 200).
     */
    public ConcatenateMatrix(double a, double b, double c, double d, double e, double f) {
        this(new Matrix(a, b, c, d, e, f));
    }

    /**
     * Initializes new ConcatenateMatrix content operator with specified matrix.
     * @param matrix Matrix to use with operator.
     */
    public ConcatenateMatrix(Matrix matrix){
        super(-1, null);
        this.matrix = new Matrix(matrix);
    }

    /// 
    /// <summary>
/// Accepts the specified visitor.
/// </summary>
    /// <param name="visitor">The visitor.</param>
    /// 
    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public String toString()
    {
        // Prints the six entries in a-to-f order followed by cm, for example "1 0 0 1 100 200 cm".
        return StringUtils.format("{0} {1} {2} {3} {4} {5} cm", formatNumber(matrix.getA()), formatNumber(matrix.getB()), formatNumber(matrix.getC()), formatNumber(matrix.getD()), formatNumber(matrix.getE()), formatNumber(matrix.getF()));
    }

    @Override
    public void readOperands(final ElementCollection operands)
    {
        // Fewer than six operands leave the matrix unchanged; operands beyond the sixth are
        // ignored.
        if (operands.getCount() >= 6)
        {
            double[] values = new double[6];
            for (int i = 0; i < 6; i++)
            {
                values[i] = operands.getItem(i).getDouble();
            }
            // The array is handed to Matrix in the same a-to-f order it was read.
            matrix = new Matrix(values);
        }
    }

    @Override
    public ElementCollection createOperands()
    {
        // The matrix must be set here, by a value constructor or by reading six operands.
        return new ConcatenateMatrixOperands(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), matrix.getE(), matrix.getF());
    }
}
