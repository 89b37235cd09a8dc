/*
 * Holds the parameters of an image warp and turns them into a texture brush for filling a path.
 * Setters clamp their numeric inputs to fixed ranges. isSameAs compares two settings using only
 * the fields that matter for the active mode: offsets, scales, stretch and alignment in custom
 * mode, and otherwise the variant plus bend and rotation for variant 0 or the amount for variant
 * 2. buildWarpedPath reads the same custom flag and variant to decide how the source image is
 * sized and placed inside the path bounds, so sourceShape must be set before it is called.
 */
package com.aspose.slides;

class WarpSettings implements IWarpSettings
{
    /**
     * Image drawn into the brush; isSameAs compares only its bounds size, and only when both
     * settings have one.
     */
    private com.aspose.slides.internal.system.drawing.AbstractRasterImage sourceShape;
    private int warpType = 0;
    private boolean custom = false;
    private double offsetX;
    private double offsetY;
    private double scaleX;
    private double scaleY;
    private int stretch = 7;
    private int alignment = 0;
    /**
     * Starting at 0, a new instance takes the stretch-to-bounds branch of buildWarpedPath and
     * compares bend and rotation in isSameAs.
     */
    private int variant = 0;
    private double bendX;
    private double bendY;
    private double rotationX;
    private double rotationY;
    /**
     * Starts at 1, which in the final branch of buildWarpedPath leaves the image height unchanged
     * by amount.
     */
    private double amount = (double)1.0;

    public WarpSettings()
    {
    }

    @Override
    public com.aspose.slides.internal.system.drawing.AbstractRasterImage getSourceShape()
    {
        return sourceShape;
    }

    @Override
    public void setSourceShape(com.aspose.slides.internal.system.drawing.AbstractRasterImage value)
    {
        sourceShape = value;
    }

    @Override
    public int getWarpType()
    {
        return warpType;
    }

    @Override
    public void setWarpType(int value)
    {
        warpType = value;
    }

    @Override
    public boolean isCustom()
    {
        return custom;
    }

    @Override
    public void setCustom(boolean value)
    {
        custom = value;
    }

    @Override
    public double getOffsetX()
    {
        return offsetX;
    }

    @Override
    public void setOffsetX(double value)
    {
        // Offsets are kept within -2112 to 2112, e.g. 3000 is stored as 2112 and -5000 as -2112.
        offsetX = clamp(value, (double)-2112.0, (double)2112.0);
    }

    @Override
    public double getOffsetY()
    {
        return offsetY;
    }

    @Override
    public void setOffsetY(double value)
    {
        offsetY = clamp(value, (double)-2112.0, (double)2112.0);
    }

    @Override
    public double getScaleX()
    {
        return scaleX;
    }

    @Override
    public void setScaleX(double value)
    {
        // Scales are kept within 0 to 100, so a negative value is stored as 0.
        scaleX = clamp(value, (double)0, (double)100);
    }

    @Override
    public double getScaleY()
    {
        return scaleY;
    }

    @Override
    public void setScaleY(double value)
    {
        scaleY = clamp(value, (double)0, (double)100);
    }

    @Override
    public int getStretch()
    {
        return stretch;
    }

    @Override
    public void setStretch(int value)
    {
        stretch = value;
    }

    @Override
    public int getAlignment()
    {
        return alignment;
    }

    @Override
    public void setAlignment(int value)
    {
        alignment = value;
    }

    @Override
    public int getVariant()
    {
        return variant;
    }

    @Override
    public void setVariant(int value)
    {
        variant = value;
    }

    @Override
    public double getBendX()
    {
        return bendX;
    }

    @Override
    public void setBendX(double value)
    {
        // Bend and rotation share the -100 to 100 range.
        bendX = clamp(value, (double)-100, (double)100);
    }

    @Override
    public double getBendY()
    {
        return bendY;
    }

    @Override
    public void setBendY(double value)
    {
        bendY = clamp(value, (double)-100, (double)100);
    }

    @Override
    public double getRotationX()
    {
        return rotationX;
    }

    @Override
    public void setRotationX(double value)
    {
        rotationX = clamp(value, (double)-100, (double)100);
    }

    @Override
    public double getRotationY()
    {
        return rotationY;
    }

    @Override
    public void setRotationY(double value)
    {
        rotationY = clamp(value, (double)-100, (double)100);
    }

