package com.aspose.slides;

import com.aspose.slides.Collections.CaseInsensitiveComparer;
import com.aspose.slides.Collections.CaseInsensitiveHashCodeProvider;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.runtime.core.ArrayHelper;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.runtime.core.DoubleUtil;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.runtime.core.FontLookupException;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.InvalidColorIndexException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.core.ObjectHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.runtime.core.runtime.Color;
import com.aspose.slides.runtime.core.runtime.Font;
import com.aspose.slides.internal.system.drawing.FontFamily;
import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.runtime.core.runtime.drawing2d.GraphicsPath;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.runtime.runtime.Operators;
import com.aspose.slides.runtime.runtime.StringSwitchMap;
import com.aspose.slides.binary.FloatColor;
import com.aspose.slides.util.TextClassifier;
import com.aspose.slides.binary.Utilities;

final class ParagraphLayout
{
	static final float NoWrapParagraphWidth = 11520.0f;
	private static final float LineBlendWeight = 0.112f;
	private static final float Quarter = 0.25f;
	private static final float ThinLineRatio = 0.07f;
	private static final float ThickLineRatio = 0.13f;
	private static final float HairlineRatio = 0.01f;
	private static final float FineLineRatio = 0.02f;
	private static final float[] Pattern11 = new float[] {1, 1};
	private static final float[] PatternDot = new float[] {0.5f, 0.5f};
	private static final float[] Pattern32 = new float[] {3.0f, 2.0f};
	private static final float[] Pattern5151 = new float[] {1.5f, 1};
	private static final float[] Pattern84 = new float[] {8.0f, 4.0f};
	private static final float[] Pattern42 = new float[] {4.0f, 2.0f};
	private static final float[] PatternDash = new float[] {1.0f, 2.0f, 3.0f, 2.0f};
	private static final float[] PatternHalfDash = new float[] {0.5f, 1.0f, 1.5f, 1.0f};
	private static final float[] PatternDash2 = new float[] {1.0f, 2.0f, 1.0f, 2.0f, 3.0f, 2.0f};
	private static final float[] PatternHalfDash2 = new float[] {0.5f, 1.0f, 0.5f, 1.0f, 1.5f, 1.0f};
	private static final float[] TriangleCaps = new float[] {0.0f, 0.333333f, 0.666667f, 1.0f};
	private static final float[] EndCaps = new float[] {0.0f, 0.1f, 0.9f, 1.0f};
	private static final float[] PatternPos3232 = new float[] {0.0f, 0.333333f, 0.666667f, 1.0f};
	private static final float LineHeightFactor = 1.6f;
	static final char[] LineFeed = new char[] {(char)10};
	private static final String[] NumberFormats = new String[] {"{0}.", "{0}.", "{0})", "{0}.", "({0})", "{0})", "{0}.", "{0}.", "({0})", "{0})", "({0})", "{0})", "({0})", "{0}", "({0})", "{0})", "{0}", "{0}.", "{0}", "{0}", "{0}", "{0}", "{0}.", "{0}-", "{0}-", "{0}-", "{0}", "{0}.", "{0}", "{0}.", "{0}.", "{0})", "({0})", "{0}.", "{0})", "({0})", "{0}.", "{0}."};
	private static final AutoNumberingBulletStyle[] NumberStyles = new AutoNumberingBulletStyle[] {new ArabicNumericStyle(), new SquareBulletsStyle(), new CheckBulletsStyle(), new DiamondBulletsStyle(), new ArrowHeadsStyle(), new StarBulletsStyle(), new DashBulletsStyle(), new HeartBulletsStyle(), new ArabicAlphaParenRightStyle(), new CircledArabicStyle(), new ArabicNumericAltStyle(), new DotBulletsStyle(), new AlphaLowercaseStyle(), new AlphaUppercaseStyle(), new RomanLowercaseStyle(), new RomanUppercaseStyle(), new ChineseNumericStyle(), new JapaneseNumericStyle()};
	private static final AutoNumberingBulletStyle DefaultStyle = new DefaultAutoNumberingBulletStyle();
	private static final char[] ChineseNumerals = new char[] {(char)0x25CB, (char)0x4E00, (char)0x4E8C, (char)0x4E09, (char)0x56DB, (char)0x4E94, (char)0x516D, (char)0x4E03, (char)0x516B, (char)0x4E5D, (char)0x5341};
	
	private Paragraph[] paragraphs;
	
	private float columnWidth;
	private float wrapWidth;
	
	private float boxWidth;
	
	private float contentExtent;
	private float alignExtent;
	private float maxColumnSpan;
	private float maxClippedSpan;
	private float scale = 1.0f;
	
	private float centerOffset;
	
	private float topOffset;
	private int anchor;

	private boolean centerVertically;

	private int columnCount;
	
	private float columnSpacing;
	private FloatColor defaultColor;
	private IFontsEffectiveData fontData;
	
	private int fontIndex;
	private LineInfo[] lines;
	private int visibleLines;
	private int[] columnStarts;
	private ShapeFrame shapeFrame;
	
	private BaseSlide slide;
	private GraphicsRenderer measureRenderer = new BitmapRenderer(new Bitmap(32, 32), 32.0f, 32.0f);
	private boolean wrapEnabled;
	private String[] bulletTexts;
	private FontSchemeEffectiveData fontScheme;
	private LoadOptions loadOptions;

	long layoutId;
	
	private boolean overflowed;
	private static String[] themeFontNames = new String[] {"+mn-lt", "+mn-ea", "+mn-cs", "+mn-lt", "+mn-ea", "+mn-cs", "+mj-lt", "+mj-ea", "+mj-cs"};
	private static final FontData[] defaultThemeFonts = new FontData[] {new FontData("+mn-lt"), new FontData("+mj-lt")};
	static final Hashtable symbolWidthTables = new Hashtable(CaseInsensitiveHashCodeProvider.getDefaultInvariant(), CaseInsensitiveComparer.getDefaultInvariant());
	int slideNumber;
	private static final StringSwitchMap themeFontSwitch;

	static
	{
		symbolWidthTables.addItem("wingdings", new FontMetricsRef(new int[] {0, 128, 256}, new float[] {Float.NaN, 0.5f, Float.NaN}));
		symbolWidthTables.addItem("wingdings 2", new FontMetricsRef(new int[] {0, 128, 256}, new float[] {Float.NaN, 0.5f, Float.NaN}));
		symbolWidthTables.addItem("wingdings 3", new FontMetricsRef(new int[] {0, 128, 256}, new float[] {Float.NaN, 0.5f, Float.NaN}));
		themeFontSwitch = new StringSwitchMap("+mn-lt", "+mn-ea", "+mn-cs", "+mj-lt", "+mj-ea", "+mj-cs");
	}
	
	ParagraphLayout(IParagraphFormat[] paragraphFormats, ParagraphCollection paragraphs, float originX, float wrapWidth, int columnCount, float columnSpacing, boolean wrapThisShape, int anchor, boolean centerVertically, IBaseSlide slide, FloatColor baseColor, IFontsEffectiveData fontData, int fontIndex, float scale, float overlapRatio, RenderState renderState)
	{
		this.wrapWidth = wrapWidth;
		boxWidth = originX;
		this.columnCount = columnCount > 1 ? columnCount : 1;
		columnStarts = new int[this.columnCount];
		columnStarts[0] = 0;
		this.columnSpacing = FloatUtil.isNaN(columnSpacing) ? 0 : columnSpacing;
		columnWidth = (originX - this.columnSpacing * (this.columnCount - 1)) / this.columnCount;
		wrapEnabled = wrapThisShape || this.columnCount > 1;
		IThemeEffectiveData theme = slide.createThemeEffective();
		if (theme != null)
		{
			fontScheme = (FontSchemeEffectiveData)theme.getFontScheme();
		}
		if (baseColor == null)
		{
			baseColor = new FloatColor(0, 0, 0);
		}
		defaultColor = baseColor;
		this.fontData = fontData;
		shapeFrame = new ShapeFrame(Operators.cast(Integer.valueOf(0), 9), Operators.cast(Integer.valueOf(0), 9), originX, wrapWidth, (byte)0, (byte)0, Operators.cast(Integer.valueOf(0), 9));
		this.slide = (BaseSlide)slide;
		this.scale = scale;
		loadOptions = ((Presentation)slide.getPresentation()).getLoadOptions();
		for (int i = 0; i < paragraphFormats.length; i++)
		{
			if (paragraphFormats[i].getDefaultPortionFormat().getFillFormat().getFillType() == -1)
			{
				paragraphFormats[i].getDefaultPortionFormat().getFillFormat().setFillType((byte)1);
				paragraphFormats[i].getDefaultPortionFormat().getFillFormat().getSolidFillColor().setColor(Color.toJava(baseColor.toColor().cloneValue()));
			}
		}
		this.fontIndex = (fontIndex == 0) ? 1 : fontIndex;
		for (int paragraphIndex = 0; paragraphIndex < paragraphFormats.length; ++paragraphIndex)
		{
			normalizeFormat((ParagraphFormat)paragraphFormats[paragraphIndex]);
		}
		Slide currentSlide = null;
		if (renderState != null)
		{
			IBaseSlide renderSlide = renderState.getSlide();
			currentSlide = renderSlide instanceof Slide ? (Slide)renderSlide : null;
		}
		slideNumber = currentSlide == null ? 0 : currentSlide.getSlideNumber();
		boolean useSuperState = true;
		if (currentSlide != null && currentSlide.getLayoutSlideTyped() != null)
		{
			useSuperState = currentSlide.getLayoutSlideTyped().getLayoutData().getKey() != ((HeaderFooterManager)slide.getPresentation().getHeaderFooterManager()).getKey() || ((Presentation)slide.getPresentation()).getContentState().isModified();
		}
		List pl = new List<>();
		Paragraph prevParagraph = null;
		for (int i = 0; i < paragraphs.getCount(); ++i)
		{
			Paragraph para = (Paragraph)paragraphs.get_Item(i);
			Paragraph[] splitParagraphs = para.splitLines(paragraphFormats[para.getParagraphFormat().getDepth()], prevParagraph, slide.getPresentation(), useSuperState, slideNumber);
			for (int k = 0; k < splitParagraphs.length; k++)
			{
				pl.add(splitParagraphs[k]);
			}
			prevParagraph = para;
		}
		this.paragraphs = (Paragraph[])pl.toArray(new Paragraph[0]);
		bulletTexts = getBulletTexts();
		this.anchor = anchor;
		this.centerVertically = centerVertically;
		buildLines();
		positionLines(wrapWidth, overlapRatio);
		if (this.centerVertically && this.columnCount < 2)
		{
			centerOffset = (boxWidth - contentExtent) / 2;
		}
	}
	
