/*
 * Raised by CodePage.getEncoding when a registered code page has no usable encoding; it passes the
 * code page and fallback name to the base exception.
 */
package com.aspose.email;

class EncodingNotAvailableException extends CodePageNotSupportedException 
{
 public EncodingNotAvailableException(int codePage, String name) 
 {
     super(codePage, name);
 }
}
