package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * An invalid operation that carries the status code of the failed step.
 */
class StatusException extends InvalidOperationException {
    private int status;

    StatusException() {
    }

    StatusException(String message, int status) {
        super(message);
        this.status = status;
    }

    final int getStatus() {
        return status;
    }
}
