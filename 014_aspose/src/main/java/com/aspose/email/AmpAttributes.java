/*
 * Holds the shared layout and sizing settings of an AMP component and turns them into attribute
 * text. toAmpHtml appends one fragment per set value in a fixed order: the three flags, heights,
 * layout, media, on, sizes, width, then height. toHtml writes only width and height. A string
 * counts as set when it is non-null and non-empty, and a number when it is positive, so an
 * untouched instance yields an empty string apart from the layout check.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.reflection.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.EnumExtensions;

public class AmpAttributes
{
    /**
     * Whether the element is a fallback.
     */
    private boolean fallback;
    public final boolean isFallback() { return fallback; }
    public final void setFallback(boolean value) { fallback = value; }


    /**
     * Heights of the sides of the current element.
     */
    private String heights;
    public final String getHeigths() { return heights; }
    public final void setHeigths(String value) { heights = value; }


    /**
     * The layout of the component.
     */
    private int layout = 0;
    /**
     * Stored as a plain int. toAmpHtml writes it only if LayoutType defines that value, so an
     * undefined number is dropped without error.
     */
    public final int getLayout() { return layout; }
    public final void setLayout(int value) { layout = value; }


    /**
     * Media query of the element.
     */
    private String media;
    public final String getMedia() { return media; }
    public final void setMedia(String value) { media = value; }


    private boolean noloading;
    public final boolean isNoloading() { return noloading; }
    public final void setNoloading(boolean value) { noloading = value; }


    private String on;
    public final String getOn() { return on; }
    public final void setOn(String value) { on = value; }


    private boolean placeHolder;
    public final boolean isPlaceHolder() { return placeHolder; }
    public final void setPlaceHolder(boolean value) { placeHolder = value; }


    private String sizes;
    public final String getSizes() { return sizes; }
    public final void setSizes(String value) { sizes = value; }


    /**
     * The width of the element.
     */
    private int width;
    public final int getWidth() { return width; }
    public final void setWidth(int value) { width = value; }


    /**
     * The height of the element.
     */
    private int height;
    public final int getHeight() { return height; }
    public final void setHeight(int value) { height = value; }
	/**
     * Gets AMP representation of the attributes.
     */

    public String toAmpHtml()
    {
    	TextBuilder result = new TextBuilder();
        // Each flag adds one fixed fragment when true and nothing when false. Their order here
        // sets their order in the output.
        if (isPlaceHolder())
        {
            result.append(zbpi.a(new byte[]{}));
        }

        if (isFallback())
        {
            result.append(zbpi.a(new byte[]{}));
        }

        if (isNoloading())
        {
            result.append(zbpi.a(new byte[]{}));
        }

        if (!StringHelper.isNullOrEmpty(getHeigths()))
        {
            result.append(StringHelper.format(zbpi.a(new byte[]{}), getHeigths()));
        }

        // What gets written is the enum constant's name in lower case, not the int. Whether the
        // default 0 is emitted depends on LayoutType defining 0.
        if (com.aspose.email.system.Enum.isDefined(TypeHelper.toRawType(LayoutType.class), getLayout()))
        {
            result.append(StringHelper.format(zbpi.a(new byte[]{}), StringHelper.toLowerCase(EnumExtensions.toString(LayoutType.class, getLayout()))));
        }

        if (!StringHelper.isNullOrEmpty(getMedia()))
        {
            result.append(StringHelper.format(zbpi.a(new byte[]{}), getMedia()));
        }

        if (!StringHelper.isNullOrEmpty(getOn()))
        {
            result.append(StringHelper.format(zbpi.a(new byte[]{}), getOn()));
        }

        if (!StringHelper.isNullOrEmpty(getSizes()))
        {
            result.append(StringHelper.format(zbpi.a(new byte[]{}), getSizes()));
        }

        // Zero and negative sizes are skipped. AmpImage, AmpAnim and AmpCarousel rely on this and
        // write their own defaults when a size is 0.
        if (getWidth() > 0)
        {
            result.append(StringHelper.format(zbpi.a(new byte[]{}), getWidth()));
        }

        if (getHeight() > 0)
        {
            result.append(StringHelper.format(zbpi.a(new byte[]{}), getHeight()));
        }

        return result.toString();
    }

	/**
     * Gets HTML representation of the attributes.
     */

    public String toHtml()
    {
    	TextBuilder result = new TextBuilder();
        // Only the two dimensions carry over to plain HTML, and every AMP-specific setting is
        // ignored.
        if (getWidth() > 0)
        {
            result.append(StringHelper.format(zbpi.a(new byte[]{}), getWidth()));
        }

        if (getHeight() > 0)
        {
            result.append(StringHelper.format(zbpi.a(new byte[]{}), getHeight()));
        }

        return result.toString();
    }
}
