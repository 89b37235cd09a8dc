/*
 * Declares an empty package-private class with no members.
 */
package com.aspose.email;

class UsageTracker$1 {
}
