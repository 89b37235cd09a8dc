/*
 * Holds the shared state of one serialization pass over a stream. That state is the resource
 * table, a writer or reader created lazily over the same source, a fixed en-US culture, a writing
 * flag and the handler registry. Handlers are looked up by Drawable type when writing and by
 * element name when reading. The registry is built once and reused, and the first handler that
 * matches wins.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class SerializationContext {
    private final CultureInfo culture = new CultureInfo("en-US");

    private ResourceTable resources;
    private ElementWriter writer;
    private XmlSlideReader reader;
    private List<ElementHandler> handlers;
    private SeekableStream source;

    private boolean writing = false;

    public boolean isWriting() {
        return writing;
    }

    public void setWriting(boolean writing) {
        this.writing = writing;
    }

    /**
     * Writer and reader stay null until asWriter or asReader is called; ResourceTable checks for a
     * null reader before loading.
     */
    public SerializationContext(SeekableStream source)
    {
        resources = new ResourceTable(this);
        this.source = source;
    }

    public ResourceTable getResources(){
        return resources;
    }

    public CultureInfo getCulture(){
        return culture;
    }

    public ElementWriter getWriter()
    {
        return writer;
    }

    public XmlSlideReader getReader()
    {
        return reader;
    }

    /**
     * The writer is created once and later calls reuse it, but each call returns a new
     * ApsSerializer over this context.
     */
    public ApsSerializer asWriter()
    {
        if (writer == null)
        {
            writer = new ElementWriter(this, source);
        }
        return new ApsSerializer(this);
    }

    public ApsSerializer asReader()
    {
        if (reader == null)
        {
            reader = new XmlSlideReader(this, source);
        }
        return new ApsSerializer(this);
    }

    private IGenericList<ElementHandler> createHandlers()
    {
        if (handlers == null)
        {
            // Order matters: findHandler and findHandlerByName return the first handler that
            // matches, so a handler earlier in this list wins over a later one that would also
            // match.
            handlers = new List<ElementHandler>();

            handlers.addItem(new PageHandler(this));
            handlers.addItem(new LineHandler(this));
            handlers.addItem(new PathHandler(this));
            handlers.addItem(new EllipseHandler(this));
            handlers.addItem(new PolylineHandler(this));
            handlers.addItem(new BezierSerializer(this));
            handlers.addItem(new FrameHandler(this));
            handlers.addItem(new BrushHandler(this));
            handlers.addItem(new OutlineItemHandler(this));
            handlers.addItem(new TextFieldSerializer(this));
            handlers.addItem(new CheckBoxSerializer(this));
            handlers.addItem(new ComboBoxSerializer(this));
            handlers.addItem(new ShapeHandler(this));
            handlers.addItem(new ButtonSerializer(this));
            handlers.addItem(new GlyphsHandler(this));
            handlers.addItem(new ImageHandler(this));
        }
        return handlers;
    }

    public ElementHandler findHandler(Drawable node)
    {
        for (ElementHandler handler : createHandlers()) {
            if (handler.matches(node))
                return handler;
        }

        return null;
    }

    public ElementHandler findHandlerByName(String name)
    {
        for (ElementHandler handler : createHandlers()) {
            if (handler.matchesName(name))
                return handler;
        }

        // Returns null for an unknown element name, and readElement skips such children.
        return null;
    }
}
