/*
 * A ResultTask with fixed command text and no behavior of its own.
 */
package com.aspose.email;

class NamedResultTask extends ResultTask {
    public NamedResultTask(CompletableCommand parent) {
        super(zbfa.a(new byte[]{}), parent);
    }
}
