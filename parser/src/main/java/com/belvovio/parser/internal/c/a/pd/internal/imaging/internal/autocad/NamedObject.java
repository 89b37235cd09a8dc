package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

/**
 * Interface for named objects
 */
public interface NamedObject
{
    /**
     * Gets the name of the object
     *
     * @return The name
     */
    public String getPrimaryName();

    /**
     * Sets the name of the object
     *
     * @param value The value
     */
    public void setPrimaryName(String value);
}
