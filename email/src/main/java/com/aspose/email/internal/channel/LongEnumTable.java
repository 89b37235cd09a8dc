/*
 * Builds a fixed table of long-valued constants on top of Enum.SimpleEnum, pairing each value with
 * a name returned by EnumNames.decode. All the work happens in the constructor, so the table is
 * complete once construction returns.
 */
package com.aspose.email.internal.channel;

import com.aspose.email.system.Enum;

/**
 * The enum and base types go to the superclass first, because the addConstant calls below fill in
 * state that the superclass constructor sets up.
 */
final class LongEnumTable extends Enum.SimpleEnum {
    LongEnumTable(Class enumType, Class baseType) {
        super(enumType, baseType);
        // Values start at -1 and rise, but 20 and 27 are never added.
        this.addConstant(EnumNames.decode(""), -1L);
        this.addConstant(EnumNames.decode(""), 0L);
        this.addConstant(EnumNames.decode(""), 1L);
        this.addConstant(EnumNames.decode(""), 2L);
        this.addConstant(EnumNames.decode(""), 3L);
        this.addConstant(EnumNames.decode(""), 4L);
        this.addConstant(EnumNames.decode(""), 5L);
        this.addConstant(EnumNames.decode(""), 6L);
        // 6 is added a second time under its own decoded name, and 7 is added twice in the same
        // way just below. Which name a lookup by value yields depends on Enum.SimpleEnum.
        this.addConstant(EnumNames.decode(""), 6L);
        this.addConstant(EnumNames.decode(""), 7L);
        this.addConstant(EnumNames.decode(""), 7L);
        this.addConstant(EnumNames.decode(""), 8L);
        this.addConstant(EnumNames.decode(""), 9L);
        this.addConstant(EnumNames.decode(""), 10L);
        this.addConstant(EnumNames.decode(""), 11L);
        this.addConstant(EnumNames.decode(""), 12L);
        this.addConstant(EnumNames.decode(""), 13L);
        this.addConstant(EnumNames.decode(""), 14L);
        this.addConstant(EnumNames.decode(""), 15L);
        this.addConstant(EnumNames.decode(""), 16L);
        this.addConstant(EnumNames.decode(""), 17L);
        this.addConstant(EnumNames.decode(""), 18L);
        this.addConstant(EnumNames.decode(""), 19L);
        this.addConstant(EnumNames.decode(""), 21L);
        this.addConstant(EnumNames.decode(""), 22L);
        this.addConstant(EnumNames.decode(""), 23L);
        this.addConstant(EnumNames.decode(""), 24L);
        this.addConstant(EnumNames.decode(""), 25L);
        this.addConstant(EnumNames.decode(""), 26L);
        this.addConstant(EnumNames.decode(""), 28L);
        this.addConstant(EnumNames.decode(""), 29L);
    }
}
