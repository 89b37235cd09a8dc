/*
 * Presents a source matrix with a row count that can exceed the source's own, reading every row at
 * or past sourceRowCount as empty terms. Element, row and column reads pass through to the source
 * for real rows and pad the rest with ConstantMatrix blocks or Matrices.resize.
 */
package com.belvovio.parser.internal.output;

abstract class SplitMatrix extends MatrixBase {
    public SplitMatrix(Matrix source, int split) {
        super(source, split, true);
    }

    // Rows past the source's rows read as empty terms.
    @Override
    public Term getElement(int row, int col) {
        if (row < this.sourceRowCount) {
            return this.source.getElement(row, col);
        }
        return Terms.EMPTY;
    }

    @Override
    public boolean isSetAt(int index) {
        int columns = this.source.getColumnCount();
        // The flat index is split by the source's column count: with 3 columns, index 7 reads row
        // 2, column 1.
        return isSet(index / columns, index % columns);
    }

    @Override
    public int getRowCount() {
        return this.rowCount;
    }

    @Override
    public int getColumnCount() {
        return this.columnCount;
    }

    @Override
    public int getPosition() {
        // Row-major position: with 4 columns, row 1 and column 2 give 6.
        return (this.currentRow * this.columnCount) + this.currentColumn;
    }

    @Override
    public Matrix getRow(int row) {
        if (row < this.sourceRowCount) {
            return this.source.getRow(row);
        }
        // Padding rows take the source's format, while getRowRange uses the format the caller
        // passes.
        return new ConstantMatrix(Terms.EMPTY, this.source.getFormat(), 1, this.columnCount);
    }

    @Override
    public Matrix getRowRange(int row, int start, int length, int format) {
        if (row < this.sourceRowCount) {
            return this.source.getRowRange(row, start, length, format);
        }
        return new ConstantMatrix(Terms.EMPTY, format, 1, length);
    }

    @Override
    public Matrix getColumn(int column) {
        // The source column is stretched to the full rowCount, so its extra entries are padding.
        return Matrices.resize(this.source.getColumn(column), this.rowCount);
    }

    @Override
    public Matrix getColumnRange(int lineIndex, int start, int length, int format) {
        if (start >= this.sourceRowCount) {
            return new ConstantMatrix(Terms.EMPTY, format, length, 1);
        }
        if (start + length <= this.sourceRowCount) {
            return this.source.getColumnRange(lineIndex, start, length, format);
        }
        // take what the source has and pad the rest
        return Matrices.resize(this.source.getColumnRange(lineIndex, start, this.sourceRowCount - start, format), length);
    }
}
