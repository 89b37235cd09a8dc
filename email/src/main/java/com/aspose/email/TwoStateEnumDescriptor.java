/*
 * Describes a two-valued enum: it hands the enum and value classes to the base and adds two
 * decoded-name constants valued 0 and 1.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class TwoStateEnumDescriptor
    extends Enum$SimpleEnum
{
    TwoStateEnumDescriptor(Class enumType, Class valueType) {
        super(enumType, valueType);

        this.addConstant((
                StringDecoder.decode((new byte[] {})))
                , 0L);
        this.addConstant((
                StringDecoder.decode((new byte[] {})))
                , 1L);
    }
}
