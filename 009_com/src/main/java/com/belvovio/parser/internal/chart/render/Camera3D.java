/*
 * Holds a chart's 3D view settings: X and Y rotation, perspective, width, height, a visibility
 * flag and a light-rig holder created with the object. Each numeric setter checks its argument
 * against a fixed range and either stores it or throws ArgumentOutOfRangeException2, leaving the
 * old value in place. The visibility setter accepts any value.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException2;

public class Camera3D implements ChartDocument, AxisStyle
{
    private ChartDocument parent;
    /**
     * Package-private, like rotationY, so code in this package can assign it directly without the
     * [-90; 90] check in setRotationX.
     */
    byte rotationX;
    int rotationY;
    /**
     * The defaults of 30 for perspective and 100 for width and height all lie inside their
     * setters' ranges.
     */
    private byte perspective = 30;
    private boolean visible;
    private int width = 100;
    private int height = 100;
    private ImageHolder lightRig = new ImageHolder();

    Camera3D(Chart parent)
    {
        this.parent = parent;
    }

    final ImageHolder getLightRig()
    {
        return lightRig;
    }

    @Override
    public final byte getRotationX()
    {
        return this.rotationX;
    }

    @Override
    public final void setRotationX(byte value)
    {
        if ((value >= -90) && (value <= 90))
        {
            this.rotationX = value;
        }
        else
        {
            throw new ArgumentOutOfRangeException2("Out of range [-90; 90] for new RotationX property value.");
        }
    }

    @Override
    public final int getRotationY()
    {
        return this.rotationY;
    }

    @Override
    public final void setRotationY(int value)
    {
        // The test uses the low 16 bits of value, so -1 (read as 65535) throws and 270 passes.
        if (((value & 0xFFFF) >= 0) && ((value & 0xFFFF) <= 360))
        {
            this.rotationY = value;
        }
        else
        {
            throw new ArgumentOutOfRangeException2("Out of range [0; 360] for new RotationY property value.");
        }
    }

    @Override
    public final byte getPerspective()
    {
        return this.perspective;
    }

    @Override
    public final void setPerspective(byte value)
    {
        // Masking with 0xFF reads the byte as unsigned 0..255, so (byte)-16 counts as 240 and is
        // accepted, while (byte)-1 counts as 255 and throws.
        if (((value & 0xFF) >= 0) && ((value & 0xFF) <= 240))
        {
            this.perspective = value;
        }
        else
        {
            throw new ArgumentOutOfRangeException2("Out of range [0; 240] for new property value.");
        }
    }

    @Override
    public final boolean isVisible()
    {
        return this.visible;
    }

    @Override
    public final void setVisible(boolean value)
    {
        this.visible = value;
    }

    @Override
    public final int getWidth()
    {
        return width;
    }

    @Override
    public final void setWidth(int value)
    {
        // This uses the same low-16-bit test as setRotationY: 20 and 2000 pass, while 19 and 2001
        // throw.
        if (((value & 0xFFFF) >= 20) && ((value & 0xFFFF) <= 2000))
        {
            this.width = value;
        }
        else
        {
            throw new ArgumentOutOfRangeException2("Out of range [20; 2000] for new property value.");
        }
    }

    @Override
    public final int getHeight()
    {
        return this.height;
    }

    @Override
    public final void setHeight(int value)
    {
        if (((value & 0xFFFF) >= 5) && ((value & 0xFFFF) <= 500))
        {
            this.height = value;
        }
        else
        {
            throw new ArgumentOutOfRangeException2("Out of range [5; 500] for new property value.");
        }
    }

    @Override
    public final ChartDocument getParent()
    {
        return parent;
    }
}
