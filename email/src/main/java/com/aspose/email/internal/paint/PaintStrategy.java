/*
 * One painting algorithm, chosen by PainterFactory, that fills a context's shape with its paint.
 */
package com.aspose.email.internal.paint;

public interface PaintStrategy {
	void paint(PaintContext2 ctx);
}