	void positionLines(float width, float overlapRatio)
	{
		// deduce top, bottom, and the origin of alignment
		float pos = 0;
		contentExtent = 0;
		Paragraph prevParagraph = null;
		if (lines.length > 0)
		{
			prevParagraph = lines[0].paragraph;
		}
		for (int i = 0; i < lines.length; ++i)
		{
			LineInfo line = lines[i];
			Paragraph para = line.paragraph;
			float spaceWithin = scaledSpacing(para.getParagraphFormat().getSpaceWithin(), overlapRatio, line.width, 100);
			line.slack = (spaceWithin * 0.888f + line.width * LineBlendWeight) * line.hinting;
			line.extra = spaceWithin - line.slack;
			float vertPos = pos + line.slack;
			if (para != prevParagraph)
			{
				float spaceBefore = scaledSpacing(para.getParagraphFormat().getSpaceBefore(), 0, line.width, 0);
				float spaceAfter = scaledSpacing(prevParagraph.getParagraphFormat().getSpaceAfter(), 0, lines[i - 1].width, 0);
				line.slack += spaceBefore;
				lines[i - 1].extra += spaceAfter;
				vertPos += spaceAfter + spaceBefore;
			}
			line.baseline = vertPos;
			pos = vertPos + line.extra;
			prevParagraph = para;
			if (contentExtent < line.ascent)
			{
				contentExtent = line.ascent;
			}
		}
		alignExtent = centerVertically ? contentExtent : columnWidth;
		// true when every line is centered
		boolean compatTextAnchor = true;
		for (int i = 0; i < lines.length; ++i)
		{
			if (lines[i].paragraph.getParagraphFormat().getAlignment() != 1)
			{
				compatTextAnchor = false;
				break;
			}
		}
		for (int i = 0; i < lines.length; ++i)
		{
			LineInfo line = lines[i];
			Paragraph para = line.paragraph;
			float x = 0;
			switch (para.getParagraphFormat().getAlignment())
			{
				case -1:
				case 0:
					x = 0;
					break;
				case 1:
					x = (alignExtent - (compatTextAnchor ? line.descent : line.ascent)) / 2;
					break;
				case 2:
					x = alignExtent - line.ascent;
					break;
				default:
					break;
			}
			line.x = x;
		}
		wrapWidth = width;
		boolean done = false;
		if (lines.length > 0 && columnCount > 1)
		{
			// determine columns' height
			float guessVal = (lines[lines.length - 1].getEndX() - lines[0].getStartX()) / columnCount;
			if (guessVal < wrapWidth)
			{
				guessVal = wrapWidth;
			}
			do
			{
				int i = 0;
				float fix = Float.MAX_VALUE;
				for (int c = 0; c < columnCount; ++c)
				{
					columnStarts[c] = i;
					if (i < lines.length)
					{
						float startX = lines[columnStarts[c]].getStartX();
						while (i < lines.length && lines[i].getEndX() - startX < guessVal)
						{
							++i;
						}
						if (i < lines.length)
						{
							// we're here if the column overflowed
							float delta = (lines[i].getEndX() - startX) - guessVal;
							if (delta > 0 && delta < fix)
							{
								fix = lines[i].getEndX() - startX - guessVal;
							}
						}
					}
				}
				if (i < lines.length)
				{
					// columns didn't fit
					guessVal += fix;
				}
				else
				{
					done = true;
				}
			} while (done == false);
		}
		maxColumnSpan = 0;
		maxClippedSpan = 0;
		for (int c = 0; c < columnCount; ++c)
		{
			int end = c < columnCount - 1 ? columnStarts[c + 1] : lines.length;
			if (columnStarts[c] < end)
			{
				float columnSpan = lines[end - 1].getEndX() - lines[columnStarts[c]].getStartX();
				if (maxColumnSpan < columnSpan)
				{
					maxColumnSpan = columnSpan;
				}
			}
			if (visibleLines < end)
			{
				end = visibleLines;
			}
			if (columnStarts[c] < end)
			{
				float columnSpan = lines[end - 1].getEndX() - lines[columnStarts[c]].getStartX();
				if (maxClippedSpan < columnSpan)
				{
					maxClippedSpan = columnSpan;
				}
			}
		}
		switch (anchor)
		{
			case 1:
				topOffset = (wrapWidth - maxColumnSpan) / 2;
				break;
			case 2:
				topOffset = wrapWidth - maxColumnSpan;
				break;
			default:
				break;
		}
	}
	
	void relayout(float newScale, float spacingOverlap)
	{
		scale = newScale;
		buildLines();
		positionLines(wrapWidth, spacingOverlap);
		if (centerVertically && this.columnCount < 2)
		{
			centerOffset = (boxWidth - contentExtent) / 2;
		}
	}
	
	private static boolean hasBullet(Paragraph para)
	{
		return para.getParagraphFormat().getBullet().getType() > 0 && (para.getTextInternal().length() > 0 || para.getParagraphProps().getBulletProps().hasPicture());
	}
	
	private float bulletWidth(int index, Portion textEndBidi)
	{
		Paragraph para = this.paragraphs[index];
		if (hasBullet(para))
		{
			IFontData fi = null;
			if (para.getParagraphFormat().getBullet().isBulletHardFont() == 1)
			{
				fi = para.getParagraphFormat().getBullet().getFont();
			}
			RenderedFontSnapshot s = fi == null ? createSnapshot(null, textEndBidi) : createSnapshotFromFont(null, textEndBidi, fi, loadOptions.getDefaultRegularFont(), false);
			if (!FloatUtil.isNaN(para.getParagraphFormat().getBullet().getHeight()))
			{
				if (para.getParagraphFormat().getBullet().getHeight() < 0)
				{
					s.setFontHeightShort((short)(int)-para.getParagraphFormat().getBullet().getHeight());
				}
				else
				{
					s.setFontHeightShort((short)(int)(s.getFontHeightShort() * para.getParagraphFormat().getBullet().getHeight() / 100 + 0.5f));
				}
			}
			if (para.getParagraphFormat().getBullet().getType() == 3)
			{
				IPPImage img = ((ParagraphFormat)para.getParagraphFormat()).getPptxUnsupportedProps().getBulletProps().getImage();
				if (img != null)
				{
					float bulletWidth = s.createTextPortion(96.0f).getLineHeight() * 0.7f;
					return bulletIndent(para, (float)img.getWidth() / img.getHeight() * bulletWidth);
				}
				return bulletIndent(para, 0);
			}
			String bulletText = bulletTexts[index];
			if (para.getParagraphFormat().getRightToLeft() == 1)
			{
				String[] textArray = new String[] {bulletText};
				TextClassifier.reverseRtl(textArray);
				bulletText = textArray[0];
			}
			return bulletIndent(para, measureText(bulletText, s).getWidth());
		}
		return firstLineLeft(para);
	}
	
	void buildLines()
	{
		if (paragraphs == null)
		{
			return;
		}
		List lineDetails = new List<>();
		List tabStops = new List<>();
		overflowed = false;
		for (int paraIndex = 0; paraIndex < paragraphs.length; ++paraIndex)
		{
			boolean wrapped = false;
			boolean lineBreak = false;
			boolean newLine = true;
			float lineAscent = 0;
			float lineDescent = 0;
			float width = 0;
			float ascent = 0;
			float descent = 0;
			Paragraph para = paragraphs[paraIndex];
			BidiParagraphInfo bidiInfo = new BidiParagraphInfo(para);
			// cursor, always points to the beginning of the paragraph
			TextCursor portionBegin = TextCursor.startOf(bidiInfo).copy();
			TextCursor it = portionBegin.copy();
			TextCursor lineStart = portionBegin.copy();
			TextCursor word = portionBegin.copy();
			TextCursor itEnd = portionBegin.copy();
			TextCursor paraEnd = portionBegin.resolveEnd().copy();
			float lineRightLimit = wrapEnabled ? columnWidth : NoWrapParagraphWidth;
			float lineRight = bulletWidth(paraIndex, portionBegin.getPortion());
			float x = lineRight;
			float tabOrigin = lineRight;
			float tabPos = lineRight;
			int tabAlignment = 0;
			TextCursor tabStart = portionBegin.copy();
			TextCursor tabCursor = paraEnd.copy();
			float decimalPos = 0;
			boolean decimalPending = false;
			do
			{
				boolean lineDone = false;
				TextCursor portionEnd = it.getPortionEnd().copy();
				do
				{
					boolean forcedBreak = false;
					float elementAscent = 0;
					float elementDescent = 0;
					if (lineBreak)
					{
						it.moveNext();
						it.copyTo(itEnd);
						it.copyTo(word);
						it.copyTo(lineStart);
					}
					TextCursor elementStart = it.copy();
					if (decimalPending && TextCursor.isAfter(portionEnd, tabCursor))
					{
						tabCursor.copyTo(portionEnd);
					}
					float elementWidth;
					float maxAscent;
					float maxDescent;
					if (TextCursor.isBefore(it, portionEnd) && it.getChar() == '\t')
					{
						// tabs
						float[] lineRightRef = new float[] {x};
						addTabStop(tabStops, tabAlignment, tabStart.copy(), tabPos, tabOrigin, decimalPos, lineRightLimit, lineRightRef);
						x = lineRightRef[0];
						tabOrigin = x;
						int[] tabType = new int[] {tabAlignment};
						elementWidth = tabAdvance(it.copy(), x, tabType);
						tabAlignment = tabType[0];
						Font font = createSnapshot(null, it.getPortion()).getFontSpec().getFont();
						float[] ascentRef = new float[] {elementAscent};
						float[] descentRef = new float[] {elementDescent};
						computeAscentRatio(font, ascentRef, descentRef);
						maxAscent = ascentRef[0];
						maxDescent = descentRef[0];
						tabPos = x + elementWidth;
						if (tabAlignment != 0)
						{
							elementWidth = 0;
						}
						it.moveNext();
						it.copyTo(tabStart);
						it.resolveEnd().copyTo(tabCursor);
						if (tabAlignment == 3)
						{
							// decimal tab: find the decimal point after the number
							it.copyTo(tabCursor);
							while (TextCursor.isBefore(tabCursor, it.resolveEnd()) && (tabCursor.getChar() < '0' || tabCursor.getChar() > '9'))
							{
								tabCursor.moveNext();
							}
							while (TextCursor.isBefore(tabCursor, it.resolveEnd()) && (tabCursor.getChar() >= '0' && tabCursor.getChar() <= '9' || TextClassifier.isSpace(tabCursor.getChar())))
							{
								tabCursor.moveNext();
							}
							if (TextCursor.areEqual(tabCursor, it.resolveEnd()))
							{
								tabAlignment = 2;
							}
							else
							{
								decimalPending = true;
							}
						}
					}
					else
					{
						if (!TextClassifier.isBreakAnywhere(it.getChar()) && !it.isIsolated())
						{
							while (TextCursor.isBefore(it, portionEnd) && !TextClassifier.isSpace(it.getChar()) && it.getChar() != '\n' && it.getChar() != '\u000b' && it.getChar() != '\t' && !TextClassifier.isBreakAnywhere(it.getChar()) && !it.isIsolated())
							{
								it.moveNext();
							}
						}
						else
						{
							boolean eastAsian = Fonts.getScriptType(it.getPortion().getPortionFormat().getLanguageId()) == 1;
							it.moveNext();
							forcedBreak = true;
							if (it.getParagraph().getParagraphFormat().getHangingPunctuation() == 1 && eastAsian && TextClassifier.isHangingPunctuation(it.getChar()))
							{
								it.moveNext();
							}
						}
						float[] ascentRef = new float[] {elementAscent};
						float[] descentRef = new float[] {elementDescent};
						elementWidth = measureSpanDetail(elementStart.copy(), it.copy(), elementStart.getPortion(), ascentRef, descentRef);
						maxAscent = ascentRef[0];
						maxDescent = descentRef[0];
					}
					TextCursor elementEnd = it.copy();
					ascent = MathHelper.max(ascent, maxAscent);
					descent = MathHelper.max(descent, maxDescent);
					width += elementWidth;
					lineBreak = it.getChar() == '\n' || it.getChar() == '\u000b';
					boolean containsLf = it.getChar() == '\n';
					boolean paraDone = TextCursor.areEqual(it, paraEnd) || lineBreak;
					boolean wordDone = forcedBreak || paraDone || TextClassifier.isSpace(it.getChar()) || it.getChar() == '\t' || TextClassifier.isBreakAnywhere(it.getChar()) || it.isIsolated();
					while (TextCursor.isBefore(it, portionEnd) && TextClassifier.isSpace(it.getChar()))
					{
						it.moveNext();
					}
					if (TextCursor.areEqual(it, paraEnd))
					{
						paraDone = true;
					}
					if (decimalPending && TextCursor.areEqual(it, tabCursor))
					{
						decimalPos = x + width;
						it.getPortionEnd().copyTo(portionEnd);
						decimalPending = false;
					}
					if (x + width > lineRightLimit)
					{
						lineBreak = false;
						if (TextCursor.areEqual(lineStart, word))
						{
							// a single word does not fit: break it inside
							TextCursor wrapAt = findWrapPosition(elementStart.copy(), elementEnd.copy(), lineRightLimit - x - (width - elementWidth)).copy();
							if (TextCursor.areEqual(lineStart, wrapAt))
							{
								wrapAt.moveNext();
							}
							wrapAt.copyTo(it);
							wrapAt.copyTo(itEnd);
							wrapAt.copyTo(word);
							lineRight += width - elementWidth + measureSpan(elementStart.copy(), wrapAt.copy(), elementStart.getPortion());
							lineAscent = MathHelper.max(lineAscent, ascent);
							lineDescent = MathHelper.max(lineDescent, descent);
							ascent = 0;
							descent = 0;
							lineDone = true;
							wordDone = false;
							width = 0;
							overflowed = true;
						}
						else
						{
							boolean hangs = false;
							if (it.getParagraph().getParagraphFormat().getHangingPunctuation() == 1)
							{
								TextCursor probe = TextCursor.subtractOffset(it, 1).copy();
								while (TextClassifier.isSpace(probe.getChar()) && !probe.isAtStart())
								{
									probe.movePrevious();
								}
								if (TextClassifier.isHangingPunctuation(probe.getChar()) && !probe.isAtStart())
								{
									probe.movePrevious();
									if (probe.getChar() > ' ' && !TextClassifier.isHangingPunctuation(probe.getChar()))
									{
										probe.moveNext();
										hangs = x + width + measureSpan(probe.copy(), it.copy(), probe.getPortion()) <= lineRightLimit;
										wordDone = true;
									}
								}
							}
							if (!hangs)
							{
								lineDone = true;
								itEnd.copyTo(it);
								it.getPortionEnd().copyTo(portionEnd);
								width = 0;
								wordDone = false;
							}
						}
					}
					if (wordDone)
					{
						lineAscent = MathHelper.max(lineAscent, ascent);
						lineDescent = MathHelper.max(lineDescent, descent);
						ascent = 0;
						descent = 0;
						float wordWidth = width + measureSpan(elementEnd.copy(), it.copy(), elementStart.getPortion());
						if (wrapped && TextCursor.areEqual(lineStart, word) && TextCursor.areEqual(elementStart, elementEnd))
						{
							// skip leading spaces of a wrapped line
							it.copyTo(lineStart);
							x = 0;
							lineRight = 0;
							lineAscent = 0;
							lineDescent = 0;
						}
						else
						{
							if (TextCursor.isBefore(elementStart, elementEnd))
							{
								lineRight = x + width;
							}
							x += wordWidth;
						}
						it.copyTo(itEnd);
						width = 0;
						elementEnd.copyTo(word);
						if (paraDone)
						{
							lineDone = true;
						}
					}
					if (lineDone)
					{
						float[] lineRightRef = new float[] {lineRight};
						addTabStop(tabStops, tabAlignment, tabStart.copy(), tabPos, tabOrigin, decimalPos, lineRightLimit, lineRightRef);
						float lineWidth = lineRightRef[0];
						if (wrapEnabled)
						{
							if (TextCursor.areEqual(lineStart, word) && TextCursor.isBefore(lineStart, paraEnd) && TextClassifier.isSpace(lineStart.getChar()))
							{
								TextCursor.addOffset(lineStart, 1).copyTo(word);
							}
						}
						else
						{
							lineWidth = MathHelper.max(lineWidth, x);
						}
						float hangingWidth = 0;
						if (lineStart.getParagraph().getParagraphFormat().getHangingPunctuation() == 1)
						{
							TextCursor probe = TextCursor.subtractOffset(it, 1).copy();
							if (TextClassifier.isHangingPunctuation(probe.getChar()))
							{
								hangingWidth = measureSpan(probe.copy(), it.copy(), probe.getPortion());
							}
						}
						PositionedValue[] lineTabStops = null;
						if (tabStops.size() > 0)
						{
							lineTabStops = new PositionedValue[tabStops.size()];
							for (int k = 0; k < lineTabStops.length; k++)
							{
								lineTabStops[k] = new PositionedValue();
							}
							for (int k = 0; k < tabStops.size(); k++)
							{
								((PositionedValue)tabStops.get_Item(k)).copyTo(lineTabStops[k]);
							}
						}
						tabStops.clear();
						LineInfo line = new LineInfo(bidiInfo, lineStart.copy(), it.copy(), 0, 0, lineWidth - hangingWidth, lineWidth, lineAscent, lineDescent, lineTabStops, newLine);
						newLine = containsLf;
						lineDetails.addItem(line);
						lineAscent = 0;
						lineDescent = 0;
						it.copyTo(word);
						it.copyTo(lineStart);
						width = 0;
						lineRight = x = para.getParagraphFormat().getMarginLeft();
						wrapped = wrapEnabled && !lineBreak;
						lineDone = false;
						tabAlignment = 0;
						lineStart.copyTo(tabStart);
						tabPos = 0;
					}
				} while (TextCursor.isBefore(it, portionEnd));
			} while (TextCursor.isBefore(it, paraEnd));
		}
		lines = new LineInfo[lineDetails.size()];
		for (int i = 0; i < lines.length; ++i)
		{
			lines[i] = (LineInfo)lineDetails.get_Item(i);
		}
		visibleLines = lines.length;
		while (visibleLines > 0)
		{
			LineInfo l = lines[visibleLines - 1];
			if (TextCursor.areNotEqual(l.start, l.end))
			{
				break;
			}
			--visibleLines;
		}
	}
	
