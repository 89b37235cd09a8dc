/*
 * Reads and writes an XML element that has two boolean attributes and up to four kinds of child: a
 * placeholder, one media element of five possible kinds, a custom data list and an extension list.
 * readElement sets missing flags to false and parses attributes through readAttributes. It then
 * walks the child nodes until the end tag with the same local name, choosing each child by its
 * position in a single shared name table. writeElement emits the children again in a fixed order.
 * The create methods build a child only when its slot is empty.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ApplicationNonVisualProps extends XmlElementBase
{
	public ApplicationNonVisualProps()
	{
		initChildren();
	}

	private Boolean isPhoto;
	private Boolean userDrawn;
	private Placeholder ph;
	private NamedElement media;
	private CustomDataContainer custDataLst;
	private ExtensionList2 extLst;
	public static final boolean IS_PHOTO_DEFAULT = false;
	public static final boolean USER_DRAWN_DEFAULT = false;

	/**
	 * One table serves both child names (indices 0–7) and attribute names (8–9), and every switch
	 * in this class depends on these positions, so reordering entries changes all dispatch; for
	 * example "videoFile" is index 4 and pairs with LinkedObject.
	 */
	private static final DrawingElementNames mediaElementNames = new DrawingElementNames("ph", "audioCd",
			"wavAudioFile", "audioFile", "videoFile", "quickTimeFile", "custDataLst", "extLst", "isPhoto", "userDrawn");

	/**
	 * Setting null flags to false first means an input without these attributes reads as false; an
	 * empty element has neither children nor an end tag, so it returns right after the attributes.
	 */
	@Override
	protected void readElement(XmlReader reader)
	{
		if (isPhoto == null)
			isPhoto = false;
		if (userDrawn == null)
			userDrawn = false;
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		// unknown is 1 after an unrecognized child; then the loop continues while the reader is
		// not at EOF even if read() returned false, and otherwise it stops when read() fails.
		int unknown = 0;
		boolean notEof = !(reader.isEof());
		boolean hasNext = (reader.read());
		// The loop stops only on an end element whose local name equals this element's, so end
		// tags of nested children with other names do not end it.
		boolean atEnd = (reader.getNodeType() == 15); // EndElement
		boolean sameName = StringHelper.areEqual(reader.getLocalName(), localName);
		while ((unknown != 0 && notEof) || hasNext)
		{
			if (atEnd && sameName)
				return;
			unknown = 0;

			switch (reader.getNodeType())
			{
				case 1: // Element
				{
					// All five media kinds share the single media slot, so a later media child
					// replaces an earlier one.
					switch (mediaElementNames.indexOf(reader.getLocalName()))
					{
						case 0:
							ph = new Placeholder(reader);
							break;
						case 1:
							media = new NamedElement("audioCd", new AnimationTimeRange(reader));
							break;
						case 2:
							media = new NamedElement("wavAudioFile", new SoundFileRef(reader));
							break;
						case 3:
							media = new NamedElement("audioFile", new AnimationMediaLink(reader));
							break;
						case 4:
							media = new NamedElement("videoFile", new LinkedObject(reader));
							break;
						case 5:
							media = new NamedElement("quickTimeFile", new RelationshipLink(reader));
							break;
						case 6:
							custDataLst = new CustomDataContainer(reader);
							break;
						case 7:
							extLst = new ExtensionList2(reader);
							break;
						default:
							unknown = 1;
							break;
					}
				}
					break;
			}
			notEof = !(reader.isEof());
			hasNext = (reader.read());
			atEnd = (reader.getNodeType() == 15); // EndElement
			sameName = StringHelper.areEqual(reader.getLocalName(), localName);
		}
	}

	public ApplicationNonVisualProps(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	private void initChildren()
	{
		audioCdBinding = new AudioCdBindingImpl(this);
		wavAudioFileBinding = new WavAudioFileBindingImpl(this);
		fileBinding = new FileBindingImpl(this);
		audioFileBinding = new AudioFileBindingImpl(this);
		videoFileBinding = new VideoFileBindingImpl(this);
		quickTimeFileBinding = new QuickTimeFileBindingImpl(this);
		customMediaBinding = new CustomMediaBindingImpl(this);
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			// Only indices 8 and 9 act on attributes; any other attribute name is ignored.
			switch (mediaElementNames.indexOf(qualifyName(reader)))
			{
				case 8:
					isPhoto = ValueFactory.toBoolean(reader.getValue());
					break;
				case 9:
					userDrawn = ValueFactory.toBoolean(reader.getValue());
			}
		}

		// Returns the reader from the last attribute to the element node, so isEmptyElement and
		// the child loop see the element itself.
		reader.moveToElement();
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		if (isPhoto == null)
			isPhoto = false;
		if (userDrawn == null)
			userDrawn = false;
		writer.writeStartElement(prefix, name, null);
		// A flag is written only when true, so its value is always "1"; a false flag is left out
		// and reads back as the default.
		if (isPhoto)
			writer.writeAttributeString("isPhoto", isPhoto ? "1" : "0");
		if (userDrawn)
			writer.writeAttributeString("userDrawn", userDrawn ? "1" : "0");
		if (ph != null)
			ph.writeElement("p", writer, "ph");
		// The media name's table index picks the cast, so the name and value must stay paired as
		// readElement and createMedia pair them; a name outside indices 1–5 writes nothing.
		if (media != null)
		{
			switch (mediaElementNames.indexOf(media.getName()))
			{
				case 1:
					((AnimationTimeRange) media.getValue()).writeElement("a", writer, media.getName());
					break;
				case 2:
					((SoundFileRef) media.getValue()).writeElement("a", writer, media.getName());
					break;
				case 3:
					((AnimationMediaLink) media.getValue()).writeElement("a", writer, media.getName());
					break;
				case 4:
					((LinkedObject) media.getValue()).writeElement("a", writer, media.getName());
					break;
				case 5:
					((RelationshipLink) media.getValue()).writeElement("a", writer, media.getName());
			}
		}

		if (custDataLst != null)
			custDataLst.writeElement("p", writer, "custDataLst");
		if (extLst != null)
			extLst.writeElement("p", writer, "extLst");
		writer.writeEndElement();
	}

	/**
	 * The create methods throw when their slot is already filled, whereas the set methods
	 * overwrite it without checking.
	 */
	final Placeholder createPh()
	{
		if (ph != null)
			throw new ParseException("Only one <ph> element can be added.");
		return ph = new Placeholder();
	}

	final void setPh(Placeholder value)
	{
		ph = value;
	}

	final CustomDataContainer createCustDataLst()
	{
		if (custDataLst != null)
			throw new ParseException("Only one <custDataLst> element can be added.");
		return custDataLst = new CustomDataContainer();
	}

	final void setCustDataLst(CustomDataContainer value)
	{
		custDataLst = value;
	}

	final PathRange createExtLst()
	{
		if (extLst != null)
			throw new ParseException("Only one <extLst> element can be added.");
		return extLst = new ExtensionList2();
	}

	/**
	 * The cast means that any PathRange that is not an ExtensionList2 throws ClassCastException
	 * here.
	 */
	final void setExtLst(PathRange value)
	{
		extLst = (ExtensionList2) value;
	}

	/**
	 * For example, "audioFile" gives index 3 and an AnimationMediaLink; "ph" or any name outside
	 * indices 1–5 throws.
	 */
	final NamedElement createMedia(String name)
	{
		if (media != null)
			throw new ParseException("Media already is initialized.");
		switch (mediaElementNames.indexOf(name))
		{
			case 1:
				media = new NamedElement("audioCd", new AnimationTimeRange());
				break;
			case 2:
				media = new NamedElement("wavAudioFile", new SoundFileRef());
				break;
			case 3:
				media = new NamedElement("audioFile", new AnimationMediaLink());
				break;
			case 4:
				media = new NamedElement("videoFile", new LinkedObject());
				break;
			case 5:
				media = new NamedElement("quickTimeFile", new RelationshipLink());
				break;
			default:
				throw new ParseException(StringHelper.concat("Wrong element: ", name));
		}
		return media;
	}

	/**
	 * Unboxes the field, so it needs a value from readElement, writeElement or setPhoto first.
	 */
	public boolean isPhoto()
	{
		return isPhoto;
	}

	public void setPhoto(boolean value)
	{
		isPhoto = value;
	}

	public boolean isUserDrawn()
	{
		return userDrawn;
	}

	public void setUserDrawn(boolean value)
	{
		userDrawn = value;
	}

	public Placeholder getPh()
	{
		return ph;
	}

	public NamedElement getMedia()
	{
		return media;
	}

	public void setMedia(NamedElement value)
	{
		media = value;
	}

	public CustomDataContainer getCustDataLst()
	{
		return custDataLst;
	}

	public PathRange getExtLst()
	{
		return extLst;
	}

	/**
	 * initChildren fills these bindings, passing each one this object; both constructors call it.
	 */
	public AudioCdBinding audioCdBinding;
	public WavAudioFileBinding wavAudioFileBinding;
	public AudioFileBinding audioFileBinding;
	public VideoFileBinding videoFileBinding;
	public ChildHandler2 quickTimeFileBinding;
	public ChildWriter customMediaBinding;
	public ChildHandler fileBinding;

}
