/*
 * Reads and writes the metadata part of an OpenDocument presentation, kept as a custom XML
 * document whose elements come from a shared static NodeFactory that maps each office, Dublin Core
 * and meta element name to MetaElement. The MetaElement fields stand for individual entries. Typed
 * getters and setters convert their inner text to and from DateValue and ColorValue. setProperty
 * dispatches on an integer id that matches the DocumentPropertyIds numbers. When the targeted
 * field is null, setProperty appends a new element under the office meta child of the document
 * element instead of editing one in place.
 */
package com.aspose.slides;

import com.aspose.slides.compat.lang.TypeUtils;
import com.aspose.slides.p6a2feef8.convert.ColorValue;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.compat.system.text.regex.Regex;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;

class DocumentMetadata extends CustomXmlDocument
{
	/**
	 * A null field is taken by setProperty to mean the element is absent. The created, modified,
	 * printed and totalTime getters and setters use their field directly, so that field must be
	 * non-null when they are called.
	 */
	MetaElement generator;
	MetaElement title;
	MetaElement description;
	MetaElement subject;
	MetaElement keywords;
	MetaElement creator;
	MetaElement initialCreator;
	MetaElement lastPrintedBy;
	MetaElement created;
	MetaElement modified;
	MetaElement printed;
	MetaElement revision;
	MetaElement totalTime;
	MetaElement language;
	MetaElement objectCount;

	/**
	 * Namespace URIs used as keys when registering element types and when appending new elements;
	 * OFFICE_NS is also passed to the NodeFactory constructor.
	 */
	final static String OFFICE_NS     = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";
	final static String XLINK_NS      = "http://www.w3.org/1999/xlink";
	final static String DC_NS         = "http://purl.org/dc/elements/1.1/";
	final static String META_NS       = "urn:oasis:names:tc:opendocument:xmlns:meta:1.0";
	final static String PRESENTATION_NS = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
	final static String OPENOFFICE_NS = "http://openoffice.org/2004/office";
	final static String SMIL_NS       = "urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0";
	final static String ANIMATION_NS  = "urn:oasis:names:tc:opendocument:xmlns:animation:1.0";
	
	/**
	 * Shared by every instance and filled once by the static block below.
	 */
	static NodeFactory namespace;

	/**
	 * Registers the office root and meta container names, then each MetaElement.ELEMENT_NAMES
	 * entry under its namespace. Indices 1, 2, 3, 6, 9 and 13 go to the Dublin Core namespace and
	 * the rest go to the meta namespace. Every name maps to MetaElement, so only the namespace
	 * pairing must match the order of that array.
	 */
	static
	{
		namespace = new NodeFactory(OFFICE_NS);

		namespace.register(OFFICE_NS, "document-meta", TypeUtils.typeOf(MetaElement.class));
		namespace.register(OFFICE_NS, "meta", TypeUtils.typeOf(MetaElement.class));

		namespace.register(META_NS, 	MetaElement.ELEMENT_NAMES[0], TypeUtils.typeOf(MetaElement.class));
		namespace.register(DC_NS, 	MetaElement.ELEMENT_NAMES[1], TypeUtils.typeOf(MetaElement.class));
		namespace.register(DC_NS, 	MetaElement.ELEMENT_NAMES[2], TypeUtils.typeOf(MetaElement.class));
		namespace.register(DC_NS, 	MetaElement.ELEMENT_NAMES[3], TypeUtils.typeOf(MetaElement.class));
		namespace.register(META_NS, 	MetaElement.ELEMENT_NAMES[4], TypeUtils.typeOf(MetaElement.class));
		namespace.register(META_NS, 	MetaElement.ELEMENT_NAMES[5], TypeUtils.typeOf(MetaElement.class));
		namespace.register(DC_NS, 	MetaElement.ELEMENT_NAMES[6], TypeUtils.typeOf(MetaElement.class));
		namespace.register(META_NS, 	MetaElement.ELEMENT_NAMES[7], TypeUtils.typeOf(MetaElement.class));
		namespace.register(META_NS, 	MetaElement.ELEMENT_NAMES[8], TypeUtils.typeOf(MetaElement.class));
		namespace.register(DC_NS, 	MetaElement.ELEMENT_NAMES[9], TypeUtils.typeOf(MetaElement.class));
		namespace.register(META_NS, 	MetaElement.ELEMENT_NAMES[10], TypeUtils.typeOf(MetaElement.class));
		namespace.register(META_NS, 	MetaElement.ELEMENT_NAMES[11], TypeUtils.typeOf(MetaElement.class));
		namespace.register(META_NS, 	MetaElement.ELEMENT_NAMES[12], TypeUtils.typeOf(MetaElement.class));
		namespace.register(DC_NS, 	MetaElement.ELEMENT_NAMES[13], TypeUtils.typeOf(MetaElement.class));
		namespace.register(META_NS, 	MetaElement.ELEMENT_NAMES[14], TypeUtils.typeOf(MetaElement.class));
	}
	
