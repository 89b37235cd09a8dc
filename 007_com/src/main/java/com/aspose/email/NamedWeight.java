/*
 * Holds a text string with a float weight; the constructor routes both values through the public
 * setters, and either field can be changed later.
 */
package com.aspose.email;

class NamedWeight
{
    private String text;

    public final String getText()
    {
        return text;
    }

    public final void setText(String value)
    {
        text = value;
    }

    private float weight;

    public final float getWeight()
    {
        return weight;
    }

    public final void setWeight(float value)
    {
        weight = value;
    }

    public NamedWeight(String textVal, float weightVal)
    {
        setText(textVal);
        setWeight(weightVal);
    }
}
