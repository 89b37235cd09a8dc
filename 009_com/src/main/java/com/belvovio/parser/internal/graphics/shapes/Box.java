/*
 * Box adds no members and takes all its behaviour from Quad.
 */
package com.belvovio.parser.internal.graphics.shapes;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class Box extends Quad {
}
