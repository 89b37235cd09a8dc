/*
 * Holds two constant key strings, decoded once when the class loads.
 */
package com.aspose.email;

class ConfigKeys2 {
    static final String firstKey = EncodedStrings.decode(new byte[]{});
    static final String secondKey = EncodedStrings.decode(new byte[]{});
}
