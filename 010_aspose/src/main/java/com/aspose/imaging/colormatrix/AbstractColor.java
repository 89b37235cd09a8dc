package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;

/**
 * Base light whose color is stored as three RGB components scaled to 0..1. Subclasses override
 * isUniform and direction handling.
 */
public abstract class AbstractColor implements PathRange
{
	private float[] components = new float[0];
    /**
     * Initializes a new instance of the AbstractColor class.
     */
    public AbstractColor()
    {
    }
    /**
     * Initializes a new instance of the AbstractColor class.
     * @param color<Color>
     */
    public   AbstractColor(ColorValue color)
    {
        // setColor keeps only red, green and blue, so alpha is dropped.
        setColor(color.copy());
    }
    /**
     * Sets the color.
     * @param color<Color>
     */
    @Override
    public void setColor(ColorValue color)
    {
        this.components = new float[3];
        // The mask reads the channel as unsigned, so 255 maps to 1.0 and 128 maps to about 0.502.
        this.components[0] = ((float)(color.getR() & 0xFF)) / 255f;
        this.components[1] = ((float)(color.getG() & 0xFF)) / 255f;
        this.components[2] = ((float)(color.getB() & 0xFF)) / 255f;
    }
    /**
     * <b>[get]</b> Gets IsUniform.
     * @return IsUniform&lt;bool&gt;.
     */
    @Override
    public boolean isUniform()
    {
        return true;
    }
    /**
     * Computes the direction toward the light; does nothing here.
     * @param x<float>
     * @param y<float>
     * @param z<float>
     * @param result<float[]>
     */
    @Override
    public void directionTo(float x, float y, float z, float[] result)
    {
    }
    /**
     * Converts an sRGB component to linear light.
     * @param val<float>
     * @return float.
     */
    public static float toLinear(float val)
    {
        // Small values take the linear segment, for example 0.002 gives about 0.000155. Larger
        // ones take the power curve, for example 0.5 gives (0.555 / 1.055)^2.4, about 0.214.
        if (val <= 0.03928)
        {
            return val / 12.92f;
        }
        return (float)(MathHelper.pow((float)((val + 0.055f) / 1.055f), 2.4f));
    }
    /**
     * Gets the color components, optionally converted to linear light.
     * @param linear<bool>
     * @return float[].
     */
    @Override
    public float[] toComponents(boolean linear)
    {
        float[] ret = new float[3];
        // The default constructor leaves components empty, and then this returns three zeros.
        if ( ArrayUtil2.wrap(this.components).getLength() == 3)
        {
            if (!linear)
            {
                ret[0] = this.components[0];
                ret[1] = this.components[1];
                ret[2] = this.components[2];
            }
            else
            {
                ret[0] = toLinear(this.components[0]);
                ret[1] = toLinear(this.components[1]);
                ret[2] = toLinear(this.components[2]);
            }
        }
        return ret;
    }
    /**
     * Converts the spans.
     * @param startPos<float>
     * @param endPos<float>
     * @param startRadius<float>
     * @param endRadius<float>
     * @param numSpans<int>
     * @param numSamples<int>
     * @param light<float[][][]>
     * @return float[][][].
     */
    @Override
    public float[][][] convertSpans(float startPos, float endPos, float startRadius, float endRadius, int numSpans, int numSamples, float[][][] light)
    {
        // Each of the numSamples rows is converted independently, so light needs at least that
        // many rows.
        float[][][] ret = new float[numSamples][][];
        for (int i = 0; i < numSamples; i++)
        {
            ret[i] = convertRow(startPos, endPos, startRadius, numSpans, light[i], null);
            endPos += endRadius;
        }
        return ret;
    }
    /**
     * Converts the row.
     * @param startPos<float>
     * @param endPos<float>
     * @param startRadius<float>
     * @param numSpans<int>
     * @param light<float[][]>
     * @param result<float[][]>
     * @return float[][].
     */
    @Override
    public float[][] convertRow(float startPos, float endPos, float startRadius, int numSpans, float[][] light, float[][] result)
    {
        // A numSpans-by-3 array is allocated only when the caller passes none.
        if (result == null)
        {
            result = FloatArrays.create(numSpans, 3);
        }
        for (int i = 0; i < numSpans; i++)
        {
            // Each light entry needs at least four elements, and index 3 is passed as z. Here
            // directionTo does nothing, so the result rows keep their values.
            directionTo(startPos, endPos, light[i][3], result[i]);
            startPos += startRadius;
        }
        return result;
    }

}
