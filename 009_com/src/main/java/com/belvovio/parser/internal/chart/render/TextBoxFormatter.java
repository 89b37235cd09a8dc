/*
 * Loads a shape's text box from a binary record stream stored in a related package part, then
 * applies VML-style text settings. applyTextBody resolves the "textdata" child's relationship id
 * and reads that part's bytes as a record block. Only when the block is valid does it run a
 * TextBoxLoader against the shape, with a context built by createContext, and then pass the
 * shape's fill style to applyVmlStyle. A missing child, a missing part or an invalid block leaves
 * the shape unchanged.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.core.render.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageEntry;
import com.belvovio.parser.internal.chart.core.render.internal.records.ParseContext;
import com.belvovio.parser.internal.powerpoint.records.PresentationLoader;
import com.belvovio.parser.internal.chart.core.render.internal.records.RecordBlock;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeElement2;
import com.belvovio.parser.internal.chart.core.render.internal.xmlparser.TextDataElement;
import com.belvovio.parser.internal.chart.core.render.ms.System.Int32Parser;

class TextBoxFormatter
{
    /**
     * Index 0 is "bottom" and index 1 is "middle"; applyVmlStyle maps these indexes to line style
     * values.
     */
    private static final AttributeNames verticalAnchors = new AttributeNames("bottom", "middle");
    public static void applyTextBody(LeaderLinesShapeImpl shape, ShapeElement2 e, PresentationContext context)
    {
        TextDataElement textBody = (TextDataElement)e.getChild("textdata");
        if (textBody != null)
        {
            final PackageEntry p = context.getRelationships().findById(textBody.getRelationshipId());
            if (p != null)
            {
                final MemoryStream stream = new MemoryStream(p.getContent().getContentBytes());
                try
                {
                	final BinaryRecordReader reader = new BinaryRecordReader(stream);
                    final RecordBlock block = new RecordBlock();
                    block.getHeader().setType(4130);
                    block.read(reader);
                    if (block.getResult().isValid())
                    {
                    	final TextBoxLoader loader = new TextBoxLoader(new SolidFillStyle(shape), block);
                        loader.setTag(createContext((Presentation)shape.getContext()));
                        // ShapeLoaderRunner runs the loader before load fills the shape, and the
                        // VML style is applied to the shape's fill style only after loading.
                        ShapeLoaderRunner.run(loader);
                        loader.load(shape);
                        TextBoxFormatter.applyVmlStyle(shape.getFillStyle(), e);
                    }

                }
                finally
                {
                    // The stream is disposed whether or not reading or loading throws.
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            }
        }
    }

    private static void applyVmlStyle(SolidFillStyle style, ShapeElement2 e)
    {
        // Style pairs come from parsing the element's name, and each of the three keys is applied
        // only when present.
        Dictionary styles = StyleParser.parseStyles(e.getName());
        TableStyle ts = style.getTableStyle();
        if (styles.containsKey("mso-wrap-style"))
        {
            // "none" stores 0, and any other wrap value stores 1.
            final byte n = "none".equals(styles.get_Item("mso-wrap-style")) ? (byte) 0 : (byte) 1;
            ts.setBorderStyle(n);
        }

        if (styles.containsKey("mso-rotate"))
        {
            // The rotation text is parsed as an integer and stored through setOpacity.
            ts.setOpacity(Int32Parser.parse((String) styles.get_Item("mso-rotate")));
        }

        if (styles.containsKey("v-text-anchor"))
        {
            // "bottom" gives 2 and "middle" gives 1; any other anchor, such as "top", gives 0.
            switch (verticalAnchors.indexOf((String) styles.get_Item("v-text-anchor")))
            {
                case 0:
                    {
                        ts.setLineStyle((byte) 2);
                        break;
                    }

                case 1:
                    {
                        ts.setLineStyle((byte) 1);
                        break;
                    }
                default:
                    {
                        ts.setLineStyle((byte) 0);
                        break;
                    }
            }
        }
    }

    /**
     * Builds a ChartSeriesCollection with a fresh PresentationLoader and empty render options. It
     * then parses the presentation's images, cast to TextBody, into that collection using a new
     * ParseContext.
     */
    private static ChartSeriesCollection createContext(Presentation _context)
    {
    	final PresentationLoader loader = new PresentationLoader();
    	final ChartSeriesCollection owner = new ChartSeriesCollection(loader, _context, RenderOptions.getEmpty());
    	ParseContext context = new ParseContext();
        TextBody textBody = (TextBody)_context.getImages();
        new TextBodyParser(context, owner).parse(textBody);
        return owner;
    }
}
