/*
 * Manages a rich-text form field. setValue accepts markup or plain text, stores an XHTML rich
 * value under the RV key and passes a plain-text version to the base field value. When an
 * appearance is built, the stored rich value is parsed and its body is walked node by node with a
 * style that each tag can extend. Text runs go to a RichTextWriter that is recreated on each build
 * and held in a field. The resulting operators are wrapped in a Tx marked-content section together
 * with the base field content.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.AnnotationBase3.AppearanceKey;
import com.belvovio.parser.internal.pdf.annotations.RichTextWriter.RichTextStyle;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.c.a.pd.internal.markup.TextEscaper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.c.a.pd.internal.text.CodePageDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlElement2;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlNodeList;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlParseException;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmpDocument;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.ColorParser;
import com.belvovio.parser.internal.pdf.operators.BeginMarkedContent2;
import com.belvovio.parser.internal.pdf.operators.EndMarkedContentOperator;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class HorizontalLayoutBuilder extends TextField
{
	private final static Logger logger = LoggerFactory.getLogger(HorizontalLayoutBuilder.class.getName());

	/**
	 * Returns the DS string, which buildContent applies through RichTextStyle.applyStyle in
	 * preference to the default appearance; null when absent.
	 */
	public String getDefaultStyle()
	{
		return PdfValues.getStringEntry(getEngineDictionary(), "DS");
	}

	private String normalizeLineBreaks(String body)
	{
		int pos = StringUtils.indexOf(body, "<br>");

		// Repeats until no "<br>" remains, so "a<br>b<br>" becomes "a<br/>b<br/>", which an XML
		// parser accepts as empty elements.
		while (pos != -1)
		{
			body = StringUtils.replace(body, "<br>", "<br/>");

			pos = StringUtils.indexOf(body, "<br>");
		}

		return body;
	}

	/// <summary>
	/// Gets the rich contents of the field as a string.
	/// Returns the rich text string for the field.
	/// Rich text strings are formatted using a subset of the XML-based XHTML format.
	/// </summary>
	/// <remarks>
	/// The rich text string corresponding to the field, or null if the field has none.
	/// </remarks>
	public String getRichValue()
	{
		if (getEngineDictionary().containsKey("RV"))
		{
			// RV may be a string or a stream; a stream is decoded to text through CodePageDecoder,
			// and a missing entry yields null.
			if (PdfValues.getStringEntry(getEngineDictionary(), "RV") != null)
			{
				return PdfValues.getStringEntry(getEngineDictionary(), "RV");
			}
			else
			{
				MemoryStream ms = (MemoryStream) PdfValues.getStreamEntry(getEngineDictionary(), "RV");
				if (ms != null)
				{
					return CodePageDecoder.getInstance().getString(ms.toArray());
				}
				return null;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns null instead of throwing when the text is not well-formed XML, so applyValue can try
	 * other forms.
	 */
	private XmpDocument parseMarkup(String body)
	{
		try
		{
			ColorParser colorParser = new ColorParser();
			colorParser.loadXml(body);
			return colorParser;
		}
		catch (XmlParseException e)
		{
			logger.log(Level.INFO, "Exception occur", e);
			return null;
		}
	}

	private void applyValue(String value)
	{
		// A value that parses and has exactly one body element is stored unchanged, and its
		// extracted text becomes the plain value.
		String plainText = extractPlainText(value);

		// Example: "<p>a<br>b</p>" has no body, so plainText is null; it fails to parse as is but
		// parses as "<p>a<br/>b</p>", so plainText becomes "a\nb" and the normalised markup is
		// wrapped in the body envelope. "x < y" fails both parses, so plainText stays "x < y" and
		// the markup is escaped.
		if (plainText == null)
		{
			XmpDocument xmlDocument = parseMarkup(value);
			
			if (xmlDocument == null)
			{
				String normalizedBody = normalizeLineBreaks(value);
				xmlDocument = parseMarkup(normalizedBody);
				if (xmlDocument != null)
				{
					value = normalizedBody;
				}
			}

			plainText = xmlDocument != null ? extractText(xmlDocument) : value;
			// Parses again because value may now be the normalised form; text that still fails is
			// escaped so the envelope stays well-formed.
			String markup = parseMarkup(value) == null ? TextEscaper.escape(value) : value;
			value = StringUtils.concat(
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?><body xfa:APIVersion=\"Acroform:2.7.0.0\" xfa:spec=\"2.1\" xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\">",
					markup,
					"</body>");
		}

		// The rich form goes to RV and the plain text to the base value, so getValue returns the
		// text without markup.
		getEngineDictionary().setEntry("RV", new PdfString(getEngineObject(), value));

		super.setValue(plainText);
	}

	@Override
	public String getValue()
	{
		return super.getValue();
	}

	@Override
	public void setValue(String value)
	{
		// Routes every assignment through applyValue, so RV and the plain value are updated
		// together.
		applyValue(value);
	}

	private String extractText(XmlElement2 element)
	{
		String text = StringUtils.EMPTY;

		// A br element contributes a newline ahead of its children. Text nodes add their text and
		// every other child is walked recursively, so "<p>a<br/>b</p>" yields "a\nb".
		if (element.getNodeType() == 1 && "br".equals(element.getName()))
		{
			text = "\n";
		}

		for (XmlElement2 child : (Iterable<XmlElement2>) element.getChildNodes())
		{
			if (child.getNodeType() == 3)
			{
				text = StringUtils.concat(text, child.getText());
			}
			else
			{
				text = StringUtils.concat(text, extractText(child));
			}
		}

		return text;
	}

	private String extractPlainText(String value)
	{
		String plainText = null;
		try
		{
			ColorParser parser = new ColorParser();
			parser.loadXml(value);

			XmlNodeList bodyNode = parser.getElementsByTagName("body");

			// Only a value with exactly one body element counts as already-wrapped rich text; zero
			// or several bodies, or a parse failure caught below, give null.
			if (bodyNode.getCount() == 1)
			{
				plainText = extractText(bodyNode.item(0));
			}
		}
		catch (RuntimeException e)
		{
			logger.log(Level.INFO, "Exception occur", e);
			PdfValues.logException(e);
		}

		return plainText;
	}

	/**
	 * Set anew by each buildContent call and used by appendText, so the render methods rely on
	 * buildContent having created it first.
	 */
	private RichTextWriter richWriter;

	/**
	 * The i and b tags clone the style before changing it, so siblings keep the inherited style.
	 * Unknown elements pass the same style to their children, and nodes that are neither text nor
	 * elements are ignored.
	 */
	private void renderNode(XmlElement2 node, RichTextStyle inherited)
	{
		if (node.getNodeType() == 3)
		{
			appendText(node.getValue(), inherited);
		}
		else if (node.getNodeType() == 1)
		{
			if ("p".equals(node.getName()))
			{
				renderParagraph(node, inherited);
			}
			else if ("span".equals(node.getName()))
			{
				renderSpan(node, inherited);
			}
			else if ("body".equals(node.getName()))
			{
				renderContainer(node, inherited);
			}
			else if ("i".equals(node.getName()))
			{
				RichTextStyle style = (RichTextStyle) inherited.deepClone();
				style.setItalic(true);
				renderSpan(node, style);
			}
			else if ("b".equals(node.getName()))
			{
				RichTextStyle style = (RichTextStyle) inherited.deepClone();
				style.setBold(true);
				renderSpan(node, style);
			}
			else if ("br".equals(node.getName()))
			{
				appendText("\n", inherited);
			}
			else
			{
				for (XmlElement2 child : (Iterable<XmlElement2>) node)
				{
					renderNode(child, inherited);
				}
			}
		}
	}

	/**
	 * Example: in a multiline field "a\r\nb" writes "a", "\n" and "b" as three runs; in a
	 * single-line field the newline counts as a control character and the result is the single run
	 * "a b".
	 */
	private void appendText(String text, RichTextStyle inherited)
	{
		String line = StringUtils.EMPTY;

		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);

			if (ch == '\r')
			{
				continue;
			}
			else if (ch == '\n' && getMultiline())
			{
				if (!StringUtils.areEqual(line, StringUtils.EMPTY))
				{
					richWriter.addText(line, inherited);

					line = StringUtils.EMPTY;
				}

				richWriter.addText("\n", inherited);
			}
			else if (ch < ' ')
			{
				line = StringUtils.append(line, ' ');
			}
			else
			{
				line = StringUtils.append(line, ch);
			}
		}

		if (!StringUtils.areEqual(line, StringUtils.EMPTY))
		{
			richWriter.addText(line, inherited);
		}
	}

	private void renderContainer(XmlElement2 tag, RichTextStyle inherited)
	{
		// The derived style is assigned to the local parameter, so it reaches only this element's
		// children.
		if (tag.getAttributes().getNamedItem("style") != null)
		{
			inherited = inherited.applyStyle(tag.getAttributes().getNamedItem("style").getValue());
		}

		for (XmlElement2 child : (Iterable<XmlElement2>) tag.getChildNodes())
		{
			renderNode(child, inherited);
		}
	}

	private void renderParagraph(XmlElement2 tag, RichTextStyle inherited)
	{
		String text = StringUtils.EMPTY;

		if (tag.getAttributes().getNamedItem("style") != null)
		{
			inherited = inherited.applyStyle(tag.getAttributes().getNamedItem("style").getValue());
		}

		for (XmlElement2 child : (Iterable<XmlElement2>) tag.getChildNodes())
		{
			renderNode(child, inherited);
		}
	}

	private void renderSpan(XmlElement2 tag, RichTextStyle inherited)
	{
		String text = StringUtils.EMPTY;

		if (tag.getAttributes().getNamedItem("style") != null)
		{
			inherited = inherited.applyStyle(tag.getAttributes().getNamedItem("style").getValue());
		}

		for (XmlElement2 child : (Iterable<XmlElement2>) tag.getChildNodes())
		{
			renderNode(child, inherited);
		}
	}

	@Override
	boolean supportsAppearance()
	{
		return true;
	}

	@Override
	List<ContentOperator> buildContent(AppearanceKey key, AnnotationBase3 annotation)
	{
		PdfDictionary resources = null;
		PdfDictionary defaultResources = null;

		// Looks up the Font dictionary under the AcroForm DR entry and the Font dictionary in the
		// normal appearance's Resources, when present.
		if (document.getSource().getCatalog().getAcroForm() != null && document.getSource().getCatalog().getAcroForm().containsKey("DR"))
		{
			PdfDictionary formResources = document.getSource().getCatalog().getAcroForm().getEntry("DR").toDictionary();

			if (formResources.containsKey("Font"))
			{
				defaultResources = formResources.getEntry("Font").toDictionary();
			}
		}

		if (getFormAppearance().getAppearance("N").getEngineObject().toDictionary().containsKey("Resources"))
		{
			PdfDictionary appearance = getFormAppearance().getAppearance("N").engineObject.toDictionary().getEntry("Resources").toDictionary();

			if (appearance != null && appearance.containsKey("Font"))
			{
				resources = appearance.getEntry("Font").toDictionary();
			}
		}

		List<ContentOperator> operators = new ArrayList<ContentOperator>();

		// With no rich value there is nothing to draw, and the empty list is returned before any
		// writer is created.
		if (getRichValue() == null)
			return operators;

		richWriter = new RichTextWriter(annotation, getMultiline());
		ColorParser parser = new ColorParser();
		// Parse errors from the stored rich value are not caught in this method.
		parser.loadXml(getRichValue());

		XmlNodeList bodyNode = parser.getElementsByTagName("body");

		// Only the first body element is rendered.
		XmlElement2 node = bodyNode.item(0);

		RichTextStyle style = new RichTextStyle();

		// DS takes priority; otherwise the default appearance supplies the font name when
		// non-empty, the size when positive, and the colour.
		if (getDefaultStyle() != null)
		{
			style = style.applyStyle(getDefaultStyle());
		}
		else if (getDefaultAppearance() != null)
		{
			if (!StringUtils.areEqual(getDefaultAppearance().getFontName(), StringUtils.EMPTY) && getDefaultAppearance().getFontName() != null)
				style.setFontName(getDefaultAppearance().getFontName());

			if (getDefaultAppearance().getFontSize() > 0)
				style.setFontSize(getDefaultAppearance().getFontSize());

			style.setColor(getDefaultAppearance().getColor());
		}

		// Rich text fields are drawn justified.
		if (isRichText())
		{
			style.cssProperties.set("text-align", "justify");
		}

		renderNode(node, style);

		// The marked section opens and the graphics state is saved, then base content and text
		// runs follow; EMC closes the section before Q restores the state.
		operators.add(new BeginMarkedContent2("Tx"));
		operators.add(new SaveState());
		operators.addAll(super.buildFieldContent(key, annotation));

		operators.addAll(richWriter.getOperators());
		operators.add(new EndMarkedContentOperator());
		operators.add(new RestoreState());

		return operators;
	}

	@Override
	void initDictionary(PdfCatalog rootDictionary)
	{
		super.initDictionary(rootDictionary);

		// Written after the base initialisation, so it follows any entries the base sets.
		getEngineDictionary().setEntry("Ff", new PdfNumber(3.3554432E07));
	}

	/**
	 * Package-private; the engine reference and document pass straight to TextField.
	 */
	HorizontalLayoutBuilder(PdfReference engineObject, PdfDocument3 document)
	{
		super(engineObject, document);
	}
}
