/*
 * Registers the named jump targets NoJump through PageNum as Integer values 0 to 7 with EnumHelper
 * when the class loads. The private constructor means the class is never instantiated and serves
 * only as the enum type.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class PageJump extends EnumHelper {
    static {
        register(new JumpTable());
    }

    private PageJump() {
    }

    private static final class JumpTable extends EnumHelper.ValueEnumInfo {
        JumpTable() {
            super(PageJump.class, java.lang.Integer.class);
            addConstant("NoJump", 0L);
            addConstant("NextPage", 1L);
            addConstant("PreviousPage", 2L);
            addConstant("FirstPage", 3L);
            addConstant("LastPage", 4L);
            addConstant("LastSlideViewed", 5L);
            addConstant("EndShow", 6L);
            addConstant("PageNum", 7L);
        }
    }
}
