package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

/**
 * Interface for named objects
 */
public interface NameHolder extends NamedObject
{
}
