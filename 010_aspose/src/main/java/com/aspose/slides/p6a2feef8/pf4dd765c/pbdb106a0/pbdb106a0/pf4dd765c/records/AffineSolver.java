package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.security.InvalidParameterException;

/*
 * Solves the linear system m * x = b by Gauss-Jordan elimination with partial pivoting.
 * The solution is left in b.
 */
final class AffineSolver {
	/**
	 * Pivots whose absolute value is below this are treated as zero, and solve() then throws
	 * SingularMatrixException.
	 */
	static final double EPSILON = 0.000001;
	double[][] m;
	double[] b;

	AffineSolver(int size) {
		// A size of 0 is accepted and gives an empty system, for which solve() does nothing.
		if (size < 0) {
			throw new InvalidParameterException("number must be greater than zero");
		}
		m = new double[size][];
		for (int i = 0; i < size; i++) {
			m[i] = new double[size];
		}
		b = new double[size];
	}

	void solve() throws SingularMatrixException {
		int n = m.length;
		for (int k = 0; k < n; k++) {
			int p = k;
			double max = Math.abs(m[k][k]);
			// find pivot row
			for (int i = k + 1; i < n; i++) {
				if (Math.abs(m[i][k]) > max) {
					max = Math.abs(m[i][k]);
					p = i;
				}
			}
			// singular or nearly singular
			if (max < EPSILON) {
				throw new SingularMatrixException();
			}
			// swap row in matrix
			swapRows(k, p);
			// normalize the pivot row of m and b
			for (int j = k + 1; j < n; j++) {
				double alpha = m[k][j] / m[k][k];
				m[k][j] = alpha;
			}
			b[k] = b[k] / m[k][k];
			m[k][k] = 1;
			// gaussian elimination
			for (int i = k + 1; i < n; i++) {
				double alpha = m[i][k];
				for (int j = k; j < n; j++) {
					m[i][j] = m[i][j] - m[k][j] * alpha;
				}
				b[i] = b[i] - b[k] * alpha;
			}
		}
		// Back substitution: the forward pass leaves m upper triangular with a unit diagonal.
		// Walking columns from last to first removes each solved b[i] from the rows above, so b
		// ends as the solution and m as the identity.
		for (int i = n-1; i >=0; i--) {
			for (int j = i-1; j >= 0; j--) {
				b[j] = b[j] - b[i] * m[j][i];
				m[j][i] = 0;
			}
		 }
	}

	/**
	 * Rows of m and entries of b must always be swapped together, or b no longer matches its
	 * equation.
	 */
	void swapRows(int k, int p) {
		double[] tmp = m[k];
		double cidx = b[k];
		m[k] = m[p];
		b[k] = b[p];
		m[p] = tmp;
		b[p] = cidx;
	}
}
