/*
 * Text writer that adds whole-string writes to TextWriterBase.
 */
package com.aspose.email;

interface StringTextWriter extends TextWriterBase {
    void writeString(String str);
}
