/*
 * Lists seven header kinds as the integers 0 to 6: six levels h1 to h6 and a generic header. The
 * static block registers them as a flagged enum. Section looks up the registered name of the
 * chosen value when it writes a header.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class SectionHeaderType extends Enum {

    private SectionHeaderType() {
    }

    static {
        Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(SectionHeaderType.class, Integer.class) {
            {
                addConstant("", 0);
                addConstant("", 1);
                addConstant("", 2);
                addConstant("", 3);
                addConstant("", 4);
                addConstant("", 5);
                addConstant(zbny.a(new byte[]{}), 6);
            }
        });
    }

    public static final int h1 = 0;

    public static final int h2 = 1;

    public static final int h3 = 2;

    public static final int h4 = 3;

    public static final int h5 = 4;

    public static final int h6 = 5;

    public static final int header = 6;
}
