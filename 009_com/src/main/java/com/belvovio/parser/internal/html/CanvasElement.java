package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.shaded.lib.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing.Bitmap;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.shaded.lib.pd.internal.html.dom.canvas.CanvasRenderer;
import com.belvovio.parser.internal.shaded.lib.pd.internal.html.dom.canvas.CanvasRenderingContext2D;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.ColorSpace2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.ImageCodecs;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.ImageFilter;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.ImageFilterArray;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.MimeType;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Guid;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;

/**
 <HTML><HEAD><TITLE>CANVAS element</TITLE></HEAD><BODY>The implementation of the CANVAS
 element. This element is the container for graphics contexts, like the 2d
 graphics context.</BODY></HTML>
 */
public class CanvasElement extends HtmlElement {
    private CanvasRenderingContext2D context5 = null;
        /**
     Initializes a new instance of the canvas element.
     @param name The name of the HTML Element.
     @param document The owning document of the element.
     */
    public CanvasElement(QualifiedName name, HtmlDocument document) {
        super(name, document);

    }

    /**
     * This is a linear scan of every registered MIME type, matched by format id. It returns null
     * when no registered type has the codec's id.
     */
    private static MimeType findImageCodec(ImageCodecs id)
    {
        for (MimeType codec : MimeType.getAll())
        {
            if (Guid.areEqual(codec.getFormatId(), id.getFormatId()))
            {
                return codec;
            }
        }

        return null;
    }

    /**
     The width of the canvas, in pixels.
     @return Width of the canvas.
     */
    public long getWidth() {
        // 300 is the fallback width. The pattern accepts a digit run with an optional fractional
        // part.
        return getLongAttribute("width", ValueConverter.fromInt(300,9), "\\d+(.\\d+)?");
    }


    public void setWidth(long value) {
        this.setLongAttribute("width", ValueConverter.fromLong(value,12));
    }

    /**
     The height of the canvas, in pixels.
     @return Height of the canvas.
     */
    public long getHeight() {
        // 150 is the fallback height, checked against the same pattern as the width.
        return getLongAttribute("height", ValueConverter.fromInt(150,9), "\\d+(.\\d+)?");
    }


    public void setHeight(long value) {
        this.setLongAttribute("height", ValueConverter.fromLong(value,12));
    }

    /**
     Returns the contents of the element as a data-URI.
     @param type Requested type of the URI.
     @param quality Requested quality of the URI (0...1)
     @return The data-URI representation of this element, or an empty string for
     an unsupported type.
     */
    public String toDataUrl(String type, double quality) {
        // The nested finally blocks release the bitmap, then the stream, then the renderer. That
        // is the reverse of creation order, and it holds even when saving throws.
        CanvasRenderer context = new CanvasRenderer(this);
        try
        {
            MemoryStream image = new MemoryStream();
            try
            {
                Bitmap bitmap = context.renderBitmap();
                try
                {
                    // A null or empty type falls back to PNG. No quality setting is applied on
                    // this path.
                    if (StringUtils.isNullOrEmpty(type) || StringUtils.areEqual("image/png", type))
                    {
                        bitmap.save(image, ImageCodecs.getPng());
                        return StringUtils.concat("data:image/png;base64,",
                                Convert.toBase64String(image.toArray()));
                    }
                    else if (StringUtils.areEqual("image/jpeg", type))
                    {
                        ImageFilterArray filters = new ImageFilterArray(1);
                        // The quality is scaled to a percentage before it reaches the filter, e.g.
                        // 0.85 becomes 85.0. It is not clamped here.
                        filters.getItems()[0] = new ImageFilter(ColorSpace2.QUALITY, ValueConverter.fromDouble(quality * 100.0,14));
                        // Unlike the PNG branch, the JPEG codec is looked up through the
                        // registered MIME types.
                        bitmap.save(image, findImageCodec(ImageCodecs.getJpeg()), filters);
                        return StringUtils.concat("data:image/jpeg;base64,",
                                Convert.toBase64String(image.toArray()));
                    }
                    else
                    {
                        // Any other type yields an empty string rather than a data URI.
                        return "";
                    }
                }
                finally
                {
                    if (bitmap != null)
                    {
                        bitmap.dispose();
                    }
                }
            }
            finally
            {
                if (image != null)
                {
                    image.dispose();
                }
            }
        }
        finally
        {
            if (context != null)
            {
                context.dispose();
            }
        }
    }

    /**
     Returns the graphics context for the Canvas. A 2d context is created on the
     first request for type "2d".
     @param type The type of the requested graphics context.
     @return The graphics context created so far, or null if none was created.
     */
    public Object getContext(String type, Object... arguments)  {
        // Only "2d" creates a context. Any other type returns whatever context already exists,
        // which may be null. Once created, the same instance is returned on every later call, and
        // the extra arguments are ignored.
        if (StringUtils.areEqual(type, "2d") && this.context5 == null)
        {
            this.context5 = new CanvasRenderingContext2D(this);
        }

        return this.context5;
    }
}
