/*
 * Holds four string constants, each computed once by StringDecoder.decode when the class is first
 * initialized.
 */
package com.aspose.email;

class StringConstants2
{

    public static final String PART_ONE = StringDecoder.decode(new byte[] {});
    public static final String PART_TWO = StringDecoder.decode(new byte[] {});
    public static final String PART_THREE = StringDecoder.decode(new byte[] {});
    public static final String PART_FOUR = StringDecoder.decode(new byte[] {});
}
