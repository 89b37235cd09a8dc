/*
 * Holds the attributes and child elements of a PresentationML presentation element, reads them
 * from an ObjectDefaultsHandler and writes them back through an XmlWriter. readElement first fills
 * each unset attribute with its default, then readAttributes parses the attributes, then a loop
 * builds one object per recognized child until the element's own end tag. One shared name table
 * drives both parsers by index. writeElement emits only attributes that differ from their defaults
 * and emits children in table order. The create methods refuse a second child of a kind, while the
 * set methods and the reader replace it.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.foundation.convert.MathExtensions;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.foundation.convert.StringExtensions;
import com.aspose.slides.chartxml.ObjectDefaultsHandler;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.foundation.convert.dtd.XmlWriter;

public class Presentation extends XmlElementBase
{
	/**
	 * Shared by readElement and readAttributes, which both switch on the index a name has in this
	 * table, so inserting or moving a name shifts every case after it.
	 */
	private static final DrawingElementNames elementNames;

	static {
		// The first fifteen names are child elements matched by cases 0 to 14 in readElement; the
		// last eleven are attributes matched by cases 15 to 25 in readAttributes.
		elementNames = new DrawingElementNames(
			"sldMasterIdLst", 
			"notesMasterIdLst", 
			"handoutMasterIdLst", 
			"sldIdLst", 
			"sldSz", 
			"notesSz", 
			"smartTags", 
			"embeddedFontLst", 
			"custShowLst", 
			"photoAlbum", 
			"custDataLst", 
			"kinsoku", 
			"defaultTextStyle", 
			"modifyVerifier", 
			"extLst", 
         
			"serverZoom", 
			"firstSlideNum", 
			"showSpecialPlsOnTitleSld", 
			"rtl", 
			"removePersonalInfoOnSave", 
			"compatMode", 
			"strictFirstAndLastChars", 
			"embedTrueTypeFonts", 
			"saveSubsetFonts", 
			"autoCompressPictures", 
			"bookmarkIdSeed");
	}

	/**
	 * Public handler objects, each built around this Presentation by initHandlers; both
	 * constructors call it, so none of these fields is null after construction.
	 */
	public SlideMasterIdListCreator sldMasterHandler;
	public SlideMasterIdListSetter notesMasterHandler;
	public NotesMasterIdListCreator handoutMasterHandler;
	public NotesMasterIdListSetter sldIdHandler;
	public HandoutMasterIdListCreator sldSizeHandler;
	public HandoutMasterIdListSetter notesSizeHandler;
	public SlideIdListCreator smartTagsHandler;
	public SlideIdListSetter embeddedFontHandler;
	public SlideSizeCreator custShowHandler;
	public SlideSizeSetter photoAlbumHandler;
	public CellTextStyle custDataHandler;
	public CellFrame kinsokuHandler;
	public EmbeddedFontListCreator defaultTextStyleHandler;
	public EmbeddedFontListSetter modifyVerifierHandler;
	public CellTextStyle extLstHandler;
	public CellFrame firstSlideNumHandler;
	public CellTextStyle showSpecialPlsHandler;
	public CellFrame rtlHandler;
	public CustomDataListCreator removePersonalInfoHandler;
	public CustomDataListSetter compatModeHandler;
	public CellTextStyle strictFirstAndLastCharsHandler;
	public CellFrame embedTrueTypeFontsHandler;
	public NoAutofit saveSubsetFontsHandler;
	public NormAutofit autoCompressPicturesHandler;
	public ModifyVerifierCreator bookmarkIdSeedHandler;
	public ModifyVerifierSetter serverZoomHandler;

	public ChildHandler2 dataHandler;
	/**
	 * Inside writeElement the parameter of the same name hides this field, so that method writes
	 * only to the XmlWriter it is given.
	 */
	public ChildWriter writer;

	/**
	 * Boxed so null means not yet given. readElement replaces each null with its default, but the
	 * no-argument constructor leaves them null, and the primitive getters and writeElement unbox
	 * them, so each needs a value before those are used or a NullPointerException results.
	 */
	private Float serverZoom;
	private Integer firstSlideNum;
	private Boolean showSpecialPlsOnTitleSld;
	private Boolean rtl;
	private Boolean removePersonalInfoOnSave;
	private Boolean compatMode;
	private Boolean strictFirstAndLastChars;
	private Boolean embedTrueTypeFonts;
	private Boolean saveSubsetFonts;
	private Boolean autoCompressPictures;
	private Long bookmarkIdSeed;

	/**
	 * A null child means the element is absent, and writeElement then skips it; notesSize is the
	 * exception.
	 */
	private SlideMasterIdList sldMasterIdList;
	private NotesMasterIdList notesMasterIdList;
	private HandoutMasterIdList handoutMasterIdList;
	private SlideIdList sldIdList;
	private ShapeExtent sldSize;
	/**
	 * Written unconditionally by writeElement, so it must be non-null; the no-argument constructor
	 * creates it, while the reading path sets it only when a notesSz child appears.
	 */
	private Extent notesSize;
	private SmartTags smartTags;
	private EmbeddedFontList embeddedFontList;
	private CustomShowList custShowList;
	private PhotoAlbum photoAlbum;
	private CustomDataContainer custDataList;
	private Kinsoku kinsoku;
	private ListStyle defaultTextStyle;
	private CryptoSettings modifyVerifier;

	private ExtensionList2 extLst;

	/**
	 * Used twice: readElement assigns them to attributes that are absent, and writeElement leaves
	 * out any attribute still equal to its default.
	 */
	public static final float DEFAULT_SERVER_ZOOM = 50F;
	public static final int DEFAULT_FIRST_SLIDE_NUM = 1;
	public static final boolean DEFAULT_SHOW_SPECIAL_PLS = true;
	public static final boolean DEFAULT_RTL = false;
	public static final boolean DEFAULT_REMOVE_PERSONAL_INFO = false;
	public static final boolean DEFAULT_COMPAT_MODE = false;
	public static final boolean DEFAULT_STRICT_FIRST_AND_LAST_CHARS = true;
	public static final boolean DEFAULT_EMBED_TRUETYPE_FONTS = false;
	public static final boolean DEFAULT_SAVE_SUBSET_FONTS = false;
	public static final boolean DEFAULT_AUTO_COMPRESS_PICTURES = true;
	public static final long DEFAULT_BOOKMARK_ID_SEED = 1L;

	@Override
	protected void readElement(ObjectDefaultsHandler defaultsHandler)
	{
		// Defaults go in before readAttributes runs, so attributes present in the input overwrite
		// them and absent ones keep them; a field that already holds a value is left unchanged.
		if (serverZoom == null)
		{
			serverZoom = DEFAULT_SERVER_ZOOM;
		}
		if (firstSlideNum == null)
		{
			firstSlideNum = DEFAULT_FIRST_SLIDE_NUM;
		}
		if (showSpecialPlsOnTitleSld == null)
		{
			showSpecialPlsOnTitleSld = DEFAULT_SHOW_SPECIAL_PLS;
		}
		if (rtl == null)
		{
			rtl = DEFAULT_RTL;
		}
		if (removePersonalInfoOnSave == null)
		{
			removePersonalInfoOnSave = DEFAULT_REMOVE_PERSONAL_INFO;
		}
		if (compatMode == null)
		{
			compatMode = DEFAULT_COMPAT_MODE;
		}
		if (strictFirstAndLastChars == null)
		{
			strictFirstAndLastChars = DEFAULT_STRICT_FIRST_AND_LAST_CHARS;
		}
		if (embedTrueTypeFonts == null)
		{
			embedTrueTypeFonts = DEFAULT_EMBED_TRUETYPE_FONTS;
		}
		if (saveSubsetFonts == null)
		{
			saveSubsetFonts = DEFAULT_SAVE_SUBSET_FONTS;
		}
		if (autoCompressPictures == null)
		{
			autoCompressPictures = DEFAULT_AUTO_COMPRESS_PICTURES;
		}
		if (bookmarkIdSeed == null)
		{
			bookmarkIdSeed = DEFAULT_BOOKMARK_ID_SEED;
		}

		// Kept so the loop can recognize the end tag that closes this element and not one with
		// another name.
		String parentName = defaultsHandler.getLocalName();
		readAttributes(defaultsHandler);
		// A self-closing element has no children and no end tag to wait for, so reading stops
		// after its attributes.
		if (defaultsHandler.isEmptyElement())
		{
			return;
		}

		// node type 1 is an element start, 15 an element end
		boolean isEmpty = false;
		// When isEmpty is true, the previous case already left the handler on a new node, so that
		// node is tested without calling read() again unless the input has ended; otherwise read()
		// advances first. The loop ends when read() fails or on an end node named like the parent.
		while ((isEmpty && !defaultsHandler.isEof() || defaultsHandler.read()) && (defaultsHandler.getNodeType() != 15 || !StringExtensions.areEqual(defaultsHandler.getLocalName(), parentName)))
		{
			// Cleared each pass so the next test calls read() unless the case below sets the flag
			// again.
			isEmpty = false;
			if (defaultsHandler.getNodeType() == 1)
			{
				// Only indices 0 to 14 have cases; an attribute name used as an element, such as
				// rtl at index 18, and any other index go to the default branch and are skipped.
				switch (elementNames.indexOf(defaultsHandler.getLocalName()))
				{
					// A repeated child of any kind here replaces the object read before it, unlike
					// the create methods, which throw.
					case 0:
						sldMasterIdList = new SlideMasterIdList(defaultsHandler);
						break;

					case 1:
						notesMasterIdList = new NotesMasterIdList(defaultsHandler);
						break;

					case 2:
						handoutMasterIdList = new HandoutMasterIdList(defaultsHandler);
						break;

					case 3:
						sldIdList = new SlideIdList(defaultsHandler);
						break;

					case 4:
						sldSize = new ShapeExtent(defaultsHandler);
						break;

					case 5:
						notesSize = new Extent(defaultsHandler);
						break;

					// For smartTags, custShowLst, photoAlbum and kinsoku the next node tested is
					// wherever the constructor left the handler, with no extra read() in between.
					case 6:
						smartTags = new SmartTags(defaultsHandler);
						isEmpty = true;
						break;

					case 7:
						embeddedFontList = new EmbeddedFontList(defaultsHandler);
						break;

					case 8:
						custShowList = new CustomShowList(defaultsHandler);
						isEmpty = true;
						break;

					case 9:
						photoAlbum = new PhotoAlbum(defaultsHandler);
						isEmpty = true;
						break;

					case 10:
						custDataList = new CustomDataContainer(defaultsHandler);
						break;

					case 11:
						kinsoku = new Kinsoku(defaultsHandler);
						isEmpty = true;
						break;

					case 12:
						defaultTextStyle = new ListStyle(defaultsHandler);
						break;

					case 13:
						modifyVerifier = new CryptoSettings(defaultsHandler);
						break;

					case 14:
						extLst = new ExtensionList2(defaultsHandler);
						break;

					// Unrecognized children are skipped with their content; the flag then lets the
					// loop test the node skip() leaves it on.
					default:
						defaultsHandler.skip();
						isEmpty = true;
						break;
				}

			}
		}
	}

	/**
	 * Visits each attribute of the current element; attributes with an index outside 15 to 25 are
	 * ignored.
	 */
	private void readAttributes(ObjectDefaultsHandler defaultsHandler)
	{
		while (defaultsHandler.moveToNextAttribute())
		{
			// Attributes with the xmlns prefix are namespace declarations, not presentation
			// settings.
			if ("xmlns".equals(defaultsHandler.getPrefix()))
			{
				continue;
			}

			switch (elementNames.indexOf(getAttributeName(defaultsHandler)))
			{
				case 15:
					// Two forms are read: a value ending in '%' is parsed as a plain number, so
					// "75%" gives 75.0, and any other value is an integer in thousandths, so
					// "75000" gives 75000 / 1000 = 75.0.
					serverZoom = defaultsHandler.getValue().charAt(defaultsHandler.getValue().length() - 1) == '%'? (float) ValueFactory.toDouble(StringExtensions.substring(defaultsHandler.getValue(), 0, defaultsHandler.getValue().length() - 1)) : ((float) ValueFactory.toInt32(defaultsHandler.getValue())) / 1000;
					break;
				case 16:
					firstSlideNum = ValueFactory.toInt32(defaultsHandler.getValue());
					break;
				case 17:
					showSpecialPlsOnTitleSld = ValueFactory.toBoolean(defaultsHandler.getValue());
					break;
				case 18:
					rtl = ValueFactory.toBoolean(defaultsHandler.getValue());
					break;
				case 19:
					removePersonalInfoOnSave = ValueFactory.toBoolean(defaultsHandler.getValue());
					break;
				case 20:
					compatMode = ValueFactory.toBoolean(defaultsHandler.getValue());
					break;
				case 21:
					strictFirstAndLastChars = ValueFactory.toBoolean(defaultsHandler.getValue());
					break;
				case 22:
					embedTrueTypeFonts = ValueFactory.toBoolean(defaultsHandler.getValue());
					break;
				case 23:
					saveSubsetFonts = ValueFactory.toBoolean(defaultsHandler.getValue());
					break;
				case 24:
					autoCompressPictures = ValueFactory.toBoolean(defaultsHandler.getValue());
					break;
				case 25:
					// Parsed as a 64-bit value to match the long field.
					bookmarkIdSeed = ValueFactory.toInt64(defaultsHandler.getValue());
					break;
				default:
					break;
			}
		}

		// Returns the handler from the last attribute to the element, so isEmptyElement and read()
		// in readElement act on the element itself.
		defaultsHandler.moveToElement();
	}

	/**
	 * Does not create notesSize; on this path it is set only if a notesSz child is read.
	 */
	public Presentation(ObjectDefaultsHandler defaultsHandler)
	{
		super(defaultsHandler);
		initHandlers();
	}

	/**
	 * notesSize is created here because writeElement writes it without a null check; the attribute
	 * fields stay null until set.
	 */
	public Presentation()
	{
		initHandlers();

		notesSize = new Extent();
	}

	/**
	 * Each handler is given this instance; dataHandler and writer are set here too.
	 */
	private void initHandlers()
	{
		sldMasterHandler = new PresentationSlideMasterIdListCreator(this);
		notesMasterHandler = new PresentationSlideMasterIdListSetter(this);
		handoutMasterHandler = new PresentationNotesMasterIdListCreator(this);
		sldIdHandler = new PresentationNotesMasterIdListSetter(this);
		sldSizeHandler = new PresentationHandoutMasterIdListCreator(this);
		notesSizeHandler = new PresentationHandoutMasterIdListSetter(this);
		smartTagsHandler = new PresentationSlideIdListCreator(this);
		embeddedFontHandler = new PresentationSlideIdListSetter(this);
		custShowHandler = new PresentationSlideSizeCreator(this);
		photoAlbumHandler = new PresentationSlideSizeSetter(this);
		custDataHandler = new PresentationSmartTagsCreator(this);
		kinsokuHandler = new PresentationSmartTagsSetter(this);
		defaultTextStyleHandler = new PresentationEmbeddedFontListCreator(this);
		modifyVerifierHandler = new PresentationEmbeddedFontListSetter(this);
		extLstHandler = new PresentationCustomShowListCreator(this);
		firstSlideNumHandler = new PresentationCustomShowListSetter(this);
		showSpecialPlsHandler = new PresentationPhotoAlbumCreator(this);
		rtlHandler = new PresentationPhotoAlbumSetter(this);
		removePersonalInfoHandler = new PresentationCustomDataListCreator(this);
		compatModeHandler = new PresentationCustomDataListSetter(this);
		strictFirstAndLastCharsHandler = new PresentationKinsokuCreator(this);
		embedTrueTypeFontsHandler = new PresentationKinsokuSetter(this);
		saveSubsetFontsHandler = new PresentationDefaultTextStyleCreator(this);
		autoCompressPicturesHandler = new PresentationDefaultTextStyleSetter(this);
		bookmarkIdSeedHandler = new PresentationModifyVerifierCreator(this);
		serverZoomHandler = new PresentationModifyVerifierSetter(this);

		dataHandler = new PresentationExtensionListCreator(this);
		writer = new PresentationExtensionListSetter(this);
	}

	/**
	 * Writes the element in the presentationml namespace, then the attributes that differ from
	 * their defaults, then each present child in name-table order; moving a call below changes the
	 * order of elements in the output.
	 */
	@Override
	public void writeElement(String namespacePrefix, XmlWriter writer, String elementName)
	{
		writer.writeStartElement("p", elementName, "http://schemas.openxmlformats.org/presentationml/2006/main");
		// The r and a prefixes are declared here only when the writer has no prefix for that
		// namespace in scope yet, so an enclosing declaration is not repeated.
		if (writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			writer.writeAttributeString("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		if (writer.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
			writer.writeAttributeString("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
		// The comparison unboxes the field and compares numbers. The zoom is written as whole
		// thousandths, so 75.0 becomes round(75000.0) = "75000"; the '%' form accepted on reading
		// is never written.
		if (serverZoom != DEFAULT_SERVER_ZOOM)
			writer.writeAttribute("serverZoom", ValueFactory.toString((int) MathExtensions.round(serverZoom * 1000)));
		if (firstSlideNum != DEFAULT_FIRST_SLIDE_NUM)
			writer.writeAttribute("firstSlideNum", ValueFactory.toString(firstSlideNum));
		if (showSpecialPlsOnTitleSld != DEFAULT_SHOW_SPECIAL_PLS)
			writer.writeAttribute("showSpecialPlsOnTitleSld", showSpecialPlsOnTitleSld? "1" : "0");
		if (rtl != DEFAULT_RTL)
			writer.writeAttribute("rtl", rtl? "1" : "0");
		if (removePersonalInfoOnSave != DEFAULT_REMOVE_PERSONAL_INFO)
			writer.writeAttribute("removePersonalInfoOnSave", removePersonalInfoOnSave? "1" : "0");
		if (compatMode != DEFAULT_COMPAT_MODE)
			writer.writeAttribute("compatMode", compatMode? "1" : "0");
		if (strictFirstAndLastChars != DEFAULT_STRICT_FIRST_AND_LAST_CHARS)
			writer.writeAttribute("strictFirstAndLastChars", strictFirstAndLastChars? "1" : "0");
		if (embedTrueTypeFonts != DEFAULT_EMBED_TRUETYPE_FONTS)
			writer.writeAttribute("embedTrueTypeFonts", embedTrueTypeFonts? "1" : "0");
		if (saveSubsetFonts != DEFAULT_SAVE_SUBSET_FONTS)
			writer.writeAttribute("saveSubsetFonts", saveSubsetFonts? "1" : "0");
		if (autoCompressPictures != DEFAULT_AUTO_COMPRESS_PICTURES)
			writer.writeAttribute("autoCompressPictures", autoCompressPictures? "1" : "0");
		if (bookmarkIdSeed != DEFAULT_BOOKMARK_ID_SEED)
			writer.writeAttribute("bookmarkIdSeed", ValueFactory.toString(bookmarkIdSeed));

		if (sldMasterIdList != null)
			sldMasterIdList.writeElement("p", writer, "sldMasterIdLst");
		if (notesMasterIdList != null)
			notesMasterIdList.writeElement("p", writer, "notesMasterIdLst");
		if (handoutMasterIdList != null)
			handoutMasterIdList.writeElement("p", writer, "handoutMasterIdLst");
		if (sldIdList != null)
			sldIdList.writeElement("p", writer, "sldIdLst");
		if (sldSize != null)
			sldSize.writeElement("p", writer, "sldSz");
		// Always written, even when no notesSz was read, because the no-argument constructor
		// supplies an empty one.
		notesSize.writeElement("p", writer, "notesSz");
		if (smartTags != null)
			smartTags.writeElement("p", writer, "smartTags");
		if (embeddedFontList != null)
			embeddedFontList.writeElement("p", writer, "embeddedFontLst");
		if (custShowList != null)
			custShowList.writeElement("p", writer, "custShowLst");
		if (photoAlbum != null)
			photoAlbum.writeElement("p", writer, "photoAlbum");
		if (custDataList != null)
			custDataList.writeElement("p", writer, "custDataLst");
		if (kinsoku != null)
			kinsoku.writeElement("p", writer, "kinsoku");
		if (defaultTextStyle != null)
			defaultTextStyle.writeElement("p", writer, "defaultTextStyle");
		if (modifyVerifier != null)
			modifyVerifier.writeElement("p", writer, "modifyVerifier");

		if (extLst != null)
			extLst.writeElement("p", writer, "extLst");

		writer.writeEndElement();
	}

	/**
	 * Each create method throws ParseException if its child already exists and otherwise installs
	 * and returns a new empty child; the matching set method replaces without a check, and passing
	 * null removes the child from the output.
	 */
	final SlideMasterIdList createSldMasterIdList()
	{
		if (sldMasterIdList != null)
			throw new ParseException("Only one <sldMasterIdLst> element can be added.");

		sldMasterIdList = new SlideMasterIdList();
		return sldMasterIdList;
	}

	final void setSldMasterIdList(SlideMasterIdList value)
	{
		sldMasterIdList = value;
	}

	final NotesMasterIdList createNotesMasterIdList()
	{
		if (notesMasterIdList != null)
			throw new ParseException("Only one <notesMasterIdLst> element can be added.");

		notesMasterIdList = new NotesMasterIdList();
		return notesMasterIdList;
	}

	final void setNotesMasterIdList(NotesMasterIdList value)
	{
		notesMasterIdList = value;
	}

	final HandoutMasterIdList createHandoutMasterIdList()
	{
		if (handoutMasterIdList != null)
			throw new ParseException("Only one <handoutMasterIdLst> element can be added.");

		handoutMasterIdList = new HandoutMasterIdList();
		return handoutMasterIdList;
	}

	final void setHandoutMasterIdList(HandoutMasterIdList value)
	{
		handoutMasterIdList = value;
	}

	final SlideIdList createSldIdList()
	{
		if (sldIdList != null)
			throw new ParseException("Only one <sldIdLst> element can be added.");

		sldIdList = new SlideIdList();
		return sldIdList;
	}

	final void setSldIdList(SlideIdList value)
	{
		sldIdList = value;
	}

	final ShapeExtent createSldSize()
	{
		if (sldSize != null)
			throw new ParseException("Only one <sldSz> element can be added.");

		sldSize = new ShapeExtent();
		return sldSize;
	}

	final void setSldSize(ShapeExtent value)
	{
		sldSize = value;
	}

	/**
	 * Declared to return NamespaceDeclarations although the object it stores and returns is a
	 * SmartTags.
	 */
	final NamespaceDeclarations createSmartTags()
	{
		if (smartTags != null)
			throw new ParseException("Only one <smartTags> element can be added.");

		smartTags = new SmartTags();
		return smartTags;
	}

	final void setSmartTags(NamespaceDeclarations value)
	{
		// The cast throws ClassCastException for any NamespaceDeclarations that is not a
		// SmartTags; setCustShowList, setPhotoAlbum, setKinsoku and setExtLst cast the same way to
		// their field types.
		smartTags = (SmartTags) value;
	}

	final EmbeddedFontList createEmbeddedFontList()
	{
		if (embeddedFontList != null)
			throw new ParseException("Only one <embeddedFontLst> element can be added.");

		embeddedFontList = new EmbeddedFontList();
		return embeddedFontList;
	}

	final void setEmbeddedFontList(EmbeddedFontList value)
	{
		embeddedFontList = value;
	}

	final NamespaceDeclarations createCustShowList()
	{
		if (custShowList != null)
			throw new ParseException("Only one <custShowLst> element can be added.");

		custShowList = new CustomShowList();
		return custShowList;
	}

	final void setCustShowList(NamespaceDeclarations value)
	{
		custShowList = (CustomShowList) value;
	}

	final NamespaceDeclarations createPhotoAlbum()
	{
		if (photoAlbum != null)
			throw new ParseException("Only one <photoAlbum> element can be added.");

		photoAlbum = new PhotoAlbum();
		return photoAlbum;
	}

	final void setPhotoAlbum(NamespaceDeclarations value)
	{
		photoAlbum = (PhotoAlbum) value;
	}

	final CustomDataContainer createCustDataList()
	{
		if (custDataList != null)
			throw new ParseException("Only one <custDataLst> element can be added.");

		custDataList = new CustomDataContainer();
		return custDataList;
	}

	final void setCustDataList(CustomDataContainer value)
	{
		custDataList = value;
	}

	final NamespaceDeclarations createKinsoku()
	{
		if (kinsoku != null)
			throw new ParseException("Only one <kinsoku> element can be added.");

		kinsoku = new Kinsoku();
		return kinsoku;
	}

	final void setKinsoku(NamespaceDeclarations value)
	{
		kinsoku = (Kinsoku) value;
	}

	final ListStyle createDefaultTextStyle()
	{
		if (defaultTextStyle != null)
			throw new ParseException("Only one <defaultTextStyle> element can be added.");

		defaultTextStyle = new ListStyle();
		return defaultTextStyle;
	}

	final void setDefaultTextStyle(ListStyle value)
	{
		defaultTextStyle = value;
	}

	final CryptoSettings createModifyVerifier()
	{
		if (modifyVerifier != null)
			throw new ParseException("Only one <modifyVerifier> element can be added.");

		modifyVerifier = new CryptoSettings();
		return modifyVerifier;
	}

	final void setModifyVerifier(CryptoSettings value)
	{
		modifyVerifier = value;
	}

	final AnimationNode createExtLst()
	{
		if (extLst != null)
			throw new ParseException("Only one <extLst> element can be added.");

		extLst = new ExtensionList2();
		return extLst;
	}

	final void setExtLst(AnimationNode value)
	{
		extLst = (ExtensionList2) value;
	}

	/**
	 * These attribute getters unbox their field, so each works only once readElement or a setter
	 * has given the field a value.
	 */
	public float getServerZoom()
	{
		return serverZoom;
	}

	/**
	 * A value equal to the default is stored but left out by writeElement.
	 */
	public void setServerZoom(float value)
	{
		serverZoom = value;
	}

	public int getFirstSlideNum()
	{
		return firstSlideNum;
	}

	public void setFirstSlideNum(int value)
	{
		firstSlideNum = value;
	}

	public boolean isShowSpecialPlsOnTitleSld()
	{
		return showSpecialPlsOnTitleSld;
	}

	public void setShowSpecialPlsOnTitleSld(boolean value)
	{
		showSpecialPlsOnTitleSld = value;
	}

	public boolean isRtl()
	{
		return rtl;
	}

	public void setRtl(boolean value)
	{
		rtl = value;
	}

	public boolean isRemovePersonalInfoOnSave()
	{
		return removePersonalInfoOnSave;
	}

	public void setRemovePersonalInfoOnSave(boolean value)
	{
		removePersonalInfoOnSave = value;
	}

	public boolean isCompatMode()
	{
		return compatMode;
	}

	public void setCompatMode(boolean value)
	{
		compatMode = value;
	}

	public boolean isStrictFirstAndLastChars()
	{
		return strictFirstAndLastChars;
	}

	public void setStrictFirstAndLastChars(boolean value)
	{
		strictFirstAndLastChars = value;
	}

	public boolean isEmbedTrueTypeFonts()
	{
		return embedTrueTypeFonts;
	}

	public void setEmbedTrueTypeFonts(boolean value)
	{
		embedTrueTypeFonts = value;
	}

	public boolean isSaveSubsetFonts()
	{
		return saveSubsetFonts;
	}

	public void setSaveSubsetFonts(boolean value)
	{
		saveSubsetFonts = value;
	}

	public boolean isAutoCompressPictures()
	{
		return autoCompressPictures;
	}

	public void setAutoCompressPictures(boolean value)
	{
		autoCompressPictures = value;
	}

	public long getBookmarkIdSeed()
	{
		return bookmarkIdSeed;
	}

	public void setBookmarkIdSeed(long value)
	{
		bookmarkIdSeed = value;
	}

	/**
	 * The child getters return null for an absent element and give direct access to the stored
	 * object, so changes to it appear in the next write.
	 */
	public SlideMasterIdList getSldMasterIdList()
	{
		return sldMasterIdList;
	}

	public NotesMasterIdList getNotesMasterIdList()
	{
		return notesMasterIdList;
	}

	public HandoutMasterIdList getHandoutMasterIdList()
	{
		return handoutMasterIdList;
	}

	public SlideIdList getSldIdList()
	{
		return sldIdList;
	}

	public ShapeExtent getSldSize()
	{
		return sldSize;
	}

	/**
	 * Non-null after the no-argument constructor; on the reading path it stays null unless a
	 * notesSz child was read.
	 */
	public Extent getNotesSize()
	{
		return notesSize;
	}

	public SmartTags getSmartTags()
	{
		return smartTags;
	}

	public EmbeddedFontList getEmbeddedFontList()
	{
		return embeddedFontList;
	}

	public CustomShowList getCustShowList()
	{
		return custShowList;
	}

	public PhotoAlbum getPhotoAlbum()
	{
		return photoAlbum;
	}

	public CustomDataContainer getCustDataList()
	{
		return custDataList;
	}

	public Kinsoku getKinsoku()
	{
		return kinsoku;
	}

	public ListStyle getDefaultTextStyle()
	{
		return defaultTextStyle;
	}

	public CryptoSettings getModifyVerifier()
	{
		return modifyVerifier;
	}

	/**
	 * Returns the stored ExtensionList2 typed as AnimationNode.
	 */
	public AnimationNode getExtLst()
	{
		return extLst;
	}
}
