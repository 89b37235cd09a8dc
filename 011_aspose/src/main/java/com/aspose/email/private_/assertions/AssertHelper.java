/*
 * Thin static wrappers over TestNG Assert: each method passes its condition or message unchanged
 * to the matching Assert call, which throws when the check fails.
 */
package com.aspose.email.private_.assertions;

import org.apache.log4j.Logger;
import org.testng.Assert;

public class AssertHelper
{
    static {
	Logger.getLogger(AssertHelper.class);
    } 

    public static void assertTrue(boolean condition)
    {
        Assert.assertTrue(condition);
    }

    public static void assertTrueWithMessage(boolean condition, String message)
    {
        Assert.assertTrue(condition, message);
    }

    public static void fail(String message)
    {
        Assert.fail(message);
    }
}
