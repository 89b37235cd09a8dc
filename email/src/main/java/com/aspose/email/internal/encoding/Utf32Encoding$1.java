/*
 * Declares an empty package-private class with no members.
 */
package com.aspose.email.internal.encoding;

class Utf32Encoding$1
{
}
