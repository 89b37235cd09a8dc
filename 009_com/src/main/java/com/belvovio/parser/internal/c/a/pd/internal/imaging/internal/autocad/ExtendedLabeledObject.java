package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

/**
 * Interface for extended labeled objects
 */
public interface ExtendedLabeledObject extends LabeledObject
{
}
