/*
 * Empty base class carrying Attribute2; Pen extends it and inherits no state.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class GraphicsObject {
}
