/*
 * Models the Tf operator with two operands, a font name at index 0 and a size at index 1. On
 * render it resolves the name to a font source and stores the font reference, the font and the
 * size in the text state. resolveFont looks the name up in the current resources and maps a few
 * Helvetica aliases to Helv when the name is absent. It gives font dictionaries stored without a
 * reference a registered reference, cached per resource owner in fontCache. When no usable font
 * comes back, render tries substitution before failing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.textstate;

import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.InvalidStateException;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontSelector;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.vendor.engine.pd.internal.fonts2.IndexRange;
import com.belvovio.parser.internal.vendor.engine.pd.internal.fonts2.SubstituteFontSource;
import com.belvovio.parser.internal.vendor.engine.pd.internal.collections.ContentStreamDict;
import com.belvovio.parser.internal.vendor.engine.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.c.a.pd.internal.fontnames.FontLookup;
import com.belvovio.parser.internal.vendor.engine.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontKey;
import com.belvovio.parser.internal.vendor.engine.pd.internal.woff2.FontKeyConverter;
import com.belvovio.parser.internal.c.a.pd.text.TextAccessor;
import com.belvovio.parser.internal.c.a.pd.text.TextBase;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.FontLoader;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.vendor.engine.pd.operators.SetFontOperator;

import java.util.logging.Level;
import java.util.logging.Logger;

// Tf
public class SetFontAndSize extends DrawingContainer
{
	/**
	 * Records substitution failures before render rethrows them.
	 */
	private static final Logger logger2 = LoggerFactory.getLogger (SetFontAndSize.class.getName());
	/**
	 * Default constructor
	 */
	public SetFontAndSize()
	{
		super("Tf", false);
	}

	/**
	 * Constructor with initialization
	 *
	 * @param font
	 *            font name
	 * @param fontSize
	 *            font size
	 */
	public SetFontAndSize(String font, double fontSize) {
		this();
		this.addElement(new ValueElement("font", PdfObjectFactory.createName(font)));
		this.addElement(new ValueElement("size", PdfObjectFactory.createNumber(fontSize)));
	}

	public String getFontName() {
		// Assumes the first operand is present and is a FontGlyphInfo.
		return ((FontGlyphInfo)this.getItem(0).getValue()).getName();
	}

	public double getFontSize() {
		return ((NumberObject)this.getItem(1).getValue()).toDouble();
	}



	@Override
	protected boolean shouldRender()//override
	{
		// Rendering runs only with exactly two operands, so render can read indexes 0 and 1
		// without a bounds check.
		return this.getCount() == 2;
	}

	/**
	 * Keyed by the font name plus the formatted object id of the resources' owner, so the same
	 * name in different resource dictionaries gets separate references, while repeated renders of
	 * this container reuse one reference instead of registering another.
	 */
	ContentStreamDict<String ,PdfReference> fontCache = new ContentStreamDict<String ,PdfReference>();

	@Override
	protected void render(ProcessingContext context)//override
	{
		FontMetricsSource font = this.resolveFont(context);
		// A missing font, or one with no reference that is not an IndexRange, takes the fallback
		// path; an IndexRange without a reference passes straight through.
		if (font == null || font.getFontRef() == null && !(font instanceof IndexRange))
		{
			TextBase textBase = null;
			try {
				// A single-element array serves as an out parameter for the call below.
				boolean[] hasFont = new boolean[]{false};
				InternalBridge.setNamedDestination(context, font == null ? null : font.getFamilyName(), hasFont);
				Object exception = null;
				// Substitution is tried only when the document's font options enable it or the
				// font loader is initialized; otherwise font stays as resolved and the check below
				// throws.
				if (context.getDocument().getRegistrar().getFontOptions().isSubstitutionEnabled() || FontLoader.isInitialized())
				{
					textBase = FontSelector.findFontForGlyph(font);
					FontKey fontKey = (FontKey) FontKeyConverter.convert(TextAccessor.getFont(textBase));
					font = new SubstituteFontSource(context.getDocument(), fontKey);
				}
				// Also reached after substitution, so a substitute without a reference fails here
				// too.
				if (font == null || font.getFontRef() == null) {
					throw new InvalidStateException("Fatal: font is not defined: "
							+ (textBase != null ? TextAccessor.getFont(textBase).getFontName() : (FontGlyphInfo) this.getItem(0).getValue()));
				}
			} catch (Exception ex) {
				logger2.log (Level.INFO, "Exception occur, Font is absent and cannot be substituted.", ex);
				throw new InvalidStateException("Fatal: font is not defined. The font object can't be created from the "
						+ "font name: " + (textBase != null ? TextAccessor.getFont(textBase).getFontName()
								: (font != null ? font.getFamilyName() : this.getItem(0).getValue())));
			}
		}
		// Past the check, font is non-null, and its reference can still be null only for an
		// IndexRange.
		context.getGraphicsState().getTextState().setFontReference(font.getFontRef());
		context.getGraphicsState().getTextState().setFont(font);
		NumberObject fontSize = (NumberObject)this.getItem(1).getValue();
		context.getGraphicsState().getTextState().setFontSize(fontSize.toDouble());
	}

	public FontMetricsSource resolveFont(ProcessingContext context) {
		FontGlyphInfo tempFont = (FontGlyphInfo) this.getItem(0).getValue();
		// name keeps the operand text as written even if tempFont is later replaced by Helv, so
		// cache keys and FontLookup calls use the original name.
		String name = tempFont.toString();
		FontMetricsSource font = null;
		// Font tracking counts as off when no render options exist.
		boolean log = context.getRenderOptions() == null ? false : context.getRenderOptions().isFontTrackingEnabled();
		if (!context.getResources().getFonts().contains(tempFont)) {
			// The aliases apply only when the original name is absent from the resources; for
			// example, an absent "HeBO" becomes Helv, which is then looked up like any other name.
			if ("Helvetica".equals(tempFont.toString()) || "HeBO".equals(tempFont.toString())
					|| "HeOb".equals(tempFont.toString()) || "HeBo".equals(tempFont.toString())) {
				tempFont = new PdfName("Helv");
			}
		}
		if (context.getResources().getFonts().contains(tempFont)) {
			PdfObject fontObject = context.getResources().getFonts().get(tempFont);
			PdfReference ref = fontObject.getReference();
			// font resource is a create by dictionary object,
			if (ref == null) {
				String localNamedDestinationKey;
				localNamedDestinationKey = StringUtils.concat(name, CharClassifier
						.format(context.getResources().getOwnerObject().getObjectId()));

				if (this.fontCache.containsKey(localNamedDestinationKey))
				{
					ref = this.fontCache.getItem(localNamedDestinationKey);
				}
				else {
					ref = PdfObjectFactory.createReference(context.getResources(), context.getResources()
							.getRegistrar().nextObjectNumber(), 0);
					ref.setTarget(fontObject);
					context.getResources().getRegistrar().register(ref);
					this.fontCache.addItem(localNamedDestinationKey, ref);
				}
			}
			font = PdfObjectFactory.loadFont(ref);
			// With tracking on, the resolved font is recorded under its name; otherwise the lookup
			// is cleared.
			if (log)
				FontLookup.register(name, font);
			else
				FontLookup.clear();
		} else {
			// For a name absent from the resources, only tracking mode can yield a font; otherwise
			// null is returned and render takes the fallback path.
			if (log) {
				String[] temp = new String[] { name };
				// The array lets resolveName replace the name, and find uses whatever value is
				// left in it.
				FontLookup.resolveName(temp[0], temp);
				font = FontLookup.find(temp[0]);
			}
			else
				FontLookup.clear();
		}
		return font;
	}

	@Override
	public Object deepClone()//override
	{
		return super.deepClone();
	}

	@Override
	public ContentOperator createView(int num)//override
	{
		return new SetFontOperator(num, this);
	}
}
