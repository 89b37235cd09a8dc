/*
 * Contract for a callback with no arguments and no result.
 */
package com.aspose.email;

interface Action2 {
    void execute();
}
