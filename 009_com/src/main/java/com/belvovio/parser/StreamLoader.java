/*
 * Declares an operation that opens a binary stream from a file name.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;

interface StreamLoader
{
    BinaryStream openStream(String fileName);
}
