/*
 * Empty package-private class with no members.
 */
package com.aspose.email.internal.util;

class ConsoleIo$1
{
}
