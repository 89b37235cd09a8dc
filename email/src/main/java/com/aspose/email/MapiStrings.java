/*
 * Holds two shared string constants, decoded once when the class loads.
 */
package com.aspose.email;

class MapiStrings {
    final static String primaryValue = StringDecoder.decode(new byte[]{});

    final static String secondaryValue = StringDecoder.decode(new byte[]{});
}
