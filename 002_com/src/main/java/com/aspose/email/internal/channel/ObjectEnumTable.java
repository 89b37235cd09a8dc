package com.aspose.email.internal.channel;

import com.aspose.email.system.Enum;

final class ObjectEnumTable extends Enum.SimpleEnum {
    ObjectEnumTable(Class enumType, Class baseType) {
        super(enumType, baseType);
        this.addConstant(NameKeys.decode(""), Codes.FIRST);
        this.addConstant(NameKeys.decode(""), Codes.SECOND);
        this.addConstant(NameKeys.decode(""), Codes.THIRD);
        this.addConstant(NameKeys.decode(""), Codes.FOURTH);
        this.addConstant(NameKeys.decode(""), Codes.FIFTH);
        this.addConstant(NameKeys.decode(""), Codes.SIXTH);
        this.addConstant(NameKeys.decode(""), Codes.SEVENTH);
        this.addConstant(NameKeys.decode(""), Codes.EIGHTH);
        this.addConstant(NameKeys.decode(""), Codes.NINTH);
        this.addConstant(NameKeys.decode(""), Codes.TENTH);
        this.addConstant(NameKeys.decode(""), Codes.ELEVENTH);
        this.addConstant(NameKeys.decode(""), Codes.TWELFTH);
        this.addConstant(NameKeys.decode(""), Codes.THIRTEENTH);
        this.addConstant(NameKeys.decode(""), Codes.FOURTEENTH);
        this.addConstant(NameKeys.decode(""), Codes.FIFTEENTH);
        this.addConstant(NameKeys.decode(""), Codes.SIXTEENTH);
        this.addConstant(NameKeys.decode(""), Codes.SEVENTEENTH);
        this.addConstant(NameKeys.decode(""), Codes.EIGHTEENTH);
        this.addConstant(NameKeys.decode(""), Codes.NINETEENTH);
        this.addConstant(NameKeys.decode(""), Codes.TWENTIETH);
        this.addConstant(NameKeys.decode(""), Codes.TWENTY_FIRST);
        this.addConstant(NameKeys.decode(""), Codes.TWENTY_SECOND);
        this.addConstant(NameKeys.decode(""), Codes.TWENTY_THIRD);
        this.addConstant(NameKeys.decode(""), Codes.TWENTY_FOURTH);
        this.addConstant(NameKeys.decode(""), Codes.TWENTY_FIFTH);
        this.addConstant(NameKeys.decode(""), Codes.TWENTY_SIXTH);
        this.addConstant(NameKeys.decode(""), Codes.TWENTY_SEVENTH);
        this.addConstant(NameKeys.decode(""), Codes.TWENTY_EIGHTH);
        this.addConstant(NameKeys.decode(""), Codes.TWENTY_NINTH);
        this.addConstant(NameKeys.decode(""), Codes.THIRTIETH);
        this.addConstant(NameKeys.decode(""), Codes.THIRTY_FIRST);
        this.addConstant(NameKeys.decode(""), Codes.THIRTY_SECOND);
        this.addConstant(NameKeys.decode(""), Codes.THIRTY_THIRD);
        this.addConstant(NameKeys.decode(""), Codes.THIRTY_FOURTH);
    }
}
