/*
 * Builds a TransformStream from a stream and settings, always passing 0 as the third argument.
 */
package com.aspose.email;

final class StreamDocument extends TransformStream
{
public StreamDocument(com.aspose.email.system.io.Stream stream, StreamSettings settings)
{
super(stream, settings, 0);
}
}
