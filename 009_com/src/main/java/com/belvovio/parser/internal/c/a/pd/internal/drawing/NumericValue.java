package com.belvovio.parser.internal.c.a.pd.internal.drawing;

/**
 * Numeric views of a value. ValueElement returns 0 for null or unparsable values.
 */
interface NumericValue
{
    /**
     * Returns the value as an int.
     *
     * @return the value as an int.
     */
    int asInt();

    /**
     * Returns the value as a double.
     *
     * @return the value as a double.
     */
    double asDouble();

    /**
     * Returns the value as a float.
     *
     * @return the value as a float.
     */
    float asFloat();
}
