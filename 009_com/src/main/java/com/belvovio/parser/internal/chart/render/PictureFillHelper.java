/*
 * Transfers picture-fill settings read from a document onto a PictureFillFormat. applyPictureFill
 * resolves the image through the document's image map and the image store, then sets fill mode 1
 * for source mode 3. Any other source mode gets mode 0, together with an alignment, a scale and an
 * optional tile size derived from the stated width, height and percentage scales.
 * applyBackgroundImage does the same for a background image element, looking the image up by id
 * and setting only the image and mode.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.chart.render.internal.drawing.BackgroundImageElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.ImageElement;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.chart.render.internal.graphics.SizeF;
import com.belvovio.parser.internal.graphics2.UnitConverter;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;

class PictureFillHelper
{
	public static void applyPictureFill(
		PictureFillFormat pictureFillFormat,
		PictureFillFormatData pictureFillFormatDeserializationContext,
		DeserializationContext deserializationContext)
	{
		if (pictureFillFormat == null)
		{
			throw new ArgumentNullException("pictureFillFormat");
		}
		if (pictureFillFormatDeserializationContext == null)
		{
			throw new ArgumentNullException("pictureFillFormatDeserializationContext");
		}

		// The image is set only when the key is present; otherwise the picture keeps any image it
		// already had, and the null check further down sees that one.
		if (deserializationContext.getDocumentData().getImages().containsKey(
			pictureFillFormatDeserializationContext.getImageKey()))
		{
			ImageElement image =
				(ImageElement)deserializationContext.getDocumentData().getImages().get_Item(
				pictureFillFormatDeserializationContext.getImageKey());
			ChartSheet imageData =
				deserializationContext.getImageStore().findImage(
				image.getImageId());
			pictureFillFormat.getPicture().setImage(imageData);
		}

		// Source mode 3 becomes mode 1 and skips all alignment and scaling. Every other value
		// becomes mode 0.
		if (pictureFillFormatDeserializationContext.getFillMode() == 3)
		{
			pictureFillFormat.setPictureFillMode(1);
		}
		else
		{
			pictureFillFormat.setPictureFillMode(0);
			pictureFillFormat.getStretch().setAlignment(
				mapRefPoint(pictureFillFormatDeserializationContext.getRefPoint()));
			if (pictureFillFormat.getPicture().getImage() != null)
			{
				double w =
					UnitConverter.toPixels(
					CssValueParser.parseLength(
					pictureFillFormatDeserializationContext.getWidth()));
				double h =
					UnitConverter.toPixels(
					CssValueParser.parseLength(
					pictureFillFormatDeserializationContext.getHeight()));
				// This cast requires the picture's image to be a CachedImage; any other type
				// throws ClassCastException.
				CachedImage img = (CachedImage)pictureFillFormat.getPicture().getImage();
				PointF unc = img.getMetadata().getResolution();
				SizeF RL = img.getBitmap().getFrame().getSize();
				ChartStyleItem nodePlacement = ChartStyleItem.DEFAULT.copy();
				// A NaN or zero width keeps the horizontal scale from ChartStyleItem.DEFAULT;
				// height follows the same rule. Example: w = 192, resolution 144 and frame width
				// 288 give scaleX = (192 × 144 / 96) / 288 = 1.
				if (!DoubleHelper.isNaN(w) && (w != 0))
				{
					nodePlacement.scaleX = (float)((w * unc.getX() / 96) / RL.getWidth());
				}
				if (!DoubleHelper.isNaN(h) && (h != 0))
				{
					nodePlacement.scaleY = (float)((h * unc.getY() / 96) / RL.getHeight());
				}
				pictureFillFormat.getStretch().setScale(nodePlacement.copy());

				double hp = CssValueParser.parsePercent(
					pictureFillFormatDeserializationContext.getHorizontalScale());
				double vp = CssValueParser.parsePercent(
					pictureFillFormatDeserializationContext.getVerticalScale());

				// Tile size is set only when either percentage differs from 100. With frame width
				// 288, resolution 144, scaleX 1 and hp 50, tileWidth = 288 × 96 / 144 × 1 = 192,
				// and the stored width is 96.
				if (hp != 100 || vp != 100)
				{
					float tileWidth = RL.getWidth() * 96 / unc.getX() * nodePlacement.scaleX;
					float tileHeight = RL.getHeight() * 96 / unc.getY() * nodePlacement.scaleY;
					pictureFillFormat.getStretch().setTileSize(new DoubleVector2(
						((hp / 100) * tileWidth),
						(vp / 100) * tileHeight));
				}
			}
		}
	}

	/**
	 * Looks the image up directly by id, keeps the current image when the store returns null, and
	 * sets mode 1 only for fill type 3, leaving the mode unchanged otherwise.
	 */
	public static void applyBackgroundImage(
		PictureFillFormat pictureFillFormat,
		BackgroundImageElement backgroundImageElementData,
		DeserializationContext deserializationContext)
	{
		if (pictureFillFormat == null)
		{
			throw new ArgumentNullException("pictureFillFormat");
		}
		if (backgroundImageElementData == null)
		{
			throw new ArgumentNullException("backgroundImageElementData");
		}

		ChartSheet imageData =
			deserializationContext.getImageStore().findImage(
			backgroundImageElementData.getImageId());
		if (imageData != null)
		{
			pictureFillFormat.getPicture().setImage(imageData);
		}

		if (backgroundImageElementData.getFillType() == 3)
		{
			pictureFillFormat.setPictureFillMode(1);
		}
	}

	/**
	 * Inputs 1 to 9 map to one less, for example 5 gives 4, and 0 gives -1. Any other value throws
	 * ArgumentOutOfRangeException2.
	 */
	private static byte mapRefPoint(int value)
	{
		switch (value)
		{
			case 0: return -1;
			case 1: return 0;
			case 2: return 1;
			case 3: return 2;
			case 4: return 3;
			case 5: return 4;
			case 6: return 5;
			case 7: return 6;
			case 8: return 7;
			case 9: return 8;
			default: throw new ArgumentOutOfRangeException2("fillImageRefPoint");
		}
	}
}
