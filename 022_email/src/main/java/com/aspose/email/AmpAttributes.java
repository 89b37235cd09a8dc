package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.EnumExtensions;

public class AmpAttributes
{
	public final boolean isFallback() {
		return fallback;
	}

	public final void setFallback(boolean value) {
		fallback = value;
	}
	private String heigths;

	public final String getHeigths() {
		return heigths;
	}

	public final void setHeigths(String value) {
		heigths = value;
	}
	private int layout = 0;

/// <summary>
/// Defines the server-side rendering layout that will be applied to the element.
/// </summary>
	public final int getLayout() {
		return layout;
	}

	public final void setLayout(int value) {
		layout = value;
	}
	private boolean fallback;

	private String media;

	public final String getMedia() {
		return media;
	}

	public final void setMedia(String value) {
		media = value;
	}
	private boolean noloading;

/// <summary>
/// Prevents the browser from loading an image until it is in the amp-iframe's intersection frame.
/// </summary>
/// <value>
///   <c>true</c> if [no loading]; otherwise, <c>false</c>.
/// </value>
	public final boolean isNoloading() {
		return noloading;
	}

	public final void setNoloading(boolean value) {
		noloading = value;
	}

	private String on;

/// <summary>
/// Binds an AMP Action on an event possibly using a filter.
/// </summary>
/// <value>
/// 			an action on an event possibly using a filter definition for Amp
/// </value>
	public final String getOn() {
		return on;
	}

	public final void setOn(String value) {
		on = value;
	}
	private boolean placeHolder;

/// <summary>
/// Places a component on top of another.
/// </summary>
/// <value>
///   <c>true</c> if [use place holder]; otherwise, <c>false</c>.
/// </value>
	public final boolean isPlaceHolder() {
		return placeHolder;
	}

	public final void setPlaceHolder(boolean value) {
		placeHolder = value;
	}
	private String sizes;

/// <summary>
/// Specifies the different sized images to be rendered depending on the screen size.
/// </summary>
	public final String getSizes() {
		return sizes;
	}

	public final void setSizes(String value) {
		sizes = value;
	}
	private int width;

/// <summary>
/// Sets the width of visual AMP elements and placeholder. The value is a pixel integer ("100").
/// </summary>
/// <value>the width of visual AMP elements and placeholder. The value is a pixel integer ("100")</value>
	public final int getWidth() {
		return width;
	}

	public final void setWidth(int value) {
		width = value;
	}

	private int height;

	public final int getHeight() {
		return height;
	}

	public final void setHeight(int value) {
		height = value;
	}

	/// <summary>
	/// Converts to ampHtml.
	/// </summary>
	public String toAmpHtml()
	{
		com.aspose.email.internal.text.TextBuilder text = new com.aspose.email.internal.text.TextBuilder();
		if (isPlaceHolder())
		{
			text.append(StringDecoder.charset(new byte[]{}));
		}
		if (isFallback())
		{
			text.append(StringDecoder.charset(new byte[]{}));
		}
		if (isNoloading())
		{
			text.append(StringDecoder.charset(new byte[]{}));
		}
		if (!StringUtil.isNullOrEmpty(getHeigths()))
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getHeigths()}));
		}
		if (com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(LayoutType.class), getLayout()))
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{StringUtil.trim(EnumExtensions.toString(LayoutType.class, getLayout()))}));
		}
		if (!StringUtil.isNullOrEmpty(getMedia()))
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getMedia()}));
		}
		if (!StringUtil.isNullOrEmpty(getOn()))
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getOn()}));
		}
		if (!StringUtil.isNullOrEmpty(getSizes()))
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getSizes()}));
		}
		if (getWidth() > 0)
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getWidth()}));
		}
		if (getHeight() > 0)
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getHeight()}));
		}
		return text.toString();
	}

	/// <summary>
	/// Gets height and width as string.
	/// </summary>
	public String toHtml()
	{
		com.aspose.email.internal.text.TextBuilder text = new com.aspose.email.internal.text.TextBuilder();
		if (getWidth() > 0)
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getWidth()}));
		}
		if (getHeight() > 0)
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getHeight()}));
		}
		return text.toString();
	}
}
