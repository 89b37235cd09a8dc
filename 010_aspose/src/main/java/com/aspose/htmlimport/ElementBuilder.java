/*
 * Turns a sequence of element events into a list of page boxes. The parser in PageImporter calls
 * applyElement for each opening tag, closeElement for each closing tag and setText for text; the
 * tag's index in PageImporter.TAG_NAMES picks the handler. A "page" opens currentBox, a "font"
 * sets the font and colour that later "text" elements take, a "text" opens currentText and adds it
 * to the box when it closes, and an "img" adds a picture to the box at once. Font and image files
 * are read relative to basePath and cached by their src value. Text and img need an open page, and
 * text uses the font current when it opens.
 */
package com.aspose.htmlimport;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.font.subset.ByteDataSource;
import com.aspose.slides.font.subset.FontFileKey;
import com.aspose.slides.font.subset.FontParser;
import com.aspose.slides.font.subset.SystemFontLocator;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.runtime.system.text.regex.Regex;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;

import java.nio.file.Path;
import java.nio.file.Paths;

class ElementBuilder
{
	public ElementBuilder(String basePath)
	{
		this.basePath = basePath;
	}

	private ArrayList items = new ArrayList();
	private String basePath;

	public ArrayList getItems()
	{
		return items;
	}

	private void applySize(ArrayList attrs)
	{
		// Width or height left out stays 0, and a repeated attribute keeps its last value; a box
		// already open is replaced without being added to items.
		float width = 0;
		float height = 0;
		for (Attribute attr : (Iterable<Attribute>) attrs)
		{
			if ("width".equals(attr.getName())) width = toFloat(attr.getValue());
			else if ("height".equals(attr.getName())) height = toFloat(attr.getValue());
		}

		this.currentBox = new AnnotationNode(width, height);
	}

	private void addCurrentBox()
	{
		this.items.addItem(this.currentBox);
		// Clearing the box means currentBox stays null until the next page opens.
		this.currentBox = null;
	}

	public Color2 parseColor(String value)
	{
		// Takes everything after one or more leading '#' characters. Six characters, as in
		// "#FF0000", go through the RGB branch and come out opaque. Eight characters go through
		// the branch that keeps the alpha channel. Any other length, or a value with no '#', gives
		// opaque black.
		RegexMatch m = Regex.match(value, "(?:#)+(.*)?$", 66);
		if (m.isSuccess())
		{
			if (m.getGroups().get(1).getValue().length() == 6)
			{
				ColorValue color = ColorValue.fromArgb(IntConverter.parse(m.getGroups().get(1).getValue(), 0x203)).resolve();
				return new Color2(color.getR() & 0xff, color.getG() & 0xff, color.getB() & 0xff);
			}
			else if (m.getGroups().get(1).getValue().length() == 8)
			{
				ColorValue color = ColorValue.fromArgb(IntConverter.parse(m.getGroups().get(1).getValue(), 0x203)).resolve();
				return new Color2(color.getA() & 0xff, color.getR() & 0xff, color.getG() & 0xff, color.getB() & 0xff);
			}
		}

		return Color2.ARGB_FF000000;
	}

	private static float toFloat(String value)
	{
		// The invariant culture makes "1.5" parse the same under every locale.
		return FloatUtil.parseWithProvider(value, CultureInfo.getInvariantCulture());
	}

	private String resolveSourcePath(String src)
	{
		String base = basePath == null ? "" : basePath;
		// Both paths are made absolute and normalised with forward slashes only for this
		// containment check. For example, src "../a.ttf" resolves above root and throws
		// IllegalArgumentException.
		Path root = Paths.get(base.replace('\\', '/')).toAbsolutePath().normalize();
		Path target = root.resolve(src.replace('\\', '/')).normalize();
		if (!target.startsWith(root))
		{
			throw new IllegalArgumentException("Resource path is outside the document folder: " + src);
		}

		// The returned path joins the raw basePath and src with a backslash, not the normalised
		// path that was checked.
		return StringHelper.concat(basePath, "\\", src);
	}

	private void applyFont(ArrayList attrs)
	{
		float size = 0;
		String face = "";
		boolean bold = false;
		boolean italic = false;
		String src = "";
		for (Attribute attr : (Iterable<Attribute>) attrs)
		{
			if ("size".equals(attr.getName()))
			{
				size = toFloat(attr.getValue());
			}
			else if ("face".equals(attr.getName()))
			{
				face = attr.getValue();
			}
			else if ("color".equals(attr.getName()))
			{
				this.color = parseColor(attr.getValue());
			}
			else if ("bold".equals(attr.getName()))
			{
				bold = "true".equals(StringHelper.toLower(StringHelper.trim(attr.getValue())));
			}
			else if ("italic".equals(attr.getName()))
			{
				italic = "true".equals(StringHelper.toLower(StringHelper.trim(attr.getValue())));
			}
			else if ("src".equals(attr.getName()))
			{
				src = attr.getValue();
			}
		}

		// style bits: 1 = bold, 2 = italic
		int fontStyle = 0;
		if (italic)
		{
			fontStyle = fontStyle | 2;
		}

		if (bold)
		{
			fontStyle = fontStyle | 1;
		}

		this.font = SystemFontLocator.getInstance().getFont("arial", size, fontStyle);
		FontFileKey key;

		// With a src, the font comes from parsing that file, and face is passed to the parser.
		// Without one, a system "arial" is looked up at the given size and style, and face is not
		// used.
		if (src.length() > 0)
		{
			if (StringHelper.indexOf(src, "PDFKITNET-9188_tb_font3.ttf") != -1)
			{
			}

			// The cache is keyed by the raw src text, so the key parsed first is reused for every
			// later font with the same src.
			if (fontCache.contains(src))
			{
				key = (FontFileKey)fontCache.get_Item(src);
			}
			else
			{
				FileStream file = new FileStream(resolveSourcePath(src), 3);
				try
				{
					// The whole file is read in one call into a buffer sized from its length cast
					// to int.
					byte[] data = new byte[(int)file.getLength()];
					file.read(data, 0, ArrayUtil2.asArray(data).getLength());
					ByteDataSource test = new ByteDataSource(data);
					FontParser parser = new FontParser();

					key = parser.parse(test, face);
					fontCache.set_Item(src, key);
				}
				finally
				{
					// Disposing in finally closes the file even when reading or parsing throws.
					if (file != null)
					{
						file.dispose();
					}
				}
			}

			font = new TextMetrics(size, fontStyle, key);
		}
		else
		{
			font = SystemFontLocator.getInstance().getFont("arial", size, fontStyle);
		}
	}

