package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.core.formats.pdf.internal.ms.System.EmptyValue;
import com.belvovio.parser.internal.core.formats.pdf.internal.ms.System.EventHandler;
import com.belvovio.parser.internal.core.formats.pdf.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.core.formats.pdf.internal.fonts2.EmbeddedFontMetrics;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.core.formats.pdf.internal.util.ChangeEvent;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;
import com.belvovio.parser.internal.core.formats.pdf.internal.woff2.NameSplitter;
import com.belvovio.parser.internal.core.formats.pdf.internal.woff2.Woff2Font;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Wraps one font. Until initialize has finished with a valid descriptor, the style flags live in
 * the fields. After that, the descriptor holds them and the fields only cache what it reports.
 */
public final class Font2 implements Cloneable
{

    private static final Logger logger = LoggerFactory.getLogger(Font2.class.getName());

    private String fontName;
    private boolean bold;
    private boolean italic;

    /**
     * Holds the font validity state.
     */
    private boolean valid;
    /**
     * Holds the font initialization state.
     */
    private boolean initialized;

    /**
     * Gets descriptor object.
     */
    FontMetricsSource getDescriptor()
    {
        return descriptor;
    }

    /**
     * Sets descriptor object.
     */
    void setDescriptor(FontMetricsSource value)
    {
        descriptor = value;
    }

    /**
     * Gets font source.
     */
    FontObject getSource()
    {
        return source;
    }

    /**
     * Sets font source.
     */
    void setSource(FontObject value)
    {
        source = value;
    }

    /**
     * Specifies the font.
     *
     * @return Gets font name.
     */
    public String getFontName() {
        return fontName;
    }

    /**
     * Builds a font from a font object. The descriptor is left unset, and initialized stays false,
     * so the style setters below only write fields.
     */
    Font2(FontObject sourceObject)
    {
        setSource(sourceObject);
        fontName = getSource().getName();

        valid = true;

        // Sources that are not Woff2Font start as bold and italic. Setting italic would force bold
        // anyway.
        if (!(getSource() instanceof Woff2Font))
        {
            setBold(true);
            setItalic(true);
        }
    }

    /**
     * Gets bold flag of the font.
     *
     * @return Bold flag.
     */
    public boolean isBold()
    {
        return bold;
    }

    /**
     * Sets bold flag of the font.
     */
    public void setBold(boolean value)
    {
        // Italic implies bold, so clearing bold clears italic first.
        if (!value)
        {
            setItalic(false);
        }

        // The descriptor is the authority here. The value is written with setEmbedded and read
        // back with isUnderlined, so bold can end up different from value.
        if (initialized && valid)
        {
            getDescriptor().setEmbedded(value);
            bold = getDescriptor().isUnderlined();
        }
        else
        {
            bold = value;
        }

        // Raised on every call, even when the flag did not change.
        if (changed != null)
        {
            changed.invoke(this, EmptyValue.Empty);
        }
    }

    /**
     * Gets italic flag of the font.
     *
     * @return Italic flag.
     */
    public boolean isItalic()
    {
        // Reads the descriptor each time once initialized and valid, so later descriptor changes
        // show up here.
        if (initialized && valid)
        {
            return getDescriptor().isSubset();
        }

        return italic;
    }

    /**
     * Sets italic flag of the font.
     */
    public void setItalic(boolean value)
    {
        // true calls reset() and false calls beginUse(). Both cached flags are then refreshed from
        // the descriptor.
        if (initialized && valid)
        {
            if (value)
            {
                getDescriptor().reset();
            }
            else
            {
                getDescriptor().beginUse();
            }
            italic = getDescriptor().isSubset();

            bold = getDescriptor().isUnderlined();

            if (changed != null)
            {
                changed.invoke(this, EmptyValue.Empty);
            }
        }
        else
        {
            italic = value;
        }

        // Italic always forces bold. The recursion stops because setBold(true) never calls
        // setItalic.
        if (isItalic())
        {
            setBold(true);
        }
    }

