/*
 * Holds a mutable name paired with a float scale, and the constructor sets both through their
 * setters.
 */
package com.aspose.email;

class NamedScale 
{
	private String name;
    public final String getName()
    {
        return name;
    }
    public final void setName(String value)
    {
        name = value;
    }

    private float scale;
    public final float getScale()
    {
        return scale;
    }
    public final void setScale(float value)
    {
        scale = value;
    }

    public NamedScale(String name, float scale)
    {
    	setName(name);
    	setScale(scale);
    }
}
