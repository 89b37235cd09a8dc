/*
 * Empty abstract base shared by the GIF block readers; it adds nothing to GifBlockReader.
 */
package com.aspose.email.internal.gif;

abstract class GifBlockReaderBase implements GifBlockReader
{
}
