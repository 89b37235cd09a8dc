/*
 * Handles its elements exactly as TransformConverter does and adds nothing of its own.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

public class ImageFrameConverter extends TransformConverter {
}
