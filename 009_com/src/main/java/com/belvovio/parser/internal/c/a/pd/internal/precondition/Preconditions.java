/*
 * Thin static wrappers that pass a boolean condition, with or without a message, on to the Check
 * helpers.
 */
package com.belvovio.parser.internal.c.a.pd.internal.precondition;

import com.belvovio.parser.internal.c.a.pd.internal.checks.Check;

/**
 * Preconditions checker.
 */
public class Preconditions {

    public static void requireTrue(boolean condition) {
        Check.isTrue(condition);
    }

    public static void requireTrueWithMessage(boolean condition, String message) {
        Check.isTrueWithMessage(condition, message);
    }
}
