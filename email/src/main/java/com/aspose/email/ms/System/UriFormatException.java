/*
 * A FormatException subtype for URI text, with constructors for no message, a message, or a
 * message plus its cause.
 */
package com.aspose.email.ms.System;

import com.aspose.email.system.exceptions.FormatException;

public class UriFormatException extends FormatException
{
  public UriFormatException() { }
  
  public UriFormatException(String message) {
    super(message);
  }
  
  public UriFormatException(String message, Throwable cause) {
    super(message, cause);
  }
}
