package com.aspose.email;

/**
 * What a connection reports to when it is opened; callers pass none (null) and connect synchronously.
 */
interface ConnectionCallback {
}
