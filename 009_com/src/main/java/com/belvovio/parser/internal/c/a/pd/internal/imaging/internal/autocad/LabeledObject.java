package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

/**
 * Interface for labeled object
 */
public abstract interface LabeledObject extends NameHolder, Exporter
{
    /**
     * Gets the label
     *
     * @return The label
     */
    public String getLabel();

    /**
     * Sets the label
     *
     * @param value The value
     */
    public void setLabel(String value);

    /**
     * Sets the object's title
     *
     * @param value The value
     */
    public void setTitle(String value);
}
