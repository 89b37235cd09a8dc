/*
 * Turns one clipped text node into PDF text operators in a content stream. showText expands tabs,
 * chooses an encoding from the font settings, swaps in a fallback face when the node's font lacks
 * a glyph, and creates the font. It then shows the text either as a single run or as tokens placed
 * at advancing x positions. Each run goes through showGlyphs, which opens a text object if needed
 * and sets font, spacing, position, render mode and colours before writing the string. inText,
 * textMatrix, lastX, lastY and the pending operator carry over between runs, so moves are written
 * relative to the previous run, and a caller must call endText to close the block.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.NumberUtils;
import com.aspose.slides.diagram.color.Color;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.drawing.color.TextTokenizer;
import com.aspose.slides.font.subset.SystemFontLocator;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.pdf.fonts.EmbeddedFont;
import com.aspose.slides.diagram.geometry.pdf.fonts.FontBase;
import com.aspose.slides.diagram.geometry.pdf.fonts.TrueTypeFont;
import com.aspose.slides.system.convert.StringUtils;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class ContentTextWriter
{
    public ContentTextWriter(DocumentContext page, PdfContentStream writer) 
    	{
		this.page = page;
		this.writer = writer;
    	}
    
    public void showText(ClipNode clipNode)    	
    	{
    	
		// Tabs are expanded first so the ASCII test, the glyph check and the width measurement all
		// see the same string.
		String text = expandTabs(clipNode.getText());

		int encoding;
		// The encoding flags come from a map keyed by font name, with the default used when the
		// name is absent.
		if (page.getFontSettings().getEncodingMap().containsKey(clipNode.getMetrics().getFontName()))
			encoding = page.getFontSettings().getEncodingMap().get(clipNode.getMetrics().getFontName());
		else
			encoding = page.getFontSettings().getDefaultEncoding();
		
		// With flag 1 set, text is sent encoded only if it holds a non-ASCII char, and flag 2 is
		// then added unless flag 4 or 2 is already set; e.g. encoding 1 with "é" gives encoded
		// true and encoding 3, while "abc" gives false and leaves 1. Without flag 1, encoded stays
		// true.
		boolean encoded = true;
		if (NumberUtils.hasFlag(encoding, 1))
		{
			encoded = !BinaryUtils.isAscii(text);
			if (encoded && !NumberUtils.hasFlag(encoding, 4)
				&& !NumberUtils.hasFlag(encoding, 2))
			{
				encoding |= 2;
			}
		}
		
		TextMetrics metrics = clipNode.getMetrics();
		// Only the font choice switches to the fallback; size, kind, embolden factor and widths
		// below still come from the node's own metrics.
		if (!hasAllGlyphs(metrics, text))
			metrics = chooseFallbackFont(metrics, text);
		
		FontBase font = page.getFontFactory().createFont(
				metrics, 
				encoded,
				encoding);
		
		// Kind 1 shows the whole string as one run at the node position with scale 1.
		if (clipNode.getMetrics().getKind() == 1)
			showGlyphs(text, font, clipNode.getPosition().copy(), 1, encoded, clipNode);
		else
		{
			TextTokenizer tokenizer = new TextTokenizer(text);
			
			// Each run gets a copy of the point, so the running x here only moves by the measured
			// width at the end of each loop.
			PointF position = clipNode.getPosition().copy();
			while (tokenizer.hasNext())
			{
				if (!tokenizer.getCurrent().isWhitespace())
					showGlyphs(tokenizer.getCurrent().getText(), font, position.copy(), 1, encoded, clipNode);
				else
				{
					// Whitespace runs are shown collapsed and scaled by the embolden factor, but
					// the advance below measures the original uncollapsed token.
					showGlyphs(
						StringUtils.collapseSpaces(tokenizer.getCurrent().getText()), 
						font, 
						position.copy(), 
						clipNode.getMetrics().getEmboldenFactor(),
						encoded,
						clipNode);
				}
				position.setX(position.getX() + clipNode.getMetrics().measureString(tokenizer.getCurrent().getText()));
			}
		}
    	}
    
    /**
     * Writes one run: opens the text object, sets font, size and char spacing, moves to the
     * position, picks render mode and colours from fill, stroke and boldness, then writes the
     * string. A bold font counts as filled even when the fill colour is transparent.
     */
    private void showGlyphs(String text, FontBase font, PointF position, float scale, boolean encoded, ClipNode clipNode)
    	{
		beginText();
		
		page.getResources().setFont(font, clipNode.getMetrics().getSize(), writer);
		page.getResources().setCharSpacing(clipNode.getCharSpacing(), writer);
		
		moveText(font, position.copy(), scale);
		
		boolean isFill = Color.isNotEqual(clipNode.getFillColor(), Color.ARGB_00000000) || font.isBold();
		
		if (!isFill)
		{
			writeRenderMode(0);
			page.getResources().setColor(clipNode.getStrokeColor(), false, writer);
		}
		else
		{
			if (Color.isNotEqual(clipNode.getStrokeColor(), Color.ARGB_00000000))
			{
				writeRenderMode(2);
				page.getResources().setColor(clipNode.getStrokeColor(), false, writer);
			}
			else
				writeRenderMode(1);
			
			// Bold text with an empty fill gets a line width of size/30, e.g. size 12 gives 0.4.
			// Its colour is the stroke colour unless that is transparent, in which case the fill
			// colour is used.
			if (font.isBold() && clipNode.getFillColor().isEmpty())
			{
				float size = clipNode.getMetrics().getSize() / 30.0f;
				writer.writeOperatorWithOperand("{0} w", PdfStreamWriter.formatFloat(size));
		
				Color color = Color.isNotEqual(clipNode.getStrokeColor(), Color.ARGB_00000000) ?
					clipNode.getStrokeColor() : clipNode.getFillColor();
		
				page.getResources().setColor(color, true, writer);
			}
			else if (!clipNode.getFillColor().isEmpty() && font.isBold())
			{
				writer.writeOperatorWithOperand("{0} w", PdfStreamWriter.formatFloat(clipNode.getLineWidth()));
				page.getResources().setColor(clipNode.getFillColor(), true, writer);
			}
			else if (!clipNode.getFillColor().isEmpty())
			{
				writer.writeOperatorWithOperand("{0} w", PdfStreamWriter.formatFloat(clipNode.getLineWidth()));
				page.getResources().setColor(clipNode.getFillColor(), true, writer);
			}
		}
		
		// The encoded path needs an EmbeddedFont and the other path a TrueTypeFont; any other
		// FontBase fails the cast.
		if (encoded)
			{
			boolean custom = showEncodedText(text, (EmbeddedFont)font);
			
			// lastX is advanced by the node width only when the font wrote plain encoding and char
			// spacing is zero. A following moveText to that exact point can then emit nothing.
			boolean approx = custom || clipNode.getCharSpacing() != 0;
			if (!approx)
			{
				lastX += clipNode.getBounds().getWidth();
			}
			}
		else
		{
			writeCustomText(text, (TrueTypeFont)font);
		}
    	}     
    
    /**
     * Calling this twice is harmless. Each new block resets the operator to Tj and replaces
     * textMatrix, so positioning inside it restarts from that matrix.
     */
    public void beginText()
    	{
		if (inText)
			return;
		
		writer.writeOperator("BT");
		inText = true;
		textOperator = "Tj";
		textMatrix = new Matrix();
    	}
    
    public void endText()
    	{
		if (!inText)
			return;
		
		writer.writeOperator("ET");
		inText = false;
    	}
    
    /**
     * When both the new and the current matrix have a=1, b=0, c=0, d=-1, a relative move is
     * written and dy is negated for the flipped y axis. Otherwise a full Tm is written. Example
     * with leading 14 and a run at (100,200): moving to (100,214) gives dx 0, so no TL is written
     * and the next show uses "'". Moving to (150,214) writes "50 -14 Td". Moving to (150,220)
     * writes "50 -20 TD" and records 20 as the leading.
     */
    private void moveText(FontBase font, PointF position, float scale)
    	{
		Matrix matrix = createTextMatrix(font, position.copy());
		matrix.setScale(scale, scale, 0);
		
		if (isIdentityMatrix(matrix) && isIdentityMatrix(textMatrix))
		{
			// Already at this position: nothing to emit
			if (matrix.getTx() == lastX && matrix.getTy() == lastY)
				return;
			
			float dx = matrix.getTx() - textMatrix.getTx();
			float dy = matrix.getTy() - textMatrix.getTy();
			
			if (dx == 0)
			{
				if (dy != page.getResources().getTextState().getLeading())
					page.getResources().writeLeading(dy, writer);
				textOperator = "'";
			}
			else if (dy == page.getResources().getTextState().getLeading())
				writer.writeOperatorWithOperands(
						"{0} {1} Td",
						PdfStreamWriter.formatFloat(dx),
						PdfStreamWriter.formatFloat(-dy));
			else
			{
				writer.writeOperatorWithOperands(
					"{0} {1} TD",
					PdfStreamWriter.formatFloat(dx),
					PdfStreamWriter.formatFloat(-dy));
	
				page.getResources().getTextState().setLeading(dy);
			}
			saveTextPosition(matrix);
			textMatrix = matrix;
			return;
		}
		else
		{
			setTextMatrix(matrix);
		}
		
		saveTextPosition(matrix);
		textMatrix = matrix;
    	}

    
    private void setTextMatrix(Matrix matrix)
    	{
		writer.writeFont(matrix, "Tm");
    	} 
    
    private static boolean isIdentityMatrix(Matrix matrix)
    	{
		if (matrix.getA() == 1 && matrix.getB() == 0 &&
			matrix.getC() == 0 && matrix.getD() == -1)
		{
			return true;
		}
		
		return false;
    	}
    
    /**
     * Italic fonts get ITALIC_ANGLE in the c entry so glyphs are sheared. The -1 in d flips the y
     * axis of the text space.
     */
    private static Matrix createTextMatrix(FontBase font, PointF position)
    	{
		return new Matrix(
				1, 0,
				font.isItalic() ? ITALIC_ANGLE : 0,
				-1,
				position.getX(), 
				position.getY());
    	}
    
    private void saveTextPosition(Matrix matrix)
    	{
		lastX = matrix.getTx();
		lastY = matrix.getTy();
    	}  
    
    private void writeRenderMode(int mode)
    	{
		page.getResources().writeRenderMode(mode, writer);
    	}
    
    private boolean showEncodedText(String text, EmbeddedFont font)
    	{
		writer.writeString("(");
		
		// New Tai Lue vowel signs are followed by a dotted circle
		if (StringUtils.indexOf(font.getFontName(), "MicrosoftNewTaiLue") != -1)
		{
			text = StringUtils.replace(text, "\u19b5", "\u19b5\u25cc");
			text = StringUtils.replace(text, "\u19b6", "\u19b6\u25cc");
			text = StringUtils.replace(text, "\u19b7", "\u19b7\u25cc");
			text = StringUtils.replace(text, "\u19ba", "\u19ba\u25cc");
		}
		
		// encodeText writes the bytes straight into the underlying writer between the parentheses.
		// Its result tells showGlyphs whether the bytes were custom.
		boolean encoded = font.encodeText(text, writer.getWriter());
		
		writer.writeOperator(")");
		writer.writeOperator(textOperator);
		// The operator falls back to Tj after every show, so a "'" chosen by moveText applies to
		// one run only.
		textOperator = "Tj"; 
        
		return encoded;
    	}
    
    
    /**
     * Tests each UTF-16 unit on its own and stops at the first one that maps to the default glyph;
     * an empty string passes.
     */
    public static boolean hasAllGlyphs(TextMetrics metrics, String text)
    	{
		for (int i = 0; i < text.length(); i++) 
		{
			char ch = text.charAt(i);
			if (metrics.getFont().getCmap().getGlyphIndex(ch).equals(metrics.getFont().getCmap().getDefaultGlyph()))
				return false;
		}
		
		return true;
    	}
    
    /**
     * For Arial the candidate that findFace located is tried first, and the Gothic face is used
     * otherwise. Other fonts try the Roman face, then the located face, then the Gothic face. The
     * last face is returned without checking its coverage.
     */
    public static TextMetrics chooseFallbackFont(TextMetrics metrics, String text)
    	{
		TextMetrics fallback = metrics;
	
		TextMetrics arialUnicode = null;
		
		{
			if (SystemFontLocator.getInstance().findFace("Arial Unicode MS", metrics.getFontStyle()) !=null)
				arialUnicode = SystemFontLocator.getInstance().createFace("Arial Unicode MS", metrics.getSize(), metrics.getFontStyle());
		}
		
		TextMetrics gothic = SystemFontLocator.getInstance().createFace(
				"MS Gothic",
				metrics.getSize(),
				metrics.getFontStyle());
	
		TextMetrics roman = SystemFontLocator.getInstance().createFace(
				"Times New Roman",
				metrics.getSize(),
				metrics.getFontStyle());
	
		if ("Arial".equals(metrics.getFontName()))
		{
			if (arialUnicode != null && hasAllGlyphs(arialUnicode, text))
				fallback = arialUnicode;
			else
				fallback = gothic;
		}
		else
		{
			if (hasAllGlyphs(roman, text))
				fallback = roman;
			else if (arialUnicode != null && hasAllGlyphs(arialUnicode, text))
				fallback = arialUnicode;
			else
				fallback = gothic;
		} 
		
		return fallback;
    	}
    
    /**
     * The font writes its own bytes for the text before the run is closed with the pending
     * operator, which is then reset to Tj.
     */
    private void writeCustomText(String text, CustomTextWriter customWriter)
    	{
		writer.writeString("(");
		
		customWriter.writeTo(text);
		writer.writeOperatorName(text);
		
		writer.writeOperator(")");
		writer.writeOperator(textOperator);
		textOperator = "Tj";
    	}
    
    /**
     * Each tab becomes a fixed run of tabWidth spaces, read as unsigned, with no column alignment;
     * e.g. width 4 turns "a\tb" into "a    b". Text without tabs is returned unchanged.
     */
    private String expandTabs(String text)
    	{
		if (StringUtils.indexOf(text, '\t') == -1)
			return text;
		
		TextBuilder spaces = new TextBuilder();
		for (int i = 0; i < (page.getFontSettings().getTabWidth() & 0xffffffffL); i++)
		{
			spaces.append(' ');
		}
		String spaceText = spaces.toString();
		
		TextBuilder result = new TextBuilder();
		for (int i = 0, limit_i = text.length(); i < limit_i; i++)
		{
			char ch = text.charAt(i);
			if (ch == '\t')
				result.append(spaceText);
			else
				result.append(ch);
		}
		
		return result.toString();
    	}
    
	private final DocumentContext page;
	private final PdfContentStream writer;    
	
	/**
	 * True between a BT and its ET; beginText and endText use it to avoid nesting or closing
	 * twice.
	 */
	private boolean inText;
	private float lastX;
	private float lastY;
	private Matrix textMatrix;
	/**
	 * Show operator for the next run: Tj, or "'" after a pure vertical move.
	 */
	private String textOperator;
    
    private static final float ITALIC_ANGLE = 0.34906584f;

 }
