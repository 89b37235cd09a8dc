/*
 * Defines a simple enum type whose constructor hands its two class arguments to Enum$SimpleEnum
 * and registers 49 long constants through addConstant. Each constant's name comes from passing a
 * string literal through e$d.H. H derives its keystream from the class and method that call it, so
 * these names depend on the calls staying inside this constructor of f. The order of registration
 * does not follow numeric order: most values lie between -64 and -17, with -2, -1 and 1 mixed
 * among them.
 */
package com.aspose.email.internal.crypto;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class f extends Enum$SimpleEnum {
    f(Class enumType, Class underlyingType) {
        super(enumType, underlyingType);
        // Each name is computed here at construction time rather than stored as plain text, so
        // building f runs H once per constant and also builds e$d's tables if no earlier H call
        // has.
        this.addConstant(e$d.H(""), -39L);
        this.addConstant(e$d.H(""), -48L);
        this.addConstant(e$d.H(""), -47L);
        this.addConstant(e$d.H(""), -46L);
        this.addConstant(e$d.H(""), -45L);
        this.addConstant(e$d.H(""), -44L);
        this.addConstant(e$d.H(""), -43L);
        this.addConstant(e$d.H(""), -42L);
        this.addConstant(e$d.H(""), -41L);
        this.addConstant(e$d.H(""), -40L);
        this.addConstant(e$d.H(""), -38L);
        this.addConstant(e$d.H(""), -64L);
        this.addConstant(e$d.H(""), -63L);
        this.addConstant(e$d.H(""), -62L);
        this.addConstant(e$d.H(""), -61L);
        this.addConstant(e$d.H(""), -59L);
        this.addConstant(e$d.H(""), -58L);
        this.addConstant(e$d.H(""), -57L);
        this.addConstant(e$d.H(""), -56L);
        this.addConstant(e$d.H(""), -55L);
        this.addConstant(e$d.H(""), -54L);
        this.addConstant(e$d.H(""), -53L);
        this.addConstant(e$d.H(""), -51L);
        this.addConstant(e$d.H(""), -50L);
        this.addConstant(e$d.H(""), -49L);
        this.addConstant(e$d.H(""), -36L);
        this.addConstant(e$d.H(""), -35L);
        this.addConstant(e$d.H(""), -52L);
        this.addConstant(e$d.H(""), -2L);
        this.addConstant(e$d.H(""), -60L);
        this.addConstant(e$d.H(""), -37L);
        this.addConstant(e$d.H(""), -32L);
        this.addConstant(e$d.H(""), -1L);
        this.addConstant(e$d.H(""), -31L);
        this.addConstant(e$d.H(""), 1L);
        this.addConstant(e$d.H(""), -30L);
        this.addConstant(e$d.H(""), -29L);
        this.addConstant(e$d.H(""), -28L);
        this.addConstant(e$d.H(""), -27L);
        this.addConstant(e$d.H(""), -26L);
        this.addConstant(e$d.H(""), -25L);
        this.addConstant(e$d.H(""), -24L);
        this.addConstant(e$d.H(""), -23L);
        this.addConstant(e$d.H(""), -22L);
        this.addConstant(e$d.H(""), -21L);
        this.addConstant(e$d.H(""), -20L);
        this.addConstant(e$d.H(""), -19L);
        this.addConstant(e$d.H(""), -18L);
        this.addConstant(e$d.H(""), -17L);
    }
}
