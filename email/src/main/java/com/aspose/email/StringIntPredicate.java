/*
 * Delegate type for a test over a string and an int that returns true or false.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class StringIntPredicate extends MulticastDelegate {
    public abstract boolean test(String val1, int val2);
}
