package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

/**
 * Converts between a value and its CSS keyword. tryParse returns its result in value[0], so
 * callers pass an array of at least one element.
 */
public interface KeywordConverter<T>
{
    /**
     * Converts value to keyword
     * 
     * @param value
     *            Value for conversion to keyword.
     * @return Keyword value.
     */
    String toKeyword(T value);

    /**
     * Parses value from string
     * 
     * @param name
     *            Keyword value.
     * @return Parsed value.
     */
    T parse(String name);

    /**
     * Tries to parse value from keyword.
     * 
     * @param name
     *            Keyword value.
     * @param value
     *            Output value.
     * @return {@code true} if value successfully parsed; otherwise, {@code false}.
     */
    boolean tryParse(String name, T[] value);

}
