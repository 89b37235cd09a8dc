package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.dtd.XmlReader;
import com.aspose.slides.internal.system.dtd.XmlWriter;

/**
 * Every attribute is optional and child elements are not stored. Non-string attributes use boxed
 * fields, so null means a default has not been filled in yet.
 */
public class VmlImageData extends XmlElementBase {

	private String id;
	private String src;
	private String cropLeft;
	private String cropTop;
	private String cropRight;
	private String cropBottom;
	private String gain;
	private String blackLevel;
	private String gamma;
	private Integer grayscale;
	private Integer bilevel;
	private String chromaKey;
	private String embossColor;
	private String recolorTarget;
	private String oHref;
	private String oAltHref;
	private String oTitle;
	private Float oleId;
	private Integer detectMouseClick;
	private Float movie;
	private String oRelId;
	private String rId;
	private String rPict;
	private String rHref;

	// Default values of the attributes that are not strings
	public static final int DEFAULT_INT_A = 0; // grayscale
	public static final int DEFAULT_INT_B = 0; // bilevel
	/**
	 * NaN marks o:oleid as absent. Since NaN never equals itself, writeElement tests with isNaN
	 * instead of comparing with this constant.
	 */
	public static final float DEFAULT_FLOAT_A = Float.NaN; // oleid
	public static final int DEFAULT_INT_C = 0; // detectmouseclick
	public static final float DEFAULT_FLOAT_B = Float.NaN; // movie
	private static final DrawingElementNames attributeTags = new DrawingElementNames("id", "src", "cropleft", "croptop",
			"cropright", "cropbottom", "gain", "blacklevel", "gamma", "grayscale", "bilevel", "chromakey",
			"embosscolor", "recolortarget", "o:href", "o:althref", "o:title", "o:oleid", "o:detectmouseclick",
			"o:movie", "o:relid", "r:id", "r:pict", "r:href");

	/**
	 * Defaults go in before readAttributes so a missing attribute reads as 0 or NaN and a present
	 * one overwrites it; writeElement skips exactly these values, so an absent attribute stays
	 * absent on a round trip.
	 */
	@Override
	protected void readElement(XmlReader input) {

		// Set default values for attributes that are not set yet
		if (grayscale == null)
			grayscale = DEFAULT_INT_A;

		if (bilevel == null)
			bilevel = DEFAULT_INT_B;

		if (oleId == null)
			oleId = DEFAULT_FLOAT_A;

		if (detectMouseClick == null)
			detectMouseClick = DEFAULT_INT_C;

		if (movie == null)
			movie = DEFAULT_FLOAT_B;

		// Remember the name of the current tag for when we hit the end tag
		String tagName = input.getName();

		// Read the attributes
		readAttributes(input);

		// If tag is empty, there is nothing to do
		if (input.isEmptyElement())
			return;

		// Loop over the XML tags within the main tag
		boolean unmached = false;
		while ((unmached && !input.isEndOfInput()) || input.moveNext()) {
			// if the end tag matches our parent tag then just break
			if (input.getEventType() == 15 /* XmlEventType.EndElement */)
				if (StringHelper.isSameName(input.getName(), tagName))
					break;

			// We only care about start tags, so if this is not a start tag, go
			// back to the while loop
			unmached = false;
			if (input.getEventType() != 1 /* XmlEventType.StartElement */)
				continue;

			// Jump to the appropriate position in the switch statement
			switch (this.attributeTags.indexOf(input.getName())) {
			// No case is listed, so every child is skipped whole; unmached then makes the loop test
			// the event after it without moveNext.
			default:
				input.skip();
				unmached = true;
				break;
			}
		}
	}

