/*
 * Sets up and draws a choice form field widget. Initialization fills the widget's PDF dictionary
 * with choice-field entries. The normal ("N") appearance is rebuilt on initialization and whenever
 * the selection changes. buildAppearance empties the N stream and refills it from buildContent
 * inside a PdfDocument update bracket. buildContent fills a tinted band for each selected index
 * and writes each option as one text line from the top of the field.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.operators.BeginMarkedContent2;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.EndTextOperator;
import com.belvovio.parser.internal.pdf.operators.FillPath;
import com.belvovio.parser.internal.pdf.operators.MoveTextPosition;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.engine.pd.operators.SelectFont;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.ShowText;

public final class ChoiceWidget extends ChoiceField
{
	private static final Logger logger = LoggerFactory.getLogger(ChoiceWidget.class.getName());
	/** 
	 Sets selected option index. 
	*/
	@Override
	public void selectIndex(int value)
	{
		// Calls the base first so the new selection is in place before the appearance is redrawn
		// from getSelectedIndices.
		super.selectIndex(value);
		updateAppearance();
	}

	public ChoiceWidget()
	{

	}

	ChoiceWidget(PdfReference reference, PdfDocument3 document)
	{
		super(reference, document);
	}

	public ChoiceWidget(PdfPage page, PdfRectangle box)
	{
		super(page, box);
	}

	@Override
	void initDictionary(PdfCatalog rootDictionary)
	{
		super.initDictionary(rootDictionary);

		// Writes the choice field type, flags, an empty option array, a border style dictionary
		// with width 0, and an appearance-characteristics dictionary whose BG array holds 1.0.
		getDictionary().set("FT", new PdfName("Ch"));
		getDictionary().set("F", new PdfNumber(4.0));
		getDictionary().set("Opt", new PdfNewArray(rootDictionary));

		PdfDictionary2 dictionary;
		dictionary = new PdfDictionary2(rootDictionary);
		dictionary.add("S", new PdfName("S"));
		dictionary.add("W", new PdfNumber(0.0));
		getDictionary().set("BS", dictionary);

		dictionary = new PdfDictionary2(rootDictionary);
		PdfNewArray mkArray = new PdfNewArray(rootDictionary);
		dictionary.add("BG", mkArray);
		mkArray.add(new PdfNumber(1.0));
		getDictionary().set("MK", dictionary);

		getOptions().writeTo(getDictionary());
		updateAppearance();
	}

	@Override
	void buildAppearance(AnnotationBase3 field)
	{
		super.buildAppearance(field);

		AppearanceStream stream = field.getFormAppearance().get("N");
		// Clearing first stops earlier operators from piling up when the appearance is rebuilt
		// again.
		stream.getContents().clear();

		PdfDocument.beginUpdate();
		try
		{
			stream.getContents().addOperators(buildContent(new AnnotationBase3.AppearanceKey("N"), field));
		}
		finally
		{
			// This sits in finally, so the update bracket is closed even if buildContent throws.
			PdfDocument.endUpdate();
		}
	}

	@Override
	boolean isAppearanceRequired()
	{
		return true;
	}

	@Override
	List<ContentOperator> buildContent(AnnotationBase3.AppearanceKey key, AnnotationBase3 field)
	{
		List<ContentOperator> operators = buildBaseContent(key, field);
		PdfRectangle bounds = field.getPageBounds();

		// The defaults are 12-point Helv with a 14-unit line height. With a default appearance, a
		// positive font size replaces 12 and the line height becomes size + 2, so size 10 gives
		// 12. A non-positive size keeps 12 and therefore 14.
		double size = 12.0;
		String fontName = "Helv";
		double fontHeight = 14.0;
		if (getDefaultAppearance() != null)
		{
			size = getDefaultAppearance().getFontSize() > 0.0 ? getDefaultAppearance().getFontSize() : size;
			// An empty or null font name keeps Helv.
			fontName = !StringUtils.areEqual(getDefaultAppearance().getFontName(), StringUtils.EMPTY) && getDefaultAppearance().getFontName() != null ? getDefaultAppearance().getFontName() : fontName;
			fontHeight = size + 2.0;
		}

		operators.add(new SaveState());

		operators.add(new BeginMarkedContent2("Tx"));
		operators.add(new SelectFont(fontName, size));
		operators.add(new SetFillRgb(Color.BLACK));

		double borderWidth = 0.0;
		if (getBorder() != null)
		{
			borderWidth = getBorder().getWidth();
		}

		// Each selected index fills a band one line height tall, and -1 entries are skipped. For
		// height 100, line height 14 and index 2, the band starts at 100 - 28 - 2 = 70.
		if (getSelectedIndices() != null)
		{
			for (int selectedOptionIndex : getSelectedIndices())
			{
				if (selectedOptionIndex != -1)
				{
					double offset = bounds.getHeight() - fontHeight * selectedOptionIndex - 2.0;

					operators.add(new SetFillRgb(0.6, 0.75, 0.8));
					operators.add(new Rectangle2(0.0, offset, bounds.getWidth(), fontHeight));
					operators.add(new FillPath());
				}
			}

		}

		// Text baselines start one line height below the top and drop one line height per option,
		// for example 86, 72, 58 for height 100 and line height 14.
		double yPosition = bounds.getHeight() - fontHeight;

		operators.add(new SetFillRgb(Color.BLACK));
		for (Iterator<Option> iterator = getOptions().optionIterator(); iterator.hasNext(); )
		{
			Option option = iterator.next();

			operators.add(new BeginText());

			Color textColor = Color.BLACK;

			if (getColor() != null)
			{
				textColor = getColor().toJavaColor();
			}

			Font2 f = null;

			// Fonts are looked up first in the N stream's font resources, then in the document's
			// default resources after ensureInitialized. If neither has the name, Helvetica is
			// loaded and fontName becomes Helv, which every later option in the loop then uses.
			if (getAppearanceStreams().get("N") != null && getAppearanceStreams().get("N").getResources().getFonts() != null && getAppearanceStreams().get("N").getResources().getFonts().contains(fontName))
			{
				f = getAppearanceStreams().get("N").getResources().getFonts().findFont(fontName);
			}
			else
			{
				document.getOutlines().ensureInitialized();
				if (document.getOutlines().getDefaultResources().getFonts().contains(fontName))
				{
					f = document.getOutlines().getDefaultResources().getFonts().findFont(fontName);
				}
			}
			if (f == null)
			{
				fontName = "Helv";
				f = FontLoader.getFontByName("Helvetica");
			}

			double optionWidth = measureTextWidth(option.getName(), f, size);

			double optionX = 0.0;
			// Left places text at 2 × border + 1, so border 1 gives 3. Center gives (100 - 40) / 2
			// = 30 for width 100 and text width 40. Right gives width - border - text width. Any
			// other alignment throws PathException.
			switch (getAlignment())
			{
				case Left:
				{
					// Space before the text start
					optionX = borderWidth * 2.0 + 1.0;
					break;
				}
				case Center:
				{
					optionX = (bounds.getWidth() - optionWidth) / 2.0;
					break;
				}
				case Right:
				{
					optionX = bounds.getWidth() - borderWidth - optionWidth;
					break;
				}
				default:
				{
					throw new PathException("Unexpeted HorizontalAlignment value");
				}
			}

			operators.add(new SetFillRgb(textColor));
			operators.add(new SelectFont(fontName, size));
			operators.add(new MoveTextPosition(optionX, yPosition));
			operators.add(new ShowText(option.getName()));

			yPosition -= fontHeight;

			operators.add(new EndTextOperator());
		}

		operators.add(new RestoreState());

		return operators;
	}

	/**
	 * Prefers the resolved descriptor's measurement and otherwise uses the font's own string
	 * width, with the size cast to float. A null font measures as 0.
	 */
	private double measureTextWidth(String s, Font2 f, double fontSize)
	{
		double width = 0.0;

		if (f != null)
		{
			if (f.getResolvedDescriptor() != null)
			{
				width = f.getResolvedDescriptor().measureWidth(s, fontSize);
			}
			else
			{
				width = f.getStringWidth(s, (float) fontSize);
			}
		}
		return width;
	}
}