	public void render(GraphicsRenderer renderer, RenderState state)
	{
		Paragraph prevParagraph = null;
		int lineIndex = 0;
		Hyperlink currentLink = null;
		FloatColor linkColorSpec = new FloatColor(0, 0.6f, 0.6f);
		if (lines.length > 0 && slide != null)
		{
			linkColorSpec = slide.getSchemeColor(10).getColor();
		}
		FillConverter hyperlinkFill = new FillConverter(linkColorSpec.toColor().cloneValue());
		for (int c = 0; c < columnCount; ++c)
		{
			int end = c < columnCount - 1 ? columnStarts[c + 1] : lines.length;
			float originX = (columnWidth + columnSpacing) * c;
			float originY = 0;
			if (columnStarts[c] < end)
			{
				originY = -(lines[columnStarts[c]].baseline - lines[columnStarts[0]].slack);
			}
			for (int i = columnStarts[c]; i < end; ++i)
			{
				LineInfo l = lines[i];
				boolean containsLf = i == lines.length - 1 || l.paragraph != lines[i + 1].paragraph;
				Paragraph paragraph = l.paragraph;
				// break line before text
				try
				{
					if (paragraph == prevParagraph && TextCursor.subtractOffset(l.start, 1).getChar() == '\u000B')
					{
						renderer.breakLine();
					}
				}
				catch (InvalidColorIndexException e)
				{
					Utilities.logException(e);
				}
				if (prevParagraph != paragraph && TextCursor.isBefore(l.start, l.end) && prevParagraph != null)
				{
					renderer.startParagraph();
				}
				Hyperlink[] linkRef = new Hyperlink[] {currentLink};
				int[] lineIndexRef = new int[] {lineIndex};
				renderLine(renderer, state, true, l, originX, originY, linkRef, containsLf, lineIndexRef, hyperlinkFill);
				currentLink = linkRef[0];
				lineIndex = lineIndexRef[0];
				prevParagraph = paragraph;
			}
		}
	}
	
