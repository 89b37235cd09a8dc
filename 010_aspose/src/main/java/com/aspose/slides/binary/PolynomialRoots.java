/*
 * Finds the real roots of a polynomial stored as a coefficient array of increasing degree, with a
 * Gaussian-elimination determinant as a separate helper. realRoots deflates roots that lie exactly
 * on the interval ends, then uses a Sturm sequence to count the remaining roots in the interval.
 * While that count is positive, it runs Newton iteration from the midpoint, divides out each
 * converged root (with multiplicity) and rebuilds the Sturm sequence. trim, derivative and
 * divideRemainder are the polynomial arithmetic that sturmSequence and realRoots build on.
 */
package com.aspose.slides.binary;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

/**
 * A helper class for finding all real roots of a polynomial. This implementation
 * employs Sturm's method.
 * 
 * This class stores the coefficients of polynomials in a double[] in order of
 * increasing degree. That is, if p(x) = sum p_i*x^i with deg p = d, we will
 * store it as {p_0, p_1, ..., p_d}
 */
public class PolynomialRoots
{
	/**
	 * Evaluates a polynomial at a given point.
	 */
	public static double evaluate(double[] poly, double x)
	{
		double result = 0.0;
		double xpow = 1.0;
		for (int i = 0; i < poly.length; i++, xpow *= x)
			result += poly[i] * xpow;

		return result;
	}

	/**
	 * Returns the number of coefficients up to the highest nonzero one, which is one more than the
	 * mathematical degree; {1, 2, 0} gives 2, and an all-zero array gives 0.
	 */
	public static int degree(double[] poly)
	{
		int result;
		for (result = poly.length - 1; result >= 0; result--)
			if (MathHelper.abs(poly[result]) > 0)
				break;

		return result + 1;
	}

	/**
	 * When nothing needs trimming, the input array itself is returned and shared, unlike
	 * trimmedCopy.
	 */
	public static double[] trim(double[] poly)
	{
		int d = degree(poly);
		if (d == poly.length)
			return poly;

		double[] result = new double[d];
		for (int i = 0; i < d; i++)
			result[i] = poly[i];
		return result;
	}

	public static double[] trimmedCopy(double[] poly)
	{
		int d = degree(poly);
		if (d == poly.length)
			return (double[])poly.clone();

		double[] result = new double[d];
		for (int i = 0; i < d; i++)
			result[i] = poly[i];
		return result;
	}

	public static double[] derivative(double[] poly)
	{
		int d = degree(poly);
		// Needs at least one nonzero coefficient; the result has one fewer coefficient than the
		// trimmed input, e.g. {1, 3, 2} gives {3, 4}.
		double[] deriv = new double[d - 1];
		for (int i = 1; i < d; i++)
			deriv[i - 1] = poly[i] * i;
		return deriv;
	}

	/**
	 * Long division from the highest quotient coefficient down; e.g. {-1, 0, 1} / {-1, 1} gives
	 * quotient {1, 1} and an empty remainder, returned through remainderOut[0].
	 */
	public static double[] divideRemainder(double[] numerator, double[] denominator, double[][] remainderOut)
	{
		double[] temp = trimmedCopy(numerator);

		double[] trimmedDenom = trim(denominator);
		int baseDegree = trimmedDenom.length - 1;

		int resultSize = temp.length - trimmedDenom.length + 1;

		if (resultSize <= 0)
		{
			// A numerator of lower degree than the denominator yields an empty quotient and the
			// whole trimmed numerator as remainder.
			remainderOut[0] = temp;
			return new double[0];
		}

		double[] result = new double[resultSize];

		for (int i = resultSize - 1; i >= 0; i--)
		{
			result[i] = temp[i + baseDegree] / trimmedDenom[baseDegree];
			for (int j = 0; j < trimmedDenom.length; j++)
				temp[i + j] -= trimmedDenom[j] * result[i];
			// The eliminated coefficient is forced to exactly zero so rounding residue cannot
			// survive and be kept by the final trim.
			temp[i + baseDegree] = 0;
		}

		remainderOut[0] = trim(temp);
		return result;
	}

