/*
 * Defines day-of-week constants by registering with EnumBase, in a static initializer that runs
 * when the class is first initialized, the names Sunday through Saturday with the values 0 to 6,
 * with Integer as the declared underlying type.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.compat.dotnet.core.system.EnumBase;

public final class DayOfWeekEnum extends EnumBase {
    static {
        EnumBase.register(new Definition(DayOfWeekEnum.class, Integer.class) {
            {
                this.addConstant("Sunday", Long.valueOf(0L));
                this.addConstant("Monday", Long.valueOf(1L));
                this.addConstant("Tuesday", Long.valueOf(2L));
                this.addConstant("Wednesday", Long.valueOf(3L));
                this.addConstant("Thursday", Long.valueOf(4L));
                this.addConstant("Friday", Long.valueOf(5L));
                this.addConstant("Saturday", Long.valueOf(6L));
            }
        });
    }
}
