package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

/**
 * Represents a virtual class with no children.
 */
public class Leaf extends Element2 {

}