    /**
     * Values outside the range come back as the nearer bound; NaN fails both comparisons and is
     * returned unchanged.
     */
    private double clamp(double vlue, double min, double max)
    {
        if (vlue < min)
        {
            return min;
        }
        else if (vlue > max)
        {
            return max;
        }
        else
        {
            return vlue;
        }
    }

    @Override
    public double getAmount()
    {
        return amount;
    }

    @Override
    public void setAmount(double value)
    {
        // Amount is kept between 0 and one billion; 0 is allowed and is handled by the amount > 0
        // check in buildWarpedPath, and a NaN input fails both tests and is stored as is.
        if (value < (double)0)
        {
            amount = (double)0;
        }
        else if (value > (double)1000000000)
        {
            amount = (double)1000000000;
        }
        else
        {
            amount = value;
        }
    }

    public boolean isSameAs(WarpSettings ws1)
    {
        if (ws1 == null)
        {
            return false;
        }

        // Source sizes count only when both sides have an image; if either is null, the images are
        // not compared.
        if (sourceShape != null && ws1.sourceShape != null &&
         !com.aspose.slides.internal.system.drawing.ImageSize.sameSize(this.sourceShape.getBoundsSize(), ws1.sourceShape.getBoundsSize()))
        {
            return false;
        }
        if (warpType != ws1.getWarpType())
        {
            return false;
        }
        if (custom != ws1.isCustom())
        {
            return false;
        }
        // In custom mode only offsets, scales, stretch and alignment matter; variant, bend,
        // rotation and amount are not compared. Doubles are compared with !=, so two NaN values
        // count as different.
        if (custom)
        {
            if (offsetX != ws1.getOffsetX() || scaleX != ws1.getScaleX())
            {
                return false;
            }
            if (offsetY != ws1.getOffsetY() || scaleY != ws1.getScaleY())
            {
                return false;
            }
            if (getStretch() != ws1.getStretch() || getAlignment() != ws1.getAlignment())
            {
                return false;
            }
        }
        else
        {
            if (getVariant() != ws1.getVariant())
            {
                return false;
            }

            // Variant 0 compares bend and rotation, variant 2 compares amount, and any other
            // variant, such as 1, matches on the variant alone.
            if (getVariant() == 0)
            {
                if (getBendX() != ws1.getBendX() || bendY != ws1.bendY)
                {
                    return false;
                }
                if (getRotationX() != ws1.getRotationX() || getRotationY() != ws1.getRotationY())
                {
                    return false;
                }
            }
            else if (getVariant() == 2)
            {
                if (getAmount() != ws1.getAmount())
                {
                    return false;
                }
            }
        }

        return true;
    }

