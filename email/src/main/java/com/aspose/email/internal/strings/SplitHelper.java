package com.aspose.email.internal.strings;

/** The same splitting as {@link StringSplitter}, under the name some callers use. */
public class SplitHelper extends StringSplitter
{
}
