/*
 * Seven package-visible string constants, each decoded once by ResourceStringDecoder when the
 * class is initialized, so code in the package reads the same instances without decoding them
 * again.
 */
package com.aspose.email;

class SharedStrings {
    final static String lookupName1 = ResourceStringDecoder.decode(new byte[]{});
    final static String lookupName2 = ResourceStringDecoder.decode(new byte[]{});
    final static String lookupName3 = ResourceStringDecoder.decode(new byte[]{});
    final static String lookupName4 = ResourceStringDecoder.decode(new byte[]{});
    final static String lookupName5 = ResourceStringDecoder.decode(new byte[]{});
    final static String lookupName6 = ResourceStringDecoder.decode(new byte[]{});
    final static String lookupName7 = ResourceStringDecoder.decode(new byte[]{});
}
