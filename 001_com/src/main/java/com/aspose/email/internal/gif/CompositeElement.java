/*
 * Represents a GIF-style composite image: a header, an optional palette and an ordered list of
 * child elements, backed by raster content for pixel access. Elements added through the
 * constructor or the add methods are adopted by setting this object as the parent of each Canvas.
 * Writing emits the header, then the palette, then each element in list order, then an optional
 * trailer. Lock state, mode and pixel operations are forwarded to the raster content, both
 * directly and through the ElementAdapter installed as load options. Palette changes are checked
 * and mirrored into the header's color-table flag and size.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.errors.ImagingException;
import com.aspose.email.internal.imaging.Canvas;
import com.aspose.email.internal.imaging.ColorTable;
import com.aspose.email.internal.imaging.ImageContainer;
import com.aspose.email.internal.imaging.OffsetStream;
import com.aspose.email.internal.imaging.Rectangle;
import com.aspose.email.internal.pixels.Palette;
import com.aspose.email.internal.raster.RasterData;
import com.aspose.email.internal.runtime.BitHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

public final class CompositeElement extends ImageContainer {

    private final GifHeader header;
    /**
     * Kept in insertion order, which is also the order writeContent emits the elements.
     */
    private final List<Element> items = new List<Element>();
    /**
     * Package-private so ElementAdapter can reach it; becomes null after reset or dispose.
     */
    RasterData content;

    private boolean hasTerminator;

    public CompositeElement(GifHeader header, Element[] sequence, Palette palette, boolean hasTerminator,
                            RasterData content) {
        super(palette);
        this.header = header;
        // Every Canvas in the sequence is adopted without the parent check that addItem and
        // addItemAt apply.
        for (int i = 0; i < sequence.length; i++) {

            Canvas element = BitHelper.tryCast(sequence[i], Canvas.class);
            if (element != null)
                element.setParent(this);

        }
        this.items.addRange(Array.toGenericList(sequence));
        this.hasTerminator = hasTerminator;
        this.content = content;
        // Pixel loading goes through the adapter, which reads the content field on each call.
        setLoadOptions(new ElementAdapter(this));
    }

    @Override
    public int getPrefixLength() {
        return BitHelper.convertToInt(Integer.valueOf(this.header.getWidth()), 8);
    }

    @Override
    public int getSuffixLength() {
        return BitHelper.convertToInt(Integer.valueOf(this.header.getHeight()), 8);
    }

    public Element[] getItems() {
        return items.toArray(new Element[] {});
    }

    @Override
    public int getIndex() {
        // the header's index is only looked up when it lies inside the color table
        return getColorTable() != null
                && BitHelper.convertToInt(Byte.valueOf(this.header.getBackgroundIndex()), 6) < getColorTable().getEntryCount()
                ? getColorTable().getColor(BitHelper.convertToInt(Byte.valueOf(this.header.getBackgroundIndex()), 6))
                : 0;
    }

    @Override
    public final boolean isValid() {
        // Passes only when every ColorTable element validates; it stops at the first failure, and
        // an empty list or one with no color tables passes.
        Element[] items = getItems();
        boolean b1 = true;
        for (int i = 0; i < items.length; i++) {
            if (BitHelper.isInstance(items[i], ColorTable.class)) {
                b1 = (BitHelper.tryCast(items[i], ColorTable.class)).validate();
                if (!b1)
                    return b1;
            }
        }
        return b1;
    }

    @Override
    public boolean isLocked() {
        return content.isLocked();
    }

    @Override
    public void setLocked(boolean value) {
        content.setLocked(value);
    }

    @Override
    public int getMode() {
        return content.getMode();
    }

    @Override
    public boolean hasIndex() {
        // A background index that resolves to color 0 is reported the same as having no index.
        return getIndex() != 0;
    }

    @Override
    public final void flush() {
        Element[] items = getItems();
        for (int i = 0; i < items.length; i++) {
            if (BitHelper.isInstance(items[i], ColorTable.class)) {
                (BitHelper.tryCast(items[i], ColorTable.class)).flushChanges();
            }
        }
    }

    public void reset() {
        ensureNotDisposed();

        this.items.clear();
        this.content = null;
    }

    /**
     * Inserts at the given list position; null is rejected, and so is a Canvas already parented
     * elsewhere, while one already owned by this object is accepted and inserted again.
     */
    public void addItemAt(int index, Element element) {
        ensureNotDisposed();

        if (element == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(StringTable.lookup(""));

        Canvas image = BitHelper.tryCast(element, Canvas.class);
        if (image != null && image.getParent() != null && image.getParent() != this)
            throw new ArgumentOutOfRangeException(StringTable.lookup(""),
                    StringTable
                            .lookup(""));

        // The parent is set only after the insert succeeds, so a failed insert leaves the element
        // unowned.
        this.items.insertItem(index, element);
        if (image != null)
            image.setParent(this);
    }

    public void addItem(Element element) {
        ensureNotDisposed();

        if (element == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(MessageTable.lookup(""));

        Canvas image = BitHelper.tryCast(element, Canvas.class);
        if (image != null && image.getParent() != null && image.getParent() != this)
            throw new ArgumentOutOfRangeException(MessageTable.lookup(""),
                    MessageTable.lookup(""));

        this.items.addItem(element);
        if (image != null)
            image.setParent(this);
    }

    @Override
    protected void writeContent(Stream stream) {
        ensureNotDisposed();

        // All writes go through the wrapper, which is disposed in the finally block even if a
        // write throws.
        OffsetStream owner = new OffsetStream(stream);
        try {
            this.header.write(owner);

            if (getColorTable() != null)
                GifBlocks.writePalette(owner, getColorTable());

            for (Element obj : items) {
                obj.writeTo(owner.getStream());
            }

            // trailer byte ';'
            if (this.hasTerminator)
                owner.writeByte((byte) 59);
            // Sets the length to the current position, so the written output ends exactly after
            // the last byte.
            owner.setLength(owner.getPosition());
        } finally {
            if (owner != null)
                owner.dispose();

        }
    }

    @Override
    protected void encodeData(Rectangle rectangle, int[] data) {
        // Content is null after reset or dispose, so encoding is refused rather than dereferencing
        // null.
        if (content == null)
            throw new ImagingException(MessageTable.lookup(""));

        content.encode(rectangle.toBounds(), data);
    }

    @Override
    protected void validateProperty(Palette oldValue, Palette newValue) {
        // palette size must be a power of two from 2 to 256
        if (newValue != null && newValue.getEntryCount() != 2 && newValue.getEntryCount() != 4
                && newValue.getEntryCount() != 8 && newValue.getEntryCount() != 16
                && newValue.getEntryCount() != 32 && newValue.getEntryCount() != 64
                && newValue.getEntryCount() != 128 && newValue.getEntryCount() != 256) {
            throw new ImagingException(MessageTable.lookup(""));
        }

        super.validateProperty(oldValue, newValue);
    }

    @Override
    protected void applyProperty(Palette oldValue, Palette newValue) {
        // Removing the palette clears only the flag, so the header keeps its earlier size value; a
        // 16-entry palette sets the flag and size 16.
        this.header.setColorTableFlag((newValue != null));

        if (newValue != null)
            this.header.setColorTableSize(newValue.getEntryCount());

        super.applyProperty(oldValue, newValue);
    }

    @Override
    protected void onDispose() {
        {
            // Each element that is IDisposable is disposed before the list is cleared, so children
            // are released along with this object.
            for (Element element : items) {
                IDisposable disposable = BitHelper.tryCast(element, IDisposable.class);
                if (disposable != null)
                    disposable.dispose();
            }
        }

        this.items.clear();
        this.content = null;

        super.onDispose();
    }

    public GifHeader getHeader() {

        return header;
    }

}
