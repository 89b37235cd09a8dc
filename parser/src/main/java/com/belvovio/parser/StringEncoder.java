/*
 * Contract for decoding a byte buffer to text and writing into a StringBuilder from a string map.
 */
package com.belvovio.parser;

import java.util.Map;

/**
 * String encoder interface
 */
interface StringEncoder {

    public String toText(byte[] buffer);

    void appendTo(StringBuilder sb, Map<String, String> map);
}
