/*
 * Converts animation node type keywords, such as clickEffect, mainSeq and tmRoot, to byte indices
 * and back through a single static NameIndex table of nine names.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class AnimationNodeType2
{
    private static final NameIndex animationNodeTypes = new NameIndex(new String[]{
        "clickEffect",
        "withEffect", "afterEffect", "mainSeq", "interactiveSeq",
        "clickPar", "withGroup", "afterGroup", "tmRoot"});
    
    public static byte parseByte(String name)
    {
        // The cast narrows the table's int index to a byte.
        return (byte)animationNodeTypes.indexOf(name);
    }
    
    public static String toNameByte(byte index)
    {
        return animationNodeTypes.nameAt(index);
    }
}
