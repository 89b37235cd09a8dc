/*
 * Plain mutable holder that pairs a name with a float weight. The constructor sets both values
 * through the setters, and neither value is checked.
 */
package com.aspose.email;

class LabeledValue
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

    private float weight;
    public final float getWeight()
    {
        return weight;
    }

    public final void setWeight(float value)
    {
        weight = value;
    }

    public LabeledValue(String name, float weight)
    {
        setName(name);
        setWeight(weight);
    }
}