 com.aspose.slides.internal.system.drawing.TransformablePaint buildWarpedPath(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry weWarpBuilder, float scale)
 {
    if (warpType == 0 && scale != 1)
    {
    }
    // The custom brush uses the source image at its own size, translated so its origin is at the
    // top-left of the path bounds; offsets, scales, stretch and alignment are not read here.
    if (custom)
    {
        com.aspose.slides.internal.system.drawing.RectangleF bounds = GeometryConverter2.toRectangle(weWarpBuilder).copy();
        com.aspose.slides.internal.system.drawing.TextureBrush brush = new com.aspose.slides.internal.system.drawing.TextureBrush(sourceShape, 0);
        com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix m = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix();
        m.translate3(bounds.getX(), bounds.getY());
        brush.setTransformChecked(m);
        return brush;
    }
    else
    {
        if (variant == 0)
        {
            com.aspose.slides.internal.system.drawing.RectangleF bounds = GeometryConverter2.toRectangle(weWarpBuilder).copy();
            // The source is drawn stretched to the whole bounds size, e.g. a 100x50 image in
            // 300x200 bounds becomes a 300x200 bitmap.
            com.aspose.slides.internal.system.drawing.Bitmap bmp = new com.aspose.slides.internal.system.drawing.Bitmap((int)bounds.getWidth(), (int)bounds.getHeight());
            com.aspose.slides.internal.system.drawing.Graphics2 g = com.aspose.slides.internal.system.drawing.Graphics2.fromImage(bmp);
            com.aspose.slides.internal.system.drawing.RectangleF destRect = new com.aspose.slides.internal.system.drawing.RectangleF(0, 0, bmp.getWidth2(),
                bmp.getHeight2());
            com.aspose.slides.internal.system.drawing.RectangleF sourceRect = new com.aspose.slides.internal.system.drawing.RectangleF(0, 0,
                sourceShape.getWidth2(), sourceShape.getHeight2());
            g.drawImage(sourceShape, destRect.copy(), sourceRect.copy(), 2);
            com.aspose.slides.internal.system.drawing.TextureBrush brush = new com.aspose.slides.internal.system.drawing.TextureBrush(bmp);
             com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix m = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix();
             m.translate3(bounds.getX(), bounds.getY());
             brush.setTransformChecked(m);
             return brush;
        }
        else if (variant == 1)
        {
            com.aspose.slides.internal.system.drawing.RectangleF bounds = GeometryConverter2.toRectangle(weWarpBuilder).copy();
            // The bitmap is as wide as the bounds and keeps the source's aspect ratio, e.g. a
            // 100x50 source in 300-wide bounds gives a 300x150 bitmap.
            com.aspose.slides.internal.system.drawing.Bitmap bmp = new com.aspose.slides.internal.system.drawing.Bitmap((int)bounds.getWidth(), (int)(sourceShape.getHeight2() * bounds.getWidth() / sourceShape.getWidth2()));
            com.aspose.slides.internal.system.drawing.Graphics2 g = com.aspose.slides.internal.system.drawing.Graphics2.fromImage(bmp);
            com.aspose.slides.internal.system.drawing.RectangleF destRect = new com.aspose.slides.internal.system.drawing.RectangleF(0, 0, bmp.getWidth2(),
                bmp.getHeight2());
            com.aspose.slides.internal.system.drawing.RectangleF sourceRect = new com.aspose.slides.internal.system.drawing.RectangleF(0, 0,
                sourceShape.getWidth2(), sourceShape.getHeight2());
            g.drawImage(sourceShape, destRect.copy(), sourceRect.copy(), 2);
            // With 400-high bounds and a 150-high bitmap, height is 400 % 150 = 100, and the
            // translate below moves the origin up by 50, so the bottom of the bounds lies 450 = 3
            // × 150 below it, a whole number of bitmap heights.
            int height = (int)bounds.getHeight() % bmp.getHeight2();
            com.aspose.slides.internal.system.drawing.TextureBrush brush = new com.aspose.slides.internal.system.drawing.TextureBrush(bmp);
             com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix m = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix();
             m.translate3(bounds.getX(), bounds.getY() - (bmp.getHeight2() - height));
             brush.setTransformChecked(m);
             return brush;
        }
        else
        {
            com.aspose.slides.internal.system.drawing.RectangleF bounds = GeometryConverter2.toRectangle(weWarpBuilder).copy();
            // As in variant 1, but the aspect-kept height is divided by amount (by 1 when amount
            // is not above 0) and is at least 1; e.g. 150 with amount 2 gives 75, and with amount
            // 0.5 gives 300.
            com.aspose.slides.internal.system.drawing.Bitmap bmp = new com.aspose.slides.internal.system.drawing.Bitmap((int)bounds.getWidth(), Math.max(1, (int)((sourceShape.getHeight2() * bounds.getWidth() / sourceShape.getWidth2()) / (this.amount > 0 ? this.amount : 1))));
            com.aspose.slides.internal.system.drawing.Graphics2 g = com.aspose.slides.internal.system.drawing.Graphics2.fromImage(bmp);
            com.aspose.slides.internal.system.drawing.RectangleF destRect = new com.aspose.slides.internal.system.drawing.RectangleF(0, 0, bmp.getWidth2(),
                bmp.getHeight2());
            com.aspose.slides.internal.system.drawing.RectangleF sourceRect = new com.aspose.slides.internal.system.drawing.RectangleF(0, 0,
                sourceShape.getWidth2(), sourceShape.getHeight2());
            g.drawImage(sourceShape, destRect.copy(), sourceRect.copy(), 2);
            // The same bottom alignment as in variant 1, applied to the height scaled by amount.
            int height = (int)bounds.getHeight() % bmp.getHeight2();
            com.aspose.slides.internal.system.drawing.TextureBrush brush = new com.aspose.slides.internal.system.drawing.TextureBrush(bmp);
            com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix m = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix();
             m.translate3(bounds.getX(), bounds.getY() - (bmp.getHeight2() - height));
             brush.setTransformChecked(m);
             return brush;
        }
    }


  }

}