	public static double[][] sturmSequence(double[] poly)
	{
		int d = degree(poly);

		if (d < poly.length)
		{
			double[] newPoly = new double[d];
            for (int i = 0; i < d; i++)
                newPoly[i] = poly[i];
			poly = newPoly;
		}

		// The coefficient count is an upper bound on the sequence length because each remainder
		// has strictly lower degree than the previous entry.
		double[][] seq = new double[d][];
		seq[0] = poly;
		if (d > 1)
			seq[1] = derivative(poly);

		int i;
		// Each new entry is the negated remainder of the two before it; the loop stops once the
		// current entry is a constant or the array is full.
		for (i = 1; i < seq.length - 1 && seq[i].length > 1; i++)
		{

			double[][] rem = new double[1][];
			rem[0] = seq[i + 1];
			divideRemainder(seq[i - 1], seq[i], rem);
			seq[i + 1] = rem[0];
			for (int j = 0; j < seq[i + 1].length; j++)
				seq[i + 1][j] = -seq[i + 1][j];
		}

		// A trailing nonzero constant stays in the sequence, while an empty remainder from an
		// exact division is left out by the truncation below.
		if (i < seq.length && seq[i].length > 0)
		{
			i++;
		}

		if (i < seq.length)
		{
			double[][] newSeq = new double[i][];
            for (int j = 0; j < i; j++)
                newSeq[j] = seq[j];
			seq = newSeq;
		}

		return seq;
	}

	/**
	 * Compares sign changes of the leading terms at minus infinity and at plus infinity, which for
	 * a Sturm sequence gives the number of distinct real roots.
	 */
	public static int signChangeDifference(double[][] seq)
	{
		int i = 0;
		int e = 0;
		double sgn = 0.0;
		for (; i < seq.length; i++)
		{
			e = seq[i].length - 1;
			if (seq[i][e] < sgn || seq[i][e] > sgn)
				break;
		}

		int plus = 0;
		int iPlus = i;
		int ePlus = e;
		if (i < seq.length)
		{
			for (int j = iPlus + 1; j < seq.length; j++)
			{
				int f = seq[j].length - 1;
				if (seq[j][f] == 0)
					continue;

				// At minus infinity a leading term's sign flips when its degree is odd, so signs
				// differ there when same sign and odd degree difference disagree.
				boolean samesign = seq[j][f] * seq[iPlus][ePlus] > 0;
				boolean pow = ((ePlus ^ f) & 1) == 1;

				if (samesign == pow)
				{
					plus++;
					iPlus = j;
					ePlus = f;
				}
			}
		}

		int minus = 0;
		int iMinus = i;
		int eMinus = e;
		if (i < seq.length)
		{
			for (int j = iMinus + 1; j < seq.length; j++)
			{
				int f = seq[j].length - 1;
				if (seq[j][f] == 0)
					continue;

				if (seq[j][f] * seq[iMinus][eMinus] < 0)
				{
					minus++;
					iMinus = j;
					eMinus = f;
				}
			}
		}

		return plus - minus;
	}

	/**
	 * Values whose product with the last nonzero reference is above -0.00001 are not counted as a
	 * change, so near-zero values never add a variation; the result is the root count in the
	 * interval by Sturm's theorem.
	 */
	public static int signVariationsBetween(double[][] seq, double a, double b)
	{
		int sgnA = 0;
		int sgnB = 0;
		double sgn = 0.0;
		double threshold = -0.00001;

		double f;

		for (double[] p : seq)
		{
			f = evaluate(p, a);
			if (f * sgn < threshold)
			{
				sgn = f;
				sgnA++;
			}
			if (sgn == 0)
				sgn = f;
		}

		sgn = 0.0;
		for (double[] p : seq)
		{
			f = evaluate(p, b);
			if (f * sgn < threshold)
			{
				sgn = f;
				sgnB++;
			}
			if (sgn == 0)
				sgn = f;
		}

		return sgnA - sgnB;
	}

