package com.aspose.email.internal.codes2;

import com.aspose.email.system.Enum;

final class ConstantEnum extends Enum.SimpleEnum {
    ConstantEnum(Class enumType, Class underlyingType) {
        super(enumType, underlyingType);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_0);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_1);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_2);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_3);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_4);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_5);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_6);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_7);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_8);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_9);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_10);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_11);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_12);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_13);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_14);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_15);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_16);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_17);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_18);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_19);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_20);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_21);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_22);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_23);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_24);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_25);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_26);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_27);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_28);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_29);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_30);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_31);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_32);
        this.addConstant(StringCipher.decrypt(""), TypeCodes.CODE_33);
    }
}
