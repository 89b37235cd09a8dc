package com.belvovio.parser.internal.font.cache;

// Base class for font tables
public abstract class FontTable
{
}
