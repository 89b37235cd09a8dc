/*
 * One-method contract for an action run through execute.
 */
package com.aspose.email;

interface Executable {
    void execute();
}