    /**
     * Change event; its handler forwards each notification to all subscribed handlers.
     */
    final ChangeEvent<EventHandler> changeEvent = new ChangeEvent<EventHandler>() {{
        // Assigned while fields are initialized, so changed is non-null before any constructor
        // body runs. Handlers are invoked in list order.
        Font2.this.changed = new EventHandler() {
            @Override
            public void invoke(Object sender, EmptyValue args) {
                for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                    EventHandler handler = (EventHandler) iterator.next();
                    handler.invoke(sender, args);
                }
            }
        };
    }};

    /**
     * Specifies active state.
     *
     * @return Returns active state.
     */
    public Visible getFlag()
    {
        // Always the same lazily created flag. Its isActive is only set at declaration, so it
        // always reports visible.
        return getDefaultFlag();
    }

    /**
     * Gets resolved descriptor.
     */
    public FontMetricsSource getResolvedDescriptor()
    {
        return getDescriptor();
    }

    /**
     * Gets resolved source.
     */
    public FontObject getResolvedSource()
    {
        // An explicit source wins. Otherwise the descriptor's font reference is used, and null
        // means neither is known.
        if (getSource() != null)
        {
            return getSource();
        }

        if (getDescriptor() != null && getDescriptor().getFontRef() != null)
        {
            return getDescriptor().getFontRef();
        }

        return null;
    }

    /**
     * Font descriptor.
     */
    private FontMetricsSource descriptor;

    /**
     * Linked source.
     */
    private FontObject source;

    /**
     * Style name of the font.
     */
    private String encodingName;

    /**
     * Default visibility flag, created on first use.
     */
    private ActiveFlag defaultFlag;

    /**
     * Visibility flag that is enabled by default.
     */
    private static class ActiveFlag implements Visible {
        /**
         * Associated font.
         */
        private final Font2 owner;

        /**
         * Flag enabled by default.
         */
        private boolean isActive = true;

        /**
         * Initializes new checker enabled by default.
         *
         * @param f associated font.
         */
        public ActiveFlag(Font2 f) {
            owner = f;
        }

        /**
         * Specifies associated object state (active/inactive).
         *
         * @return Returns true if object can be used.
         */
        @Override
        public boolean isVisible() {
            return isActive;
        }
    }

    /**
     * Initializes a new instance of the {@link Font2} class with the associated
     * {@link FontMetricsSource} represented by <b>src</b>.
     */
    Font2(PdfCatalog resources, FontMetricsSource src)
    {
        initialize(resources, src);
    }

    /**
     * Resets all flags and reads everything from src. No change events are raised here.
     */
    void initialize(PdfCatalog resources, FontMetricsSource src)
    {
        bold = false;
        valid = false;
        initialized = false;
        italic = false;

        PdfCatalog catalog = resources;

        setDescriptor(src);

        // Bold comes from the descriptor only when it has font settings, otherwise it stays false.
        if (src.getFontSettings() != null)
        {

            bold = src.isUnderlined();
        }

        fontName = src.getFamilyName();

        // An empty family name falls back to a descriptor name. The fallback descriptor is
        // preferred when src reports italic.
        if ((fontName == null || StringUtils.equals(fontName, StringUtils.empty)) &&
                src.getPrimaryDescriptor() != null)
        {

            if (src.isItalic() && src.getFallbackDescriptor() != null)
            {
                fontName = src.getFallbackDescriptor().getName();
            }
            else
            {
                fontName = src.getPrimaryDescriptor().getName();
            }
        }

        // Only the family part produced by the split is kept. encodingName always ends up as the
        // descriptor's style name.
        italic = src.isSubset();
        if (italic)
        {
            final String[] fontnameArray = {fontName};
            final String[] fontnameArray2 = {encodingName};
            NameSplitter.split(fontName, fontnameArray, fontnameArray2);
            fontName = fontnameArray[0];
            encodingName = fontnameArray2[0];

            encodingName = src.getStyleName();
        }

        long fontflags = 0;

        // initialized is set last, so the style accessors switch to the descriptor only after
        // everything else is in place.
        valid = src.isValid();

        // The visible check always passes. src must be an EmbeddedFontMetrics here, or the cast
        // throws ClassCastException.
        if (getFlag().isVisible())
        {
            ((EmbeddedFontMetrics) src).attachFont(this);
        }

        initialized = true;
    }

    /**
     * Raised when the font style flags change.
     */
    EventHandler changed;

    /**
     * Shallow copy. The clone shares descriptor, source, changed, changeEvent and defaultFlag with
     * the original.
     */
    Font2 cloneFont()
    {
        return (Font2) cloneInternal();
    }

    private ActiveFlag getDefaultFlag()
    {
        if (defaultFlag == null)
        {
            defaultFlag = new ActiveFlag(this);
        }

        return defaultFlag;
    }

    /**
     * Uses the descriptor first, then the source's metrics, and returns 0 when neither exists.
     */
    public double getStringWidth(String s, float size) {
        if (getResolvedDescriptor() != null) {
            return getResolvedDescriptor().measureString(s, size);
        } else if (getResolvedSource() != null) {
            return getResolvedSource().getMetrics().measureString(s, size);
        }
        return 0;
    }

    Object cloneInternal()
    {
        try
        {
            // Cannot fail, because the class implements Cloneable.
            return this.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            // Should never get this.
            throw new IllegalStateException(ex);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
