/*
 * Carries one run of text with its glyph list, language, tag, start and end points, size,
 * rotation, style, font name and GlyphCursor context. It also holds a position and a Matrix that
 * can be changed after construction. setPosition and setMatrix both drop clipRegion and swap
 * transform for an empty rectangle, so values kept for the old placement are discarded.
 */
package com.aspose.charts.layout;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.internal.convert.StringUtils;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;

public class TextPortion
{
	public String text;
	public String language;
	public ArrayList glyphs;
	public PointF start = new PointF();
	public PointF end = new PointF();
	public float width;
	public float height;
	public int rotation;
	public PointF position = new PointF(0.0F, 0.0F);
	public String fontName;
	public TextStyle style;
	public TextStyle lineStyle;
	public String tag;
	public GlyphCursor context;
	public Matrix matrix;
	public LineSlice clip;
	public PathGeometry clipRegion = null;
	public RectangleF transform = new RectangleF();
	
	public LineSlice findClip(float x, float y)
	{
		return null;
	}
	
	/**
	 * Short form for a run known only by text, width and font. Tag becomes "" and rotation stays 0
	 * unless the text is a character reference. Glyphs, language, style and lineStyle stay null,
	 * and height stays 0.
	 */
	public TextPortion(String text, float w, String fontName)
	{
		this.text = text;
		this.tag = "";
		this.width = w;
		// hexadecimal character reference such as "&#x41;"
		if (StringUtils.startsWith(text, "&#x"))
		{
			// Strips the prefix and any semicolons, leaving only the digits, e.g. "&#x41;" becomes
			// "41" before it is parsed into rotation.
			String t = StringUtils.replace(text, "&#x", "");
			t = StringUtils.replace(t, ";", "");
			this.rotation = IntConverter.parse(t, 512);
		}
		this.fontName = fontName;
		this.context = null;
	}
	
	/**
	 * Copies start and end into the portion's own points and builds a new ArrayList from glyphs
	 * rather than keeping the caller's list. lineStyle starts as a fresh TextStyle, while matrix
	 * and clip stay null.
	 */
	public TextPortion(String text, IList glyphs, String language, String tag, PointF start, PointF end, float width, float height, int rotation, TextStyle style, String fontName, GlyphCursor context)
	{
		this.text = text;
		this.tag = tag;
		start.copyTo(this.start);
		end.copyTo(this.end);
		this.width = width;
		this.height = height;
		this.rotation = rotation;
		this.style = style;
		this.fontName = fontName;
		this.context = context;
		this.glyphs = new ArrayList(glyphs);
		this.language = language;
		this.lineStyle = new TextStyle();
	}
	
	public String getText()
	{
		return text;
	}
	
	public ArrayList getGlyphs()
	{
		return glyphs;
	}
	
	public String getLanguage()
	{
		return language;
	}
	
	public int getRotation()
	{
		return rotation;
	}
	
	public Matrix getMatrix()
	{
		return matrix;
	}
	
	/**
	 * Stores the given matrix itself, so later changes to that object show through getMatrix.
	 */
	public void setMatrix(Matrix matrix)
	{
		this.matrix = matrix;
		clipRegion = null;
		transform = new RectangleF();
	}
	
	public PointF getPosition()
	{
		return position;
	}
	
	/**
	 * Copies the coordinates into the existing position object, so a PointF returned earlier by
	 * getPosition sees the new values.
	 */
	public void setPosition(PointF position)
	{
		this.position.setX(position.getX());
		this.position.setY(position.getY());
		
		this.clipRegion = null;
		this.transform = new RectangleF();
	}
	
	public String getTag()
	{
		return tag;
	}
	
	public PointF getStart()
	{
		return start;
	}
	
	public PointF getEnd()
	{
		return end;
	}
	
	public float getWidth()
	{
		return width;
	}
	
	public float getHeight()
	{
		return height;
	}
}
