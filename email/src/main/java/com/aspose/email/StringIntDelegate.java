/*
 * Delegate type that tests a string and an int and returns a boolean.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class StringIntDelegate extends MulticastDelegate {

    public abstract boolean check(String text, int value);

}