	/**
	 * Names match only when qualifyName returns the exact text in attributeTags, prefixes
	 * included, such as "o:href"; anything else hits no case, is dropped and is never written
	 * back. finishAttributes runs after the loop, before readElement tests isEmptyElement.
	 */
	private void readAttributes(XmlReader input) {
		while (input.hasNextAttribute()) {
			// Skip the namespace attribute and continue to the next
			if ("xmlns".equals(input.getAttributeName()))
				continue;

			// Look up the attribute name and parse its value
			switch (VmlImageData.attributeTags.indexOf(this.qualifyName(input))) {
			case 0: /* "id" */
				id = input.getAttributeValue();
				break;

			case 1: /* "src" */
				src = input.getAttributeValue();
				break;

			// Crop, gain, blacklevel and gamma stay as raw text and are never parsed, so whatever
			// form the source used is written back unchanged.
			case 2: /* "cropleft" */
				cropLeft = input.getAttributeValue();
				break;

			case 3: /* "croptop" */
				cropTop = input.getAttributeValue();
				break;

			case 4: /* "cropright" */
				cropRight = input.getAttributeValue();
				break;

			case 5: /* "cropbottom" */
				cropBottom = input.getAttributeValue();
				break;

			case 6: /* "gain" */
				gain = input.getAttributeValue();
				break;

			case 7: /* "blacklevel" */
				blackLevel = input.getAttributeValue();
				break;

			case 8: /* "gamma" */
				gamma = input.getAttributeValue();
				break;

			case 9: /* "grayscale" */
				grayscale = OnOffConverter.parse(input.getAttributeValue());
				break;

			case 10: /* "bilevel" */
				bilevel = OnOffConverter.parse(input.getAttributeValue());
				break;

			case 11: /* "chromakey" */
				chromaKey = input.getAttributeValue();
				break;

			case 12: /* "embosscolor" */
				embossColor = input.getAttributeValue();
				break;

			case 13: /* "recolortarget" */
				recolorTarget = input.getAttributeValue();
				break;

			case 14: /* "o:href" */
				oHref = input.getAttributeValue();
				break;

			case 15: /* "o:althref" */
				oAltHref = input.getAttributeValue();
				break;

			case 16: /* "o:title" */
				oTitle = input.getAttributeValue();
				break;

			// The parsed double is narrowed to float, which keeps only 24 significand bits:
			// 16777217 becomes 16777216 and is written back as that. o:movie below is narrowed the
			// same way.
			case 17: /* "o:oleid" */
				oleId = (float)parseDoubleValue(input.getAttributeValue());
				break;

			// Unlike grayscale and bilevel, this goes through IntConverter as a plain integer,
			// both here and in writeElement.
			case 18: /* "o:detectmouseclick" */
				detectMouseClick = IntConverter.parse(input.getAttributeValue());
				break;

			case 19: /* "o:movie" */
				movie = (float)parseDoubleValue(input.getAttributeValue());
				break;

			case 20: /* "o:relid" */
				oRelId = input.getAttributeValue();
				break;

			case 21: /* "r:id" */
				rId = input.getAttributeValue();
				break;

			case 22: /* "r:pict" */
				rPict = input.getAttributeValue();
				break;

			case 23: /* "r:href" */
				rHref = input.getAttributeValue();
				break;
			}
		}

		input.finishAttributes();
	}

	public VmlImageData(XmlReader input) {
		super(input);
		init();
	}

	public VmlImageData() {
		init();
	}

	private void init() {

	}

	/**
	 * Null strings are omitted, grayscale, bilevel and o:detectmouseclick are omitted when 0, and
	 * NaN floats are omitted, so 0 and NaN cannot be written explicitly and setOleId(Float.NaN)
	 * removes o:oleid. Attributes come out in this fixed order regardless of input order.
	 */
	@Override
	public void writeElement(String prefix, XmlWriter writer, String elementNs) {
		// Set default values for required attributes if they weren't encountered
		if (grayscale == null)
			grayscale = DEFAULT_INT_A;

		if (bilevel == null)
			bilevel = DEFAULT_INT_B;

		if (oleId == null)
			oleId = DEFAULT_FLOAT_A;

		if (detectMouseClick == null)
			detectMouseClick = DEFAULT_INT_C;

		if (movie == null)
			movie = DEFAULT_FLOAT_B;

		// Write start tag for this element
		writer.writeStartElement(prefix, elementNs, null);

		// Write attributes
		// Write string attribute
		if (id != null)
			writer.writeAttribute("id", id);

		// Write string attribute
		if (src != null)
			writer.writeAttribute("src", src);

		// Write string attribute
		if (cropLeft != null)
			writer.writeAttribute("cropleft", cropLeft);

		// Write string attribute
		if (cropTop != null)
			writer.writeAttribute("croptop", cropTop);

		// Write string attribute
		if (cropRight != null)
			writer.writeAttribute("cropright", cropRight);

		// Write string attribute
		if (cropBottom != null)
			writer.writeAttribute("cropbottom", cropBottom);

		// Write string attribute
		if (gain != null)
			writer.writeAttribute("gain", gain);

		// Write string attribute
		if (blackLevel != null)
			writer.writeAttribute("blacklevel", blackLevel);

		// Write string attribute
		if (gamma != null)
			writer.writeAttribute("gamma", gamma);

		// Write on/off attribute unless the value is false
		if (grayscale != DEFAULT_INT_A)
			writer.writeAttribute("grayscale", OnOffConverter.format(grayscale));

		// Write on/off attribute unless the value is false
		if (bilevel != DEFAULT_INT_B)
			writer.writeAttribute("bilevel", OnOffConverter.format(bilevel));

		// Write string attribute
		if (chromaKey != null)
			writer.writeAttribute("chromakey", chromaKey);

		// Write string attribute
		if (embossColor != null)
			writer.writeAttribute("embosscolor", embossColor);

		// Write string attribute
		if (recolorTarget != null)
			writer.writeAttribute("recolortarget", recolorTarget);

		// Write string attribute
		if (oHref != null)
			writer.writeAttribute("o:href", oHref);

		// Write string attribute
		if (oAltHref != null)
			writer.writeAttribute("o:althref", oAltHref);

		// Write string attribute
		if (oTitle != null)
			writer.writeAttribute("o:title", oTitle);

		// Write floating point attribute on condition
		if (!FloatUtil.isNaN(oleId))
			writer.writeAttribute("o:oleid", ValueFactory.floatToString(oleId));

		// Write on/off attribute unless the value is false
		if (detectMouseClick != DEFAULT_INT_C)
			writer.writeAttribute("o:detectmouseclick", IntConverter.format(detectMouseClick));

		// Write floating point attribute on condition
		if (!FloatUtil.isNaN(movie))
			writer.writeAttribute("o:movie", ValueFactory.floatToString(movie));

		// Write string attribute
		if (oRelId != null)
			writer.writeAttribute("o:relid", oRelId);

		// Write string attribute
		if (rId != null)
			writer.writeAttribute("r:id", rId);

		// Write string attribute
		if (rPict != null)
			writer.writeAttribute("r:pict", rPict);

		// Write string attribute
		if (rHref != null)
			writer.writeAttribute("r:href", rHref);

		// Write end tag
		writer.writeEndElement();
	}

