/*
 * Holds one text run's character properties as XML, reading its attributes and child elements from
 * an XmlNamespaceReader and writing them back through a namespace writer. readElement first fills
 * every unset scalar with a marker for "not present" and then lets readAttributes replace them. It
 * then walks the child elements, picking the field to fill by each name's position in the shared
 * elementNames table. writeElement applies the same markers, writes only attributes that differ
 * from them, then writes the children in a fixed order. The add and create methods build a child
 * on demand and throw ParseException if that slot is already filled, while the setters overwrite
 * with no check.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.internal.convert.MathUtil;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlNamespaceReader;

/**
 * Each public handler field is built by initHandlers with this object as its argument, so every
 * constructor must reach initHandlers before the handlers are used.
 */
public class TextCharacterProperties extends XmlElementBase {
    public ElementHandler propertiesHandler;
    public FillHandlerBase fillHandler;
	public AnimationValueSet textHandler;
	public AnimationTarget spacingHandler;
	public ValueHandler lineHandler;
	public ValueListHandler lnHandler;
	public ValueHandler lnHandlerAlt;
	public ValueListHandler latinHandler;
	public ValueHandler eaHandler;
	public ValueListHandler csHandler;
	public ValueHandler symHandler;
	public ValueListHandler hlinkHandler;
	public ColorHandler hlinkMouseHandler;
	public UnderlineHandlerBase extLstHandler;
	public ColorHandler highlightHandler;
	public UnderlineHandlerBase underlineHandler;
	public ChildHandler2 underlineFillHandler;
	public ChildWriter effectHandler;
	public ChildHandler bookmarkHandler;
	public ChildHandler lnProps;
	public ChildHandler fillProps;
    public ChildHandler effectProps;

	/**
	 * Tri-state byte fields use 1 for true, 0 for false and -1 for unset; null only means the
	 * defaults in readElement or writeElement have not run yet.
	 */
	private Byte kumimoji;
    private String lang;
    private String altLang;
    /**
     * Float fields hold the scaled attribute value, with NaN meaning the attribute is absent; for
     * example sz="1800" is stored as 18.0.
     */
    private Float size;
    private Byte bold;
    private Byte italic;
    private Integer underline;
    private Integer strike;
    private Float kerning;
    private Integer capitals;
    private Float spacing;
    private Byte normalizeH;
    private Float baseline;
    private Byte noProof;
    /**
     * These flags default to dirty=true, err=false and smtClean=true; writeElement writes each one
     * only when it differs from that default.
     */
    private Boolean dirty;
    private Boolean err;
    private Boolean smtClean;
    private Long smtId;
    private String bookmark;
    /**
     * Each child slot is null until it is parsed, added or set, and a null slot is skipped on
     * write.
     */
    private LineProperties lineProps;
    /**
     * A NamedElement pairs the XML element name with the parsed object; writeElement looks that
     * name up in elementNames to choose which cast and write call to use.
     */
    private NamedElement fillPropsHolder;
    private NamedElement effectPropsHolder;
    private ColorChoice highlightProps;
    private NamedElement underlineLineProps;
    private NamedElement underlineFillProps;
    private FontData latinFont;
    private FontData eaFont;
    private FontData csFont;
    private FontData symFont;
    private HyperlinkElement hlinkClick;
    private HyperlinkElement hlinkMouseOver;
    private ExtensionList extLst;

	/**
	 * The byte markers are all -1 and the float markers are all NaN; readElement, writeElement and
	 * the unset checks on write must use the same marker for each field, or absent attributes
	 * would be written out.
	 */
	public static final byte UNSET_BYTE_1 = -1;
	public static final float NAN_FLOAT_1 = (float)Float.NaN;
	public static final byte UNSET_BYTE_2 = -1;
	public static final byte UNSET_BYTE_3 = -1;
	public static final byte UNSET_BYTE_4 = -1;
	public static final byte UNSET_BYTE_5 = -1;
	public static final float NAN_FLOAT_2 = (float)Float.NaN;
	public static final byte UNSET_BYTE_6 = -1;
	public static final float NAN_FLOAT_3 = (float)Float.NaN;
	public static final byte UNSET_BYTE_7 = -1;
	public static final float NAN_FLOAT_4 = (float)Float.NaN;
	public static final byte UNSET_BYTE_8 = -1;
	/**
	 * These three flags and the zero smtId are the values treated as defaults, so they are never
	 * written.
	 */
	public static final boolean FLAG_TRUE_1 = true;
	public static final boolean FLAG_FALSE_1 = false;
	public static final boolean FLAG_TRUE_2 = true;
	public static final long ZERO_LONG_1 = 0L;

