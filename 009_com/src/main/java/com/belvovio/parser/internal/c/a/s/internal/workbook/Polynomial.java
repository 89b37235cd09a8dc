/*
 * Polynomial helpers on coefficient arrays where coefs[i] multiplies x to the power i, so {1, 2,
 * 3} is 1 + 2x + 3x². findRoots combines them: it divides out exact endpoint roots, then counts
 * the remaining roots with a Sturm sequence. It finds each one by Newton iteration from the
 * midpoint, divides it out and recounts.
 */
package com.belvovio.parser.internal.c.a.s.internal.workbook;

import com.belvovio.parser.internal.core.common.runtime.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.core.common.runtime.ms.System.MathUtil;
import com.belvovio.parser.internal.core.common.runtime.Collections.ObjectList;
import com.belvovio.parser.internal.core.common.runtime.internal.types.TypeHelper;

public class Polynomial
{
    /**
     * Builds each power in mult instead of calling pow, so {1, 2, 3} at x = 2 gives 1 + 4 + 12 =
     * 17; an empty array gives 0.
     */
    public static double evaluate(double[] coefs, double x)
    {
        double val = 0;
        double mult = 1;
        for (int i = 0; i < coefs.length; i++, mult *= x)
        {
            val += coefs[i] * mult;
        }
        return val;
    }

    /**
     * {1, 0, 0} gives 1; an all-zero or empty array gives 0.
     */
    public static int effectiveLength(double[] coefs)
    {
        int i = coefs.length - 1;
        while (i >= 0 && !(MathUtil.abs(coefs[i]) > 0)) // negated comparison so NaN coefficients are trimmed as well
        {
            i--;
        }
        return i + 1;
    }
    
    /**
     * Returns the caller's own array when nothing is cut, so use trimmedCopy when the result will
     * be written to.
     */
    public static double[] trimmed(double[] coefs)
    {
        int len = effectiveLength(coefs);
        if (len == coefs.length)
        {
            return coefs;
        }
        else
        {
            double[] res = new double[len];
            for (int i = 0; i < len; i++)
            {
                res[i] = coefs[i];
            }
            return res;
        }
    }
    
    public static double[] trimmedCopy(double[] coefs)
    {
        int len = effectiveLength(coefs);
        if (len == coefs.length)
        {
            return coefs.clone();
        }
        else
        {
            double[] res = new double[len];
            for (int i = 0; i < len; i++)
            {
                res[i] = coefs[i];
            }
            return res;
        }
    }
    
    /**
     * Multiplies each coefficient by its power and shifts it down one slot, so {1, 2, 3} becomes
     * {2, 6}. Expects at least one nonzero coefficient; a constant yields an empty array.
     */
    public static double[] derivative(double[] coefs)
    {
        int len = effectiveLength(coefs);
        double[] res = new double[len - 1];
        for (int i = 1; i < len; i++)
        {
            res[i - 1] = coefs[i] * i;
        }
        return res;
    }
    
    /**
     * Long division from the top power down; the remainder comes back in remainder[0]. The
     * dividend is copied because it is rewritten in place. Example: {-1, 0, 1} divided by {-1, 1}
     * gives quotient {1, 1} and an empty remainder.
     */
    public static double[] divide(double[] dividend, double[] divisor, double[][] remainder)
    {
        double[] wdividend = trimmedCopy(dividend);
        double[] wdivisor = trimmed(divisor);
        int resultLen = wdividend.length - wdivisor.length + 1;
        if (resultLen <= 0)
        {
            remainder[0] = wdividend;
            return new double[0];
        }
        double[] result = new double[resultLen];
        
        for (int i = resultLen - 1; i >= 0; i--)
        {
            result[i] = wdividend[i + wdivisor.length - 1] / wdivisor[wdivisor.length - 1];

            for (int j = 0; j < wdivisor.length; j++)
            {
                wdividend[i + j] -= wdivisor[j] * result[i];
            }
            // Sets the eliminated term to exactly zero so rounding residue cannot survive the
            // final trim.
            wdividend[i + wdivisor.length - 1] = 0;
        }
        remainder[0] = trimmed(wdividend);
        return result;
    }
    
