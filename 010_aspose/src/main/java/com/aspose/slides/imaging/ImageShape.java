/*
 * Renders a picture shape into a ShadingStream. render loads the image bytes through the
 * PictureData and the context's brush, and returns an ARGB_00000000 colour shape when nothing
 * loads. Otherwise the painter renders with the metadata's references, the transformed image
 * bounds become the stream's wrap mode and the effect adds its transforms. When enabled, a matrix
 * centred on the context is multiplied in last. The getters for metadata, shadow, effect and
 * painter create defaults on first use, so setting one to null restores its default.
 */
package com.aspose.slides.imaging;

import com.aspose.slides.imaging.codec.ImageCodec;
import com.aspose.slides.imaging.codec.ImageSize;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;

public class ImageShape extends ShapeBase {

    private PictureData metadata;

    private GraphicFrameData effect;

    private long duration;

    private boolean enabled;

    private BoundsTransform shadow = new BoundsTransform();

    private com.aspose.slides.diagram.geometry.convert.core.ShapeRenderable painter;

    @Override
    public void applyTo(com.aspose.slides.drawing.diagram.shapes.guides.GuidePoint point)
    {

    }

    @Override
    public com.aspose.slides.drawing.color.AnchorShape render(RenderContext context)
    {
        // A null result covers a missing name and uri as well as a ParseException during loading.
        byte[] data = this.getMetadata().loadBytes(context.getBrush());
        if (data == null)
        {
            return new com.aspose.slides.drawing.color.ColorShape(com.aspose.slides.drawing.color.Color.ARGB_00000000);
        }

        com.aspose.slides.drawing.color.ShadingStream stream = new com.aspose.slides.drawing.color.ShadingStream(data);

        this.getPainter().render(stream, context, this.getMetadata().getReferences());
        // renderStyle sets the wrap mode that PathEffect later maps from, so it must run before
        // the effect reads stream.getWrapMode.
        this.renderStyle(stream, context, data);
        this.renderOutline(stream, context);

        return stream;
    }

    @Override
    public ShapeBase copy()
    {
        ImageShape cpy = new ImageShape();
        cpy.setDuration(this.getDuration());
        // The painter is not copied; the copy creates a default ShapeRenderer on first use.
        cpy.setEnabled(this.isEnabled());

        if (this.shadow != null)
        {
            cpy.setShadow(this.shadow.copy());
        }

        if (this.effect != null)
        {
            cpy.setEffect(this.effect.copy());
        }

        if (this.metadata != null)
        {
            cpy.setMetadata(this.metadata.copy());
        }

        return cpy;
    }

    @Override
    public com.aspose.slides.drawing.color.Color getMode(RenderContext context)
    {
        // Always opaque black, whatever the context.
        return com.aspose.slides.drawing.color.Color.ARGB_FF000000;
    }

    private void renderStyle(com.aspose.slides.drawing.color.ShadingStream stream, RenderContext context, byte[] data)
    {
        ImageSize size = this.applyTransform(ImageCodec.readInfo(data));
        // Bounds start at the origin with the image's width and height, after the optional resize
        // and the shadow transform.
        stream.setWrapMode(this.getShadow().transformBounds(new RectangleF(0, 0, size.getWidth(), size.getHeight())).copy());
        this.getEffect().apply(stream, context, size);
    }

    private ImageSize applyTransform(ImageSize size)
    {
        // Only the low 32 bits of the duration are considered
        if ((this.getDuration() & 0xFFFFFFFFL) == 0L)
        {
            // Example: a duration of 0x100000000L masks to 0, so the size comes back unchanged
            // even though the duration is nonzero.
            return size;
        }

        // Keeps the size's x, y, right and bottom, and passes the full duration as both of the
        // last two arguments.
        return ImageSize.ofBounds(size.getX(), size.getY(), size.getRight(), size.getBottom(), this.getDuration(), this.getDuration());
    }

    private void renderOutline(com.aspose.slides.drawing.color.ShadingStream stream, RenderContext context)
    {
        if (!this.isEnabled())
            return;

        // The centre is half the context's width and height, measured from the origin rather than
        // from the context's position.
        com.aspose.slides.drawing.color.Matrix matrix = ShapeHandle.createMatrix(context, new PointF(context.getBounds().getWidth() / 2F, context.getBounds().getHeight() / 2F).copy());
        stream.getTransform().multiply(matrix, 1);
    }

    public PictureData getMetadata()
    {

        if (this.metadata == null)
        {
            // This lazy default keeps render from dereferencing null; setting null later brings
            // back a fresh empty PictureData.
            this.metadata = new PictureData();
        }

        return this.metadata;
    }

    public void setMetadata(PictureData value)
    {
        this.metadata = value;
    }

    public long getDuration()
    {
        return this.duration;
    }

    public void setDuration(long value)
    {
        this.duration = value;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(boolean value)
    {
        this.enabled = value;
    }

    public BoundsTransform getShadow()
    {

        if (this.shadow == null)
        {
            this.shadow = new BoundsTransform();
        }

        return this.shadow;
    }

    public void setShadow(BoundsTransform value)
    {
        this.shadow = value;
    }

    public GraphicFrameData getEffect()
    {

        if (this.effect == null)
        {
            // The default effect is a PathEffect, not a GradientEffect.
            this.effect = new PathEffect();
        }

        return this.effect;
    }

    public void setEffect(GraphicFrameData value)
    {
        this.effect = value;
    }

    public com.aspose.slides.diagram.geometry.convert.core.ShapeRenderable getPainter()
    {

        if (this.painter == null)
        {
            this.painter = new com.aspose.slides.diagram.geometry.convert.core.ShapeRenderer();
        }

        return this.painter;
    }

    public void setPainter(com.aspose.slides.diagram.geometry.convert.core.ShapeRenderable value)
    {
        this.painter = value;
    }

}
