/*
 * Base for transfer curves that map a value through evaluate and find the input for a given output
 * by bisection over [0, 1]. Subclasses supply evaluate and isInverted and may override the empty
 * prepare hook. They can keep sampled values in table, which getTable and setTable hand over by
 * reference.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

abstract class TransferCurve extends TagBase
{
    protected float[] table = null;

    public void prepare()
        {
        }

    public abstract float evaluate(float x);

    /**
     * Bisection assumes evaluate rises from 0 to 1. Outputs at or below evaluate(0) return 0, and
     * those at or above evaluate(1) return 1.
     */
    public float invert(float y)
        {
            return bisect(y, 0, evaluate(0), 1, evaluate(1));
        }

    private float bisect(float y, float minX, float minY, float maxX, float maxY)
        {
            if (y <= minY)
            {
                return minX;
            }
            if (y >= maxY)
            {
                return maxX;
            }
            // Halving from width 1 reaches 0.00001 after 17 steps, since 2^-17 is about 0.0000076.
            // The endpoint with the closer output is then returned.
            if ((maxX - minX) <= 0.00001)
            {
                if (com.belvovio.parser.internal.conversion.MathHelper.abs(y - minY) < com.belvovio.parser.internal.conversion.MathHelper.abs(maxY - y))
                {
                    return minX;
                }
                else
                {
                    return maxX;
                }
            }
            else
            {
                float m = (minX + maxX) / 2;
                float yn = evaluate(m);
                if (y <= yn)
                {
                    return bisect(y, minX, minY, m, yn);
                }
                else
                {
                    return bisect(y, m, yn, maxX, maxY);
                }
            }
        }

    public abstract boolean isInverted();

    public float[] getTable()
        {
            return table;
        }

    public void setTable(float[] value)
        {
            table = value;
        }
}
