/*
 * Thrown by CodePage.requireEncoding when a registered code page cannot load an encoding.
 */
package com.aspose.email;

class UnknownCodePageException extends CodePageException {
    public UnknownCodePageException(int codePage, String name) {
        super(codePage, name);
    }
}