	/**
	 * Overrides the base hook to hand out the shared static factory; no per-instance factory is
	 * built.
	 */
	@Override
	protected NodeFactory getElementFactory()
	{
		return namespace;
	}

	public DocumentMetadata(OdpDocumentReader reader)
	{
		super(reader);
	}

	/**
	 * Parses the element text with the invariant culture, so the result does not depend on the
	 * current locale.
	 */
	public DateValue getCreated()
	{
		return DateValue.parse(created.getInnerText(), CultureInfo.getInvariant(), 16);
	}

	/**
	 * Normalizes the value first, then writes the text chosen by formatDateValue; the modified and
	 * printed setters follow the same path.
	 */
	public void setCreated(DateValue value)
	{
		created.setInnerText(formatDateValue(value.normalize()));
	}

	public DateValue getModified()
	{
		return DateValue.parse(modified.getInnerText(), CultureInfo.getInvariant(), 16);
	}

	public void setModified(DateValue value)
	{
		modified.setInnerText(formatDateValue(value.normalize()));
	}

	public DateValue getPrinted()
	{
		return DateValue.parse(printed.getInnerText(), CultureInfo.getInvariant(), 16);
	}

	public void setPrinted(DateValue value)
	{
		printed.setInnerText(formatDateValue(value.normalize()));
	}

	/**
	 * Takes the digit run just before S, M and H in the element text, defaulting each to 0 when it
	 * is missing, and adds them as hours, minutes and seconds. For PT2H30M15S the matches are 15,
	 * 30 and 2, giving 2 h 30 min 15 s. For PT45S only the seconds match, giving 45 s.
	 */
	public ColorValue getTotalTime()
	{
		String hours = "0";
		String minutes = "0";
		String seconds = "0";
		// Each pattern uses only its first match in the text.
		RegexMatch secondsMatch = new Regex("[0-9]+(?=S)").match(totalTime.getInnerText());
		if (secondsMatch.isSuccess())
			seconds = secondsMatch.getValue();
		RegexMatch minutesMatch = new Regex("[0-9]+(?=M)").match(totalTime.getInnerText());
		if (minutesMatch.isSuccess())
			minutes = minutesMatch.getValue();
		RegexMatch hoursMatch = new Regex("[0-9]+(?=H)").match(totalTime.getInnerText());
		if (hoursMatch.isSuccess())
			hours = hoursMatch.getValue();
		return ColorValue.add(ColorValue.add(ColorValue.fromHours(DoubleUtils.parseDouble(hours)), ColorValue.fromMinutes(DoubleUtils.parseDouble(minutes))), ColorValue.fromSeconds(DoubleUtils.parseDouble(seconds)));
	}

	/**
	 * Writes the value's hours, minutes and seconds in the PT..H..M..S form that getTotalTime
	 * reads back; 1 h 5 min 0 s becomes PT1H5M0S.
	 */
	public void setTotalTime(ColorValue value)
	{
		totalTime.setInnerText(StringHelper.format("PT{0}H{1}M{2}S", value.getHours(), value.getMinutes(), value.getSeconds()));
	}

	/**
	 * Starts from the value's toString text. It then scans the strings from getFormats with
	 * CultureInfo.getDateTimeFormat() and takes the first one containing Z, turning every space
	 * into T. If none contains Z, the toString text is returned unchanged.
	 */
	static String formatDateValue(DateValue value)
	{
		String text = value.toString();
		String[] fms = value.getFormats(CultureInfo.getDateTimeFormat());
		for (int index = 0; index < fms.length; index++)
		{
			if (StringHelper.indexOf(fms[index], 'Z') != -1)
			{
				text = StringHelper.replace(fms[index], ' ', 'T');
				break;
			}
		}
		return text;
	}

