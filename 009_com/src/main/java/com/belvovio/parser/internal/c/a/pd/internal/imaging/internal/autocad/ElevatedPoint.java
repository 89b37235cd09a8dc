package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DoubleProperty;

// / <summary>
// / Represents a point specified by a pair of coordinates (co-ordinate x,y,z)
// / </summary>
public class ElevatedPoint extends PlanarPoint
{
    // / <summary>
    // / Field holds elevation value
    // / </summary>
    private DoubleProperty elevationValue;
    
    /**
     * Only one of elevation and elevationValue is in use: elevationValue when it is non-null,
     * otherwise the plain field.
     */
    private double elevation;

    // / <summary>
    // / Creates an instance of a co-ordinate (x,y,z)
    // / </summary>
    public ElevatedPoint()
    {
    }

    // / <summary>
    // / Creates an instance of a co-ordinate (x,y,z)
    // / </summary>
    // / <param name="x">
    // / Value for X co-ordinate</param>
    // / <param name="y">
    // / Value for Y co-ordinate</param>
    // / <param name="z">
    // / Value for Z co-ordinate</param>
    public ElevatedPoint(double x, double y, double z)
    {
        super(x, y);
        this.elevation = z;
        this.elevationValue = null;
    }

    /**
     * This constructor is package-private. From other packages, new ElevatedPoint(1, 2, 3) widens
     * to the double constructor, so use create for the int form there.
     */
    ElevatedPoint(int x, int y, int z)
    {
        super(x, y);
        this.elevationValue = new DoubleProperty(z);
        this.elevation = 0;
    }

    public static ElevatedPoint create(int x, int y, int z)
    {
        return new ElevatedPoint(x, y, z);
    }

    // / <summary>
    // / Gets or sets elevation
    // / </summary>
    public final double getElevation()
    {
        if (this.elevationValue == null)
        {
            return this.elevation;
        }

        return this.elevationValue.getValue();
    }

    public final void setElevation(double value)
    {
        if (this.elevationValue == null)
        {
            this.elevation = value;
        }
        else
        {
            this.elevationValue.setValue(value);
        }
    }
    
    /**
     * Returns null for points built with doubles or with the no-argument constructor.
     */
    public final DoubleProperty getElevationValue()
	{
		return elevationValue;
	}
    
    @Override
    public void writeTo(String ns, CcittReader stream)
    	{
    		// The parent's coordinates are written before the elevation.
    		super.writeTo(ns, stream);			
    		stream.write(ns, this.elevationValue);
    		this.elevation = 0;
    	}

}
