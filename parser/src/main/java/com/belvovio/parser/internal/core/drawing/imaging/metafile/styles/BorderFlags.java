/*
 * Style bit constants, each a power of two, so a flags int can combine them with OR and test each
 * one with AND.
 */
package com.belvovio.parser.internal.core.drawing.imaging.metafile.styles;

public class BorderFlags {

    public static int STYLE_FILL = 2;
    public static int STYLE_LINE = 4;
    public static int STYLE_TEXT = 16;
    public static int STYLE_BOLD = 128;
    public static int STYLE_E = 256;
    public static int STYLE_F = 512;
    public static int STYLE_G = 1024;
    public static int STYLE_H = 2048;
    public static int STYLE_I = 4096;
    public static int STYLE_J = 8192;
    public static int STYLE_K = 4096;
}
