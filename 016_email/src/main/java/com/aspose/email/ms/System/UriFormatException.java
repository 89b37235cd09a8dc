package com.aspose.email.ms.System;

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
