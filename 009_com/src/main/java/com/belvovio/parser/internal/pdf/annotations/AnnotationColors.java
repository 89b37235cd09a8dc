/*
 * Reads and writes the colors and rotation stored in an annotation's "MK" dictionary. Getters look
 * up a key in MK and convert the stored array to a color, and fall back to an empty color when MK
 * or the key is absent. Setters create MK on demand, then store the color or remove the key. For a
 * form field they repeat the same change on each of its widgets, and they finish by calling
 * refreshAppearance on the annotation.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

import java.awt.Color;
import java.util.Iterator;

public final class AnnotationColors
{
	/**
	 * Annotation whose engine dictionary every getter and setter reads and writes; the constructor
	 * sets it once.
	 */
	AnnotationBase3 annotation;

	/**
	 * Returns DrawingColor.EMPTY in three cases: MK is absent, MK does not resolve to a
	 * dictionary, or the key is missing. Otherwise the stored array is converted to a color.
	 */
	private com.belvovio.parser.internal.vendor.lib.pd.internal.drawing.DrawingColor getColorValue(String name)
	{
		if (annotation.getEngineObject().toDictionary().hasKey("MK"))
		{
			PdfDictionary mk = annotation.getEngineObject().toDictionary().get("MK").toDictionary();

			if (mk != null && mk.hasKey(name))
			{
				return PdfValues.toDrawingColor(mk.get(name).toArray());
			}
			else
			{
				return com.belvovio.parser.internal.vendor.lib.pd.internal.drawing.DrawingColor.EMPTY;
			}
		}
		else
		{
			return com.belvovio.parser.internal.vendor.lib.pd.internal.drawing.DrawingColor.EMPTY;
		}
	}

	/**
	 * Adds an empty MK dictionary only when none exists, so entries already in MK survive later
	 * writes.
	 */
	static void ensureAppearanceDict(PdfReference annotation)
	{
		if (!annotation.toDictionary().hasKey("MK"))
		{
			com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2 mk = new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2(com.belvovio.parser.internal.vendor.lib.pd.internal.util.ValueConverter.cast(annotation,
					PdfCatalog.class));
			annotation.toDictionary().add("MK", mk);
		}
	}

	private void setColor(String name, Color value)
	{
		applyColor(annotation, name, value);
	}

	/**
	 * Static and recursive, so the same color write can be applied to a field and to each of its
	 * widgets. The value must not be null, because its alpha is read.
	 */
	private static void applyColor(AnnotationBase3 annotation, String name, Color value)
	{
		ensureAppearanceDict(annotation.getEngineObject());

		PdfDictionary mk = annotation.getEngineObject().toDictionary().get("MK").toDictionary();
		if (mk != null)
		{
			// A fully transparent color removes the key instead of storing it. For example, new
			// Color(255, 0, 0, 0) deletes BG, and the getter then returns the empty color.
			if ((value.getAlpha() & 0xFF) == 0)
			{
				mk.remove(name);
			}
			else
			{
				mk.set(name, PdfValues.toColorArray(annotation.getEngineObject(), value));
			}
		}

		// For a form field with at least one widget, each widget receives the same key and value
		// through a recursive call.
		if (annotation instanceof FormField && com.belvovio.parser.internal.vendor.lib.pd.internal.util.ValueConverter.cast(annotation, FormField.class).size() > 0)
		{
			for (Iterator iterator = com.belvovio.parser.internal.vendor.lib.pd.internal.util.ValueConverter.cast(annotation, FormField.class).iterator(); iterator.hasNext();)
			{
				FormFieldWidget widget = (FormFieldWidget) iterator.next();
				applyColor(widget, name, value);
			}
		}
	}

	/**
	 * Gets the background color of the annotation.
	 */
	public Color getBackground()
	{
		return getColorValue("BG").toColor();
	}

	/**
	 * Accepts Color, Color2 or DrawingColor, converting the last two to Color. Any other type
	 * throws PathException before anything is written.
	 */
	public void setBackground(Object value)
	{
		if (value instanceof Color)
		{
			setColor("BG", (Color) value);
		}
		else if (com.belvovio.parser.internal.vendor.lib.pd.internal.util.ValueConverter.isInstance(value, Color2.class))
		{
			setColor("BG", ((Color2) value).toColor());
		}
		else if (com.belvovio.parser.internal.vendor.lib.pd.internal.util.ValueConverter.isInstance(value, com.belvovio.parser.internal.vendor.lib.pd.internal.drawing.DrawingColor.class))
		{
			setColor("BG", ((com.belvovio.parser.internal.vendor.lib.pd.internal.drawing.DrawingColor) value).toColor());
		}
		else
		{
			throw new com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.PathException(
					"Background value must have Color type");
		}

		// Runs after MK is updated, so the refreshed appearance sees the new background.
		annotation.refreshAppearance();
	}

	/**
	 * Gets the border color of the annotation.
	 */
	public Color getBorderColor()
	{
		return getColorValue("BC").toColor();
	}

	/**
	 * Sets the border color of the annotation.
	 */
	public void setBorderColor(Color value)
	{
		setColor("BC", value);

		annotation.refreshAppearance();
	}

	/**
	 * Gets the rotation of the annotation content. Default is 0.
	 */
	public int getRotation()
	{
		// Returns 0 when MK has no R entry. Otherwise R is read as an integer, defaulting to 0,
		// and passed through PdfPage.toQuarterTurns.
		if (annotation.getEngineObject().toDictionary().hasKey("MK"))
		{
			PdfDictionary mk = annotation.getEngineObject().toDictionary().get("MK").toDictionary();

			if (mk.hasKey("R"))
			{
				return PdfPage.toQuarterTurns(PdfValues.getInt(mk.toDictionary(), "R", 0));
			}
			else
			{
				return 0;
			}
		}
		else
		{
			return 0;
		}
	}

	AnnotationColors(AnnotationBase3 annotation1)
	{
		annotation = annotation1;
	}
}
