/*
 * Declares a result with a message, an error flag, an int code and ContentHolder details.
 */
package com.aspose.email;

interface OperationResult
{
    String getMessage();
    boolean hasError();    
    ContentHolder getDetails();
    int getCode();
}
