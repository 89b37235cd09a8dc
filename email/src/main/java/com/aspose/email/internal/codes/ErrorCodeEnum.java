/*
 * Registers 49 long constants with the shared enum base after passing it the enum class and the
 * value class. Each name comes from EnumConstantNames.decode, and each value is a literal. The
 * values cover -64 to -17 except -34 and -33, plus -2, -1 and 1. They are registered out of
 * numeric order, starting with -39 rather than the smallest value.
 */
package com.aspose.email.internal.codes;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ErrorCodeEnum extends Enum$SimpleEnum
{
    /**
     * Each call adds one name and value pair, and the constructor keeps no other state, so the set
     * of codes is exactly this list.
     */
    ErrorCodeEnum(Class enumClass, Class valueClass) {
        super(enumClass, valueClass);
        this.addConstant(EnumConstantNames.decode(""), -39L);
        this.addConstant(EnumConstantNames.decode(""), -48L);
        this.addConstant(EnumConstantNames.decode(""), -47L);
        this.addConstant(EnumConstantNames.decode(""), -46L);
        this.addConstant(EnumConstantNames.decode(""), -45L);
        this.addConstant(EnumConstantNames.decode(""), -44L);
        this.addConstant(EnumConstantNames.decode(""), -43L);
        this.addConstant(EnumConstantNames.decode(""), -42L);
        this.addConstant(EnumConstantNames.decode(""), -41L);
        this.addConstant(EnumConstantNames.decode(""), -40L);
        this.addConstant(EnumConstantNames.decode(""), -38L);
        // The run from -64 to -61 comes after -38 here instead of opening the list, and -60 is
        // registered further down.
        this.addConstant(EnumConstantNames.decode(""), -64L);
        this.addConstant(EnumConstantNames.decode(""), -63L);
        this.addConstant(EnumConstantNames.decode(""), -62L);
        this.addConstant(EnumConstantNames.decode(""), -61L);
        this.addConstant(EnumConstantNames.decode(""), -59L);
        this.addConstant(EnumConstantNames.decode(""), -58L);
        this.addConstant(EnumConstantNames.decode(""), -57L);
        this.addConstant(EnumConstantNames.decode(""), -56L);
        this.addConstant(EnumConstantNames.decode(""), -55L);
        this.addConstant(EnumConstantNames.decode(""), -54L);
        this.addConstant(EnumConstantNames.decode(""), -53L);
        this.addConstant(EnumConstantNames.decode(""), -51L);
        this.addConstant(EnumConstantNames.decode(""), -50L);
        this.addConstant(EnumConstantNames.decode(""), -49L);
        this.addConstant(EnumConstantNames.decode(""), -36L);
        this.addConstant(EnumConstantNames.decode(""), -35L);
        this.addConstant(EnumConstantNames.decode(""), -52L);
        // -2 and -1, with 1 further down, are the only values outside the -64 to -17 range.
        this.addConstant(EnumConstantNames.decode(""), -2L);
        this.addConstant(EnumConstantNames.decode(""), -60L);
        this.addConstant(EnumConstantNames.decode(""), -37L);
        // -32 and -31 are registered, while -34 and -33 appear nowhere in the list.
        this.addConstant(EnumConstantNames.decode(""), -32L);
        this.addConstant(EnumConstantNames.decode(""), -1L);
        this.addConstant(EnumConstantNames.decode(""), -31L);
        // 1 is the only positive value registered.
        this.addConstant(EnumConstantNames.decode(""), 1L);
        this.addConstant(EnumConstantNames.decode(""), -30L);
        this.addConstant(EnumConstantNames.decode(""), -29L);
        this.addConstant(EnumConstantNames.decode(""), -28L);
        this.addConstant(EnumConstantNames.decode(""), -27L);
        this.addConstant(EnumConstantNames.decode(""), -26L);
        this.addConstant(EnumConstantNames.decode(""), -25L);
        this.addConstant(EnumConstantNames.decode(""), -24L);
        this.addConstant(EnumConstantNames.decode(""), -23L);
        this.addConstant(EnumConstantNames.decode(""), -22L);
        this.addConstant(EnumConstantNames.decode(""), -21L);
        this.addConstant(EnumConstantNames.decode(""), -20L);
        this.addConstant(EnumConstantNames.decode(""), -19L);
        this.addConstant(EnumConstantNames.decode(""), -18L);
        this.addConstant(EnumConstantNames.decode(""), -17L);
    }
} // com.aspose.email.internal.codes.ErrorCodeEnum
