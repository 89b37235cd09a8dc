/*
 * Reads and writes an XML element with eight attributes: three kept as text (id, style, string)
 * and five on/off flags parsed and formatted through OnOffConverter. readElement fills null flags
 * with their DEFAULT_ values, and parseAttributes then overwrites them from the input. Child
 * elements are never stored, because none is recognised. writeElement writes each string only when
 * it is non-null and each flag only when it differs from 0, and it writes no children.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class VmlTextPath extends XmlElementBase {
	
	private String id;
	private String style;
	/**
	 * Flags are Integer so that null can mean unset. The getters below turn a null into the
	 * default.
	 */
	private Integer onFlag;
	private Integer fitShape;
	private Integer fitPath;
	private Integer trim;
	private Integer xScale;
	private String string;

	@Override
	protected void readElement(XmlReader reader) {

		// Defaults are set before the attributes are parsed, so an absent flag reads back as 0.
		if (onFlag == null) {
			onFlag = DEFAULT_ON;
		}
		if (fitShape == null) {
			fitShape = DEFAULT_FIT_SHAPE;
		}
		if (fitPath == null) {
			fitPath = DEFAULT_FIT_PATH;
		}
		if (trim == null) {
			trim = DEFAULT_TRIM;
		}
		if (xScale == null) {
			xScale = DEFAULT_X_SCALE;
		}
		
		String elementName = reader.getLocalName();
		parseAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean reportUnknownElements = false;
		// Every child element gets flagged as unknown, so the next pass calls skip() before read()
		// and the child's content is never stored.
		while (reportUnknownElements && !reader.skip() || reader.read()) {
			reportUnknownElements = false;
			// node type 15 marks the closing tag of this element
			if (reader.getNodeType() == 15
					&& StringHelper.areEqual(reader.getLocalName(), elementName)) {
				break;
			}

			// node type 1 is a child element; none are expected here
			if (reader.getNodeType() == 1) {
				switch (TEXTPATH_ATTRS.indexOf(reader.getLocalName())) {
				default:
					reportUnknownElements = true;
					break;
				}
			}
		}
	}

	/**
	 * Skips namespace declarations and ignores unknown names. A name's position in TEXTPATH_ATTRS
	 * must match its case number below.
	 */
	private void parseAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			switch (TEXTPATH_ATTRS.indexOf(qualifyName(reader))) {
			case 0:
				id = reader.getValue();
				break;
			case 1:
				style = reader.getValue();
				break;
			case 2:
				onFlag = OnOffConverter.parse(reader.getValue());
				break;
			case 3:
				fitShape = OnOffConverter.parse(reader.getValue());
				break;
			case 4:
				fitPath = OnOffConverter.parse(reader.getValue());
				break;
			case 5:
				trim = OnOffConverter.parse(reader.getValue());
				break;
			case 6:
				// xscale is parsed as an on/off value, the same way as the four flags before it.
				xScale = OnOffConverter.parse(reader.getValue());
				break;
			case 7:
				string = reader.getValue();
				break;
			}
		}
		reader.moveToElement();
	}

	public static final int DEFAULT_ON = 0;
	public static final int DEFAULT_FIT_SHAPE = 0;
	public static final int DEFAULT_FIT_PATH = 0;
	public static final int DEFAULT_TRIM = 0;
	public static final int DEFAULT_X_SCALE = 0;

	/**
	 * Each entry's position is its case number in parseAttributes. readElement also looks child
	 * names up here, but no case uses the result.
	 */
	private static final DrawingElementNames TEXTPATH_ATTRS = 
			new DrawingElementNames("id", "style", "on", "fitshape", "fitpath", 
					"trim", "xscale", "string");

	public VmlTextPath(XmlReader reader) {
		super(reader);
		init();
	}
	
	public VmlTextPath() {
		init();
	}

	private void init() {

	}

	@Override
	public void writeElement(String prefix, XmlWriter writer,
			String element) {

		writer.writeStartElement(prefix, element, null);
		if (id != null) {
			writer.writeAttributeString("id", id);
		}
		if (style != null) {
			writer.writeAttributeString("style", style);
		}
		// Flags equal to 0 are omitted, so a flag that was explicitly read as 0 is dropped on
		// write.
		if (onFlag != DEFAULT_ON) {
			writer.writeAttributeString("on", OnOffConverter.format(onFlag));
		}
		if (fitShape != DEFAULT_FIT_SHAPE) {
			writer.writeAttributeString("fitshape", OnOffConverter.format(fitShape));
		}
		if (fitPath != DEFAULT_FIT_PATH) {
			writer.writeAttributeString("fitpath", OnOffConverter.format(fitPath));
		}
		if (trim != DEFAULT_TRIM) {
			writer.writeAttributeString("trim", OnOffConverter.format(trim));
		}
		if (xScale != DEFAULT_X_SCALE) {
			writer.writeAttributeString("xscale", OnOffConverter.format(xScale));
		}
		if (string != null) {
			writer.writeAttributeString("string", string);
		}
		// The element is closed with no children, so anything skipped during reading is not
		// written back.
		writer.writeEndElement();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * Falls back to DEFAULT_ON while the field is still null, for example on a new instance before
	 * any read or set.
	 */
	public int getOnFlag() {
		return onFlag == null ? DEFAULT_ON : onFlag;
	}

	public void setOnFlag(int onFlag) {
		this.onFlag = onFlag;
	}

	public int getFitShape() {
		return fitShape == null ? DEFAULT_FIT_SHAPE : fitShape;
	}

	public void setFitShape(int fitShape) {
		this.fitShape = fitShape;
	}

	public int getFitPath() {
		return fitPath == null ? DEFAULT_FIT_PATH : fitPath;
	}

	public void setFitPath(int fitPath) {
		this.fitPath = fitPath;
	}

	public int getTrim() {
		return trim == null ? DEFAULT_TRIM : trim;
	}

	public void setTrim(int trim) {
		this.trim = trim;
	}

	public int getXScale() {
		return xScale == null ? DEFAULT_X_SCALE : xScale;
	}

	public void setXScale(int xScale) {
		this.xScale = xScale;
	}

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}
	
	
}