	private void renderLine(GraphicsRenderer renderer, RenderState state, boolean draw, LineInfo l, float originX, float originY, Hyperlink[] currentLink, boolean containsLf, int[] lineIndex, FillConverter hyperlinkFill)
	{
		Portion activePortion = null;
		RenderedFontSnapshot[] formatSnapshots = new RenderedFontSnapshot[4];
		Paragraph pl = l.paragraph;
		boolean rtl = pl.getParagraphFormat().getRightToLeft() == 1;
		PendingRunList pending = new PendingRunList();
		TextCursor lineStart = l.start.copy();
		TextCursor end = l.end.copy();
		PortionFormat initialFormat = (PortionFormat)lineStart.getPortion().getPortionFormat();
		int underlineKind = -1;
		IFillFormat underlineFillFormat = initialFormat.underlineFillFormat;
		ILineFormat underlineLineFormat = initialFormat.underlineLineFormat;
		boolean hasShadow = initialFormat.getEffectFormat().getOuterShadowEffect() != null;
		Color shadowColor = hasShadow ? Color.fromJava(initialFormat.getEffectFormat().getOuterShadowEffect().getShadowColor().getColor()) : Color.Empty.cloneValue();
		float heightFactor = 0;
		int wordCount = 0;
		int strikeKind = -1;
		Color strikeColor = Color.fromJava(initialFormat.getFillFormat().getSolidFillColor().getColor()).cloneValue();
		TextCursor current = lineStart.copy();
		float x = pl.getParagraphFormat().getMarginLeft();
		if (l.startsLine)
		{
			x = firstLineLeft(pl);
			if (hasBullet(pl))
			{
				Portion bulletPortion = current.getPortion();
				if (pl.getParagraphFormat().getBullet().getType() == 3)
				{
					try
					{
						PPImage image = (PPImage)((BulletFormat)pl.getParagraphFormat().getBullet()).getPictureFormat().getImage();
						float bulletHeight = (pl.getParagraphFormat().getBullet().getHeight() < 0 ? scaleValue(-pl.getParagraphFormat().getBullet().getHeight()) : scaleValue(bulletPortion.getPortionFormat().getFontHeight()) * pl.getParagraphFormat().getBullet().getHeight() / 100) * 0.7f;
						float bulletWidth = 0;
						if (image != null)
						{
							bulletWidth = (float)image.getWidth() / image.getHeight() * bulletHeight;
							if (draw)
							{
								renderer.drawImageAt(image, new RectangleF(originX + centerOffset + l.x + baseMargin(pl), originY + topOffset + l.baseline - bulletHeight, bulletWidth, bulletHeight), null);
							}
						}
						x = bulletIndent(pl, bulletWidth);
					}
					catch (Exception e1)
					{
						if (!(e1 instanceof ArgumentNullException2) && !(e1 instanceof InvalidColorIndexException))
						{
							throw new RuntimeException(e1);
						}
						Utilities.logException(e1);
					}
				}
				else
				{
					// all the rest types of bullet
					IFontData fi = null;
					if (pl.getParagraphFormat().getBullet().isBulletHardFont() == 1 && pl.getParagraphFormat().getBullet().getType() != 2)
					{
						fi = pl.getParagraphFormat().getBullet().getFont();
					}
					RenderedFontSnapshot snapshot = fi == null ? createSnapshot(state, bulletPortion) : createSnapshotFromFont(state, bulletPortion, fi, loadOptions.getDefaultRegularFont(), false);
					if (!FloatUtil.isNaN(pl.getParagraphFormat().getBullet().getHeight()))
					{
						if (pl.getParagraphFormat().getBullet().getHeight() < 0)
						{
							snapshot.setFontHeightShort((short)(int)-pl.getParagraphFormat().getBullet().getHeight());
						}
						else
						{
							snapshot.setFontHeightShort((short)(int)(snapshot.getFontHeightShort() * pl.getParagraphFormat().getBullet().getHeight() / 100 + 0.5f));
						}
					}
					snapshot.setSmallCaps(false);
					if (pl.getParagraphFormat().getBullet().isBulletHardColor() == 1)
					{
						snapshot.setFillColor(((ColorFormat)pl.getParagraphFormat().getBullet().getColor()).getPackedColorForSlide(slide, defaultColor).cloneValue());
					}
					else
					{
						snapshot.setFillFormat(new FillConverter(new LineContext(shapeFrame, renderer.getCurrentPath(), null, slide, state), new FillColorSource(bulletPortion.getPortionFormat().getFillFormat(), defaultColor)));
					}
					String bulletString = bulletTexts[lineIndex[0]];
					if (rtl)
					{
						String[] textArray = new String[] {bulletString};
						TextClassifier.reverseRtl(textArray);
						bulletString = textArray[0];
					}
					SizeF sizeBullet = measureText(bulletString, snapshot).cloneValue();
					x = bulletIndent(pl, sizeBullet.getWidth());
					float bulletX = originX + centerOffset + l.x + baseMargin(pl);
					if (rtl)
					{
						bulletX = l.x + l.ascent - (bulletX - l.x) - sizeBullet.getWidth();
					}
					if (draw)
					{
						drawText(renderer, bulletString, new RectangleF(bulletX, originY + topOffset + l.baseline, sizeBullet.getWidth(), sizeBullet.getHeight()), snapshot);
					}
				}
			}
			++lineIndex[0];
		}
		float underlineStart = x;
		float strikeStart = x;
		TextCursor justEnd = end.copy();
		float spaceExtra = 0;
		float heightExtra = 0;
		if (pl.getParagraphFormat().getAlignment() == 3 && !containsLf)
		{
			// justified text: only the part after the last tab is stretched
			current.copyTo(justEnd);
			TextCursor probe = current.copy();
			while (TextCursor.isBefore(probe, end))
			{
				char ch = probe.getChar();
				probe.moveNext();
				if (ch == '\t')
				{
					probe.copyTo(justEnd);
				}
			}
			justEnd.copyTo(probe);
			int spaceCount = 0;
			float spaceHeights = 0;
			while (TextCursor.isBefore(probe, end))
			{
				if (TextClassifier.isSpace(probe.getChar()))
				{
					++spaceCount;
					spaceHeights += probe.getPortion().getPortionFormat().getFontHeight();
				}
				probe.moveNext();
			}
			if (spaceCount > 0)
			{
				spaceExtra = (alignExtent - (l.ascent + l.x)) * (1 - Quarter) / spaceCount;
				heightExtra = (alignExtent - (l.ascent + l.x)) * Quarter / spaceHeights;
			}
		}
		float lineX = l.x;
		while (TextCursor.isBefore(current, end))
		{
			// each iteration takes care of one portion
			TextCursor subEnd = current.getPortionEnd().copy();
			if (TextCursor.isAfter(subEnd, end))
			{
				end.copyTo(subEnd);
			}
			Portion pf = current.getPortion();
			if (Hyperlink.op_Inequality((Hyperlink)pf.getPortionFormat().getHyperlinkClick(), currentLink[0]))
			{
				if (currentLink[0] != null)
				{
					renderer.endHyperlink();
				}
				currentLink[0] = (Hyperlink)pf.getPortionFormat().getHyperlinkClick();
				if (currentLink[0] != null)
				{
					renderer.setHyperlink(currentLink[0]);
				}
			}
			if (draw)
			{
				// underline
				int checks = 0;
				IFillFormat fillFormat = null;
				ILineFormat lineFormat = null;
				int[] checksRef = new int[] {checks};
				ILineFormat[] lineFormatRef = new ILineFormat[] {lineFormat};
				IFillFormat[] fillFormatRef = new IFillFormat[] {fillFormat};
				underlineInfo(pf.getPortionFormat(), checksRef, lineFormatRef, fillFormatRef);
				int underlineChecks = checksRef[0];
				ILineFormat newLineFormat = lineFormatRef[0];
				IFillFormat newFillFormat = fillFormatRef[0];
				if (underlineChecks != underlineKind || newLineFormat != underlineLineFormat || newFillFormat != underlineFillFormat)
				{
					drawStyledLine(renderer, state, underlineKind, wordCount, heightFactor, underlineFillFormat, underlineLineFormat, hyperlinkFill, centerOffset + originX + lineX + underlineStart, centerOffset + originX + lineX + x, topOffset + originY + l.baseline, hasShadow, shadowColor.cloneValue());
					underlineKind = underlineChecks;
					underlineFillFormat = newFillFormat;
					underlineLineFormat = newLineFormat;
					underlineStart = x;
				}
			}
			if (draw)
			{
				// strikethrough
				int checks = 0;
				Color color = new Color();
				int[] checksRef = new int[] {checks};
				Color[] colorRef = new Color[] {color};
				strikeInfo(pf.getPortionFormat(), checksRef, colorRef);
				int newStrikeKind = checksRef[0];
				colorRef[0].copyTo(color);
				if (newStrikeKind != strikeKind || Color.op_Inequality(color, strikeColor))
				{
					drawSimpleLine(renderer, state, strikeKind, wordCount, heightFactor, strikeColor.cloneValue(), centerOffset + originX + lineX + strikeStart, centerOffset + originX + lineX + x, topOffset + originY + l.baseline, hasShadow);
					strikeKind = newStrikeKind;
					color.copyTo(strikeColor);
					strikeStart = x;
				}
			}
			if (underlineKind > 0 || strikeKind > 0)
			{
				wordCount = 0;
				heightFactor = 0;
			}
			while (TextCursor.areNotEqual(current, subEnd) && current.getChar() == '\t')
			{
				// tabs
				current.moveNext();
				int[] tabType = new int[] {0};
				float size = tabAdvance(current.copy(), x, tabType);
				if (tabType[0] != 0 && l.tabs != null)
				{
					// find the right value
					int i;
					for (i = 0; i < l.tabs.length && TextCursor.isBefore(l.tabs[i].position, current); ++i)
					{
					}
					if (i < l.tabs.length && TextCursor.areEqual(l.tabs[i].position, current))
					{
						x = l.tabs[i].value;
						continue;
					}
				}
				x += size;
			}
			// go ahead in the current portion
			TextCursor endINS = current.copy();
			boolean justified = TextCursor.isAtOrAfter(current, justEnd);
			if (justified)
			{
				subEnd.copyTo(endINS);
			}
			else
			{
				while (TextCursor.isBefore(endINS, subEnd) && endINS.getChar() != '\t')
				{
					endINS.moveNext();
				}
			}
			endINS.copyTo(subEnd);
			TextCursor it = subEnd.copy();
			if (justified)
			{
				current.copyTo(it);
			}
			do
			{
				// render characters for one font
				int script = 0;
				if (TextCursor.isAtOrBefore(it, current))
				{
					while (TextCursor.isBefore(it, subEnd) && !TextClassifier.isSpace(it.getChar()))
					{
						it.moveNext();
					}
					if (TextCursor.isBefore(it, subEnd))
					{
						it.moveNext();
					}
				}
				boolean rev = current.isRtl() || current.isBidiOverride();
				TextCursor[] cursorRef = new TextCursor[] {current};
				byte[] scriptRef = new byte[] {(byte)script};
				String text = TextCursor.readRun(cursorRef, it.copy(), scriptRef, renderer instanceof IExportImpl);
				cursorRef[0].copyTo(current);
				byte scriptType = scriptRef[0];
				if (l.paragraph != null && "\t".equals(l.paragraph.getText()))
				{
					text = " ";
				}
				if (pf.getPortionFormat().getTextCapType() == 2)
				{
					text = StringHelper.toUpper(text);
				}
				if (!ObjectHelper.areEqual(pf, activePortion))
				{
					ArrayHelper.clear(ArrayHelper.boxing(formatSnapshots), 0, ArrayHelper.boxing(formatSnapshots).getLength());
					activePortion = pf;
				}
				byte snapshotIndex = scriptType;
				boolean hasHyperlink = pf.getPortionFormat().getHyperlinkClick() != null || pf.getPortionFormat().getHyperlinkMouseOver() != null;
				if (formatSnapshots[snapshotIndex] == null)
				{
					// cache the fonts
					switch (scriptType)
					{
						case 0: // latin
							formatSnapshots[snapshotIndex] = createSnapshot(state, pf);
							if (hasHyperlink)
							{
								formatSnapshots[snapshotIndex].setFillFormat(hyperlinkFill);
							}
							break;
						case 1: // east asian
							formatSnapshots[snapshotIndex] = createEastAsianSnapshot(state, pf);
							if (hasHyperlink)
							{
								formatSnapshots[scriptType].setFillFormat(hyperlinkFill);
							}
							break;
						case 2: // complex script
							formatSnapshots[snapshotIndex] = createComplexSnapshot(state, pf);
							if (hasHyperlink)
							{
								formatSnapshots[snapshotIndex].setFillFormat(hyperlinkFill);
							}
							break;
						case 3: // symbol
							formatSnapshots[snapshotIndex] = createSymbolSnapshot(state, pf);
							if (hasHyperlink)
							{
								formatSnapshots[snapshotIndex].setFillFormat(hyperlinkFill);
							}
							break;
						default:
							break;
					}
				}
				RenderedFontSnapshot snapshot = formatSnapshots[snapshotIndex];
				hasShadow = snapshot.hasShadowFlag();
				if (hasShadow)
				{
					snapshot.getShadowColor().copyTo(shadowColor);
				}
				PointF bounds = new PointF(centerOffset + originX + lineX + x, topOffset + originY + l.baseline);
				SizeF sizePortion = measureText(text, snapshot).cloneValue();
				if (rtl)
				{
					float rtlX = l.x + l.ascent - (bounds.getX() - l.x) - sizePortion.getWidth();
					bounds = new PointF(rtlX, bounds.getY());
				}
				wordCount += text.length();
				heightFactor += text.length() * pf.getPortionFormat().getFontHeight();
				if (rtl != rev)
				{
					// runs against the paragraph direction are collected and drawn reversed
					if (draw && (!TextCursor.areEqual(current, end) || !" ".equals(text)))
					{
						pending.addItem(new LineEntry(text, new RectangleF(bounds.cloneValue(), sizePortion.cloneValue()), snapshot));
					}
				}
				else
				{
					if (pending.isLeading())
					{
						pending.flush(renderer, this, rtl);
					}
					if (draw)
					{
						drawText(renderer, text, new RectangleF(bounds.cloneValue(), sizePortion.cloneValue()), snapshot);
					}
				}
				x += sizePortion.getWidth();
				if (TextCursor.areEqual(current, it) && TextCursor.isBefore(current, subEnd))
				{
					// justification's stretching happens here
					x += spaceExtra + heightExtra * pf.getPortionFormat().getFontHeight();
				}
				if (currentLink[0] != null && TextCursor.areEqual(current, subEnd))
				{
					renderer.endHyperlink();
					currentLink[0] = null;
				}
			} while (TextCursor.isBefore(current, subEnd));
		}
		if (pending.isLeading())
		{
			pending.flush(renderer, this, rtl);
		}
		if (draw && (underlineKind > 0 || strikeKind > 0))
		{
			RenderedFontSnapshot snapshot = createSnapshot(state, l.start.getPortion());
			float superEscape = snapshot.getFontHeightShort() * snapshot.getEscapement() / 100;
			float right = centerOffset + originX + lineX + x;
			if (underlineKind > 0)
			{
				float left = centerOffset + originX + lineX + underlineStart;
				if (right - left > boxWidth)
				{
					right = left + boxWidth;
				}
				drawStyledLine(renderer, state, underlineKind, wordCount, heightFactor, underlineFillFormat, underlineLineFormat, hyperlinkFill, left, right, topOffset + originY + l.baseline - superEscape, hasShadow, shadowColor.cloneValue());
			}
			if (strikeKind > 0)
			{
				float left = centerOffset + originX + lineX + strikeStart;
				if (right - left > boxWidth)
				{
					right = left + boxWidth;
				}
				drawSimpleLine(renderer, state, strikeKind, wordCount, heightFactor, strikeColor.cloneValue(), left, right, topOffset + originY + l.baseline - superEscape, hasShadow);
			}
		}
	}
	
	private void drawStrokedPath(GraphicsRenderer renderer, RenderState state, float width, float[] array, float[] pattern, float pitch, IFillFormat fillFormat, ILineFormat lineFormat, FillConverter defaultFill, float left, float right, float baseline)
	{
		GraphicsPath path = new GraphicsPath();
		Pen pen = new Pen(Color.getBlack().cloneValue(), width);
		if (array != null)
		{
			pen.setCompoundArray(array);
		}
		if (pattern != null)
		{
			pen.setDashPattern(pattern);
		}
		if (FloatUtil.isNaN(pitch))
		{
			path.addLine(left, baseline, right, baseline);
		}
		else
		{
			// zigzag approximation of a wave
			float half = pitch / 2;
			float period = pitch * 2;
			for (float px = left; px < right; px += period)
			{
				path.addLine(px, baseline - half, px + pitch, baseline + half);
				path.addLine(px + pitch, baseline + half, px + period, baseline - half);
			}
		}
		path.widen(pen);
		FillConverter fill = defaultFill;
		if (fillFormat != null)
		{
			fill = new FillConverter(new LineContext(shapeFrame, renderer.getCurrentPath(), null, slide, state), new FillColorSource(fillFormat, defaultColor));
		}
		renderer.fillPath(path, lineFormat != null && lineFormat.getFillFormat().getFillType() > 0 ? new LineConverter(new LineContext(shapeFrame, renderer.getCurrentPath(), null, slide, state), new LineColorSource(lineFormat, defaultColor)) : null, fill);
	}
	
