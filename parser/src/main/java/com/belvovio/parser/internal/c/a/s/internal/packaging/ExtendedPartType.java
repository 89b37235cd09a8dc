package com.belvovio.parser.internal.c.a.s.internal.packaging;

/// <summary>
/// Abstract binary part type.
/// </summary>
public abstract class ExtendedPartType extends AbstractBinaryPart
{
}
