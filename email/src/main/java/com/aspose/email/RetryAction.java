package com.aspose.email;

/**
 An action without arguments (a step that may be retried, a cancellation callback, the body of a background operation).
*/
interface RetryAction {
    void run();
}
