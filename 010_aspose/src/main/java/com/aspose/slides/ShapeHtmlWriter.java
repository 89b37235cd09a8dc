/*
 * Passes shape events on to HTML output. At each shape's start and end, the HTML controller writes
 * markup, and any content the writer has buffered is moved into the generator's output whenever
 * the generator asks for a flush. An optional SVG controller may format a fresh SVG shape before
 * the writer begins the shape.
 */
package com.aspose.slides;

class ShapeHtmlWriter implements ShapeFormattingListener {
        private IHtmlFormattingController htmlController;
        private ISvgShapeFormattingController svgController;
        private ShapeWriter writer;
        private HtmlGenerator htmlGenerator;

        public ShapeHtmlWriter(ShapeWriter writer, HtmlGenerator htmlWriter, IHtmlFormattingController htmlController,
                        ISvgShapeFormattingController svgController) {
                this.writer = writer;
                this.htmlGenerator = htmlWriter;
                this.htmlController = htmlController;
                this.svgController = svgController;
        }

        @Override
        public void beginShape(Shape shape) {
                htmlController.writeShapeStart(htmlGenerator, shape);
                flushPendingParagraph();
                // A blank SvgShape still reaches the writer when no SVG controller is set.
                SvgShape tempShape = new SvgShape();
                if (svgController != null) {
                        svgController.formatShape(tempShape, shape);
                }
                writer.beginShape(shape, tempShape);
        }

        @Override
        public void endShape(Shape shape) {
                writer.endShape(shape);
                htmlController.writeShapeEnd(htmlGenerator, shape);
                flushPendingParagraph();
        }

        private void flushPendingParagraph() {
                // onFlushed runs whenever a flush was needed, even if the writer held nothing.
                // clear follows writeTo so the same content is not written twice.
                if (htmlGenerator.needsFlush()) {
                        if (writer.hasContent()) {
                                writer.writeTo(htmlGenerator.getOutput(), false);
                                writer.clear();
                        }

                        htmlGenerator.onFlushed();
                }
        }
}
