/*
 * Nine keyword strings decoded once and then read by other classes in the package as constants.
 */
package com.aspose.email;

class CommandKeywords {

    final static String keyword1;
    final static String keyword2;
    final static String keyword3;
    final static String keyword4;
    final static String keyword5;
    final static String keyword6;
    final static String keyword7;
    final static String keyword8;
    final static String keyword9;
    static {
        keyword1 = StringDecoder.decode(new byte[]{});
        keyword2 = StringDecoder.decode(new byte[]{});
        keyword3 = StringDecoder.decode(new byte[]{});
        keyword4 = StringDecoder.decode(new byte[]{});
        keyword5 = StringDecoder.decode(new byte[]{});
        keyword6 = StringDecoder.decode(new byte[]{});
        keyword7 = StringDecoder.decode(new byte[]{});
        keyword8 = StringDecoder.decode(new byte[]{});
        keyword9 = StringDecoder.decode(new byte[]{});
    }
}