	public static double[] realRoots(double[] poly, double xMin, double xMax)
	{
		// The first value bounds the Newton step size for convergence and the second bounds the
		// residual accepted as a root.
		final double newtonMinIterations = 1e-8;
		final double newtonMaxIterations = 1e-3;

		double[] rem = null;
		double[][] remPassThrough = new double[1][];

		double xLeft = xMin;
		double xRight = xMax;

		ArrayList rootsList = new ArrayList();

        // Roots exactly on the interval ends are divided out first because Sturm counting works on
        // the open interior.
        while (evaluate(poly, xLeft) == 0.0)
		{
			remPassThrough[0] = rem;
			poly = divideRemainder(poly, new double[] { -xLeft, 1 }, remPassThrough);
			rem = remPassThrough[0];
			rootsList.addItem(xMin);
		}

        while (evaluate(poly, xRight) == 0.0)
		{
			remPassThrough[0] = rem;
			poly = divideRemainder(poly, new double[] { -xRight, 1 }, remPassThrough);
			rem = remPassThrough[0];
			rootsList.addItem(xRight);
		}

		double[][] sturm = sturmSequence(poly);

		int variations = signVariationsBetween(sturm, xLeft, xRight);

		while (variations > 0)
		{
			double f = 0;
			double dx = 1e300;
			// The second Sturm entry is the derivative of the current polynomial, which Newton
			// iteration needs.
			double[] sturmDerivative = sturm[1];

			double x0 = (xLeft + xRight) / 2;
			double prevDx;

			do
			{
				prevDx = dx;
				f = evaluate(poly, x0);
				dx = -f / evaluate(sturmDerivative, x0);
				x0 = x0 + dx;
			}
			while ((MathHelper.abs(prevDx) >= MathHelper.abs(dx)) && (MathHelper.abs(dx) >= newtonMinIterations));

			if (MathHelper.abs(dx) < newtonMinIterations && MathHelper.abs(evaluate(poly, x0)) < newtonMaxIterations)
			{
				do
				{
					remPassThrough[0] = rem;
					poly = divideRemainder(poly, new double[] { -x0, 1 }, remPassThrough);
					rem = remPassThrough[0];
					// A root found outside the requested range is still divided out so the Sturm
					// count can fall, but it is not reported.
					if (xMin <= x0 && x0 <= xMax)
						rootsList.addItem(x0);
				}
				while (poly.length > 1 && MathHelper.abs(evaluate(poly, x0) / evaluate(derivative(poly), x0)) < newtonMaxIterations);

				sturm = sturmSequence(poly);
			}
			else
			{
				// Newton iteration did not converge; stop searching.
				break;
			}

			variations = signVariationsBetween(sturm, xLeft, xRight);
		}

		rootsList.sort();

		return (double[])com.aspose.slides.runtime.convert.ArrayHelper.copyArray(rootsList.toArray(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(double.class)));
	}

	public static double determinant(double[][] amat)
	{
		final double precision = 1e-3;

		// A non-square matrix gives 0.
		if (com.aspose.slides.runtime.convert.ArrayHelper.wrap(amat, 2).getUpperBound(0) - com.aspose.slides.runtime.convert.ArrayHelper.wrap(amat, 2).getLowerBound(0) != com.aspose.slides.runtime.convert.ArrayHelper.wrap(amat, 2).getUpperBound(1) - com.aspose.slides.runtime.convert.ArrayHelper.wrap(amat, 2).getLowerBound(1))
			return 0.0;

		// Elimination works on a deep clone so the caller's matrix is not modified.
		double[][] mat = (double[][])com.aspose.slides.runtime.convert.ArrayHelper.wrap(amat, 2).deepClone();

		int rowStart = com.aspose.slides.runtime.convert.ArrayHelper.wrap(mat, 2).getLowerBound(0);
		int rowEnd = com.aspose.slides.runtime.convert.ArrayHelper.wrap(mat, 2).getUpperBound(0);
		int colStart = com.aspose.slides.runtime.convert.ArrayHelper.wrap(mat, 2).getLowerBound(1);
		int colEnd = com.aspose.slides.runtime.convert.ArrayHelper.wrap(mat, 2).getUpperBound(1);

		int rows = rowEnd - rowStart + 1;
		int cols = colEnd - rowEnd + 1;

		double result = 1;
		for (int diag = 0; diag < rows; diag++)
		{
			// A pivot under 1e-3 is treated as zero; a lower row with a usable entry is swapped in
			// and the sign flipped, e.g. [[0,2],[3,4]] swaps to [[3,4],[0,2]] and ends with -1*3*2
			// = -6.
			if (MathHelper.abs(mat[rowStart + diag][colStart + diag]) < precision)
			{
				for (int swap = diag + 1; swap < rows; swap++)
				{
					if (MathHelper.abs(mat[rowStart + swap][colStart + diag]) >= precision)
					{
						result = -result;
						for (int i = colStart; i <= colEnd; i++)
						{
							double cache = mat[rowStart + diag][i];
							mat[rowStart + diag][i] = mat[rowStart + swap][i];
							mat[rowStart + swap][i] = cache;
						}
						break;
					}
				}
			}

			if (MathHelper.abs(mat[rowStart + diag][colStart + diag]) < precision)
			{
				return 0;
			}
			else
			{
				double v = mat[rowStart + diag][colStart + diag];
				// Eliminates the pivot column from every other row, above and below, so each later
				// pivot is read from a reduced matrix.
				for (int act = 0; act < rows; act++)
				{
					if (diag == act)
						continue;

					double f = mat[rowStart + act][colStart + diag] / v;
					for (int i = colStart; i <= colEnd; i++)
						mat[rowStart + act][i] -= mat[rowStart + diag][i] * f;
				}
				result *= v;
			}
		}
		return result;
	}
}
