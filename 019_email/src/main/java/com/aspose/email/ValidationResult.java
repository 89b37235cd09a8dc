/*
 * Keeps an integer return code and an optional runtime exception. getMessage reads both on every
 * call, so later setter calls change the message it returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class ValidationResult
{
    private final String successMessage = XorStringDecoder.decode(new byte[] {});
    private final String failureMessage = XorStringDecoder.decode(new byte[] {});
    private final String lastErrorMessage = XorStringDecoder.decode(new byte[] {});
    private final String timeoutMessage = XorStringDecoder.decode(new byte[] {});

    public ValidationResult()
    {
        // With no arguments the return code is 0, which getMessage maps to the success message.
        this(0);
    }

    public ValidationResult(int responseCode)
    {
        this.returnCode = responseCode;
    }

    public ValidationResult(int responseCode, RuntimeException lastException)
    {
        this.lastException = lastException;
        this.returnCode = responseCode;
    }

    private int returnCode;

    public final int getReturnCode()
    {
        return returnCode;
    }

    public final void setReturnCode(int value)
    {
        returnCode = value;
    }

    public final String getMessage()
    {
        String _message = "";
        // Each code from -3 to 0 selects one of the four message fields. Any other code, positive
        // or below -3, gives an empty string.
        switch (returnCode)
        {
        case -3:
            _message = timeoutMessage;
            break;
        case -2:
            _message = lastErrorMessage;
            break;
        case -1:
            _message = failureMessage;
            break;
        case 0:
            _message = successMessage;
            break;
        default:
            _message = "";
        }

        // Only a non-zero code with a stored exception takes this branch, so code 0 keeps the
        // success message even when an exception is set.
        if (0 != returnCode)
        {
            if (null != lastException)
            {
                String _messageTokens[] = {};
                _message = StringHelper.concat(_message, StringHelper.join(_messageTokens));
            }
        }
        return _message;
    }

    private RuntimeException lastException;

    public final RuntimeException getLastException()
    {
        return lastException;
    }

    public final void setLastException(RuntimeException value)
    {
        lastException = value;
    }
}
