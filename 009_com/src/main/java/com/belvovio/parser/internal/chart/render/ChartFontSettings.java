/*
 * Holds chart text font settings on top of TextStyleBase: a 32-bit flag mask, a typeface, and
 * major and minor theme fonts. The constructors first reset these fields to the unspecified state
 * (mask all ones, references null), while the create* factories set fixed sizes and a zero mask.
 * Values are layered in order: copyFrom takes a source settings object, copyFromContext takes only
 * the specified values of an OutlineStyle, and applyContext then adds fill, line and effects from
 * the nearest GeometryShape ancestor. resolve picks the settings for a style context, and
 * applyToElement chooses the Latin font, from the theme when useThemeFont is set.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.office.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.office.chart.render.ms.System.StringHelper;

/**
 * Font settings for a chart text object.
 */
final class ChartFontSettings extends TextStyleBase implements IThemeFonts
{
	String typeface;

	ThemeFont majorFont;

	ThemeFont minorFont;

	/**
	 * Flag mask; a value whose low 32 bits are all set marks it as unspecified, which
	 * resetDefaults sets and copyFromContext never copies in.
	 */
	long bitmask;

	private ShapeElement cachedStyle;

	private ChartDocument ownerElement;

	private static final Object lock = new Object();

	/**
	 * Initializes a new default instance of the {@link ChartFontSettings}
	 * class.
	 */
	private ChartFontSettings()
	{
		resetDefaults();
	}

	/**
	 * Gets the major font.
	 */
	public final IThemeFont getMajorFont()
	{
		return majorFont;
	}

	/**
	 * Gets the minor font.
	 */
	public final IThemeFont getMinorFont()
	{
		return minorFont;
	}

	final long getBitmask()
	{
		return bitmask;
	}

	/**
	 * Chooses settings by the context holder's type. A FillPortion with no parent gets DEFAULT;
	 * one with a caption uses the caption container's settings; otherwise it uses its title
	 * chart's style defaults. A FillContainer uses its chart's style defaults, a null holder gets
	 * DEFAULT, and any other type throws NotImplementedException2.
	 */
	static ChartFontSettings resolve(OutlineStyle context)
	{
		DocumentContextHolder source = context.getContextHolder();
		if (TypeHelper.is(source, FillPortion.class))
		{
			FillPortion caption = (FillPortion) source;
			if (caption.getParentElement() == null)
			{
				return DEFAULT;
			}
			
			if (caption.getCaption() != null)
			{
				return caption.getCaption().getContainer().getFontSettings();
			}
			
			return caption.getTitle().getChart().getStyleDefaults().fontSettings;
		}

		FillContainer title = TypeHelper.as(source, FillContainer.class);
		if (title != null)
		{
			return title.getChart().getStyleDefaults().fontSettings;
		}
		else
		{
			if (source == null)
			{
				return DEFAULT;
			}
		}

		throw new NotImplementedException2();
	}

	/**
	 * A single instance built at class initialization; resolve returns this same object to every
	 * caller that falls back to defaults.
	 */
	private static final ChartFontSettings DEFAULT = createDefault();

	/**
	 * Sets size 18 with 12 pt and fresh style objects, and sets the mask to 0 instead of the
	 * all-ones value the constructor's reset left.
	 */
	static ChartFontSettings createDefault()
	{
		ChartFontSettings ret = new ChartFontSettings();

		ret.fontStyle = StyleFactory.create();
		ret.fillParameters = StyleFactory.create();
		ret.fontSize = 18.0F;
		ret.fontSizeInPt = 12.0F;

		ret.bitmask = 0;

		ret.typeface = null;

		ret.majorFont = null;
		ret.minorFont = null;

		return ret;
	}

	static ChartFontSettings createSmall()
	{
		ChartFontSettings ret = new ChartFontSettings();
		ret.fontStyle = StyleFactory.create();
		ret.fillParameters = StyleFactory.create();
		ret.fontSize = 11.0F;
		ret.fontSizeInPt = 10.0F;
		ret.bitmask = 0;
		ret.majorFont = null;
		ret.minorFont = null;
		return ret;
	}

