package com.aspose.email.internal.serialization;

/** Source or destination of a serialized stream; callers only pass it through to serialization members. */
public final class StreamingContext {
}
