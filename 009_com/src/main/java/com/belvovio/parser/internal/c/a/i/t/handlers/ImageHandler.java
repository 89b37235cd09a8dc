/*
 * Draws a bitmap referenced by a ShapeStyle element. setBounds first turns the style's fill and
 * outline points into a rectangle stored on the element. onEnter finds the image record under the
 * style's level and picks a size, then records that size on the page state and draws the image.
 * Documents below version 500 draw the raw bytes through the current clip matrix. Newer ones
 * combine an optional mask record into the image bytes and draw inside a pushed path state.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrDrawingContext;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.transform.RectTransform;
import com.belvovio.parser.internal.cdr.convert.ShapeConverter;
import com.belvovio.parser.internal.cdr.style.ShapeStyle;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrImageRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Document2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Sized;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.collections.ObjectList;

public class ImageHandler extends NodeHandler {
    @Override
    public void onEnter(CdrPageState state, Element2 data){
        final ShapeStyle bitmapStyle = (ShapeStyle)TypeHelper.cast((Object)data, ShapeStyle.class);
        if (bitmapStyle == null) {
            return;
        }
        final Document2 image = state.getImage();
        final ObjectList<CdrImageRecord> images = image.getPaths();
        // A level missing from the document's paths, or a record without data, draws nothing.
        if (!images.containsKey(bitmapStyle.getLevel())) {
            return;
        }
        final CdrImageRecord imgRecord = images.get(bitmapStyle.getLevel());
        if (imgRecord == null || imgRecord.getData() == null) {
            return;
        }
        PointF bitmapLoc = new PointF(0.0f, 0.0f);
        final RectangleF boundsRect = bitmapStyle.getMatrix();
        SizeF bitmapSize;
        // A rectangle with positive width and height sets the size. Otherwise the record's stored
        // size is used, so a 0 by 50 rectangle falls back to the record.
        if (boundsRect.getWidth() <= 0.0f || boundsRect.getHeight() <= 0.0f) {
            bitmapSize = new SizeF(imgRecord.getWidth(), imgRecord.getHeight());
        }
        else {
            bitmapSize = new SizeF(boundsRect.getWidth(), boundsRect.getHeight());
        }
        // When both sources give an empty size, the bytes are decoded only to read their
        // dimensions. The nested finally blocks close the image and dispose the stream even if
        // decoding throws.
        if (bitmapSize.isEmpty()) {
            final MemoryStream original = new MemoryStream(imgRecord.getData());
            try {
                Image2 byteImg = Image2.openFromStart(original);
                try {
                    bitmapSize = new SizeF(byteImg.getWidth(), byteImg.getHeight());
                }
                finally {
                    byteImg.close();
                }
            }
            finally {
                original.dispose();
            }
        }
        // The page state receives the chosen size before anything is drawn.
        state.setMatrix(bitmapSize);
        // Only from version 600 on does the image start at the rectangle's location; older
        // versions keep it at the origin.
        if (state.getImage().getVersion() >= 600) {
            bitmapLoc = bitmapStyle.getMatrix().getLocation();
        }
        final CdrDrawingContext context = state.getContext();
        final Matrix clipPath = context.getClipPath();
        // Below version 500 the rectangle is transformed by the clip matrix here. From 500 on, the
        // rectangle is passed as is and the clip matrix goes to pushChildPath instead.
        if (image.getVersion() < 500) {
            context.drawImage(RectTransform.toRectangle(context.getClipPath().transform(RectTransform.toMatrix(new RectangleF(bitmapLoc, bitmapSize)))), imgRecord.getData());
        }
        else {
            final ObjectList<CdrImageRecord> masks = image.getStrokes();
            // The mask is the record under the same level in the document's strokes, or null when
            // there is none.
            final byte[] imgData = ShapeConverter.createImageBytes(imgRecord, masks.containsKey(bitmapStyle.getLevel()) ? masks.get(bitmapStyle.getLevel()) : null, state.getImage().getContext());
            final RectangleF selectRect = new RectangleF(bitmapLoc, bitmapSize);
            // The push and pop bracket the single draw, so the pushed clip state does not outlast
            // this image.
            context.pushChildPath(clipPath);
            context.drawImage(selectRect, imgData);
            context.popState();
        }
    }
    @Override
    public void onExit(CdrPageState state, Element2 data){
    }
    @Override
    public void setBounds(Sized element, CdrPageState state){
        final ShapeStyle bitmapStyle = (ShapeStyle)TypeHelper.cast((Object)element, ShapeStyle.class);
        if (bitmapStyle == null) {
            return;
        }
        // The fill style and outline style supply two corners, and the width and height are their
        // differences. For example, (10,20) and (110,70) give a 100 by 50 rectangle at (10,20).
        // Reversed corners give negative sizes, which onEnter treats as no size.
        final PointF topLeft = ShapeConverter.toPoint(bitmapStyle.getFillStyle());
        final PointF botRight = ShapeConverter.toPoint(bitmapStyle.getOutlineStyle());
        bitmapStyle.applyMatrixTo(new RectangleF(topLeft.getX(), topLeft.getY(), botRight.getX() - topLeft.getX(), botRight.getY() - topLeft.getY()));
    }
}
