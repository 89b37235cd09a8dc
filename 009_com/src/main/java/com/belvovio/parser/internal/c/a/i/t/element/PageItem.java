/*
 * Node holding one embedded image: a position, a size, the image bytes as returned by
 * ImageSize.convert, and optional resources and extra info. apply asks ImageFormats.detect for a
 * code from the bytes, then either renders them as content on a canvas built by an ItemRenderer,
 * returns the item itself, or returns a copy stripped of data and resources. When zooming, the
 * canvas is shrunk so its coordinates fit the 16-bit signed range, and the inverse scale is put
 * into its transform.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle2;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.bounds.ItemRenderer;
import com.belvovio.parser.internal.c.a.i.t.bounds.PlaybackListener;
import com.belvovio.parser.internal.drawing.convert.ImageSize;
import com.belvovio.parser.internal.c.a.i.t.imaging.ImageExtraInfo;
import com.belvovio.parser.internal.c.a.i.t.imaging.ImageFormats;
import com.belvovio.parser.internal.c.a.i.t.imaging.ImageResources;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class PageItem extends BaseNode {
    /**
     * owner and layout are final and written only through copyTo, so constructors and setters copy
     * values in and never keep the caller's object.
     */
    private final FloatPoint owner = FloatPoint.ORIGIN.copy();

    private final Bounds layout = Bounds.EMPTY.copy();

    private byte[] data;

    private ImageResources resources;

    private CacheKey link;

    private ImageExtraInfo extraInfo = null;

    private int state = 0;

    private int level;

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int value) {
        this.level = value;
    }

    public PageItem(FloatPoint owner, Bounds layout, byte[] data) {
        this(owner, layout, data, null);
    }

    /**
     * Leaves data null, so getDataLength hands null to ImageFormats.detect for such an item.
     */
    public PageItem(FloatPoint owner, Bounds layout) {
        owner.copyTo(this.owner);
        layout.copyTo(this.layout);
        this.resources = null;
    }

    public PageItem(FloatPoint owner, Bounds layout, byte[] data, ImageResources resources, ImageExtraInfo extraInfo) {
        // Takes copies before delegating; the delegate then copies again with copyTo.
        this(owner.copy(), layout.copy(), data, resources);
        this.extraInfo = extraInfo;
    }

    public PageItem(FloatPoint owner, Bounds layout, byte[] data, ImageResources resources) {
        owner.copyTo(this.owner);
        layout.copyTo(this.layout);
        this.resources = resources;
        // Stores whatever ImageSize.convert returns for the given bytes; setData stores its array
        // without this conversion.
        this.data = ImageSize.convert(data);
    }

    public FloatPoint getOwner() {
        return this.owner;
    }

    public void setOwner(FloatPoint newValue) {
        newValue.copyTo(this.owner);
    }

    public Bounds getLayout() {
        return this.layout;
    }

    public void setLayout(Bounds newValue) {
        newValue.copyTo(this.layout);
    }

    public Rectangle3 createView() {
        return new Rectangle3(this.owner, this.layout);
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    /**
     * Returns the ImageFormats.detect code for the current bytes, which is the value apply
     * branches on, not a byte count.
     */
    public int getDataLength() {
        return ImageFormats.detect(this.data);
    }

    public ImageResources getResources() {
        return this.resources;
    }

    public CacheKey getLink() {
        return this.link;
    }

    public void setLink(CacheKey value) {
        this.link = value;
    }

    public ImageExtraInfo getExtraInfo() {
        return this.extraInfo;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int value) {
        this.state = value;
    }

    /**
     * Keeps position, size, extra info, state and level, but replaces data with empty bytes and
     * drops resources; link is not carried over.
     */
    public static PageItem copyOf(PageItem pi) {
        PageItem result = pi.copyShallow();
        result.data = CommonUtils.emptyBytes();
        result.resources = null;
        return result;
    }

    @Override
    public void accept(Visitor visitor) {
        if (isVisible())
            visitor.visitM(this);
    }

    /**
     * Writes the pixels row by row into the bitmap's BufferedImage at rc, with offset 0 and rc's
     * width as the scan stride, so pixels must hold at least width*height values.
     */
    public static void writePixels(Bitmap bm, int[] pixels, Rectangle2 rc) {
        bm.getBufferedImage().setRGB(rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight(), pixels, 0, rc.getWidth());
    }

    /**
     * Codes 1 and 2 are rendered through the visitor and return null; codes 0 and 4 to 8 return
     * this item unchanged; any other code, such as 3, returns copyOf(this).
     */
    public PageItem apply(Visitor visitor, ItemRenderer nr, boolean zooming, boolean picturesCacheOnly) {
        PageItem result;
        int lenCode = getDataLength();
        switch (lenCode) {
            case 1:
            case 2:
                render(picturesCacheOnly, nr, zooming, visitor);
                result = null;
                return result;
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return this;
        }
        return copyOf(this);
    }

    /**
     * Only ever shrinks: when the scale is below 1, the contents and strokes are scaled by s and
     * the transform gets 1/s, e.g. s = 0.5 multiplies the transform by 2.
     */
    private static void fitCanvas(Canvas canvas) {
        float s = computeScale(canvas);
        if (s >= 1.0F)
            return;
        ScaleTransform scaler = new ScaleTransform();
        scaler.setScaleStroke(true);
        scaler.applyScale(canvas, s);
        // A canvas without a transform gets a new Matrix so the compensating scale has something
        // to apply to.
        if (canvas.getTransform() == null)
            canvas.setTransform(new Matrix());
        canvas.getTransform().scale(1.0F / s, 1.0F / s, 0);
    }

    // Scale factor that keeps the largest coordinate inside the 16-bit signed range.
    private static float computeScale(Canvas canvas) {
        BoundsCalculator rc = new BoundsCalculator();
        rc.measure((BaseNode) canvas);
        if (!rc.isInitialized())
            return 1.0F;
        float limit = 32767.0F;
        float pos = MathHelper.max(MathHelper.abs(rc.getMax()), MathHelper.abs(rc.getMin()));
        if (pos < limit)
            return 1.0F;
        // Example: extremes of -70000 and 40000 give pos 70000 and a scale of 32766/70000, about
        // 0.468, which brings the largest magnitude down to 32766.
        return 32766.0F / pos;
    }

    /**
     * Any RuntimeException while creating or fitting the canvas ends rendering silently; only a
     * canvas that was built successfully is visited.
     */
    private void render(boolean picturesCacheOnly, ItemRenderer nr, boolean zooming, Visitor visitor) {
        PlaybackListener listener = new PlaybackListener();
        Canvas c;
        try {
            c = nr.createCanvas(this, listener);
            if (zooming)
                fitCanvas(c);
        } catch (RuntimeException future) {
            return;
        }
        c.accept(visitor);
    }

    /**
     * Goes through the three-argument constructor, so data passes through ImageSize.convert again
     * before copyOf overwrites it; link is not copied.
     */
    private PageItem copyShallow() {
        PageItem result = new PageItem(this.owner, this.layout, this.data);
        result.extraInfo = this.extraInfo;
        result.state = this.state;
        result.resources = this.resources;
        result.level = this.level;
        return result;
    }
}