	static ChartFontSettings createMinorLatin()
	{
		ChartFontSettings ret = new ChartFontSettings();
		ret.fontStyle = StyleFactory.create();
		ret.fillParameters = StyleFactory.create();
		ret.fontSize = 12.0F;
		ret.latin = new FontDescriptor("+mn-lt");
		ret.fontSizeInPt = 12.0F;
		ret.bitmask = 0;
		ret.majorFont = null;
		ret.minorFont = null;
		return ret;
	}

	/**
	 * A null source leaves everything unchanged; a non-null source must be a ChartFontSettings, or
	 * the cast throws ClassCastException.
	 */
	final void copyFrom(Marker2 source)
	{
		if (source == null)
		{
			return;
		}

		super.copyBaseFrom(source);
		ChartFontSettings typeSource = (ChartFontSettings) source;
		bitmask = typeSource.bitmask;

		typeface = typeSource.typeface;
		majorFont = typeSource.majorFont;
		minorFont = typeSource.minorFont;
	}

	/**
	 * Order matters: source values come first, then specified context values override them, then
	 * shape formatting overrides fill, line and effects.
	 */
	void applyContext(Marker2 source, OutlineStyle context)
	{
		copyFrom(source);
		copyFromContext(context);

		GeometryShape[] result1 = new GeometryShape[] { null };
		// The one-element array is an out parameter, and result1[0] holds the ancestor after the
		// call.
		AncestorLookup.findAncestor(GeometryShape.class, context,
				result1);

		GeometryShape shape = result1[0];
		if ((shape != null) && shape.hasOwnFormat())
		{
			ShapeFormat fontDetails = shape
					.getStyle().getFormat();
			if (!fontDetails.isEmpty())
			{
				if ((fontDetails.getFill() != null))
				{

					format.fill = fontDetails.fill;

					fillSet = true;
				}
			}
		}

		// Fill above is taken from line shapes too, but line and effects are skipped for them; the
		// line is copied only for line style kind 0 when it is neither hidden nor default.
		if (shape != null && !(TypeHelper.is(shape, LineShape.class)))
		{
			ShapeFormat fontDetails2 = shape
					.getStyle().getFormat();
			boolean valueOK = ((fontDetails2 != null) && !fontDetails2
					.isEmpty() && (fontDetails2
					.getLine() != null));

			if (valueOK && shape.getShapeProperties().getLineStyle()
					.getKind() == 0)
			{
				if (!((LineFormat)fontDetails2.getLine())
								.isHidden() &&
						!((LineFormat)fontDetails2.getLine())
								.isDefault())
				{
					format.line = fontDetails2.line;
					lineSet = true;
				}
			}

			if ((inheritedFormat.getEffects() == null) && (fontDetails2 != null) &&
					!fontDetails2.isEmpty() && fontDetails2.getEffects() != null)
			{
				format.effects = fontDetails2.effects;
				effectsSet = true;
			}
		}
	}

	final void copyFromContext(OutlineStyle value)
	{
		// An ignored context returns before anything is applied, including the base context.
		synchronized (lock)
		{
			if (value.isIgnored())
			{
				return;
			}
		}

		super.applyBaseContext(value);

		// All bits set means the value is not specified
		if ((((value.getFlags().getValue() & 0xFFFFFFFFL) != 4294967295L)))
		{
			// Masking to the low 32 bits means any value with those bits all set, such as an int
			// -1, counts as unspecified and keeps the current mask.
			bitmask = value.getFlags().getValue();
		}

		// Each of these fields is overwritten only when the context supplies a non-null value, so
		// nulls never clear existing ones.
		if ((value.getTypeface() != null))
		{
			typeface = value.getTypeface();
		}

		if (value.getMajorFont() != null)
		{
			majorFont = TypeHelper.as(value.getMajorFont(),
					ThemeFont.class);
		}

		if (value.getMinorFont() != null)
		{
			minorFont = TypeHelper.as(value.getMinorFont(),
					ThemeFont.class);
		}
	}