	private void drawStyledLine(GraphicsRenderer renderer, RenderState state, int strikeKind, int wordCount, float heightFactor, IFillFormat underlineFillFormat, ILineFormat underlineLineFormat, FillConverter hyperlinkFill, float left, float right, float baseline, boolean hasShadow, Color shadowColor)
	{
		if (strikeKind > 0 && wordCount > 0)
		{
			float size = heightFactor / wordCount;
			if (hasShadow)
			{
				PointF transform = renderer.getTransform().getTranslation();
				float tx = transform.getX() * size / 15f;
				float ty = transform.getY() * size / 15f;
				drawStyledLine(renderer, state, strikeKind, wordCount, heightFactor, null, underlineLineFormat, new FillConverter(shadowColor.cloneValue()), left + tx, right + tx, baseline + ty, false, Color.Empty.cloneValue());
			}
			float width = size / 20;
			float[] array = null;
			float[] pattern = null;
			float pitch = Float.NaN;
			switch (strikeKind)
			{
				case 1:
				case 2:
					width = size * ThinLineRatio;
					break;
				case 3:
					width = size * ThickLineRatio;
					array = TriangleCaps;
					break;
				case 4:
					width = size * ThickLineRatio;
					break;
				case 5:
					width = size * ThinLineRatio;
					pattern = Pattern11;
					break;
				case 6:
					width = size * ThickLineRatio;
					pattern = PatternDot;
					break;
				case 7:
					width = size * ThinLineRatio;
					pattern = Pattern32;
					break;
				case 8:
					width = size * ThickLineRatio;
					pattern = Pattern5151;
					break;
				case 9:
					width = size * ThinLineRatio;
					pattern = Pattern84;
					break;
				case 10:
					width = size * ThickLineRatio;
					pattern = Pattern42;
					break;
				case 11:
					width = size * ThinLineRatio;
					pattern = PatternDash;
					break;
				case 12:
					width = size * ThickLineRatio;
					pattern = PatternHalfDash;
					break;
				case 13:
					width = size * ThinLineRatio;
					pattern = PatternDash2;
					break;
				case 14:
					width = size * ThickLineRatio;
					pattern = PatternHalfDash2;
					break;
				case 15:
					width = size * HairlineRatio;
					pitch = size * ThickLineRatio - width;
					break;
				case 16:
					width = size * FineLineRatio;
					pitch = size * ThickLineRatio - width;
					break;
				case 17:
					width = size * ThinLineRatio;
					array = EndCaps;
					pitch = size * ThickLineRatio - width;
					break;
				default:
					break;
			}
			drawStrokedPath(renderer, state, width, array, pattern, pitch, underlineFillFormat, underlineLineFormat, hyperlinkFill, left, right, baseline + size / 10f);
		}
	}
	
	private void drawSimpleLine(GraphicsRenderer renderer, RenderState state, int kind, int wordCount, float heightFactor, Color color, float left, float right, float baseline, boolean hasShadow)
	{
		if (kind < 1)
		{
			return;
		}
		FillFormat fillFormat = new FillFormat(null);
		fillFormat.setFillType((byte)1);
		fillFormat.getSolidFillColor().setColor(Color.toJava(color.cloneValue()));
		LineFormat lineFormat = new LineFormat(null);
		lineFormat.getFillFormat().setFillType((byte)1);
		lineFormat.getFillFormat().getSolidFillColor().setColor(Color.toJava(color.cloneValue()));
		float size = heightFactor / wordCount;
		if (hasShadow)
		{
			PointF transform = renderer.getTransform().getTranslation();
			float tx = transform.getX() * size / 15f;
			float ty = transform.getY() * size / 15f;
			drawSimpleLine(renderer, state, kind, wordCount, heightFactor, color.cloneValue(), left + tx, right + tx, baseline + ty, false);
		}
		float width = Float.NaN;
		float[] pattern = null;
		switch (kind)
		{
			case 1:
				width = size * ThinLineRatio;
				break;
			case 2:
				width = size * ThinLineRatio * 3f;
				pattern = PatternPos3232;
				break;
			default:
				break;
		}
		drawStrokedPath(renderer, state, width, pattern, null, Float.NaN, fillFormat, lineFormat, new FillConverter(color.cloneValue()), left, right, baseline - size / 4f);
	}
	
	final void drawText(GraphicsRenderer renderer, String text, RectangleF bounds, RenderedFontSnapshot snapshot)
	{
		FontSpec tf = snapshot.getFontSpec();
		int index = tf.findUnsupportedIndex(text, 0, text.length());
		// symbol fonts keep their glyphs in the private use area
		if (text.length() == 1 && text.charAt(0) < '\uf000' && (tf.getFamilyName().equalsIgnoreCase("Wingdings") || tf.getFamilyName().equalsIgnoreCase("Wingdings 2") || tf.getFamilyName().equalsIgnoreCase("Webdings")))
		{
			text = String.valueOf((char)(text.charAt(0) + 0xF000));
		}
		if (index == text.length())
		{
			drawPlainText(renderer, text, bounds.cloneValue(), snapshot);
		}
		else
		{
			String[] fallbackFontNames = tf.isFound() ? tf.getFallbackNames(text.charAt(index), tf.getFont().getGdiCharSet() & 0xFF, snapshot.getEffectiveColor(), tf.getFontData()) : tf.getFallbackNames(text.charAt(index), snapshot.getStrikeType(), snapshot.getEffectiveColor(), snapshot.getPitchAndFamily());
			boolean hasFallback = !StringHelper.isNullOrEmpty(snapshot.getFallbackFontName());
			RenderedFontSnapshot[] tryLangFonts = new RenderedFontSnapshot[fallbackFontNames.length + (hasFallback ? 2 : 1)];
			tryLangFonts[0] = snapshot;
			if (hasFallback)
			{
				tryLangFonts[tryLangFonts.length - 1] = (RenderedFontSnapshot)snapshot.deepClone();
				tryLangFonts[tryLangFonts.length - 1].setRawData(snapshot.getFallbackFontName());
			}
			int offset = 0;
			int start = 0;
			float currentX = 0;
			// split the text at bidi override marks
			while (start < text.length())
			{
				for (; offset < text.length() && text.charAt(offset) != '\u202e' && text.charAt(offset) != '\u202d'; offset++)
				{
				}
				if (start < offset)
				{
					currentX += drawBidiRun(renderer, text, 0, start, offset - start, new RectangleF(bounds.getX() + currentX, bounds.getY(), bounds.getWidth() - currentX, bounds.getHeight()), 0, tryLangFonts, fallbackFontNames, null);
				}
				start = offset;
				for (; offset < text.length() && text.charAt(offset) != '\u202c'; offset++)
				{
				}
				if (offset < text.length())
				{
					offset++;
				}
				if (start < offset)
				{
					List pendingLine = new List<>();
					drawBidiRun(renderer, text, text.charAt(start) == '\u202e' ? -1 : 1, start + 1, offset - start - 2, bounds.cloneValue(), 0, tryLangFonts, fallbackFontNames, pendingLine);
					start = offset;
					// collected right-to-left pieces are drawn in reverse order
					while (pendingLine.size() > 0)
					{
						PendingSymbol info = (PendingSymbol)pendingLine.get_Item(pendingLine.size() - 1);
						pendingLine.removeAt(pendingLine.size() - 1);
						String symbolRun = StringHelper.format("\u202e{0}\u202c", StringHelper.substring(info.text, info.start, info.end - info.start));
						SizeF rtlSize = measureSimple(symbolRun, tryLangFonts[0]).cloneValue();
						drawPlainText(renderer, symbolRun, new RectangleF(bounds.getX() + currentX, bounds.getY(), bounds.getWidth() - currentX, bounds.getHeight()), info.snapshot);
						currentX += rtlSize.getWidth();
					}
				}
			}
		}
	}
	
	private float drawBidiRun(GraphicsRenderer renderer, String text, int rtlDirNew, int offset, int count, RectangleF bounds, int level, RenderedFontSnapshot[] formatSnapshots, String[] fontNames, List<PendingSymbol> pendingSymbols)
	{
		RenderedFontSnapshot active = formatSnapshots[level];
		if (active == null)
		{
			formatSnapshots[level] = active = (RenderedFontSnapshot)formatSnapshots[0].deepClone();
			active.setRawData(fontNames[level - 1]);
		}
		FontSpec tf = active.getFontSpec();
		int endOffset = offset + count;
		float currentX = bounds.getX();
		float measuredSize = 0;
		while (offset < endOffset)
		{
			int nextIndex = tf.findUnsupportedIndex(text, offset, endOffset - offset);
			if (offset < nextIndex)
			{
				// keep a zero width joiner with the following characters
				if (offset > 0 && text.charAt(offset - 1) == '\u200d')
				{
					--offset;
				}
				if (rtlDirNew == 0)
				{
					String lineText = StringHelper.substring(text, offset, nextIndex - offset);
					SizeF sizeLineText = measureSimple(lineText, active).cloneValue();
					measuredSize += sizeLineText.getWidth();
					drawPlainText(renderer, lineText, new RectangleF(currentX, bounds.getY(), sizeLineText.getWidth(), bounds.getHeight()), active);
					currentX += sizeLineText.getWidth();
				}
				else if (rtlDirNew > 0)
				{
					String lineText = StringHelper.format("\u202d{0}\u202c", StringHelper.substring(text, offset, nextIndex - offset));
					SizeF sizeLineText = measureSimple(lineText, active).cloneValue();
					measuredSize += sizeLineText.getWidth();
					drawPlainText(renderer, lineText, new RectangleF(currentX, bounds.getY(), sizeLineText.getWidth(), bounds.getHeight()), active);
					currentX += sizeLineText.getWidth();
				}
				else
				{
					pendingSymbols.addItem(new PendingSymbol(text, offset, nextIndex, active));
				}
				offset = nextIndex;
			}
			if (offset < endOffset)
			{
				nextIndex = tf.findSupportedIndex(text, offset, endOffset - offset);
				if (level + 1 < formatSnapshots.length)
				{
					float runWidth = drawBidiRun(renderer, text, rtlDirNew, offset, nextIndex - offset, new RectangleF(currentX, bounds.getY(), bounds.getWidth() - measuredSize, bounds.getHeight()), level + 1, formatSnapshots, fontNames, pendingSymbols);
					currentX += runWidth;
					measuredSize += runWidth;
				}
				else if (rtlDirNew == 0)
				{
					String lineText = StringHelper.substring(text, offset, nextIndex - offset);
					SizeF lineSize = measureSimple(lineText, formatSnapshots[0]).cloneValue();
					measuredSize += lineSize.getWidth();
					drawPlainText(renderer, lineText, new RectangleF(currentX, bounds.getY(), lineSize.getWidth(), bounds.getHeight()), active);
					currentX += lineSize.getWidth();
				}
				else if (rtlDirNew > 0)
				{
					String lineText = StringHelper.format("\u202d{0}\u202c", StringHelper.substring(text, offset, nextIndex - offset));
					SizeF lineSize = measureSimple(lineText, formatSnapshots[0]).cloneValue();
					measuredSize += lineSize.getWidth();
					drawPlainText(renderer, lineText, new RectangleF(currentX, bounds.getY(), lineSize.getWidth(), bounds.getHeight()), active);
					currentX += lineSize.getWidth();
				}
				else
				{
					pendingSymbols.addItem(new PendingSymbol(text, offset, nextIndex, active));
				}
				offset = nextIndex;
			}
		}
		return measuredSize;
	}
	
	private void drawPlainText(GraphicsRenderer renderer, String text, RectangleF bounds, RenderedFontSnapshot snapshot)
	{
		FontMetricsRef symbolFont = (FontMetricsRef)symbolWidthTables.get_Item(snapshot.getSymbolFontKey());
		float currentX = bounds.getX();
		if (symbolFont != null)
		{
			int i = 0;
			while (i < text.length())
			{
				int[] n = new int[] {i};
				String str = symbolFont.scanRun(text, n);
				i = n[0];
				float width = symbolFont.lookup(str.charAt(0)) * snapshot.getFontSize();
				RenderedFontSnapshot runSnapshot = snapshot;
				if (!FloatUtil.isNaN(width))
				{
					runSnapshot = (RenderedFontSnapshot)snapshot.deepClone();
					runSnapshot.setSymbolWidth(width);
				}
				SizeF size = measureRenderer.measureText(str, new PointF(0, 0), runSnapshot).cloneValue();
				renderer.drawString(str, new RectangleF(currentX, bounds.getY(), size.getWidth(), bounds.getHeight()), runSnapshot);
				currentX += size.getWidth();
			}
		}
		else
		{
			renderer.drawString(text, bounds.cloneValue(), snapshot);
		}
	}
	
	private SizeF measureText(String text, RenderedFontSnapshot snapshot)
	{
		return measureTextWithBase(text, snapshot, new float[] {0});
	}
	