	/**
	 * Defaults are applied before the attributes are read, so any attribute present in the XML
	 * replaces its marker and any absent one keeps it.
	 */
	@Override
	protected void readElement(XmlNamespaceReader reader) {
		// Apply defaults for attributes that were not set.
		if (kumimoji == null) {
			kumimoji = UNSET_BYTE_1;
		}

		if (size == null) {
			size = NAN_FLOAT_1;
		}

		if (bold == null) {
			bold = UNSET_BYTE_2;
		}

		if (italic == null) {
			italic = UNSET_BYTE_3;
		}

		if (underline == null) {
			underline = -1;
		}

		if (strike == null) {
			strike = -1;
		}

		if (kerning == null) {
			kerning = NAN_FLOAT_2;
		}

		if (capitals == null) {
			capitals = -1;
		}

		if (spacing == null) {
			spacing = NAN_FLOAT_3;
		}

		if (normalizeH == null) {
			normalizeH = UNSET_BYTE_7;
		}

		if (baseline == null) {
			baseline = NAN_FLOAT_4;
		}

		if (noProof == null) {
			noProof = UNSET_BYTE_8;
		}

		if (dirty == null) {
			dirty = FLAG_TRUE_1;
		}

		if (err == null) {
			err = FLAG_FALSE_1;
		}

		if (smtClean == null) {
			smtClean = FLAG_TRUE_2;
		}

		if (smtId == null) {
			smtId = ZERO_LONG_1;
		}

		// The opening element's local name is saved here so the loop can spot its matching end
		// tag, since moving through attributes and children changes what getLocalName returns.
		String str1 = reader.getLocalName();
        // readAttributes ends with moveToElement, so the isEmptyElement check below sees the
        // element itself and not its last attribute.
        this.readAttributes(reader);
        // A self-closing element has no children, so only the attributes and defaults apply.
        if (reader.isEmptyElement())
            return;

        // Consume child elements until the matching end tag is reached.
        boolean flag = false;
    	// These values are worked out once before the loop and again at the bottom of each pass;
    	// the loop keeps going while a read succeeds, or after an unrecognised element while the
    	// reader is not at end of file.
    	boolean unknownElement = !reader.isEof();
        boolean flag1 = reader.read();
    	boolean flag2 = reader.getNodeType() == 15;
    	boolean flag3 = com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getLocalName(), str1);
        while ((flag && unknownElement) || flag1)
        {
            // Node type 15 with the saved local name is the matching end tag, and the loop stops
            // there; an end tag with a different name does not stop it.
            if (flag2 && flag3)
                break;
            // flag is cleared on each pass and set again only by the default branch, so it only
            // affects the check right after an unrecognised element.
            flag = false;
            // Only node type 1 is dispatched; other node types fall through to the next read.
            if (reader.getNodeType() == 1)
            {
                // The case numbers are positions in elementNames, so reordering that table changes
                // which branch each child name reaches.
                switch (elementNames.indexOf(reader.getLocalName()))
                {
                    case 0:
						// Each child constructor is given the reader to parse its own content; a
						// repeated child replaces the earlier one, so the last occurrence wins.
						this.lineProps = new LineProperties(reader);
                        break;
                    // effectLst and effectDag share effectPropsHolder, so whichever comes later in
                    // the XML is the one kept.
                    case 7:
						this.effectPropsHolder = new NamedElement("effectLst", new EffectList(reader));
                        break;
                    case 8:
						this.effectPropsHolder = new NamedElement("effectDag", new ContainerElement(reader));
                        break;
                    // All six fill choices share fillPropsHolder, and the name stored with each
                    // one lets writeElement cast it back to the right type.
                    case 1:
						this.fillPropsHolder = new NamedElement("noFill", new EmptyShapeElement(reader));
                        break;
                    case 2:
						this.fillPropsHolder = new NamedElement("solidFill", new ColorChoice4(reader));
                        break;
                    case 3:
						this.fillPropsHolder = new NamedElement("gradFill", new GradientFill(reader));
                        break;
                    case 4:
						this.fillPropsHolder = new NamedElement("blipFill", new BlipFill2(reader));
                        break;
                    case 5:
						this.fillPropsHolder = new NamedElement("pattFill", new PatternFill(reader));
                        break;
                    case 6:
						this.fillPropsHolder = new NamedElement("grpFill", new TextBoxLocks(reader));
                        break;
					// uLn here and uLnTx in case 10 share underlineLineProps, and uFill with
					// uFillTx in case 12 share underlineFillProps, so the later element of each
					// pair wins.
					case 11:
						this.underlineLineProps = new NamedElement("uLn", new LineProperties(reader));
						break;
					case 13:
						this.underlineFillProps = new NamedElement("uFill", new FillProperties3(reader));
						break;
					case 20:
						this.extLst = new ExtensionList(reader);
						break;
					case 14:
						this.latinFont = new FontData(reader);
						break;
					case 15:
						this.eaFont = new FontData(reader);
						break;
					case 16:
						this.csFont = new FontData(reader);
						break;
					case 17:
						this.symFont = new FontData(reader);
						break;
					case 18:
						this.hlinkClick = new HyperlinkElement(reader);
						break;
					case 19:
						this.hlinkMouseOver = new HyperlinkElement(reader);
						break;
					// highlight is stored bare, with no NamedElement, because only one type is
					// possible for it.
					case 9:
						this.highlightProps = new ColorChoice(reader);
						break;
                    case 10:
						this.underlineLineProps = new NamedElement("uLnTx", new EmptyFillElement(reader));
						break;
					case 12:
						this.underlineFillProps = new NamedElement("uFillTx", new EmptyTextElement(reader));
						break;
					// An unrecognised child is not parsed; setting flag lets the loop step past it
					// on the next read.
					default:
                        flag = true;
                        break;
                }
            }
            // The state is refreshed after each read so the loop condition and end-tag check look
            // at the node just reached.
            unknownElement = !reader.isEof();
            flag1 = reader.read();
        	flag2 = reader.getNodeType() == 15;
        	flag3 = com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getLocalName(), str1);
        }
    }

	/**
	 * Walks the attributes of the current element and parses each known one into its field by its
	 * elementNames index, 21 to 39; any other attribute is ignored.
	 */
	private void readAttributes(XmlNamespaceReader reader) {
		String name;
		while (reader.moveToNextAttribute()) {
			// Namespace declarations use the xmlns prefix and are skipped, so they never reach the
			// name lookup.
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}

			// qualifyName gives the name used for the lookup; a name not in the table falls to the
			// default branch.
			name = qualifyName(reader);
			switch (elementNames.indexOf(name)) {
			case 21:
				// Boolean attributes become byte 1 or 0, so a value read from XML can never turn
				// back into the -1 unset marker.
				this.kumimoji = ValueFactory.parseBoolean(reader.getValue()) ? (byte) 1 : (byte) 0;
				break;
			case 22:
				this.lang = reader.getValue();
				break;
			case 23:
				this.altLang = reader.getValue();
				break;
			case 24:
				// sz is an integer in hundredths, divided by 100: "1800" gives 18.0, and
				// writeElement multiplies by 100 again to get 1800.
				this.size = ValueFactory.parseInt(reader.getValue()) / 100F;
				break;
			case 25:
				this.bold = ValueFactory.parseBoolean(reader.getValue()) ? (byte) 1 : (byte) 0;
				break;
			case 26:
				this.italic = ValueFactory.parseBoolean(reader.getValue()) ? (byte) 1 : (byte) 0;
				break;
			case 27:
				// u, strike and cap are turned into ints by their converters, and the matching
				// format calls in writeElement turn them back into text.
				this.underline = UnderlineConverter.parse(reader.getValue());
				break;
			case 28:
				this.strike = StrikeConverter.parse(reader.getValue());
				break;
			case 29:
				// kern and spc use the same hundredths scaling as sz, for example "-50" gives
				// -0.5.
				this.kerning = ValueFactory.parseInt(reader.getValue()) / 100F;
				break;
			case 30:
				this.capitals = CapsConverter.parse(reader.getValue());
				break;
			case 31:
				this.spacing = ValueFactory.parseInt(reader.getValue()) / 100F;
				break;
			case 32:
				this.normalizeH = ValueFactory.parseBoolean(reader.getValue()) ? (byte) 1 : (byte) 0;
				break;
			case 33:
				// A value ending in '%' is parsed as a decimal with the sign removed, so "30%"
				// gives 30.0, while a plain integer is divided by 1000, so "30000" also gives
				// 30.0; writeElement always writes the integer form, times 1000.
				this.baseline = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
						? (float) ValueFactory.parseDouble(StringHelper.substring(reader.getValue(), 0, reader.getValue().length() - 1))
						: ValueFactory.parseInt(reader.getValue()) / 1000F;
				break;
			case 34:
				this.noProof = ValueFactory.parseBoolean(reader.getValue()) ? (byte) 1 : (byte) 0;
				break;
			case 35:
				this.dirty = ValueFactory.parseBoolean(reader.getValue());
				break;
			case 36:
				this.err = ValueFactory.parseBoolean(reader.getValue());
				break;
			case 37:
				this.smtClean = ValueFactory.parseBoolean(reader.getValue());
				break;
			case 38:
				// smtId is parsed as a long; a value of 0 looks the same as the default and is
				// therefore not written back.
				this.smtId = ValueFactory.parseLong(reader.getValue());
				break;
			case 39:
				this.bookmark = reader.getValue();
				break;
			// continue only goes on to the next attribute; it has the same effect as break here,
			// since nothing follows the switch in the loop.
			default:
				continue;
			}
		}
		// This returns the reader from the last attribute to the element node, which readElement
		// needs before it checks isEmptyElement and reads children.
		reader.moveToElement();
	}

    /**
     * The base constructor gets the reader first; the handlers are built only after it returns.
     */
    public TextCharacterProperties(XmlNamespaceReader reader) {
        super(reader);

        this.initHandlers();
    }

    /**
     * Builds an empty instance with all scalars null and all child slots empty until defaults are
     * applied or setters are called.
     */
    public TextCharacterProperties() {

        this.initHandlers();
    }

    /**
     * Gives each public handler field a new object bound to this instance; both constructors call
     * it, so the handlers are never null after construction.
     */
    private void initHandlers() {

        this.propertiesHandler = new PropertiesHandler(this);
        this.fillHandler = new FillPropertiesHandler(this);

        this.lnProps = new LnPropsHandler(this);
        this.bookmarkHandler = new BookmarkHandler(this);
        this.textHandler = new TextHandler(this);
        this.spacingHandler = new SpacingHandler(this);
        this.effectProps = new EffectPropsHandler(this);
        this.fillProps = new FillPropsHandler(this);
		this.lineHandler = new LineHandler(this);
		this.lnHandler = new LnHandler(this);
		this.lnHandlerAlt = new LnHandlerAlt(this);
		this.latinHandler = new LatinHandler(this);
		this.eaHandler = new EaHandler(this);
		this.csHandler = new CsHandler(this);
		this.symHandler = new SymHandler(this);
		this.hlinkHandler = new HlinkHandler(this);
		this.hlinkMouseHandler = new HlinkMouseHandler(this);
		this.extLstHandler = new ExtLstHandler(this);
        this.highlightHandler = new HighlightHandler(this);
        this.underlineHandler = new UnderlineHandler(this);
        this.underlineFillHandler = new UnderlineFillHandler(this);
		this.effectHandler = new EffectHandler(this);
    }

	/**
	 * Fills in defaults the same way readElement does, which changes the fields, so after writing
	 * the getters return the markers for any value that was never set.
	 */
	@Override
	public void writeElement(String uri, com.aspose.slides.internal.convert.dtd.XmlNamespaceWriter writer, String parentUri) {
		// Apply defaults for attributes that were not set.
		if (kumimoji == null) {
			kumimoji = UNSET_BYTE_1;
		}

		if (size == null) {
			size = NAN_FLOAT_1;
		}

		if (bold == null) {
			bold = UNSET_BYTE_2;
		}

		if (italic == null) {
			italic = UNSET_BYTE_3;
		}

		if (underline == null) {
			underline = -1;
		}

		if (strike == null) {
			strike = -1;
		}

		if (kerning == null) {
			kerning = NAN_FLOAT_2;
		}

		if (capitals == null) {
			capitals = -1;
		}

		if (spacing == null) {
			spacing = NAN_FLOAT_3;
		}

		if (normalizeH == null) {
			normalizeH = UNSET_BYTE_7;
		}

		if (baseline == null) {
			baseline = NAN_FLOAT_4;
		}

		if (noProof == null) {
			noProof = UNSET_BYTE_8;
		}

		if (dirty == null) {
			dirty = FLAG_TRUE_1;
		}

		if (err == null) {
			err = FLAG_FALSE_1;
		}

		if (smtClean == null) {
			smtClean = FLAG_TRUE_2;
		}

		if (smtId == null) {
			smtId = ZERO_LONG_1;
		}

		// All attributes must be written after the start element and before any child, because the
		// child writes close the attribute part of the start tag.
		writer.writeStartElement(uri, parentUri, null);
		// Tri-state bytes are written only when not -1; the byte-to-"1"/"0" mapping means any
		// non-1 value other than -1 is written as "0".
		if (kumimoji != UNSET_BYTE_1) {
			writer.writeAttributeString("kumimoji", kumimoji == 1 ? "1" : "0");
		}

		if (lang != null) {
			writer.writeAttributeString("lang", lang);
		}

		if (altLang != null) {
			writer.writeAttributeString("altLang", altLang);
		}

		// NaN means absent; the round undoes the /100 done on read, for example 12.5 becomes 1250.
		if (!FloatUtil.isNaN(size)) {
			writer.writeAttributeString("sz",
					ValueFactory.formatInt((int) MathUtil.round(size * 100F)));
		}

		if (bold != UNSET_BYTE_2) {
			writer.writeAttributeString("b", bold == 1 ? "1" : "0");
		}

		if (italic != UNSET_BYTE_3) {
			writer.writeAttributeString("i", italic == 1 ? "1" : "0");
		}

		// The Integer unboxes and is compared as a number with the -1 byte marker, so -1 here
		// means u is not written.
		if (underline != UNSET_BYTE_4) {
			writer.writeAttributeString("u", UnderlineConverter.format(underline));
		}

		if (strike != UNSET_BYTE_5) {
			writer.writeAttributeString("strike", StrikeConverter.format(strike));
		}

		if (!FloatUtil.isNaN(kerning)) {
			writer.writeAttributeString("kern",
					ValueFactory.formatInt((int) MathUtil.round(kerning * 100F)));
		}

		if (capitals != UNSET_BYTE_6) {
			writer.writeAttributeString("cap", CapsConverter.format(capitals));
		}

		if (!FloatUtil.isNaN(spacing)) {
			writer.writeAttributeString("spc",
					ValueFactory.formatInt((int) MathUtil.round(spacing * 100F)));
		}

		if (normalizeH != UNSET_BYTE_7) {
			writer.writeAttributeString("normalizeH", normalizeH == 1 ? "1" : "0");
		}

		if (!FloatUtil.isNaN(baseline)) {
			writer.writeAttributeString("baseline",
					ValueFactory.formatInt((int) MathUtil.round(baseline * 1000F)));
		}

		if (noProof != UNSET_BYTE_8) {
			writer.writeAttributeString("noProof", noProof == 1 ? "1" : "0");
		}

		// dirty is written only when false and err only when true, so the written text is always
		// "0" for dirty and "1" for err.
		if (!dirty) {
			writer.writeAttributeString("dirty", dirty ? "1" : "0");
		}

		if (err) {
			writer.writeAttributeString("err", err ? "1" : "0");
		}

		if (!smtClean) {
			writer.writeAttributeString("smtClean", smtClean ? "1" : "0");
		}

		// A zero smtId is treated as unset and omitted.
		if (smtId != ZERO_LONG_1) {
			writer.writeAttributeString("smtId", ValueFactory.formatLong(smtId));
		}

		if (bookmark != null) {
			writer.writeAttributeString("bmk", bookmark);
		}

		// Children are written in a fixed order: ln, fill, effect, highlight, underline line,
		// underline fill, fonts, hyperlinks, then extLst, whatever order they were read or added
		// in.
		if (lineProps != null) {
			lineProps.writeElement("a", writer, "ln");
		}

		// The stored name picks both the cast and the element name written; a name that matches
		// none of these cases writes nothing.
		if (fillPropsHolder != null) {
			switch (elementNames.indexOf(fillPropsHolder.getName())) {
			case 1:
				((EmptyShapeElement) fillPropsHolder.getElement()).writeElement("a", writer, fillPropsHolder.getName());
				break;
			case 6:
				((TextBoxLocks) fillPropsHolder.getElement()).writeElement("a", writer,
						fillPropsHolder.getName());
				break;
			case 3:
				((GradientFill) fillPropsHolder.getElement()).writeElement("a", writer, fillPropsHolder.getName());
				break;
			case 5:
				((PatternFill) fillPropsHolder.getElement()).writeElement("a", writer, fillPropsHolder.getName());
				break;
			case 4:
				((BlipFill2) fillPropsHolder.getElement()).writeElement("a", writer, fillPropsHolder.getName());
				break;
			case 2:
				((ColorChoice4) fillPropsHolder.getElement()).writeElement("a", writer, fillPropsHolder.getName());
				break;
			}
		}

		// Only effectLst and effectDag are handled, the same two names that createEffect and
		// readElement accept.
		if (effectPropsHolder != null) {
			switch (elementNames.indexOf(effectPropsHolder.getName())) {
			case 7:
				((EffectList) effectPropsHolder.getElement()).writeElement("a", writer,
						effectPropsHolder.getName());
				break;
			case 8:
				((ContainerElement) effectPropsHolder.getElement()).writeElement("a", writer,
						effectPropsHolder.getName());
				break;
			}
		}

		if (highlightProps != null) {
			highlightProps.writeElement("a", writer, "highlight");
		}

		// The stored name decides whether uLnTx or uLn is written, and it must match the object
		// type inside, or the cast fails.
		if (underlineLineProps != null) {
			switch (elementNames.indexOf(underlineLineProps.getName())) {
			case 10:
				((EmptyFillElement) underlineLineProps.getElement()).writeElement("a", writer,
						underlineLineProps.getName());
				break;
			case 11:
				((LineProperties) underlineLineProps.getElement()).writeElement("a", writer,
						underlineLineProps.getName());
				break;
			}
		}

		if (underlineFillProps != null) {
			switch (elementNames.indexOf(underlineFillProps.getName())) {
			case 12:
				((EmptyTextElement) underlineFillProps.getElement()).writeElement("a", writer,
						underlineFillProps.getName());
				break;
			case 13:
				((FillProperties3) underlineFillProps.getElement()).writeElement("a", writer,
						underlineFillProps.getName());
				break;
			}
		}

		// The four font slots all use FontData and differ only in the element name passed when
		// writing.
		if (latinFont != null) {
			latinFont.writeElement("a", writer, "latin");
		}

		if (eaFont != null) {
			eaFont.writeElement("a", writer, "ea");
		}

		if (csFont != null) {
			csFont.writeElement("a", writer, "cs");
		}

		if (symFont != null) {
			symFont.writeElement("a", writer, "sym");
		}

		if (hlinkClick != null) {
			hlinkClick.writeElement("a", writer, "hlinkClick");
		}

		if (hlinkMouseOver != null) {
			hlinkMouseOver.writeElement("a", writer, "hlinkMouseOver");
		}

		if (extLst != null) {
			extLst.writeElement("a", writer, "extLst");
		}

		// The end element closes the start written above; each child write is left to close its
		// own element.
		writer.writeEndElement();
	}


	/**
	 * Creates the ln child only if none exists; a second call throws ParseException, so use setLn
	 * to replace an existing one.
	 */
	final LineProperties addLn() {
        if (this.lineProps != null) {
            throw new ParseException("Only one <ln> element can be added.");
        }

        this.lineProps = new LineProperties();
        return this.lineProps;
    }

    /**
     * Replaces ln with no check, and null clears it so it is not written.
     */
    final void setLn(LineProperties value) {
        this.lineProps = value;
    }

    final ColorChoice addHighlight() {
        if (this.highlightProps != null) {
            throw new ParseException("Only one <highlight> element can be added.");
        }

        this.highlightProps = new ColorChoice();
        return this.highlightProps;
    }

    final void setHighlight(ColorChoice value) {
        this.highlightProps = value;
    }

    final FontData addLatin() {
        if (this.latinFont != null) {
            throw new ParseException("Only one <latin> element can be added.");
        }

        this.latinFont = new FontData();
        return this.latinFont;
    }

    final void setLatin(FontData value) {
        this.latinFont = value;
    }

    final FontData addEa() {
        if (this.eaFont != null) {
            throw new ParseException("Only one <ea> element can be added.");
        }

        this.eaFont = new FontData();
        return this.eaFont;
    }

    final void setEa(FontData value) {
        this.eaFont = value;
    }

    final FontData addCs() {
        if (this.csFont != null) {
            throw new ParseException("Only one <cs> element can be added.");
        }

        this.csFont = new FontData();
        return this.csFont;
    }

    final void setCs(FontData value) {
        this.csFont = value;
    }

    final FontData addSym() {
        if (this.symFont != null) {
            throw new ParseException("Only one <sym> element can be added.");
        }

        this.symFont = new FontData();
        return this.symFont;
    }

    final void setSym(FontData value) {
        this.symFont = value;
    }

    final HyperlinkElement addHlinkClick() {
        if (this.hlinkClick != null) {
            throw new ParseException("Only one <hlinkClick> element can be added.");
        }

        this.hlinkClick = new HyperlinkElement();
        return this.hlinkClick;
    }

    final void setHlinkClick(HyperlinkElement value)
    {
        this.hlinkClick = value;
    }

    final HyperlinkElement addHlinkMouseOver() {
        if (this.hlinkMouseOver != null) {
            throw new ParseException("Only one <hlinkMouseOver> element can be added.");
        }

        this.hlinkMouseOver = new HyperlinkElement();
        return this.hlinkMouseOver;
    }

    final void setHlinkMouseOver(HyperlinkElement value) {
        this.hlinkMouseOver = value;
    }

    /**
     * Same one-time rule as the other add methods; the new ExtensionList is returned as an
     * AnimationNode.
     */
    final AnimationNode addExtLst() {
        if (this.extLst != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }

        this.extLst = new ExtensionList();
        return this.extLst;
    }

    /**
     * The value is cast to ExtensionList, so passing any other AnimationNode type throws
     * ClassCastException.
     */
    final void setExtLst(AnimationNode value) {
        this.extLst = (ExtensionList) value;
    }

    /**
     * Builds an empty effect child from its element name and returns the holder so the caller can
     * fill it through getElement; it throws if an effect already exists or the name is not
     * effectLst or effectDag.
     */
    final NamedElement createEffect(String name) {
        if (this.effectPropsHolder != null) {
            throw new ParseException("EffectProperties already is initialized.");
        }

        switch (elementNames.indexOf(name)) {
            case 7:
                this.effectPropsHolder = new NamedElement("effectLst", new EffectList());
                break;
            case 8:
                this.effectPropsHolder = new NamedElement("effectDag", new ContainerElement());
                break;
            default:
                // Unknown names throw before the field is changed, so a failed call leaves
                // effectPropsHolder null.
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        return this.effectPropsHolder;
    }

    /**
     * Accepts any of the six fill names at indexes 1 to 6 and throws ParseException for ln, effect
     * names or anything else.
     */
    final NamedElement createFill(String name) {
        if (this.fillPropsHolder != null) {
            throw new ParseException("FillProperties already is initialized.");
        }

        switch (elementNames.indexOf(name)) {
            case 1:
                this.fillPropsHolder = new NamedElement("noFill", new EmptyShapeElement());
                break;
            case 6:
                this.fillPropsHolder = new NamedElement("grpFill", new TextBoxLocks());
                break;
            case 3:
                this.fillPropsHolder = new NamedElement("gradFill", new GradientFill());
                break;
            case 5:
                this.fillPropsHolder = new NamedElement("pattFill", new PatternFill());
                break;
            case 4:
                this.fillPropsHolder = new NamedElement("blipFill", new BlipFill2());
                break;
            case 2:
                this.fillPropsHolder = new NamedElement("solidFill", new ColorChoice4());
                break;
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        return this.fillPropsHolder;
    }

    /**
     * The two accepted names, uFillTx and uFill, create different object types, so later code must
     * cast getElement by the stored name.
     */
    final NamedElement createTextUnderlineFill(String name) {
        if (this.underlineFillProps != null) {
            throw new ParseException("TextUnderlineFill already is initialized.");
        }

        switch (elementNames.indexOf(name)) {
            case 12:
                this.underlineFillProps = new NamedElement("uFillTx", new EmptyTextElement());
                break;
            case 13:
                this.underlineFillProps = new NamedElement("uFill", new FillProperties3());
                break;
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        return this.underlineFillProps;
    }

    /**
     * Mirrors createTextUnderlineFill for uLnTx and uLn, sharing the single underlineLineProps
     * slot.
     */
    final NamedElement createTextUnderlineLine(String name) {
        if (this.underlineLineProps != null) {
            throw new ParseException("TextUnderlineLine already is initialized.");
        }

        switch (elementNames.indexOf(name)) {
            case 10:
                this.underlineLineProps = new NamedElement("uLnTx", new EmptyFillElement());
                break;
            case 11:
                this.underlineLineProps = new NamedElement("uLn", new LineProperties());
                break;
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        return this.underlineLineProps;
    }

    /**
     * Returns the raw tri-state byte: 1 true, 0 false, -1 unset.
     */
    public byte getKumimoji() {
        return kumimoji;
    }

    public void setKumimoji(byte value) {
        this.kumimoji = value;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
    }

    public String getAltLang() {
        return altLang;
    }

    public void setAltLang(String value) {
        this.altLang = value;
    }

    /**
     * Returns the size already divided by 100, or NaN when it is unset.
     */
    public float getSize() {
        return size;
    }

    public void setSize(float value) {
        this.size = value;
    }

    public byte getBold() {
        return bold;
    }

    public void setBold(byte value) {
        this.bold = value;
    }

    public byte getItalic() {
        return italic;
    }

    public void setItalic(byte value) {
        this.italic = value;
    }

    /**
     * The int is the converter's code for the u attribute, with -1 meaning unset.
     */
    public int getUnderline() {
        return underline;
    }

    public void setUnderline(int value) {
        this.underline = value;
    }

    public int getStrike() {
        return strike;
    }

    public void setStrike(int value) {
        this.strike = value;
    }

    public float getKerning() {
        return kerning;
    }

    public void setKerning(float value) {
        this.kerning = value;
    }

    public int getCapitals() {
        return capitals;
    }

    public void setCapitals(int value) {
        this.capitals = value;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float value) {
        this.spacing = value;
    }

    public byte getNormalizeH() {
        return normalizeH;
    }

    public void setNormalizeH(byte value) {
        this.normalizeH = value;
    }

    /**
     * The baseline comes back in the same scaled form whether it was read as a percentage or an
     * integer, as traced in readAttributes.
     */
    public float getBaseline() {
        return baseline;
    }

    public void setBaseline(float value) {
        this.baseline = value;
    }

    public byte getNoProof() {
        return noProof;
    }

    public void setNoProof(byte value) {
        this.noProof = value;
    }

    /**
     * Unlike the tri-state fields, dirty has no unset state once defaults are applied; true is the
     * default and is never written.
     */
    public boolean getDirty() {
        return dirty;
    }

    public void setDirty(boolean value) {
        this.dirty = value;
    }

    public boolean getErr() {
        return err;
    }

    public void setErr(boolean value) {
        this.err = value;
    }

    public boolean getSmtClean() {
        return smtClean;
    }

    public void setSmtClean(boolean value) {
        this.smtClean = value;
    }

    public long getSmtId() {
        return smtId;
    }

    public void setSmtId(long value) {
        this.smtId = value;
    }

    public String getBookmark() {
        return bookmark;
    }

    public void setBookmark(String value) {
        this.bookmark = value;
    }

    public LineProperties getLn() {
        return lineProps;
    }

    /**
     * The returned holder's getName decides which concrete fill type getElement holds.
     */
    public NamedElement getFill() {
        return fillPropsHolder;
    }

    public void setFill(NamedElement value) {
        this.fillPropsHolder = value;
    }

    public NamedElement getEffect() {
        return effectPropsHolder;
    }

    public void setEffect(NamedElement value) {
        this.effectPropsHolder = value;
    }

    public ColorChoice getHighlight() {
        return highlightProps;
    }

    public NamedElement getUnderlineLine() {
        return underlineLineProps;
    }

    public void setUnderlineLine(NamedElement value) {
        this.underlineLineProps = value;
    }

    public NamedElement getUnderlineFill() {
        return underlineFillProps;
    }

    public void setUnderlineFill(NamedElement value) {
        this.underlineFillProps = value;
    }

    public FontData getLatin() {
        return latinFont;
    }

    public FontData getEa() {
        return eaFont;
    }

    public FontData getCs() {
        return csFont;
    }

    public FontData getSym() {
        return symFont;
    }

    public HyperlinkElement getHlinkClick() {
        return hlinkClick;
    }

    public HyperlinkElement getHlinkMouseOver() {
        return hlinkMouseOver;
    }

    /**
     * Returns the ExtensionList typed as AnimationNode, matching addExtLst and setExtLst.
     */
    public AnimationNode getExtLst() {
        return extLst;
    }

    /**
     * Indexes 0 to 20 are child element names and 21 to 39 are attribute names; every switch in
     * this class depends on these positions, so entries must not be reordered or inserted in the
     * middle.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames elementNames =
            new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(

                    // Elements
                    /*  0 */ "ln",
                    /*  1 */ "noFill",
                    /*  2 */ "solidFill",
                    /*  3 */ "gradFill",
                    /*  4 */ "blipFill",
                    /*  5 */ "pattFill",
                    /*  6 */ "grpFill",
                    /*  7 */ "effectLst",
                    /*  8 */ "effectDag",
                    /*  9 */ "highlight",
                    /* 10 */ "uLnTx",
                    /* 11 */ "uLn",
                    /* 12 */ "uFillTx",
                    /* 13 */ "uFill",
                    /* 14 */ "latin",
                    /* 15 */ "ea",
                    /* 16 */ "cs",
                    /* 17 */ "sym",
                    /* 18 */ "hlinkClick",
                    /* 19 */ "hlinkMouseOver",
                    /* 20 */ "extLst",

                    // Attributes
                    /* 21 */ "kumimoji",
                    /* 22 */ "lang",
                    /* 23 */ "altLang",
                    /* 24 */ "sz",
                    /* 25 */ "b",
                    /* 26 */ "i",
                    /* 27 */ "u",
                    /* 28 */ "strike",
                    /* 29 */ "kern",
                    /* 30 */ "cap",
                    /* 31 */ "spc",
                    /* 32 */ "normalizeH",
                    /* 33 */ "baseline",
                    /* 34 */ "noProof",
                    /* 35 */ "dirty",
                    /* 36 */ "err",
                    /* 37 */ "smtClean",
                    /* 38 */ "smtId",
                    /* 39 */ "bmk");
}
