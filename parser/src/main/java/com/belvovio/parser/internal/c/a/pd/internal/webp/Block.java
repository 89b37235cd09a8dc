package com.belvovio.parser.internal.c.a.pd.internal.webp;

/**
 * Base interface for blocks that can be added to an image.
 */
public interface Block
{
}
