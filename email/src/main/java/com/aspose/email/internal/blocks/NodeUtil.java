package com.aspose.email.internal.blocks;

/** Shared helpers of the schema blocks. */
final class NodeUtil
{
    /** A compatibility switch of the schema types (off unless set). */
    static boolean compatibilityMode;

    private NodeUtil()
    {
    }
}