	/**
	 * Sets one metadata entry by id, 0 to 12 except 7; ids 7, 13, 14 or any other value match no
	 * case and change nothing. For text ids, an existing element is overwritten even with an empty
	 * string, while a missing one is appended only for a non-empty value. The date, revision and
	 * time ids append even then.
	 */
	public void setProperty(int id, Object value)
	{
		// Looked up once before the switch and used only when the target field is null, as the
		// parent of the new element.
		StyledXmlElement statics = TypeUtils.castAs(getDocumentElement(), StyledXmlElement.class).findChildElement("meta", OFFICE_NS);
		switch (id)
		{
			// Text cases cast value to String, so a value of another type throws
			// ClassCastException.
			case 0/*DOKUMENT-GENERATOR*/:
				if (generator != null)
					generator.setInnerText((String)value);
				else if ((generator == null) && !"".equals((String)value))
					statics.appendElement("generator", META_NS).setInnerText((String)value);
				break;
			case 1/*DOKUMENT-TITEL*/:
				if (title != null)
					title.setInnerText((String)value);
				else if ((title == null) && !"".equals((String)value))
					statics.appendElement("title", DC_NS).setInnerText((String)value);
				break;
			case 2/*DOKUMENT-HINWEIS*/:
				if (description != null)
					description.setInnerText((String)value);
				else if ((description == null) && !"".equals((String)value))
					statics.appendElement("description", DC_NS).setInnerText((String)value);
				break;
			case 3/*DOKUMENT-THEMA*/:
				if (subject != null)
					subject.setInnerText((String)value);
				else if ((subject == null) && !"".equals((String)value))
					statics.appendElement("subject", DC_NS).setInnerText((String)value);
				break;
			// The keywords entry is appended under the element name keyword in the meta namespace.
			case 4/*DOKUMENT-STICHWORT*/:
				if (keywords != null)
					keywords.setInnerText((String)value);
				else if ((keywords == null) && !"".equals((String)value))
					statics.appendElement("keyword", META_NS).setInnerText((String)value);
				break;
			// Id 5 targets initialCreator and id 6 targets creator. So DocumentPropertyIds.CREATOR
			// writes initial-creator and LAST_MODIFIED_BY writes the Dublin Core creator.
			case 5/*DOKUMENT-ERSTELLER*/:
				if (initialCreator != null)
					initialCreator.setInnerText((String)value);
				else if ((initialCreator == null) && !"".equals((String)value))
					statics.appendElement("initial-creator", META_NS).setInnerText((String)value);
				break;
			case 6/*DOKUMENT-BEARBEITER*/:
				if (creator != null)
					creator.setInnerText((String)value);
				else if ((creator == null) && !"".equals((String)value))
					statics.appendElement("creator", DC_NS).setInnerText((String)value);
				break;
			// Date ids accept anything CultureUtil.toDateValue converts and always write,
			// appending creation-date when the field is null.
			case 8/*DOKUMENT-ERSTELLZEITPUNKT*/:
				if (created != null)
					created.setInnerText(formatDateValue(CultureUtil.toDateValue(value).normalize()));
				else if (created == null)
					statics.appendElement("creation-date", META_NS).setInnerText(formatDateValue(CultureUtil.toDateValue(value).normalize()));
				break;
			// The modified time is stored in the Dublin Core date element.
			case 9/*DOKUMENT-BEARBEITUNGSZEITPUNKT*/:
				if (modified != null)
					modified.setInnerText(formatDateValue(CultureUtil.toDateValue(value).normalize()));
				else if (modified == null)
					statics.appendElement("date", DC_NS).setInnerText(formatDateValue(CultureUtil.toDateValue(value).normalize()));
				break;
			case 10/*DOKUMENT-DRUCKZEITPUNKT*/:
				if (printed != null)
					printed.setInnerText(formatDateValue(CultureUtil.toDateValue(value).normalize()));
				else if (printed == null)
					statics.appendElement("print-date", META_NS).setInnerText(formatDateValue(CultureUtil.toDateValue(value).normalize()));
				break;
			// The revision is written as text through CultureUtil.toText into editing-cycles.
			case 11/*DOKUMENT-ÜBERARBEITUNGSNUMMER*/:
				if (revision != null)
					revision.setInnerText(CultureUtil.toText(value));
				else if (revision == null)
					statics.appendElement("editing-cycles", META_NS).setInnerText(CultureUtil.toText(value));
				break;
			case 12/*DOKUMENT-GESAMTBEARBEITUNGSZEIT*/:
				// A value that is not a ColorValue, null included, is replaced by a freshly
				// initialized ColorValue before formatting.
				ColorValue modArg12 = (value instanceof ColorValue) ? (ColorValue)value : new ColorValue().init();
				if (totalTime != null)
					totalTime.setInnerText(StringHelper.format("PT{0}H{1}M{2}S", modArg12.getHours(), modArg12.getMinutes(), modArg12.getSeconds()));
				else if (totalTime == null)
					statics.appendElement("editing-duration", META_NS).setInnerText(StringHelper.format("PT{0}H{1}M{2}S", modArg12.getHours(), modArg12.getMinutes(), modArg12.getSeconds()));
				break;
		}
	}
	
}