	private SizeF measureTextWithBase(String text, RenderedFontSnapshot snapshot, float[] baseline)
	{
		FontSpec spec = snapshot.getFontSpec();
		int zeroIndex = spec.findUnsupportedIndex(text, 0, text.length());
		// symbol fonts keep their glyphs in the private use area
		if (text.length() == 1 && text.charAt(0) < '\uf000' && (spec.getFamilyName().equalsIgnoreCase("Wingdings") || spec.getFamilyName().equalsIgnoreCase("Wingdings 2") || spec.getFamilyName().equalsIgnoreCase("Webdings")))
		{
			text = String.valueOf((char)(text.charAt(0) + 0xF000));
		}
		if (zeroIndex == text.length())
		{
			float[] heightRef = new float[] {0};
			computeBaseRatio(spec, heightRef, baseline);
			float height = heightRef[0];
			return new SizeF(measureSimple(text, snapshot).getWidth(), height);
		}
		baseline[0] = 0;
		String[] fallbackFontNames = spec.isFound() ? spec.getFallbackNames(text.charAt(zeroIndex), spec.getFont().getGdiCharSet() & 0xFF, snapshot.getEffectiveColor(), spec.getFontData()) : spec.getFallbackNames(text.charAt(zeroIndex), snapshot.getStrikeType(), snapshot.getEffectiveColor(), snapshot.getPitchAndFamily());
		boolean hasFallback = !StringHelper.isNullOrEmpty(snapshot.getFallbackFontName());
		RenderedFontSnapshot[] formatSnapshots = new RenderedFontSnapshot[fallbackFontNames.length + (hasFallback ? 2 : 1)];
		formatSnapshots[0] = snapshot;
		if (hasFallback)
		{
			formatSnapshots[formatSnapshots.length - 1] = (RenderedFontSnapshot)snapshot.deepClone();
			formatSnapshots[formatSnapshots.length - 1].setRawData(snapshot.getFallbackFontName());
		}
		int offset = 0;
		int start = 0;
		float totalWidth = 0;
		float maxHeight = 0;
		while (start < text.length())
		{
			for (; offset < text.length() && text.charAt(offset) != '\u202e' && text.charAt(offset) != '\u202d'; offset++)
			{
			}
			if (start < offset)
			{
				SizeF runSize = measureRun(text, start, offset - start, 0, formatSnapshots, fallbackFontNames).cloneValue();
				totalWidth += runSize.getWidth();
				if (runSize.getHeight() > maxHeight)
				{
					maxHeight = runSize.getHeight();
				}
			}
			start = offset;
			for (; offset < text.length() && text.charAt(offset) != '\u202c'; offset++)
			{
			}
			if (offset < text.length())
			{
				offset++;
			}
			if (start < offset)
			{
				SizeF runSize = measureRun(text, start + 1, offset - start - 2, 0, formatSnapshots, fallbackFontNames).cloneValue();
				totalWidth += runSize.getWidth();
				if (runSize.getHeight() > maxHeight)
				{
					maxHeight = runSize.getHeight();
				}
				start = offset;
			}
		}
		for (int n = 0; n < formatSnapshots.length; ++n)
		{
			if (formatSnapshots[n] != null)
			{
				FontSpec runSpec = formatSnapshots[n].getFontSpec();
				if (runSpec.isFound())
				{
					float[] heightRef = new float[] {maxHeight};
					computeBaseRatio(runSpec, heightRef, baseline);
					float height = heightRef[0];
					return new SizeF(totalWidth, height);
				}
			}
		}
		float[] heightRef = new float[] {maxHeight};
		computeBaseRatio(snapshot.getFontSpec(), heightRef, baseline);
		float height = heightRef[0];
		return new SizeF(totalWidth, height);
	}
	
	private SizeF measureRun(String text, int offset, int count, int level, RenderedFontSnapshot[] formatSnapshots, String[] fontNames)
	{
		RenderedFontSnapshot active = formatSnapshots[level];
		if (active == null)
		{
			formatSnapshots[level] = active = (RenderedFontSnapshot)formatSnapshots[0].deepClone();
			active.setRawData(fontNames[level - 1]);
		}
		FontSpec tf = active.getFontSpec();
		int endOffset = offset + count;
		float width = 0;
		float height = 0;
		while (offset < endOffset)
		{
			int nextIndex = tf.findUnsupportedIndex(text, offset, endOffset - offset);
			if (offset < nextIndex)
			{
				width += measureSimple(StringHelper.substring(text, offset, nextIndex - offset), active).cloneValue().getWidth();
				offset = nextIndex;
			}
			if (offset < endOffset)
			{
				nextIndex = tf.findSupportedIndex(text, offset, endOffset - offset);
				if (level + 1 < formatSnapshots.length)
				{
					width += measureRun(text, offset, nextIndex - offset, level + 1, formatSnapshots, fontNames).cloneValue().getWidth();
				}
				else
				{
					width += measureSimple(StringHelper.substring(text, offset, nextIndex - offset), formatSnapshots[0]).cloneValue().getWidth();
				}
				offset = nextIndex;
			}
		}
		return new SizeF(width, height);
	}
	
	private SizeF measureSimple(String text, RenderedFontSnapshot snapshot)
	{
		FontMetricsRef symbolFont = snapshot.getSymbolFontKey() != null ? (FontMetricsRef)symbolWidthTables.get_Item(snapshot.getSymbolFontKey()) : null;
		if (symbolFont != null)
		{
			SizeF totalSize = new SizeF(0, 0);
			int i = 0;
			while (i < text.length())
			{
				int[] n = new int[] {i};
				String str = symbolFont.scanRun(text, n);
				i = n[0];
				float width = symbolFont.lookup(str.charAt(0)) * snapshot.getFontSize();
				RenderedFontSnapshot runSnapshot = snapshot;
				if (!FloatUtil.isNaN(width))
				{
					runSnapshot = (RenderedFontSnapshot)snapshot.deepClone();
					runSnapshot.setSymbolWidth(width);
				}
				SizeF size = measureRenderer.measureText(str, new PointF(0, 0), runSnapshot).cloneValue();
				totalSize.setWidth(totalSize.getWidth() + size.getWidth());
				totalSize.setHeight(MathHelper.max(totalSize.getHeight(), size.getHeight()));
			}
			return totalSize;
		}
		return measureRenderer.measureText(text, new PointF(0, 0), snapshot);
	}
	
	private float measureSpan(TextCursor current, TextCursor end, Portion pf)
	{
		float[] metrics = new float[] {0};
		return measureSpanDetail(current.copy(), end.copy(), pf, metrics, metrics);
	}
	
	private float measureSpanDetail(TextCursor current, TextCursor end, Portion pf, float[] descRatio, float[] ascentRatio)
	{
		RenderedFontSnapshot latinFont = null;
		RenderedFontSnapshot asiaFont = null;
		RenderedFontSnapshot complexFont = null;
		RenderedFontSnapshot symbolFont = null;
		ascentRatio[0] = 0;
		descRatio[0] = 0;
		float width = 0;
		do
		{
			int script = 0;
			TextCursor[] cursorRef = new TextCursor[] {current};
			byte[] scriptRef = new byte[] {(byte)script};
			String str = pf.getPortionFormat().getTextCapType() == 2 ? StringHelper.toUpper(TextCursor.readRun(cursorRef, end.copy(), scriptRef, false)) : TextCursor.readRun(cursorRef, end.copy(), scriptRef, false);
			cursorRef[0].copyTo(current);
			RenderedFontSnapshot snapshot;
			switch (scriptRef[0])
			{
				case 1:
					if (asiaFont == null)
					{
						asiaFont = createEastAsianSnapshot(null, pf);
					}
					snapshot = asiaFont;
					break;
				case 2:
					if (complexFont == null)
					{
						complexFont = createComplexSnapshot(null, pf);
					}
					snapshot = complexFont;
					break;
				case 3:
					if (symbolFont == null)
					{
						symbolFont = createSymbolSnapshot(null, pf);
					}
					snapshot = symbolFont;
					break;
				default:
					if (latinFont == null)
					{
						latinFont = createSnapshot(null, pf);
					}
					snapshot = latinFont;
					break;
			}
			float[] baseRef = new float[] {0};
			SizeF size = measureTextWithBase(str, snapshot, baseRef).cloneValue();
			float runDescent = baseRef[0];
			if (descRatio[0] < size.getHeight())
			{
				descRatio[0] = size.getHeight();
			}
			if (ascentRatio[0] < runDescent)
			{
				ascentRatio[0] = runDescent;
			}
			width += size.getWidth();
		} while (TextCursor.isBefore(current, end));
		return width;
	}
	
	static void computeAscentRatio(Font font, float[] descRatio, float[] ascentRatio)
	{
		FontFamily family = font.getFontFamily();
		descRatio[0] = font.getSize() * LineHeightFactor;
		float ascent = family.getCellAscent(font.getStyle());
		float descent = family.getCellDescent(font.getStyle());
		ascentRatio[0] = descRatio[0] * descent / (ascent + descent);
	}
	
	static void computeBaseRatio(FontSpec spec, float[] descRatio, float[] ascentRatio)
	{
		descRatio[0] = spec.getFont().getSize() * LineHeightFactor;
		float ascent = spec.getMetrics().getAscent();
		float descent = spec.getMetrics().getDescent();
		ascentRatio[0] = descRatio[0] * descent / (ascent + descent);
	}
	
	private float tabAdvance(TextCursor tabCursor, float x1, int[] tabStop)
	{
		Paragraph pfs = tabCursor.getParagraph();
		tabStop[0] = 0;
		ITabCollection ts = tabCursor.getParagraph().getParagraphFormat().getTabs();
		float tdf = tabCursor.getParagraph().getParagraphFormat().getDefaultTabSize() <= 0 ? 1e-5f : tabCursor.getParagraph().getParagraphFormat().getDefaultTabSize();
		if (ts == null)
		{
			if (x1 < pfs.getParagraphFormat().getMarginLeft())
			{
				return pfs.getParagraphFormat().getMarginLeft() + pfs.getParagraphFormat().getIndent() - x1;
			}
			return (float)MathHelper.floor(1 + x1 / tdf) * tdf - x1;
		}
		int n = 0;
		if (ts.size() > 0 && (ts.get_Item(0).getPosition() != 0 || x1 != 0))
		{
			while (n < ts.size() && ts.get_Item(n).getPosition() <= x1)
			{
				++n;
			}
		}
		if (n < ts.size())
		{
			if (x1 < pfs.getParagraphFormat().getMarginLeft() && ts.get_Item(n).getPosition() > pfs.getParagraphFormat().getMarginLeft())
			{
				return pfs.getParagraphFormat().getMarginLeft() - x1;
			}
			tabStop[0] = ts.get_Item(n).getAlignment();
			if (ts.get_Item(n).getPosition() == 0 && x1 == 0)
			{
				return Float.MIN_VALUE;
			}
			return (float)(ts.get_Item(n).getPosition() - x1);
		}
		if (n > 0 && n == ts.size() && MathHelper.roundValue(ts.get_Item(n - 1).getPosition()) >= MathHelper.roundValue(x1))
		{
			return (float)(ts.get_Item(n - 1).getPosition() - x1);
		}
		if (x1 < pfs.getParagraphFormat().getMarginLeft())
		{
			return pfs.getParagraphFormat().getMarginLeft() - x1;
		}
		return (float)MathHelper.floor(1 + x1 / tdf) * tdf - x1;
	}
	
	private TextCursor findWrapPosition(TextCursor start, TextCursor end, float available)
	{
		Portion portion = start.getPortion();
		boolean hangingPunctuation = start.getParagraph().getParagraphFormat().getHangingPunctuation() == 1;
		RenderedFontSnapshot snapshot = createSnapshot(null, portion);
		TextCursor cursor = start.copy();
		boolean prevHanging = false;
		if (TextCursor.isBefore(cursor, end) && cursor.getChar() == '\t')
		{
			cursor.moveNext();
		}
		while (TextCursor.isBefore(cursor, end))
		{
			available -= measureText(StringHelper.repeat(cursor.getChar(), 1), snapshot).getWidth();
			boolean hanging = hangingPunctuation && TextClassifier.isHangingPunctuation(cursor.getChar());
			if (available < 0)
			{
				if (!hanging)
				{
					return cursor;
				}
				if (prevHanging)
				{
					cursor.movePrevious();
					return cursor;
				}
			}
			prevHanging = hanging;
			cursor.moveNext();
		}
		return cursor;
	}
	
	String resolveFontName(IFontData data)
	{
		if (data == null)
		{
			return "Arial";
		}
		String fontName = data.getFontName();
		if (StringHelper.isNullOrEmpty(fontName))
		{
			return "Arial";
		}
		if (fontName.charAt(0) == '+')
		{
			// theme font reference
			IFontData themeFont = null;
			switch (themeFontSwitch.of(fontName))
			{
				case 0:
					themeFont = fontScheme.getMinor().getLatinFont();
					break;
				case 1:
					themeFont = fontScheme.getMinor().getEastAsianFont();
					break;
				case 2:
					themeFont = fontScheme.getMinor().getComplexScriptFont();
					break;
				case 3:
					themeFont = fontScheme.getMajor().getLatinFont();
					break;
				case 4:
					themeFont = fontScheme.getMajor().getEastAsianFont();
					break;
				case 5:
					themeFont = fontScheme.getMajor().getComplexScriptFont();
					break;
				default:
					break;
			}
			fontName = themeFont != null ? themeFont.getFontName() : "Arial";
		}
		return fontName;
	}
	
