package com.aspose.email;

/**
 The body a background worker runs.
*/
interface WorkerCallback {
    void run();
}
