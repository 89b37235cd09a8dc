/*
 * Unchecked licensing exception with an optional message; the no-argument form leaves the message
 * null.
 */
package com.belvovio.parser.internal.licensing;

public class LicenseException extends RuntimeException
{
  public LicenseException()
  {
  }

  public LicenseException(String message)
  {
    super(message);
  }
}