	int getFontStyle(IPortion portion)
	{
		int style = 0;
		if (portion.getPortionFormat().getFontBold() == 1)
		{
			style |= 1;
		}
		if (portion.getPortionFormat().getFontItalic() == 1)
		{
			style |= 2;
		}
		if (portion.getPortionFormat().getFontUnderline() > 0)
		{
			style |= 4;
		}
		return style;
	}
	
	float getScaledFontHeight(IPortion portion)
	{
		return scaleValue(portion.getPortionFormat().getFontHeight());
	}
	
	float scaleValue(float value)
	{
		float result = value * scale;
		if (scale != 1)
		{
			result = (float)MathHelper.roundValue(result);
		}
		return result;
	}
	
	Font getBulletFont(Paragraph paragraph)
	{
		IPortion portion = paragraph.getPortions().get_Item(0);
		IParagraphFormat paragraphFormat = paragraph.getParagraphFormat();
		Font font;
		if (paragraphFormat.getBullet().isBulletHardFont() == 1 && paragraphFormat.getBullet().getType() == 1)
		{
			font = createFontForPortion(portion, paragraphFormat.getBullet().getFont(), paragraphFormat.getBullet().getHeight() / 100, true);
		}
		else
		{
			font = createFontForPortion(portion, portion.getPortionFormat().getLatinFont(), paragraphFormat.getBullet().getHeight() / 100, false);
			if (font.getStyle() != 0)
			{
				if (paragraphFormat.getBullet().getType() == 1)
				{
					return new Font(font.getFontFamily(), font.getSize(), 0, 3);
				}
				return new Font(font.getFontFamily(), font.getSize(), font.getStyle() & ~3, 3);
			}
		}
		return font;
	}
	
	Font createLatinFont(Portion portion)
	{
		return createFontForPortion(portion, portion.getPortionFormat().getLatinFont(), 1, false);
	}
	
	Font createSymbolFont(Portion portion)
	{
		return createFontForPortion(portion, portion.getPortionFormat().getSymbolFont(), 1, false);
	}
	
	private Font createFont(String fontName, float size, int style)
	{
		return ((Presentation)slide.getParentPresentation()).getLoadOptions().getFontProvider().createFont(fontName, size, FontStyleResolver.resolve(fontName, style));
	}
	
	private Font createFontForPortion(IPortion portion, IFontData data, float heightRatio, boolean ignoreStyle)
	{
		int style = ignoreStyle ? 0 : getFontStyle(portion);
		float height = getScaledFontHeight(portion) * heightRatio * (portion.getPortionFormat().getEscapement() == 0 ? 1.0f : 0.7f);
		if (heightRatio < 0)
		{
			height = scaleValue((short)(int)(-heightRatio * 100.0f + 0.5));
		}
		float size = scaleFontHeight(height);
		if (size < 1)
		{
			size = 1;
		}
		Font font;
		try
		{
			if (data != null)
			{
				font = createFont(resolveFontName(data), size, style);
			}
			else
			{
				font = createFont(((FontsEffectiveData)fontData).getFontNameByLanguage(portion.getPortionFormat().getLanguageId()), size, style);
			}
		}
		catch (FontLookupException e)
		{
			Utilities.logException(e);
			font = createFont("Arial", size, style);
		}
		return font;
	}
	
	private RenderedFontSnapshot createSnapshot(RenderState state, Portion portion)
	{
		int charset = 0;
		int pitchFamily = 0;
		byte[] panose = null;
		int[] charsetRef = new int[] {charset};
		byte[] pitchFamilyRef = new byte[] {(byte)pitchFamily};
		byte[][] panoseRef = new byte[][] {panose};
		String fontName = getLatinFontName(portion, charsetRef, pitchFamilyRef, panoseRef);
		return new RenderedFontSnapshot(portion.getPortionFormat(), fontName, charsetRef[0], pitchFamilyRef[0], panoseRef[0], loadOptions.getDefaultRegularFont(), defaultColor, scaleFontHeight(portion.getPortionFormat().getFontHeight()), shapeFrame, slide, state);
	}
	
	private RenderedFontSnapshot createEastAsianSnapshot(RenderState state, Portion portion)
	{
		int charset = 0;
		int pitchFamily = 0;
		byte[] panose = null;
		int[] charsetRef = new int[] {charset};
		byte[] pitchFamilyRef = new byte[] {(byte)pitchFamily};
		byte[][] panoseRef = new byte[][] {panose};
		String fontName = getEastAsianFontName(portion, charsetRef, pitchFamilyRef, panoseRef);
		return new RenderedFontSnapshot(portion.getPortionFormat(), fontName, charsetRef[0], pitchFamilyRef[0], panoseRef[0], loadOptions.getDefaultAsianFont(), defaultColor, scaleFontHeight(portion.getPortionFormat().getFontHeight()), shapeFrame, slide, state);
	}
	
	private RenderedFontSnapshot createComplexSnapshot(RenderState state, Portion portion)
	{
		int charset = 0;
		int pitchFamily = 0;
		byte[] panose = null;
		int[] charsetRef = new int[] {charset};
		byte[] pitchFamilyRef = new byte[] {(byte)pitchFamily};
		byte[][] panoseRef = new byte[][] {panose};
		String fontName = getComplexFontName(portion, charsetRef, pitchFamilyRef, panoseRef);
		return new RenderedFontSnapshot(portion.getPortionFormat(), fontName, charsetRef[0], pitchFamilyRef[0], panoseRef[0], loadOptions.getDefaultAsianFont(), defaultColor, scaleFontHeight(portion.getPortionFormat().getFontHeight()), shapeFrame, slide, state);
	}
	
	private RenderedFontSnapshot createSymbolSnapshot(RenderState state, Portion portion)
	{
		if (portion.getPortionFormat().getSymbolFont() != null)
		{
			return new RenderedFontSnapshot(portion.getPortionFormat(), portion.getPortionFormat().getSymbolFont().getFontName(), ((FontData)portion.getPortionFormat().getSymbolFont()).getCharsetByte() & 0xFF, ((FontData)portion.getPortionFormat().getSymbolFont()).getSymbolPitchFamily(), ((FontData)portion.getPortionFormat().getSymbolFont()).getPanose(), loadOptions.getDefaultSymbolFont(), defaultColor, scaleFontHeight(portion.getPortionFormat().getFontHeight()), shapeFrame, slide, state);
		}
		return new RenderedFontSnapshot(portion.getPortionFormat(), "WinDings", 2, (byte)0, null, loadOptions.getDefaultSymbolFont(), defaultColor, scaleFontHeight(portion.getPortionFormat().getFontHeight()), shapeFrame, slide, state);
	}
	
	private float scaleFontHeight(float height)
	{
		if (scale == 1)
		{
			return height;
		}
		return (float)MathHelper.roundValue(height * scale);
	}
	
	private String getLatinFontName(Portion portion, int[] charset, byte[] pitchFamily, byte[][] panose)
	{
		FontData latinFont;
		if (portion.getPortionFormat().getLatinFont() != null)
		{
			latinFont = (FontData)portion.getPortionFormat().getLatinFont();
		}
		else
		{
			latinFont = defaultThemeFonts[fontIndex - 1];
		}
		if (latinFont != null)
		{
			String fontName = latinFont.getFontName();
			charset[0] = latinFont.getCharsetByte() & 0xFF;
			pitchFamily[0] = latinFont.getPitchFamily();
			panose[0] = latinFont.getPanose();
			if (!StringHelper.isNullOrEmpty(fontName))
			{
				if (fontName.charAt(0) == '+')
				{
					String themeName = getThemeFontName(fontName, portion);
					if (!StringHelper.isNullOrEmpty(themeName))
					{
						return themeName;
					}
				}
				return resolveFontName(latinFont);
			}
		}
		charset[0] = 0;
		pitchFamily[0] = 0;
		panose[0] = null;
		return null;
	}
	
	private String getEastAsianFontName(Portion portion, int[] charset, byte[] pitchFamily, byte[][] panose)
	{
		FontData data = null;
		if (portion.getPortionFormat().getEastAsianFont() != null)
		{
			data = (FontData)portion.getPortionFormat().getEastAsianFont();
		}
		if (data != null)
		{
			String fontName = data.getFontName();
			charset[0] = data.getCharsetByte() & 0xFF;
			pitchFamily[0] = data.getPitchFamily();
			panose[0] = data.getPanose();
			if (!StringHelper.isNullOrEmpty(fontName))
			{
				if (fontName.charAt(0) == '+')
				{
					String themeName = getThemeFontName(fontName, portion);
					if (!StringHelper.isNullOrEmpty(themeName))
					{
						return themeName;
					}
				}
				String resolved = resolveFontName(data);
				return !StringHelper.isNullOrEmpty(resolved) ? resolved : getComplexFontName(portion, charset, pitchFamily, panose);
			}
		}
		return getComplexFontName(portion, charset, pitchFamily, panose);
	}
	
	private String getComplexFontName(Portion portion, int[] charset, byte[] pitchFamily, byte[][] panose)
	{
		FontData data = null;
		if (portion.getPortionFormat().getComplexScriptFont() != null)
		{
			data = (FontData)portion.getPortionFormat().getComplexScriptFont();
		}
		if (data != null)
		{
			String fontName = data.getFontName();
			charset[0] = data.getCharsetByte() & 0xFF;
			pitchFamily[0] = data.getPitchFamily();
			panose[0] = data.getPanose();
			if (!StringHelper.isNullOrEmpty(fontName))
			{
				if (fontName.charAt(0) == '+')
				{
					String themeName = getThemeFontName(fontName, portion);
					if (!StringHelper.isNullOrEmpty(themeName))
					{
						return themeName;
					}
				}
				String resolved = resolveFontName(data);
				return !StringHelper.isNullOrEmpty(resolved) ? resolved : getLatinFontName(portion, charset, pitchFamily, panose);
			}
		}
		return getLatinFontName(portion, charset, pitchFamily, panose);
	}
	
	private String getThemeFontName(String fontName, Portion portion)
	{
		if (fontName.charAt(0) == '+')
		{
			if (StringHelper.startsWith(fontName, "+mn"))
			{
				return ((FontsEffectiveData)fontScheme.getMinor()).getThemeFontByLanguage(portion.getPortionFormat().getLanguageId());
			}
			if (StringHelper.startsWith(fontName, "+mj"))
			{
				return ((FontsEffectiveData)fontScheme.getMajor()).getThemeFontByLanguage(portion.getPortionFormat().getLanguageId());
			}
		}
		return null;
	}
	
	private RenderedFontSnapshot createSnapshotFromFont(RenderState state, Portion portion, IFontData data, String defaultFontName, boolean plain)
	{
		RenderedFontSnapshot snapshot;
		if (data != null)
		{
			FontData fontData = (FontData)data;
			snapshot = new RenderedFontSnapshot(portion.getPortionFormat(), resolveFontName(data), fontData.getCharsetByte() & 0xFF, fontData.getPitchFamily(), fontData.getPanose(), defaultFontName, defaultColor, scaleFontHeight(portion.getPortionFormat().getFontHeight()), shapeFrame, slide, state);
		}
		else
		{
			snapshot = new RenderedFontSnapshot(portion.getPortionFormat(), "", 0, (byte)0, null, defaultFontName, defaultColor, scaleFontHeight(portion.getPortionFormat().getFontHeight()), shapeFrame, slide, state);
		}
		if (plain)
		{
			snapshot.setUnderlineEnabled(false);
			snapshot.setStrikeEnabled(false);
		}
		return snapshot;
	}
	
	static float bulletIndent(Paragraph paragraph, float bulletWidth)
	{
		float indent = MathHelper.max(baseMargin(paragraph) + bulletWidth, firstLineLeft(paragraph));
		return indent > 0 ? indent : 0;
	}
	
	static float firstLineLeft(Paragraph paragraph)
	{
		IParagraphFormat paragraphFormat = paragraph.getParagraphFormat();
		float left;
		if (hasBullet(paragraph))
		{
			float indented = paragraphFormat.getMarginLeft() + paragraphFormat.getIndent();
			if (paragraphFormat.getIndent() >= 0)
			{
				left = indented;
			}
			else
			{
				left = indented >= 0 ? paragraphFormat.getMarginLeft() : -paragraphFormat.getIndent();
			}
		}
		else
		{
			left = paragraphFormat.getMarginLeft() + paragraphFormat.getIndent();
		}
		return left > 0 ? left : 0;
	}
	
