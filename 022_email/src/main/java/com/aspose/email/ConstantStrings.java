/*
 * Holds two shared string constants, each produced by passing a byte array through
 * StringDecoder.charset.
 */
package com.aspose.email;

class ConstantStrings
{
    static final String PRIMARY_TEXT = StringDecoder.charset(new byte[]{});
    static final String SECONDARY_TEXT = StringDecoder.charset(new byte[]{});
}
