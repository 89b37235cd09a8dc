/*
 * Unchecked exception that License2 throws for licensing failures; the no-argument form supplies a
 * generic message.
 */
package com.belvovio.parser.internal.licensing;

public class InternalErrorException extends RuntimeException {
  public InternalErrorException(String message)
  {
    super(message);
  }

  public InternalErrorException()
  {
    super("error, please report");
  }
}