    /**
     * The sequence is p, then p', then the negated remainder of each pair before it, ending at a
     * constant or at a zero remainder, which is dropped. Its length is at most the effective
     * length because each degree falls by at least one.
     */
    public static double[][] sturmSequence(double[] coefs)
    {
        int len = effectiveLength(coefs);
        if (len < coefs.length)
        {
            double[] oldcoefs = coefs;
            coefs = new double[len];
            for (int i = 0; i < len; i++)
            {
                coefs[i] = oldcoefs[i];
            }
        }
        double[][] result = new double[len][];
        result[0] = coefs;
        if (len > 1)
        {
            result[1] = derivative(coefs);
        }
        int resLen = 1;
        while (resLen < result.length - 1 && result[resLen].length > 1)
        {
            double[][] rem = new double[1][];
            rem[0] = result[resLen + 1];
            divide(result[resLen - 1], result[resLen], rem);
            result[resLen + 1] = rem[0];
            for (int i = 0; i < result[resLen + 1].length; i++)
            {
                result[resLen + 1][i] = -result[resLen + 1][i];
            }
            resLen++;
        }
        if (resLen < result.length && result[resLen].length > 0)
        {
            resLen++;
        }
        if (resLen < result.length)
        {
            double[][] oldResult = result;
            result = new double[resLen][];
            for (int i = 0; i < resLen; i++)
            {
                result[i] = oldResult[i];
            }  
        }
        return result;
    }

    /**
     * Sign changes along the sequence at a, minus those at b, give the number of distinct roots
     * between them. Zeros are skipped, and a product above -1e-5 counts as no change, so values 3,
     * -2, 0, 5 give two changes.
     */
    public static int countRootsInInterval(double[][] seq, double a, double b)
    {
        int changesCount1 = 0;
        int changesCount2 = 0;

        double lastval = 0;
        for (double[] item : seq)
        {
            double val = evaluate(item, a);
            if (val * lastval < -1e-5)
            {
                lastval = val;
                changesCount1++;
            }
            if (lastval == 0)
            {
                lastval = val;
            }
        }
        lastval = 0;
        for (double[] item : seq)
        {
            double val = evaluate(item, b);
            if (val * lastval < -1e-5)
            {
                lastval = val;
                changesCount2++;
            }
            if (lastval == 0)
            {
                lastval = val;
            }
        }
        return changesCount1 - changesCount2;
    }
    
    /**
     * Returns the roots in [a, b] sorted ascending, with a repeated root listed once for each time
     * it is divided out.
     */
    public static double[] findRoots(double[] coefs, double a, double b)
    {
        double epsilon = 1e-8;
        double epsilon2 = 1e-3;
        double[] rem = null;
        ObjectList roots = new ObjectList();
        while (evaluate(coefs, a) == 0)
        {
            double[][] trem = { rem };
            coefs = divide(coefs, new double[] { -a, 1 }, trem);
            rem = trem[0];
            roots.addItem(a);
        }
        while (evaluate(coefs, b) == 0)
        {
            double[][] trem = { rem };
            coefs = divide(coefs, new double[] { -b, 1 }, trem);
            rem = trem[0];
            roots.addItem(b);
        }

        double[][] seq = sturmSequence(coefs);
        double aa = a;
        double bb = b;
        int roots_cnt = countRootsInInterval(seq, aa, bb);

        while (roots_cnt > 0)
        {
            double[] derivative = seq[1];
            double m = (aa + bb) / 2.0;
            // Starts huge so the first shrink test passes.
            double iterGuard = 1e300;
            double prevStep;
            // Newton iteration; stops once the step no longer shrinks or drops below epsilon
            do
            {
                prevStep = iterGuard;
                iterGuard = -evaluate(coefs, m) / evaluate(derivative, m);
                m += iterGuard;
            } while (MathUtil.abs(prevStep) >= MathUtil.abs(iterGuard) && MathUtil.abs(iterGuard) >= epsilon);
            // Stops looking for roots unless Newton converged below epsilon with a residual under
            // epsilon2; the negated tests also stop on NaN.
            if (!(MathUtil.abs(iterGuard) < epsilon) || !(MathUtil.abs(evaluate(coefs, m)) < epsilon2)) { break; }
            // A root that Newton reached outside [a, b] is divided out but not recorded; division
            // repeats while m still looks like a root of the quotient.
            for (; ; )
            {
                double[][] trem = { rem };
                coefs = divide(coefs, new double[] { -m, 1 }, trem);
                rem = trem[0];
                if (a <= m && m <= b)
                {
                    roots.addItem(m);
                }
                if (coefs.length <= 1 || !(MathUtil.abs(evaluate(coefs, m) / evaluate(derivative(coefs), m)) < epsilon2)) { break; }
            }

            seq = sturmSequence(coefs);
            roots_cnt = countRootsInInterval(seq, aa, bb);
        }

        roots.sort();
        return (double[]) ArrayWrapper.unwrap(roots.toArray(TypeHelper.typeOf(double.class)));
    }
}