	static float baseMargin(Paragraph paragraph)
	{
		IParagraphFormat paragraphFormat = paragraph.getParagraphFormat();
		if (paragraphFormat.getIndent() >= 0)
		{
			return paragraphFormat.getMarginLeft();
		}
		float margin = paragraphFormat.getMarginLeft() + paragraphFormat.getIndent();
		return margin >= 0 ? margin : 0;
	}
	
	private static void addTabStop(List<PositionedValue> tabStops, int alignment, TextCursor position, float tabPos, float origin, float decimalPos, float limit, float[] lineRight)
	{
		if (alignment != 0)
		{
			float value = origin;
			switch (alignment)
			{
				case 1:
					value = tabPos - (lineRight[0] - origin) / 2;
					if (value + (lineRight[0] - origin) > limit)
					{
						value = limit - (lineRight[0] - origin);
					}
					break;
				case 2:
					value = tabPos - (lineRight[0] - origin);
					break;
				case 3:
					value = tabPos - (decimalPos - origin);
					if (value + (lineRight[0] - origin) > limit)
					{
						value = limit - (lineRight[0] - origin);
					}
					break;
				default:
					break;
			}
			if (value < origin)
			{
				value = origin;
			}
			tabStops.addItem(new PositionedValue(position.copy(), value));
			lineRight[0] += value - origin;
		}
	}
	
	private static void normalizeFormat(ParagraphFormat paragraphFormat)
	{
		if (FloatUtil.isNaN(paragraphFormat.bullet.heightPercent))
		{
			paragraphFormat.bullet.heightPercent = 100;
		}
		if (DoubleUtil.isNaN(paragraphFormat.marginLeft))
		{
			paragraphFormat.marginLeft = 0;
		}
		if (DoubleUtil.isNaN(paragraphFormat.marginRight))
		{
			paragraphFormat.marginRight = 0;
		}
		if (DoubleUtil.isNaN(paragraphFormat.indent))
		{
			paragraphFormat.indent = 0;
		}
		IPortionFormat portionFormat = paragraphFormat.getDefaultPortionFormat();
		if (FloatUtil.isNaN(portionFormat.getEscapement()))
		{
			portionFormat.setEscapement(0);
		}
		if (FloatUtil.isNaN(portionFormat.getFontHeight()))
		{
			portionFormat.setFontHeight(18);
		}
		if (paragraphFormat.getHangingPunctuation() == -1)
		{
			paragraphFormat.setHangingPunctuation((byte)1);
		}
	}
	
	String[] getBulletTexts()
	{
		return computeBulletTexts(paragraphs);
	}
	
	static String[] computeBulletTexts(Paragraph[] paragraphs)
	{
		List bulletTexts = new List<>(paragraphs.length);
		int[] levelCounters = new int[10];
		Paragraph[] prevParaOfLevel = new Paragraph[10];
		Paragraph q = null;
		for (int i = 0; i < paragraphs.length; ++i)
		{
			Paragraph curParagraph = paragraphs[i];
			IParagraphFormat format = curParagraph.getParagraphFormat();
			if (!hasBullet(curParagraph))
			{
				bulletTexts.addItem(null);
				q = null;
				prevParaOfLevel[curParagraph.getParagraphFormat().getDepth()] = null;
				continue;
			}
			switch (format.getBullet().getType())
			{
				case 1:
					bulletTexts.addItem(StringHelper.repeat(format.getBullet().getChar(), 1));
					break;
				case 2:
				{
					Paragraph ptemp = prevParaOfLevel[curParagraph.getParagraphFormat().getDepth()];
					if (ptemp != null && hasBullet(ptemp) && (q == null || curParagraph.getParagraphFormat().getDepth() <= q.getParagraphFormat().getDepth()) && ((ParagraphFormat)ptemp.getParagraphFormat()).bullet.isContinuous() && 2 == ptemp.getParagraphFormat().getBullet().getType() && format.getBullet().getNumberedBulletStyle() == ptemp.getParagraphFormat().getBullet().getNumberedBulletStyle() && format.getBullet().getNumberedBulletStartWith() == ptemp.getParagraphFormat().getBullet().getNumberedBulletStartWith())
					{
						++levelCounters[curParagraph.getParagraphFormat().getDepth()];
					}
					else
					{
						levelCounters[curParagraph.getParagraphFormat().getDepth()] = format.getBullet().getNumberedBulletStartWith();
					}

					TextBuilder bulletText = new TextBuilder();
					AutoNumberingBulletStyle bulletStyle = DefaultStyle;
					int numStyle = format.getBullet().getNumberedBulletStyle();
					if (numStyle >= 0 && numStyle < ArrayHelper.boxing(NumberStyles).getLength())
					{
						bulletStyle = NumberStyles[numStyle];
					}

					if (numStyle >= 0 && numStyle < ArrayHelper.boxing(NumberFormats).getLength())
					{
						int counter = levelCounters[curParagraph.getParagraphFormat().getDepth()];
						switch (format.getBullet().getNumberedBulletStyle())
						{
							case 18:
								if (counter <= 10)
								{
									counter += 9311;
									bulletText.appendPattern(NumberFormats[numStyle], (char)counter);
									break;
								}
								bulletText.appendPattern(NumberFormats[numStyle], bulletStyle.formatNumber(counter));
								break;
							case 19:
							{
								int num = counter % 10 == 0 ? 10 : counter % 10;
								num += 9311;
								bulletText.appendPattern(NumberFormats[numStyle], (char)num);
								break;
							}
							case 20:
							{
								int num = counter % 10 == 0 ? 10 : counter % 10;
								num += 10101;
								bulletText.appendPattern(NumberFormats[numStyle], (char)num);
								break;
							}
							default:
								bulletText.appendPattern(NumberFormats[numStyle], bulletStyle.formatNumber(counter));
								break;
						}
					}
					else
					{
						bulletText.append(bulletStyle.formatNumber(levelCounters[curParagraph.getParagraphFormat().getDepth()]));
					}
					bulletTexts.addItem(bulletText.toString());
					break;
				}
				default:
					bulletTexts.addItem(null);
					break;
			}
			if (curParagraph.getParagraphProps().getBulletProps().hasPicture())
			{
				levelCounters[curParagraph.getParagraphFormat().getDepth()]--;
			}
			q = curParagraph;
			prevParaOfLevel[curParagraph.getParagraphFormat().getDepth()] = curParagraph;
		}
		String[] ba = new String[bulletTexts.size()];
		for (int i = 0; i < ba.length; ++i)
		{
			ba[i] = (String)bulletTexts.get_Item(i);
		}
		return ba;
	}
	
	static String alphaLower(int n)
	{
		--n;
		return StringHelper.repeat((char)('a' + (n % 26)), (n / 26) + 1);
	}
	
	static String alphaUpper(int n)
	{
		--n;
		return StringHelper.repeat((char)('A' + (n % 26)), (n / 26) + 1);
	}
	
	static String numberToDecimal(int n)
	{
		return IntConverter.toDecimalString(n);
	}
	
	static String romanLower(int value)
	{
		if (value < 0)
		{
			throw new ArgumentException("Roman numbering for a negative number called");
		}
		TextBuilder sb = new TextBuilder();
		if (value >= 1000)
		{
			sb.appendRepeated('m', value / 1000);
			value %= 1000;
		}
		if (value >= 900)
		{
			sb.append("cm");
			value -= 900;
		}
		if (value >= 500)
		{
			sb.appendChar('d');
			value -= 500;
		}
		if (value >= 400)
		{
			sb.append("cd");
			value -= 400;
		}
		if (value >= 100)
		{
			sb.appendRepeated('c', value / 100);
			value %= 100;
		}
		if (value >= 90)
		{
			sb.append("xc");
			value -= 90;
		}
		if (value >= 50)
		{
			sb.appendChar('l');
			value -= 50;
		}
		if (value >= 40)
		{
			sb.append("xl");
			value -= 40;
		}
		if (value >= 10)
		{
			sb.appendRepeated('x', value / 10);
			value %= 10;
		}
		if (value >= 9)
		{
			sb.append("ix");
			value -= 9;
		}
		if (value >= 5)
		{
			sb.appendChar('v');
			value -= 5;
		}
		if (value >= 4)
		{
			sb.append("iv");
			value -= 4;
		}
		if (value >= 1)
		{
			sb.appendRepeated('i', value);
		}
		return sb.toString();
	}
	
	static String romanUpper(int value)
	{
		if (value < 0)
		{
			throw new ArgumentException("Roman numbering for a negative number called");
		}
		TextBuilder sb = new TextBuilder();
		if (value >= 1000)
		{
			sb.appendRepeated('M', value / 1000);
			value %= 1000;
		}
		if (value >= 900)
		{
			sb.append("CM");
			value -= 900;
		}
		if (value >= 500)
		{
			sb.appendChar('D');
			value -= 500;
		}
		if (value >= 400)
		{
			sb.append("CD");
			value -= 400;
		}
		if (value >= 100)
		{
			sb.appendRepeated('C', value / 100);
			value %= 100;
		}
		if (value >= 90)
		{
			sb.append("XC");
			value -= 90;
		}
		if (value >= 50)
		{
			sb.appendChar('L');
			value -= 50;
		}
		if (value >= 40)
		{
			sb.append("XL");
			value -= 40;
		}
		if (value >= 10)
		{
			sb.appendRepeated('X', value / 10);
			value %= 10;
		}
		if (value >= 9)
		{
			sb.append("IX");
			value -= 9;
		}
		if (value >= 5)
		{
			sb.appendChar('V');
			value -= 5;
		}
		if (value >= 4)
		{
			sb.append("IV");
			value -= 4;
		}
		if (value >= 1)
		{
			sb.appendRepeated('I', value);
		}
		return sb.toString();
	}
	
	static String chineseNumber(int value)
	{
		String res;
		if (value >= 100)
		{
			// just the value as decimal, with substituted digits
			char[] numberText = StringHelper.toCharArray(numberToDecimal(value));
			for (int i = 0; i < numberText.length; ++i)
			{
				numberText[i] = ChineseNumerals[numberText[i] - '0'];
			}
			res = StringHelper.newString(numberText);
		}
		else
		{
			int dec = value / 10;
			if (dec > 1)
			{
				res = StringHelper.concat(CharHelper.toString(ChineseNumerals[dec]), ChineseNumerals[10]);
			}
			else if (dec == 1)
			{
				res = CharHelper.toString(ChineseNumerals[10]);
			}
			else
			{
				res = "";
			}
			int dig = value % 10;
			if (dig > 0)
			{
				res = StringHelper.append(res, ChineseNumerals[dig]);
			}
		}
		return res;
	}
	
	private static float scaledSpacing(float inputValue, float ratio, float width, int spacing)
	{
		if (inputValue >= 0)
		{
			return width * Utilities.clamp(inputValue / 100 - ratio, 0, Float.POSITIVE_INFINITY);
		}
		return -inputValue;
	}
	
	private static void underlineInfo(IPortionFormat pf, int[] underlineType, ILineFormat[] underlineData, IFillFormat[] fi)
	{
		// hyperlinks are always underlined
		underlineType[0] = pf.getHyperlinkClick() == null && pf.getHyperlinkMouseOver() == null ? pf.getFontUnderline() : 2;
		if (pf.getHyperlinkClick() == null && pf.getHyperlinkMouseOver() == null)
		{
			fi[0] = (pf.getUnderlineFillFormat().getFillType() != -1) ? pf.getUnderlineFillFormat() : pf.getFillFormat();
			underlineData[0] = (pf.getUnderlineLineFormat().getFillFormat().getFillType() != -1) ? pf.getUnderlineLineFormat() : pf.getLineFormat();
		}
		else
		{
			fi[0] = null;
			underlineData[0] = null;
		}
	}
	
	private static void strikeInfo(IPortionFormat pf, int[] strikeType, Color[] strikeColor)
	{
		strikeType[0] = pf.getStrikethroughType();
		Color.fromJava(pf.getFillFormat().getSolidFillColor().getColor()).copyTo(strikeColor[0]);
	}
	
	float getMaxColumnSpan()
	{
		return maxColumnSpan;
	}
	
	float getMaxClippedSpan()
	{
		return maxClippedSpan;
	}
	
	float getContentExtent()
	{
		return contentExtent;
	}
	
	boolean isWrapEnabled()
	{
		return wrapEnabled;
	}
	
	float getBoxWidth()
	{
		return boxWidth;
	}
	
	boolean hasOverflowed()
	{
		return overflowed;
	}
}
