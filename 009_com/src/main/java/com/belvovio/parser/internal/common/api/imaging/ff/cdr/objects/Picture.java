package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

/**
 * Represents a bitmap primitive.
 */
public class Picture extends Sized {
}
