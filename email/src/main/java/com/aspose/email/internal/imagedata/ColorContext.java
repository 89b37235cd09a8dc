package com.aspose.email.internal.imagedata;

/**
 * The color profile an image is tagged with. Image options hold one; the kinds of context (such as
 * a profile read from a stream) are subclasses.
 */
public abstract class ColorContext {
}
