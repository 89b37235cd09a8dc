/*
 * Opens an OpenDocument presentation package held in a zip archive and turns its entries into
 * typed parts. The constructor buffers the input in memory, builds the archive and calls
 * loadParts. loadParts reads the manifest, assigns content types, parses the meta, settings,
 * styles and content XML into documents and wraps image entries, then calls fixStyleReferences to
 * link pages, masters and styles by name. For output, getPictureUri and writePictures share the
 * pictures list, so names handed out earlier match the parts written later. getShapeId and
 * registerShapeId share shapeIds and idCounter to give each shape one draw id, and the static
 * checks test the mimetype entry and the manifest's encryption data without building a reader.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.binaryio.zip.EntryItem;
import com.aspose.slides.binaryio.zip.EntryList;
import com.aspose.slides.binaryio.zip.EntryStream;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.internal.convert.fileio.StreamBase;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument2;
import com.aspose.slides.internal.convert.dtd.XmlNamespaceManager;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNodeList;
import com.aspose.slides.internal.convert.dtd.XmlSource;
import com.aspose.slides.internal.convert.dtd.XmlTransform;
import com.aspose.slides.internal.convert.dtd.XmlTransformedSource;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class OdpDocumentReader
{
	/**
	 * Zip entries of the package; the constructor sets it before loadParts runs, and
	 * openPartStream reads from it.
	 */
	EntryList archive = null;

	/**
	 * Every non-directory entry keyed by name, with keys compared case-insensitively, plus parts
	 * added later through addPart.
	 */
	SortedList<String, PackagePart> parts;
	
	private List<String> partNames;

	int sequence = 0;

	final java.lang.String manifest = new TextBuilder("META-INF/manifest.xml").toString();

	/**
	 * Parsed manifest; loadParts reads its file entries and writePictures adds new ones to it.
	 */
	ManifestDocument outputPackage;

	DocumentProperties genericElement;
	
	OdfSettingsNamespace drawPart;
	
	OdfStylesDocument stylesDocument;
	
	/**
	 * fixStyleReferences reads both this and stylesDocument, so both must be loaded before it
	 * runs.
	 */
	OdpPresentation contentDocument;

	private void loadParts()
	{
		parts = new SortedList<String, PackagePart>(StringComparer.getCultureIgnoreCase());
		partNames = new List<String>();
		for (EntryItem entry : (Iterable<EntryItem>) archive)
		{
			if (!entry.isDirectory())
			{
				PackagePart part = new PackagePart(entry);
				parts.addItem(part.name, part);
			}
		}

		outputPackage = new ManifestDocument();
		loadXml(outputPackage, manifest, metaSchema);
		// Each manifest child that casts to FileEntryElement is matched against parts by full
		// path; other nodes give null and are skipped.
		for (Object node : outputPackage.getManifestElement())
		{
			// null when the node is not a file entry
			FileEntryElement entry = ValueConverter.tryCast((XmlNode) node, FileEntryElement.class);
			// A non-empty getName() value becomes the content type of every part whose name equals
			// the entry's full path.
			if (entry != null && !"".equals(entry.getName()))
			{
				for (PackagePart part : parts.getValues())
				{
					if (StringHelper.stringEquals(part.name, entry.getFullPath()))
					{
						part.contentType = entry.getName();
					}
				}
			}

			// Entries with an empty getName() set no type unless the path ends in ".wmf" in any
			// letter case, e.g. "Pictures/a.WMF", which gets mimeWmf so the switch below treats it
			// as an image.
			if (entry != null && "".equals(entry.getName()) && StringHelper.stringEquals(StringHelper.toLowerCase(PathUtils.getExtension(entry.getFullPath())), ".wmf"))
			{
				for (PackagePart part : parts.getValues())
				{
					if (StringHelper.stringEquals(part.name, entry.getFullPath()))
					{
						part.contentType = mimeWmf;
					}
				}
			}
		}

		partNames.addItem(manifest);

		// Case numbers follow the order of values passed to knownTypes; a content type not in that
		// list matches no case and the part stays unparsed.
		for (PackagePart part : parts.getValues())
		{
			switch (knownTypes.indexOf(part.contentType))
			{
				case 0: // mimeXml
					// Generic XML parts are retyped by their root element's local name, e.g. a
					// root named document-styles selects case 9 in the inner switch.
					String rootNodeName = readRootElementName(part);
					if (!"".equals(rootNodeName))
					{
						part.contentType = rootNodeName;
					}

					switch (knownTypes.indexOf(part.contentType))
					{
						case 7: // metaTag
							// Lowercased names that sort before "object", such as "meta.xml", fill
							// the presentation's own field; a name such as "Object 1/meta.xml"
							// sorts after it and gets its document stored in a PartRegistry entry
							// instead.
							if (StringHelper.compareStrings(StringHelper.toLowerCase(part.name), "object") == -1)
							{
								genericElement = new DocumentProperties(this);
								part.xmlPart = genericElement;
							}
							else
							{
								int partIndex = partTable.getOrAddEntry(part);
								partTable.getEntry(partIndex).metaDocument = new DocumentProperties(this);
								part.xmlPart = partTable.getEntry(partIndex).metaDocument;
							}
							loadXml(part.xmlPart, part.name, objectSchema);
							break;
						case 8: // settingsTag
							drawPart = new OdfSettingsNamespace(this);
							part.xmlPart = drawPart;
							loadXml(part.xmlPart, part.name, drawSchema);
							break;
						case 9: // stylesTag
							// Styles use a prefix test instead: any lowercased name starting with
							// "object" goes to partTable.
							if (!StringHelper.toLowerCase(part.name).startsWith("object"))
							{
								stylesDocument = new OdfStylesDocument(this);
								part.xmlPart = stylesDocument;
							}
							else
							{
								int partIndex = partTable.getOrAddEntry(part);
								partTable.getEntry(partIndex).stylesDocument = new OdfStylesDocument(this);
								part.xmlPart = partTable.getEntry(partIndex).stylesDocument;
							}
							loadXml(part.xmlPart, part.name, styleSchema);
							break;
						case 10: // contentTag
							if (StringHelper.compareStrings(StringHelper.toLowerCase(part.name), "object") == -1)
							{
								contentDocument = new OdpPresentation(this);
								part.xmlPart = contentDocument;
							}
							else
							{
								int partIndex = partTable.getOrAddEntry(part);
								partTable.getEntry(partIndex).contentDocument = new OdpPresentation(this);
								part.xmlPart = partTable.getEntry(partIndex).contentDocument;
							}

							loadXml(part.xmlPart, part.name, chartSchema);
							break;
					}

					break;

				// Image parts are wrapped as ImageData in elements, where findImageIndex later
				// looks them up by path.
				case 1: // mimePng
				case 2: // mimeJpeg
				case 3: // mimeGif
				case 4: // mimeTiff
				case 5: // mimeEmf
				case 6: // mimeWmf
					elements.addItem(new ImageData(part, this));
					break;
			}
		}

		// Runs last because it reads both the content and the styles documents parsed above.
		fixStyleReferences();
	}

	void addPart(PackagePart part)
	{
		parts.addItem(part.name, part);
	}

	/**
	 * Replaces name references with object links by linear search, taking the first element whose
	 * name matches; empty names are skipped and an unmatched name leaves its link unset.
	 */
	void fixStyleReferences()
	{
		String drawingNS = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
		String styleNS = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";

		// A page takes its style from the content document but its presentation layout and master
		// page from the styles document.
		for (PageElement page : (Iterable<PageElement>) contentDocument.getElementsByTagName("page", drawingNS))
		{
			if (!"".equals(page.getStyleName()))
			{
				for (OdfStyle style : (Iterable<OdfStyle>) contentDocument.getElementsByTagName("style", styleNS))
				{
					if (StringHelper.stringEquals(style.getName(), page.getStyleName()))
					{
						page.setStyleRef(style);
						break;
					}
				}
			}

			if (!"".equals(page.getPresentationPageLayoutName()))
			{
				for (PresentationPageLayoutElement layout : (Iterable<PresentationPageLayoutElement>) stylesDocument.getElementsByTagName("presentation-page-layout", styleNS))
				{
					if (StringHelper.stringEquals(layout.getName(), page.getPresentationPageLayoutName()))
					{
						page.setPresentationPageLayout(layout);
						break;
					}
				}
			}
			if (!"".equals(page.getMasterPageName()))
			{
				for (MasterPageElement master : (Iterable<MasterPageElement>) stylesDocument.getElementsByTagName("master-page", styleNS))
				{
					if (StringHelper.stringEquals(master.getName(), page.getMasterPageName()))
					{
						page.setMasterPage(master);
						break;
					}
				}
			}
		}

		// Each master page gets its page layout and its style from the styles document.
		for (MasterPageElement master : (Iterable<MasterPageElement>) stylesDocument.getElementsByTagName("master-page", styleNS))
		{
			if (!"".equals(master.getPageLayoutName()))
			{
				for (PageLayoutElement layout : (Iterable<PageLayoutElement>) stylesDocument.getElementsByTagName("page-layout", styleNS))
				{
					if (StringHelper.stringEquals(layout.getName(), master.getPageLayoutName()))
					{
						master.setPageLayout(layout);
						break;
					}
				}
			}

			if (!"".equals(master.getStyleName()))
			{
				for (OdfStyle style : (Iterable<OdfStyle>) stylesDocument.getElementsByTagName("style", styleNS))
				{
					if (StringHelper.stringEquals(style.getName(), master.getStyleName()))
					{
						master.setStyle(style);
						break;
					}
				}
			}
		}
		// Parent styles are looked up only in the styles document, both for styles there and, in
		// the next loop, for styles in the content document.
		for (OdfStyle s : (Iterable<OdfStyle>) stylesDocument.getElementsByTagName("style", styleNS))
		{
			
			if (!"".equals(s.getParentStyleName()))
			{
				for (OdfStyle style : (Iterable<OdfStyle>) stylesDocument.getElementsByTagName("style", styleNS))
				{
					if (StringHelper.stringEquals(style.getName(), s.getParentStyleName()))
					{
						s.setParentStyle(style);
						break;
					}
				}
			}
		}

		for (OdfStyle s : (Iterable<OdfStyle>) contentDocument.getElementsByTagName("style", styleNS))
		{
			if (!"".equals(s.getParentStyleName()))
			{
				for (OdfStyle style : (Iterable<OdfStyle>) stylesDocument.getElementsByTagName("style", styleNS))
				{
					if (StringHelper.stringEquals(style.getName(), s.getParentStyleName()))
					{
						s.setParentStyle(style);
						break;
					}
				}
			}
		}
	}

	/**
	 * Parses the whole part only to read the root element's local name; returns null when the
	 * archive has no such entry, and turns a parse error into PptReadException naming the part.
	 */
	String readRootElementName(PackagePart part)
	{
		SeekableStream input = openPartStream(part.name);
		if (input == null)
		{
			return null;
		}

		XmlDocument rootDoc = new XmlDocument();
		try
		{
			rootDoc.load(input);
			return rootDoc.getDocumentElement().getLocalName();
		}
		catch (ParseException ex)
		{
			throw new PptReadException(StringHelper.concat("Error reading \"", part.name, "\"  part"), ex);
		}
	}

	void loadXml(XmlDocument doc, String partUri, XmlTransform schemaTransform)
	{
		loadXmlPart(doc, partUri, schemaTransform, true);
	}

	/**
	 * Bytes held in part.data, as for pictures added by writePictures, are read in preference to
	 * the archive entry, so parts built in memory load without a zip entry.
	 */
	void loadXmlPart(XmlDocument doc, String partUri, XmlTransform schemaTransform, boolean removeEncoding)
	{
		SeekableStream input;
		// Document and part are linked both ways before parsing starts.
		if (doc instanceof CustomXmlDocument)
		{
			CustomXmlDocument document = (CustomXmlDocument) doc;
			document.part = parts.get_Item(partUri);
			document.part.xmlPart = document;
		}

		try
		{
			PackagePart part = parts.get_Item(partUri);
			if (part.data != null)
			{
				input = new MemoryStream(part.data, false);
			}
			else
			{
				input = openPartStream(part.name);
			}


			if (input == null)
			{
				throw new OdpReadException(StringHelper.format("Error reading Open Office presentation: can't find \"{0}\" entry.", partUri));
			}

			// loadXml always passes true here, so the stream goes through normalizeMarkup before
			// parsing.
			if (removeEncoding)
			{
				input = CustomXmlDocument.normalizeMarkup(input);
			}

			// Whitespace-only text is kept rather than dropped during load.
			doc.setPreserveWhitespace(true);
			doc.load(input);

			// afterLoad runs only after the whole part has loaded.
			if (doc instanceof CustomXmlDocument)
			{
				((CustomXmlDocument) doc).afterLoad();
			}
		}
		catch (ParseException ex)
		{
			throw new OdpReadException(StringHelper.concat("Error reading \"", partUri, "\" xml part"), ex);
		}
	}

	/**
	 * Returns the plain document when no transform is given; otherwise returns a source that
	 * applies that single transform to it.
	 */
	private static XmlSource wrapWithTransform(StreamBase input, XmlTransform schemaTransform)
	{
		XmlDocument2 xdoc = new XmlDocument2(input);
		XmlSource src = xdoc;
		if (schemaTransform != null)
		{
			XmlTransformedSource tsrc = new XmlTransformedSource(xdoc);
			tsrc.getTransforms().add(schemaTransform);
			src = tsrc;
		}

		return src;
	}

	/**
	 * A leading slash is dropped before lookup, so "/content.xml" is found as "content.xml". The
	 * entry is copied into a fresh memory stream rewound to 0, and null means no such entry.
	 */
	private SeekableStream openPartStream(String partUri)
	{
		if (partUri.charAt(0) == '/')
		{
			partUri = StringHelper.substring(partUri, 1);
		}

		EntryItem entry = archive.getEntry(partUri);
		if (entry != null)
		{
			MemoryStream input = new MemoryStream();
			entry.copyTo(input);
			input.seek(0, 0);
			return input;
		}

		return null;
	}

	/**
	 * Copies the rest of input into memory, then reads it as a zip and loads all parts; a
	 * ParseException from either step becomes PptUnsupportedFormatException.
	 */
	public OdpDocumentReader(SeekableStream input)
	{
		byte[] buffer = new byte[1024*4];
		long suggestedLength = 0;
		if (input.canSeek())
		{
			suggestedLength = input.getLength() - input.getPosition();
		}

		// The remaining length only sizes the buffer: 10000 bytes remaining gives capacity 10000,
		// while more than 32767, a negative value or an unseekable stream gives 0 and the stream
		// grows as it is written.
		if (suggestedLength > 32767L || suggestedLength < 0)
		{
			suggestedLength = 0;
		}

		MemoryStream clone = new MemoryStream((int) (suggestedLength));
		while (true)
		{
			// The copy stops when read returns 0.
			int readCount = input.read(buffer, 0, buffer.length);
			if (readCount == 0)
			{
				break;
			}

			clone.write(buffer, 0, readCount);
		}

		clone.seek(0, 0);
		try
		{
			archive = EntryList.fromStream(clone);
			loadParts();
		}
		catch (ParseException ex)
		{
			throw new PptUnsupportedFormatException("Not a Open Office presentation.", ex);
		}
	}

	/**
	 * Returns false when there is no mimetype entry, throws PptUnsupportedFormatException when its
	 * bytes differ from the presentation MIME type or the data is not a zip, and returns true
	 * otherwise; it consumes the rest of input.
	 */
	public static boolean isOpenDocumentPresentation(SeekableStream input)
	{
		byte[] buffer = new byte[1024*4];

		long suggestedLength = 0;
		
		if (input.canSeek())
		{
			suggestedLength = input.getLength() - input.getPosition();
		}

		if (suggestedLength > 32767L || suggestedLength < 0)
		{
			suggestedLength = 0;
		}

		MemoryStream clone = new MemoryStream((int) (suggestedLength));
		while (true)
		{
			int readCount = input.read(buffer, 0, buffer.length);
			if (readCount == 0)
			{
				break;
			}

			clone.write(buffer, 0, readCount);
		}

		clone.seek(0, 0);
		try
		{
			final java.lang.String mime = "application/vnd.oasis.opendocument.presentation";

			EntryList zipArchive = EntryList.fromStream(clone);
			if (zipArchive.getEntry("mimetype") == null)
			{
				return false;
			}

			EntryStream mimeTypeStream = zipArchive.getEntry("mimetype").openStream();
			try
			{
				// Only as many bytes as the expected MIME string are read, so anything after them
				// does not affect the result.
				byte[] mimeBytes = new byte[mime.length()];
				mimeTypeStream.read(mimeBytes, 0, mime.length());
				java.lang.String docMimeType = CodePageEncoding.getDefaultEncoding().getString(mimeBytes);
				if (!StringHelper.stringEquals(mime, docMimeType))
				{
					throw new PptUnsupportedFormatException("Not a Open Office presentation");
				}
			}
			finally
			{
				if (mimeTypeStream != null)
				{
					mimeTypeStream.dispose();
				}
			}
		}
		catch (ParseException ex)
		{
			throw new PptUnsupportedFormatException("Unknown file format.", ex);
		}

		return true;
	}

	/**
	 * Rewinds input to 0, reads META-INF/manifest.xml and returns true only if the content.xml
	 * file entry has an encryption-data child; a missing manifest gives false, and a
	 * RuntimeException becomes OdpReadException.
	 */
	public static boolean isEncrypted(SeekableStream input)
	{
		try
		{
			XmlDocument doc = new XmlDocument();
			input.seek(0, 0);
			final java.lang.String path = "META-INF/manifest.xml";
			EntryList zipArchive = EntryList.fromStream(input);
			try
			{
				EntryItem item = zipArchive.getEntry(path);
				if (item == null)
				{
					return false;
				}

				MemoryStream s = new MemoryStream();
				try
				{
					item.copyTo(s);
					s.seek(0, 0);
					doc.load(s);
				}
				finally
				{
					if (s != null)
					{
						s.dispose();
					}
				}
			}
			finally
			{
				if (zipArchive != null)
				{
					zipArchive.dispose();
				}
			}

			XmlNamespaceManager manager = new XmlNamespaceManager(doc.getNameTable());
			manager.addNamespace("manifest", "urn:oasis:names:tc:opendocument:xmlns:manifest:1.0");
			XmlNodeList nodes = doc.selectNodes("/manifest:manifest/manifest:file-entry[@manifest:full-path=\"content.xml\"]/manifest:encryption-data", manager);
			return nodes != null && nodes.getCount() > 0;
		}
		catch (RuntimeException ex)
		{
			throw new OdpReadException(ex.getMessage(), new ParseException(ex.getCause()));
		}
	}

	/**
	 * These transforms start null and are passed through loadXml as its schema argument.
	 */
	private static XmlTransform metaSchema = null;

	private static XmlTransform objectSchema = null;

	private static XmlTransform drawSchema = null;

	private static XmlTransform styleSchema = null;

	private static XmlTransform chartSchema = null;

	/**
	 * ImageData for the image parts read from the package.
	 */
	List<ImageData> elements = new List<ImageData>();

	/**
	 * Pictures to write out; a picture's index here fixes its file name, so entries must keep
	 * their order between getPictureUri and writePictures.
	 */
	List<IPPImage> pictures = new List<IPPImage>();

	/**
	 * Maps each shape either to an id string handed out before its element existed, or to the
	 * element stored for it by registerShapeId.
	 */
	private Dictionary<IShape, Object> shapeIds = new Dictionary<IShape, Object>();

	private int idCounter;

	PartRegistry partTable = new PartRegistry();

	static final java.lang.String mimeXml = "text/xml";
	
	static final java.lang.String mimePng = "image/png";
	
	static final java.lang.String mimeJpeg = "image/jpeg";
	
	static final java.lang.String mimeGif = "image/gif";
	
	static final java.lang.String mimeTiff = "image/tiff";
	
	static final java.lang.String mimeEmf = "image/x-emf";
	
	static final java.lang.String mimeWmf = "image/x-wmf";
	
	static final java.lang.String metaTag = "document-meta";
	
	static final java.lang.String settingsTag = "document-settings";
	
	static final java.lang.String stylesTag = "document-styles";
	
	static final java.lang.String contentTag = "document-content";	

	private static final DrawingElementNames knownTypes = new DrawingElementNames(mimeXml, mimePng, mimeJpeg, mimeGif, mimeTiff, mimeEmf, mimeWmf
		, metaTag, settingsTag, stylesTag, contentTag);

	/**
	 * Compares the canonical forms of both paths and returns the first matching index, or -1.
	 */
	int findImageIndex(String path)
	{
		for (int i = 0; i < elements.size(); i++)
		{
			if (StringHelper.stringEquals(PathUtils.getCanonicalPath(elements.get_Item(i).getPath()), PathUtils.getCanonicalPath(path)))
			{
				return i;
			}
		}

		return -1;
	}

	void writePictures()
	{
		if (pictures.size() > 0)
		{
			// A directory entry with an empty type is added first, and only when there are
			// pictures.
			outputPackage.addFileEntry("", "Pictures\\");
		}

		for (int i = 0; i < pictures.size(); i++)
		{
			PPImage pic = (PPImage) pictures.get_Item(i);
			String imgName = buildPictureName(i, pic);
			// Each picture becomes an in-memory part under the same name that getPictureUri
			// returned for its index.
			PackagePart picPart = new PackagePart(imgName, pic.getRawBytes());
			picPart.contentType = pic.getContentType();
			addPart(picPart);

			// The manifest path uses backslashes, e.g. "Pictures/image0.ext" is recorded as
			// "Pictures\image0.ext".
			outputPackage.addFileEntry(picPart.contentType, StringHelper.replace(imgName, "/", "\\"));
		}
	}

	/**
	 * Finds pic by reference identity and appends it when absent, so repeat calls for one object
	 * return the same name, while a new object added to a list of 3 pictures gets image3.
	 */
	String getPictureUri(IPPImage pic)
	{
		int picIndex = 0;
		while (picIndex < pictures.size() && pictures.get_Item(picIndex) != pic)
		{
			picIndex++;
		}

		if (picIndex == pictures.size())
		{
			pictures.addItem(pic);
		}

		return buildPictureName(picIndex, pic);
	}

	private static String buildPictureName(int i, IPPImage pic)
	{
		return StringHelper.format("Pictures/image{0}.{1}", i, ImageCollection.getFileExtension(pic.getContentType()));
	}

	/**
	 * If getShapeId already gave this shape a string id, that id is written to dom as draw:id; the
	 * map then holds dom, so later getShapeId calls read the id from the element.
	 */
	void registerShapeId(Shape element, StyledXmlElement dom)
	{
		String drawNS = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
		Object[] shapeIdHolder = { null };

		shapeIds.tryGetValue(element, shapeIdHolder);
		Object shapeId = shapeIdHolder[0];

		if (shapeId != null && shapeId instanceof String)
		{
			dom.setAttribute("id", drawNS, (java.lang.String) shapeId);
		}

		shapeIds.set_Item(element, dom);
	}

	/**
	 * Returns one id per shape in either call order: an unknown shape gets a new indexed name
	 * stored as a string, and a registered element returns its draw:id. An element without a
	 * draw:id gets a new one written onto it, and idCounter rises once for each new id.
	 */
	String getShapeId(IShape element)
	{
		Object[] valueHolder = { null };

		boolean res = shapeIds.tryGetValue(element, valueHolder);
		Object o = valueHolder[0];

		if (!res)
		{
			String id = StringHelper.indexedName("id", idCounter++);
			shapeIds.set_Item(element, id);
			return id;
		}

		if (o instanceof String)
		{
			return (String) o;
		}
		String drawNS = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";

		StyledXmlElement e = (StyledXmlElement) o;
		String s = e.getAttribute("id", drawNS);
		if (s == null || "".equals(s))
		{
			s = StringHelper.indexedName("id", idCounter++);
			e.setAttribute("id", drawNS, s);
		}

		return s;
	}
}
