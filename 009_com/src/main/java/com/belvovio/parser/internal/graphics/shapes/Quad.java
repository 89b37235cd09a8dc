package com.belvovio.parser.internal.graphics.shapes;

import com.belvovio.parser.internal.runtime.Attribute2;

/**
 * Adds no members to Quadrilateral; its only effect is to make the shape concrete.
 */
@Attribute2
public class Quad extends Quadrilateral {
}
