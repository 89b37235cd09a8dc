/*
 * A contract for any value that can give its text through getText.
 */
package com.aspose.email.internal.textvalue;

public interface TextValue {
    String getText();

}
