package com.aspose.email;

/**
 * How deeply completion callbacks are nested on one thread.
 */
final class CallDepth
{
    int depth;
}
