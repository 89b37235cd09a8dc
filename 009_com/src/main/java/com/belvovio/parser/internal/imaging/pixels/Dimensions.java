/*
 * Holds a width and a height as double fields for subclasses.
 */
package com.belvovio.parser.internal.imaging.pixels;

public class Dimensions extends StructBase {

    protected double width;

    protected double height;

}