	public String getId() {
		return this.id;
	}

	public void setId(String value) {
		id = value;
	}

	public String getSrc() {
		return this.src;
	}

	public void setSrc(String value) {
		src = value;
	}

	public String getCropLeft() {
		return this.cropLeft;
	}

	public void setCropLeft(String value) {
		cropLeft = value;
	}

	public String getCropTop() {
		return this.cropTop;
	}

	public void setCropTop(String value) {
		cropTop = value;
	}

	public String getCropRight() {
		return this.cropRight;
	}

	public void setCropRight(String value) {
		cropRight = value;
	}

	public String getCropBottom() {
		return this.cropBottom;
	}

	public void setCropBottom(String value) {
		cropBottom = value;
	}

	public String getGain() {
		return this.gain;
	}

	public void setGain(String value) {
		gain = value;
	}

	public String getBlackLevel() {
		return this.blackLevel;
	}

	public void setBlackLevel(String value) {
		blackLevel = value;
	}

	public String getGamma() {
		return this.gamma;
	}

	public void setGamma(String value) {
		gamma = value;
	}

	public int getGrayscale() {
		return this.grayscale;
	}

	public void setGrayscale(int value) {
		grayscale = value;
	}

	public int getBilevel() {
		return this.bilevel;
	}

	public void setBilevel(int value) {
		bilevel = value;
	}

	public String getChromaKey() {
		return this.chromaKey;
	}

	public void setChromaKey(String value) {
		chromaKey = value;
	}

	public String getEmbossColor() {
		return this.embossColor;
	}

	public void setEmbossColor(String value) {
		embossColor = value;
	}

	public String getRecolorTarget() {
		return this.recolorTarget;
	}

	public void setRecolorTarget(String value) {
		recolorTarget = value;
	}

	public String getOHref() {
		return this.oHref;
	}

	public void setOHref(String value) {
		oHref = value;
	}

	public String getOAltHref() {
		return this.oAltHref;
	}

	public void setOAltHref(String value) {
		oAltHref = value;
	}

	public String getOTitle() {
		return this.oTitle;
	}

	public void setOTitle(String value) {
		oTitle = value;
	}

	/**
	 * oleId is a boxed Float, null on a new instance until readElement, writeElement or setOleId
	 * runs, so this unboxing throws NullPointerException before then; getMovie and the int getters
	 * here behave the same.
	 */
	public float getOleId() {
		return this.oleId;
	}

	public void setOleId(float value) {
		oleId = value;
	}

	public int getDetectMouseClick() {
		return this.detectMouseClick;
	}

	public void setDetectMouseClick(int value) {
		detectMouseClick = value;
	}

	public float getMovie() {
		return this.movie;
	}

	public void setMovie(float value) {
		movie = value;
	}

	public String getORelId() {
		return this.oRelId;
	}

	public void setORelId(String value) {
		oRelId = value;
	}

	public String getRId() {
		return this.rId;
	}

	public void setRId(String value) {
		rId = value;
	}

	public String getRPict() {
		return this.rPict;
	}

	public void setRPict(String value) {
		rPict = value;
	}

	public String getRHref() {
		return this.rHref;
	}

	public void setRHref(String value) {
		rHref = value;
	}
}
