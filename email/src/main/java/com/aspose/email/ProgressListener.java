package com.aspose.email;

/**
 * Told by a converter's output stream (EncodingStreamWriter) that it has written a block, so the
 * reading side (BufferedByteStream) may go on.
 */
interface ProgressListener
{
	void execute();
}
