/*
 * Registers a fixed table of named numeric constants by passing each name and value to the base
 * class's addConstant, in the order the calls appear. Each name goes through ConstantNames.decode,
 * which returns its argument unchanged.
 */
package com.aspose.email.internal.flags;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class PropertyFlags extends Enum$SimpleEnum
{
    /**
     * enumType and underlyingType go to the base constructor before any constant is added, so the
     * base is set up first.
     */
    PropertyFlags(final Class enumType, final Class underlyingType) {
        super(enumType, underlyingType);
        // The casts hand each int literal over as a long value.
        this.addConstant(ConstantNames.decode(""), (long)262144);
        this.addConstant(ConstantNames.decode(""), (long)2097152);
        // The value 0 is passed here and again in the last call. How two names with one value are
        // treated is decided by the base class.
        this.addConstant(ConstantNames.decode(""), (long)0);
        this.addConstant(ConstantNames.decode(""), (long)1048576);
        this.addConstant(ConstantNames.decode(""), (long)397319);
        this.addConstant(ConstantNames.decode(""), (long)1052676);
        this.addConstant(ConstantNames.decode(""), (long)135173);
        this.addConstant(ConstantNames.decode(""), (long)135174);
        this.addConstant(ConstantNames.decode(""), (long)196865);
        this.addConstant(ConstantNames.decode(""), (long)137224);
        this.addConstant(ConstantNames.decode(""), (long)2498570);
        this.addConstant(ConstantNames.decode(""), (long)925707);
        this.addConstant(ConstantNames.decode(""), (long)139273);
        this.addConstant(ConstantNames.decode(""), (long)1060876);
        this.addConstant(ConstantNames.decode(""), (long)197634);
        this.addConstant(ConstantNames.decode(""), (long)3424269);
        this.addConstant(ConstantNames.decode(""), (long)1851406);
        this.addConstant(ConstantNames.decode(""), (long)198659);
        this.addConstant(ConstantNames.decode(""), (long)131072);
        this.addConstant(ConstantNames.decode(""), (long)65536);
        this.addConstant(ConstantNames.decode(""), (long)15);
        this.addConstant(ConstantNames.decode(""), (long)524288);
        this.addConstant(ConstantNames.decode(""), (long)0);
    }
}
