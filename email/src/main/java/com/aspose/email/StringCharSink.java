/*
 * Extends CharSink with writing a whole String at once.
 */
package com.aspose.email;

interface StringCharSink extends CharSink {
    void writeString(String chars);
}
