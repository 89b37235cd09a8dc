/*
 * Minimal character writer for single chars and char ranges, with a check for being full.
 */
package com.aspose.email;

interface TextWriterBase {
    void writeChar(int character);
    void writeChars(char[] buffer, int offset, int length);
    boolean isFull();
}
