package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

/**
 * Represents an named container of multiple elements.
 */
public class Layer extends Container2 {
}
