/*
 * Maps the four fill names to byte codes and back through one shared static name table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

/**
 * Converts between fill names and their byte indices.
 *
 */
public class AnimationFillCodec {

    private static final NameIndex names = new NameIndex(new String[]{
        "remove",
        "freeze",
        "hold",
        "transition"});

    public static byte parse(String s) {
        // The table's int index is narrowed to byte by this cast.
        return (byte) names.indexOf(s);
    }

    public static String format(byte value) {
        return names.nameAt(value);
    }
}
