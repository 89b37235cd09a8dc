package com.aspose.email.internal.text;

/** Turns chars into bytes: the name some callers give {@link Decoder2}. */
public abstract class Encoder extends Decoder2 {
}
