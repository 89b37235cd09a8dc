/*
 * Holds two shared string constants that are decoded once when the class initializes.
 */
package com.aspose.email;

class MimeConstants {
    static final String firstConstant = StringDecoder.decode(new byte[]{});
    static final String secondConstant = StringDecoder.decode(new byte[]{});
}