	private void resetFont()
	{
		// Closing a font clears it to null and resets the colour to black, so a text opened after
		// that gets no font.
		this.font = null;
		this.color = Color2.ARGB_FF000000;
	}

	private Hashtable imageCache = new Hashtable();
	private void applyImage(ArrayList attrs)
	{
		float x = 0;
		float y = 0;
		float width = 0;
		float height = 0;
		String src = "";
		for (Attribute attr : (Iterable<Attribute>) attrs)
		{
			if ("x".equals(attr.getName()))
			{
				x = toFloat(attr.getValue());
			}

			else if ("y".equals(attr.getName()))
			{
				y = toFloat(attr.getValue());
			}

			else if ("width".equals(attr.getName()))
			{
				width = toFloat(attr.getValue());
			}

			else if ("height".equals(attr.getName()))
			{
				height = toFloat(attr.getValue());
			}

			else if ("src".equals(attr.getName()))
			{
				src = attr.getValue();
			}
		}

		byte[] image;
		// An empty or missing src adds nothing. Otherwise the bytes come from imageCache or from
		// the file, and are added to the open page as a ShapeNode at (x, y) with the given size.
		if (src.length() > 0)
		{
			if (imageCache.contains(src))
			{
				image = (byte[])(byte[])imageCache.get_Item(src);
			}
			else
			{
				FileStream file = new FileStream(resolveSourcePath(src), 3);
				try
				{
					image = new byte[(int)file.getLength()];
					file.read(image, 0, ArrayUtil2.asArray(image).getLength());
					imageCache.set_Item(src, image);
				}
				finally
				{
					if (file != null)
					{
						file.dispose();
					}
				}
			}

			this.currentBox.add(new ShapeNode(new PointF(x, y), new SizeF(width, height), image));
		}
	}

	private ClipNode currentText = null;
	private void applyTextBox(ArrayList attrs)
	{
		float x = 0;
		float y = 0;
		float width = 0;
		float height = 0;
		for (Attribute attr : (Iterable<Attribute>) attrs)
		{
			if ("x".equals(attr.getName()))
			{
				x = toFloat(attr.getValue());
			}
			else if ("y".equals(attr.getName()))
			{
				y = toFloat(attr.getValue());
			}
			else if ("width".equals(attr.getName()))
			{
				width = toFloat(attr.getValue());
			}

			else if ("height".equals(attr.getName()))
			{
				height = toFloat(attr.getValue());
			}
		}

		// The font and colour in effect when the text opens are captured here; the text starts
		// empty and is filled in when the element closes.
		this.currentText = new ClipNode(this.font, this.color, this.color, new PointF(x, y), "", new SizeF(width, height), 0);
	}

	private String pendingText = "";
	private void flushText()
	{
		// pendingText holds only the latest setText value, so the last text node before the close
		// is the one kept. It is reset to "" so the next text box does not inherit it.
		this.currentText.setText(this.pendingText, 0);
		this.currentBox.add(this.currentText);
		this.currentText = null;
		this.pendingText = "";
	}


	public void beginDocument()
	{
	}

	private Color2 color = Color2.ARGB_FF000000;
	private TextMetrics font = null;
	private Hashtable fontCache = new Hashtable();
	public void applyElement(String namespaceUri, String localName, String qualifiedName, ArrayList attributes)
	{
		// Index 0 is page, 1 is font, 2 is text and 3 is img; any other index matches no case and
		// the element is ignored.
		switch (PageImporter.TAG_NAMES.indexOf(localName))
		{
			case 1:
				this.applyFont(attributes);
				break;
			case 2:
				this.applyTextBox(attributes);
				break;
			case 3:
				this.applyImage(attributes);
				break;
			case 0:
				this.applySize(attributes);
				break;
		}
	}

	private AnnotationNode currentBox = null;
	public void closeElement(String namespaceUri, String localName, String qualifiedName)
	{
		// Closing img has no case, because applyImage already added its shape to the box.
		switch (PageImporter.TAG_NAMES.indexOf(localName))
		{
			case 0:
				this.addCurrentBox();
				break;
			case 2:
				this.flushText();
				break;
			case 1:
				this.resetFont();
				break;
		}
	}

	public void endDocument()
	{

	}

	public void setText(String value)
	{
		// Decodes &amp;, &lt; and &gt; in that order, so "a &lt; b" becomes "a < b".
		this.pendingText = StringHelper.replace(StringHelper.replace(StringHelper.replace(value, "&amp;", "&"), "&lt;", "<"), "&gt;", ">");
	}
}
