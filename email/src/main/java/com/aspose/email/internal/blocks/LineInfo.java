package com.aspose.email.internal.blocks;

/** A position in an XML source: line and column (1-based; 0 when not known). */
public interface LineInfo
{
    int getLineNumber();

    int getLinePosition();

    boolean hasLineInfo();
}
