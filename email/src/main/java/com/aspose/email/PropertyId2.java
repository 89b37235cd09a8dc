/*
 * Flagged enum that registers 33 constants whose values together cover every integer from 0
 * through 32 exactly once. They are added in an order that is not numeric: the first is 23 and the
 * last is 29. Only 1, 2, 4, 8, 16 and 32 are single-bit values; the rest have several bits set.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class PropertyId2 extends Enum$FlaggedEnum {
  PropertyId2(Class type, Class baseType) {
    super(type, baseType);
    addConstant(StringDecoder.decode(new byte[]{}), 23);
    addConstant(StringDecoder.decode(new byte[]{}), 25);
    addConstant(StringDecoder.decode(new byte[]{}), 6);
    addConstant(StringDecoder.decode(new byte[]{}), 3);
    addConstant(StringDecoder.decode(new byte[]{}), 4);
    addConstant(StringDecoder.decode(new byte[]{}), 26
        );
    addConstant(StringDecoder.decode(new byte[]{}), 2)
        ;
    addConstant(StringDecoder.decode(new byte[]{}), 22);
    addConstant(StringDecoder.decode(new byte[]{}), 19);
    addConstant(StringDecoder.decode(new byte[]{}), 20);
    addConstant(StringDecoder.decode(new byte[]{}), 18)
        ;
    addConstant(StringDecoder.decode(new byte[]{}), 15
        );
    addConstant(StringDecoder.decode(new byte[]{}), 16
        );
    addConstant(StringDecoder.decode(new byte[]{}), 24
        );
    // Zero has no bits set, so it is also the value of an empty combination of flags.
    addConstant(StringDecoder.decode(new byte[]{}), 0);
    addConstant(StringDecoder.decode(new byte[]{}), 28
        );
    addConstant(StringDecoder.decode(new byte[]{}), 31
        );
    // 1 and 2 are single bits; their bitwise OR is 3, which is itself one of the registered
    // values.
    addConstant(StringDecoder.decode(new byte[]{}), 1);
    addConstant(StringDecoder.decode(new byte[]{}), 27
        );
    // 32 is the largest value and the only one above 31.
    addConstant(StringDecoder.decode(new byte[]{}), 32
        );
    addConstant(StringDecoder.decode(new byte[]{}), 7);
    addConstant(StringDecoder.decode(new byte[]{}), 8);
    addConstant(StringDecoder.decode(new byte[]{}), 14);
    addConstant(StringDecoder.decode(new byte[]{}), 10
        );
    addConstant(StringDecoder.decode(new byte[]{}), 9);
    addConstant(StringDecoder.decode(new byte[]{}), 13)
        ;
    addConstant(StringDecoder.decode(new byte[]{}), 30
        );
    addConstant(StringDecoder.decode(new byte[]{}), 5);
    addConstant(StringDecoder.decode(new byte[]{}), 11)
        ;
    addConstant(StringDecoder.decode(new byte[]{}), 12)
        ;
    addConstant(StringDecoder.decode(new byte[]{}), 17)
        ;
    addConstant(StringDecoder.decode(new byte[]{}), 21)
        ;
    addConstant(StringDecoder.decode(new byte[]{}), 29)
        ;
  }
}
