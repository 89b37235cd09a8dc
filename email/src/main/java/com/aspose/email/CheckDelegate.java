package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Delegate that tests a line against an integer argument.
 */
 abstract class CheckDelegate extends MulticastDelegate {
    public abstract boolean check(String line, int prefix);
}
