/*
 * Registers a ResponseCodeEnum for this class once, when the class loads.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class FlagEnum2 extends Enum {
    private FlagEnum2(){}

    static{
        Enum.register(new ResponseCodeEnum(FlagEnum2.class, Integer.class));
    }
}
