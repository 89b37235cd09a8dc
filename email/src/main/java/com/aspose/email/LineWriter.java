/*
 * Adds whole-string writing to CharWriter's character-writing methods.
 */
package com.aspose.email;

interface LineWriter extends CharWriter {
	void writeString(String text);
}
