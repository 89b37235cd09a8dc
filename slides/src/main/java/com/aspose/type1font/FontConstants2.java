/*
 * Shared constants; maxDepth bounds callsubr nesting and scale divides string widths.
 */
package com.aspose.type1font;

class FontConstants2 
{
    public static final int maxDepth = 6;
    public static final int defaultWidth = 2;
    public static final int scale = 1000;
}
