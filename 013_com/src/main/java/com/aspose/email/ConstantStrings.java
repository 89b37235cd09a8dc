/*
 * Holds four string constants, each decoded once during class initialization and shared through
 * static final fields.
 */
package com.aspose.email;

class ConstantStrings {
    public static final String firstValue = ResourceStringDecoder.decode(new byte[]{});
    public static final String secondValue = ResourceStringDecoder.decode(new byte[]{});
    public static final String thirdValue = ResourceStringDecoder.decode(new byte[]{});
    public static final String fourthValue = ResourceStringDecoder.decode(new byte[]{});
}
