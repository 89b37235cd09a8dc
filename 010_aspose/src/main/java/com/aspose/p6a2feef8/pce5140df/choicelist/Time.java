package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;

/**
 * The time element.
 */
public class Time extends com.aspose.p6a2feef8.layout.PropertyValue
{
    private String value;

    public static final String TIME_NAME = "time";

    /**
     * Gets the value.
     *
     * @return The value.
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Sets the value.
     *
     * @param value The value.
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Registers the default attribute values.
     */
    public Time()
    {
        KeyEnumerator.putString(this, /*tag=*/"use", "");
        KeyEnumerator.putString(this, /*tag=*/"usehref", "");
    }

    /**
     * Accepts the visitor.
     *
     * @param visitor The visitor.
     */
    @Override
    public void accept(com.aspose.xfa.model.ModelVisitor visitor)
    {
        visitor.visitTime(this);
    }

    /**
     * Copies this instance.
     *
     * @return The copy.
     */
    @Override
    public Object copy()
    {
        Time timeAsObject = (Time) super.copy();
        // The string is shared with the copy, which is harmless because strings are immutable.
        timeAsObject.value = value;

        return timeAsObject;
    }

    /**
     * Reads the attributes.
     *
     * @param reader The reader.
     * @param node   The node.
     */
    @Override
    public void readAttributes(com.aspose.p6a2feef8.layout.XmlValueReader reader, XmlNode node)
    {
        // The element value is read before the base attributes.
        value = reader.readValue(node);
        super.readAttributes(reader, node);
    }

    /**
     * Creates the property.
     *
     * @return A property.
     */
    @Override
    public com.aspose.p6a2feef8.layout.PropertyValue create()
    {
        return new Time();
    }

    /**
     * Gets the name.
     *
     * @return The name.
     */
    @Override
    public String getName()
    {
        return TIME_NAME;
    }

    /**
     * Gets the use.
     *
     * @return The use.
     */
    public String getUse()
    {
        return (String) getProperty("use").getValue();
    }

    /**
     * Sets the use.
     *
     * @param value The value.
     */
    public void setUse(String value)
    {
        getProperty("use").setValue(value);
    }

    /**
     * Gets the use href.
     *
     * @return The use href.
     */
    public String getUseHref()
    {
        return (String) getProperty("usehref").getValue();
    }

    /**
     * Sets the use href.
     *
     * @param value The value.
     */
    public void setUseHref(String value)
    {
        getProperty("usehref").setValue(value);
    }
}
