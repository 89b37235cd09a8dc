/*
 * Holds two string constants, each produced by StringDecoder when the class loads.
 */
package com.aspose.email;

class ConstantStrings {
    final static String textKeyOne = (StringDecoder.decode(new byte[] {}));

    final static String textKeyTwo = (StringDecoder.decode(new byte[] {}));

}
