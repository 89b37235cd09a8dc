/*
 * Base class for the option sets passed to image savers, holding the frame index, the source
 * document, color and page settings, a clip, a progress task and several flags. When the document
 * set here is a StreamSource, its stream is swapped for a synchronized one. Replacing or disposing
 * the document releases the previous synchronized stream from the shared registry, so a document
 * and its stream registration stay paired for as long as these options hold it. Subclasses supply
 * memberwiseClone, and copy builds on it before reassigning the reference fields.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;
import com.belvovio.parser.internal.graphics.ProgressTask;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.imaging.engine.graphics.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.engine.graphics.system.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.imaging.engine.graphics.system.Exceptions.ObjectDisposedException2;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStream;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.engine.graphics.system.util.CastTo;
import com.belvovio.parser.internal.xmp.XmpMeta2;

public abstract class ImageOptionsBase extends DisposableObject {
    private int frameIndex;
    private Paintable document;
    private boolean active;
    private IBrushCollection colorSettings;
    private PageSettings renderSettings;
    private ProgressTask handler;
    protected XmpMeta2 renderContext;
    private ImageEncodingInfo clip;
    private boolean sealed;
    private boolean enabled;
    private Resolution pageSettings;

    protected ImageOptionsBase() {
        this.frameIndex = 0;
    }

    /**
     * The copy constructor carries over only the active flag, color settings and page settings.
     * The document, clip, handler, render settings and frame index keep their defaults, unlike
     * copy().
     */
    protected ImageOptionsBase(ImageOptionsBase imageOptions) {
        if (imageOptions == null) {
            throw new ArgumentNullException2("imageOptions");
        }

        this.active = imageOptions.active;
        this.colorSettings = imageOptions.colorSettings;
        this.pageSettings = imageOptions.getPageSettings();
    }

    /**
     * Both render context accessors throw NotImplementedException2, so the protected renderContext
     * field has to be used directly.
     */
    public XmpMeta2 getRenderContext() {
        throw new NotImplementedException2();
    }

    public void setRenderContext(XmpMeta2 value) {
        throw new NotImplementedException2();
    }

    public Paintable getDocument() {
        return document;
    }

    public void setDocument(Paintable value) {
        // Setting the same instance again returns early, so its stream is neither wrapped again
        // nor released.
        if (value == document)
            return;

        final Paintable oldDocument = document;
        document = value;

        // The null check covers values that are not a StreamSource, including null; such documents
        // are stored without wrapping.
        final StreamSource streamSource = CastTo.cast(value, StreamSource.class);
        if (streamSource != null) {
            streamSource.setStream(SynchronizedStream.getOrCreateSyncStream(streamSource.getStream()));
        }

        // The old document is released only after the new one is stored and wrapped, so a failure
        // while wrapping leaves the old stream still registered.
        releaseDocument(oldDocument);
    }

    public IBrushCollection getColorSettings() {
        return colorSettings;
    }

    public void setColorSettings(IBrushCollection value) {
        colorSettings = value;
    }

    public Resolution getPageSettings() {
        return this.pageSettings;
    }

    public void setPageSettings(Resolution value) {
        this.pageSettings = value;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    public PageSettings getRenderSettings() {
        return renderSettings;
    }

    public void setRenderSettings(PageSettings value) {
        renderSettings = value;
    }

    public final int getFrameIndex() {
        return frameIndex;
    }

    public final void setFrameIndex(int value) {
        frameIndex = value;
    }

    public ImageEncodingInfo getClip() {
        return clip;
    }

    public void setClip(ImageEncodingInfo value) {
        clip = value;
    }

    /**
     * Gets a value indicating whether these options are sealed.
     *
     * @return <c>true</c> if sealed; otherwise, <c>false</c>.
     */
    public final boolean isSealed() {
        return sealed;
    }

    public final void setSealed(boolean value) {
        sealed = value;
    }

    public ProgressTask getHandler() {
        return handler;
    }

    public void setHandler(ProgressTask value) {
        handler = value;
    }

    /**
     * A format counts as supported when this subclass's simple name begins with the name
     * ImageFormat2.getName gives for it, using comparison mode 4. For example, a class named
     * PngOptions matches a format named Png.
     */
    public boolean isSupported(long format) {
        return StringHelper.startsWithComparison(getClass().getSimpleName(), ImageFormat2.getName(ImageFormat2.class, format),
                (short) 4);
    }

    @Override
    protected void onDisposed() {
        // The stream is released before the reference is cleared, because releaseDocument needs
        // the document to reach its stream.
        releaseDocument(document);
        document = null;
        super.onDisposed();
    }

    /**
     * A stream goes back to the registry only when it is a SynchronizedStream that is still open
     * and has a base stream; anything else is left alone.
     */
    private static void releaseDocument(Paintable document) {
        StreamSource streamSource = CastTo.cast(document, StreamSource.class);
        // An ObjectDisposedException2 raised while checking the stream is swallowed, so releasing
        // a document that is already closed does nothing.
        try {
            if (streamSource != null) {
                SynchronizedStream stream = CastTo.cast(streamSource.getStream(), SynchronizedStream.class);
                if (stream != null && !stream.isDisposed()) {
                    if (stream.getBaseStream() != null) {
                        SynchronizedStreamRegistry.getInstance().releaseStream(stream);
                    }
                }
            }
        } catch (ObjectDisposedException2 ignored) {
        }
    }

    /**
     * The copy is shallow. The memberwise clone is taken first, then document, render settings,
     * clip, render context and handler are set to this instance's references. Both copies
     * therefore share those objects, and disposing either one releases the shared document stream.
     */
    public ImageOptionsBase copy() {
        final ImageOptionsBase type = (ImageOptionsBase) memberwiseClone();
        type.document = this.document;
        type.renderSettings = this.renderSettings;
        type.clip = this.clip;
        type.renderContext = this.renderContext;
        type.handler = this.handler;
        return type;
    }

    /**
     * Subclasses return a field-for-field clone of themselves, which copy casts to
     * ImageOptionsBase.
     */
    protected abstract Object memberwiseClone();
}
