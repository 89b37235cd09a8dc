package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;

/**
 * A light at a fixed position, so its direction differs per point and isUniform is false.
 */
public class PointLight extends AbstractColor
{
	private float x;
    private float y;
    private float z;
    /**
     * Initializes a new instance of the PointLight class.
     * @param x<float>
     * @param y<float>
     * @param z<float>
     * @param color<Color>
     */
    public   PointLight(float x, float y, float z, ColorValue color)  
    {
    	super(color.copy());
        this.x = x;
        this.y = y;
        this.z = z;
    }
    /**
     * <b>[get]</b> Gets IsUniform.
     * @return IsUniform&lt;bool&gt;.
     */
    @Override
    public boolean isUniform()
    {
        return false;
    }
    /**
     * <b>[get]</b> Gets X.
     * @return X&lt;float&gt;.
     */
    public float getX()
    {
        return this.x;
    }
    
    /**
     * <b>[get]</b> Gets Y.
     * @return Y&lt;float&gt;.
     */
    public float getY()
    {
        return this.y;
    }
    
    /**
     * <b>[get]</b> Gets Z.
     * @return Z&lt;float&gt;.
     */
    public float getZ()
    {
        return this.z;
    }
    
    /**
     * Computes the normalized direction from the given point toward this light.
     * @param x<float>
     * @param y<float>
     * @param z<float>
     * @param result<Single[]>
     */
    public void computeDirection(float x, float y, float z, float[] result)
    {
        // Vector from the point to the light, then normalized. For example, a light at (0,0,5)
        // seen from the origin gives (0,0,1).
        x = this.x - x;
        y = this.y - y;
        z = this.z - z;
        float len = (float)MathHelper.sqrt(x * x + y * y + z * z);

        // When the point coincides with the light, len is 0 and the zero vector is written
        // unscaled.
        if (len > 0)
        {
            len = 1 / len;
            x *= len;
            y *= len;
            z *= len;
        }
        result[0] = x;
        result[1] = y;
        result[2] = z;
    }


}
