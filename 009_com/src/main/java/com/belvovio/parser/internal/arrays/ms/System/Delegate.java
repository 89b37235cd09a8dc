/*
 * Abstract DelegateBase subclass whose getDelegateId returns null unless a subclass overrides it.
 */
package com.belvovio.parser.internal.arrays.ms.System;

public abstract class Delegate extends DelegateBase {
    public String getDelegateId() {
        return null;
    }
}
