/*
 * Registers a byte-based enumeration with EnumBase in a static initializer, mapping ten named
 * animation node kinds to the values -1 through 8; the class has no instances and serves only as
 * the key for that registration.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.EnumBase;

public final class AnimationNodeType extends EnumBase {
    static {
        EnumBase.register(new EnumBase.SimpleEnum(AnimationNodeType.class, Byte.class) {
            {
                addConstant("NotDefined", -1L);
                addConstant("ClickEffect", 0L);
                addConstant("WithEffect", 1L);
                addConstant("AfterEffect", 2L);
                addConstant("MainSequence", 3L);
                addConstant("InteractiveSequence", 4L);
                addConstant("ClickParagraph", 5L);
                addConstant("WithGroup", 6L);
                addConstant("AfterGroup", 7L);
                addConstant("TimingRoot", 8L);
            }
        });
    }

    private AnimationNodeType() {
    }
}
