/*
 * Declares a single accessor that returns an e stream.
 */
package com.aspose.email;

import com.belvovio.parser.internal.system.io.e;

interface CopyableStream
{
    e getStream();
}