	/**
	 * Each script font is replaced only when supplied, and bold, italic and height are replaced
	 * only when they are not -1.
	 */
	final void applyDefinition(FontReference fontRef, PartStyleContext font)
	{
		if (fontRef != null)
		{
			if (fontRef.getLatin() != null)
			{
				FontDescriptor font2 = TypeHelper.as(fontRef.getLatin(), FontDescriptor.class);
				latin = font2;
			}
			if (fontRef.getEastAsian() != null)
			{
				FontDescriptor font2 = TypeHelper.as(fontRef.getEastAsian(), FontDescriptor.class);
				eastAsian = font2;
			}

			if (fontRef.getComplexScript() != null)
			{
				FontDescriptor font2 = TypeHelper.as(fontRef.getComplexScript(), FontDescriptor.class);
				complexScript = font2;
			}
		}

		if (font != null)
		{
			// -1 means not defined
			if (font.getBold() != -1)
			{
				bold = font.getBold();
			}

			if (font.getItalic() != -1)
			{
				italic = font.getItalic();
			}

			if (font.getHeight().getValue() != -1)
			{
				fontStyle.getHeight().assign((HeightValue) font.getHeight());
			}
		}
	}

	@Override
	void applyToElement(EventSender autoElement)
	{
		ChartFontDescriptor autoTextLatin = null;
		if (autoElement != null)
		{
			FontScheme fontScheme = autoElement.getThemeSource().getFontScheme();
			autoTextLatin = latin;
			if (useThemeFont)
			{
				ownerElement = (ChartDocument) getOwnerElement();

				// The array is seeded with the previous cachedStyle, and whatever findAncestor
				// leaves in the slot becomes the new cachedStyle.
				ShapeElement result1[] = new ShapeElement[] { cachedStyle };
				AncestorLookup.findAncestor(ShapeElement.class, ownerElement,
						(ShapeElement[]) result1);

				cachedStyle = result1[0];
				if (cachedStyle != null)
				{
					// Placeholder type 2 selects the theme's major Latin font, and any other
					// placeholder or none selects the minor one; without an ancestor the element's
					// own latin stays.
					if (cachedStyle.getProperties().getPlaceholder() != null
							&& cachedStyle.getProperties().getPlaceholder().getType() == 2)
					{
						autoTextLatin = fontScheme.getMajorFont().getLatin();
					}
					else
					{
						autoTextLatin = fontScheme.getMinorFont().getLatin();
					}
				}
			}
		}

		applyLatinFont(autoElement, autoTextLatin);
	}

	/**
	 * Equal when the bases match and the mask, typeface and both theme fonts match; two null theme
	 * fonts count as matching.
	 */
	boolean isEqualTo(ChartFontSettings value)
	{
		if (!super.equalsBase(value))
		{
			return false;
		}

		if (((bitmask == value.bitmask)
				&& (StringHelper
						.equals(typeface, value.typeface))
				&& (majorFont == null ? value.majorFont == null : majorFont
						.isSameAs(value.majorFont)) && (minorFont == null ? value.minorFont == null : minorFont
					.isSameAs(value.minorFont))))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	static ChartFontSettings createFrom(OutlineStyle value, ChartFontSettings other)
	{
		return new ChartFontSettings(value, other);
	}

	ChartFontSettings(OutlineStyle source, ChartFontSettings other)
	{
		super(source);
		resetDefaults();
		copyFrom(other);
	}

	private void resetDefaults()
	{
		bitmask = 0xFFFFFFFFL;

		typeface = null;
		majorFont = null;
		minorFont = null;
	}

	ChartFontSettings(StyleInitializer initializer)
	{
		super(initializer);
		resetDefaults();
	}

	ChartFontSettings(StyleInitializer initializer, OutlineStyle source)
	{
		super(initializer);
		resetDefaults();
		copyFromContext(source);
	}

	@Override
	boolean equalsBase(TextStyleBase anotherObject)
	{
		return isEqualTo((ChartFontSettings) anotherObject);
	}

	@Override
	boolean matches(StateCollection marker)
	{
		return isEqualTo((ChartFontSettings) marker);
	}

	@Override
	void  applyRaw(Marker2 source, Object context)
	{
		applyContext(source, (OutlineStyle) context);
	}

	ChartFontSettings(StyleInitializer initializer, ChartFontSettings source)
	{
		super(initializer);
		resetDefaults();
		copyFrom(source);
	}

	/**
	 * Same layering as applyContext without the shape step: source values first, then context
	 * overrides.
	 */
	ChartFontSettings(StyleInitializer initializer, ChartFontSettings source, OutlineStyle context)
	{
		super(initializer);
		resetDefaults();
		copyFrom(source);
		copyFromContext(context);
	}
} // ChartFontSettings
