/*
 * Registers a two-constant TwoStateEnumInfo with Integer values when the class loads; the private
 * constructor blocks outside instantiation.
 */
package com.aspose.email;

final class TwoStateEnum
    extends com.aspose.email.system.Enum
{
    static {
        com.aspose.email.system.Enum.register(new TwoStateEnumInfo(TwoStateEnum.class, Integer.class));
    }

    private TwoStateEnum() {
        super();
    }
}
