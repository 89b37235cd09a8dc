/*
 * Registers the named integer constants of an enum-like type with the Enum$SimpleEnum base, one
 * addConstant call per name. Each name comes from StringCipher.decrypt, which keys its output on
 * the calling class and method, so these names only come out as intended when decrypted inside
 * this constructor; moving the calls to another method or class changes them. There are 31
 * registrations covering values -1 to 29: values 6 and 7 are each registered under two names, and
 * 20 and 27 are not registered.
 */
package com.aspose.email.internal.codes2;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ResultCode extends Enum$SimpleEnum {

    ResultCode(Class clazz, Class underlyingType) {
        super(clazz, underlyingType);

        addConstant(StringCipher.decrypt(""), -1L);

        addConstant(StringCipher.decrypt(""), 0L);

        addConstant(StringCipher.decrypt(""), 1L);

        addConstant(StringCipher.decrypt(""), 2L);

        addConstant(StringCipher.decrypt(""), 3L);

        addConstant(StringCipher.decrypt(""), 4L);

        addConstant(StringCipher.decrypt(""), 5L);

        addConstant(StringCipher.decrypt(""), 6L);

        // A second name for the value 6; the next pair does the same for 7.
        addConstant(StringCipher.decrypt(""), 6L);

        addConstant(StringCipher.decrypt(""), 7L);

        addConstant(StringCipher.decrypt(""), 7L);

        addConstant(StringCipher.decrypt(""), 8L);

        addConstant(StringCipher.decrypt(""), 9L);

        addConstant(StringCipher.decrypt(""), 10L);

        addConstant(StringCipher.decrypt(""), 11L);

        addConstant(StringCipher.decrypt(""), 12L);

        addConstant(StringCipher.decrypt(""), 13L);

        addConstant(StringCipher.decrypt(""), 14L);

        addConstant(StringCipher.decrypt(""), 15L);

        addConstant(StringCipher.decrypt(""), 16L);

        addConstant(StringCipher.decrypt(""), 17L);

        addConstant(StringCipher.decrypt(""), 18L);

        addConstant(StringCipher.decrypt(""), 19L);

        // The values jump from 19 to 21 here, and later from 26 to 28.
        addConstant(StringCipher.decrypt(""), 21L);

        addConstant(StringCipher.decrypt(""), 22L);

        addConstant(StringCipher.decrypt(""), 23L);

        addConstant(StringCipher.decrypt(""), 24L);

        addConstant(StringCipher.decrypt(""), 25L);

        addConstant(StringCipher.decrypt(""), 26L);

        addConstant(StringCipher.decrypt(""), 28L);

        addConstant(StringCipher.decrypt(""), 29L);
    }
}
