/*
 * Outcome of an operation: a success flag, a result token, message text and a numeric code.
 */
package com.aspose.email;

interface OperationResult
    {
        boolean isSuccess();

        ResponseToken getResult();

        String getMessage();

        int getCode();
    }
