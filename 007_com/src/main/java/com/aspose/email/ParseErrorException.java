package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents exception for a parsing error.
 */
class ParseErrorException extends AsposeException {

  /** Error code. */
  private int errorCode;

  /**
   * Initializes a new instance.
   *
   * @param errorCode the error code
   */
  public ParseErrorException(int errorCode) {
    super(StringHelper.concat(new String[] {}));

        this.errorCode = errorCode;
  }

  /**
   * Initializes a new instance of the ParseErrorException class.
   *
   * @param errorCode the error code
   * @param message the error message.
   */
  public ParseErrorException(int errorCode, String message) {
    super(message);

    this.errorCode = errorCode;
  }
}
