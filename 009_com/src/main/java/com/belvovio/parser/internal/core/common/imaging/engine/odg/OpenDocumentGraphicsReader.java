/*
 * Reads an OpenDocument graphics file, either a zipped package or a single flat XML document, and
 * turns its pages and styles into shape nodes. load first runs detectFormat, which checks the
 * mimetype against the requested format code, records the page size and keeps the package or
 * parsed document. parseContent then selects the draw:page elements, and loadStyles gathers the
 * style nodes. After that, readPage, collectObjects, findStyle, collectStyleAttributes and
 * getObject serve shape loaders, which receive this reader and call back into it. The page list
 * and style list are set only during load, so the style lookups need load to have run first.
 */
package com.belvovio.parser.internal.core.common.imaging.engine.odg;

import com.belvovio.parser.internal.core.common.imaging.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.imaging.engine.archive.OdfPackage;
import com.belvovio.parser.internal.c.a.i.t.drawing.ShapeLoader;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.graphicmap.ShapeFactory;
import com.belvovio.parser.internal.graphicmap.ShapeMapper;
import com.belvovio.parser.internal.c.a.i.t.metadata.MetaInfoLoader;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.OdfStyleParser;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.imaging.engine.xml.XmlAttribute;
import com.belvovio.parser.internal.core.common.imaging.engine.xml.XmlAttributes;
import com.belvovio.parser.internal.xml.schema.types.XmlConfig;
import com.belvovio.parser.internal.core.common.imaging.engine.xml.XmlNamespaces;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;
import com.belvovio.parser.internal.core.common.imaging.engine.xml.XmlNodeList;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.GraphicFormat;
import com.belvovio.parser.internal.opendocument.objects.ObjectInfo;
import com.belvovio.parser.internal.core.common.imaging.formats.opendocument.objects.graphic.CipherStep;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicGroup;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.common.imaging.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.common.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.common.imaging.runtime.io.TextReader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class OpenDocumentGraphicsReader
{
	/**
	 * Kept open only when detectFormat accepted a package; openEntry and openXml read from it.
	 */
	private OdfPackage archive;
	/**
	 * Parsed flat document; openXml returns it for every entry name when sourceKind is 1.
	 */
	private XmlConfig flatDocument;
	private int sourceKind;       // 0 = package archive, 1 = flat XML document
	/**
	 * Page size from detection: the first page layout's width and height in cm, multiplied by 39.4
	 * and rounded half-even.
	 */
	private int width;
	private int height;
	/**
	 * All draw:page elements in document order; null before load or when no content document could
	 * be opened.
	 */
	private XmlNodeList drawPages;
	/**
	 * Children of office:styles from styles.xml, followed by children of office:automatic-styles
	 * from content.xml; this order decides which node wins in name lookups.
	 */
	private ItemList<XmlNode> styleNodes;
	/**
	 * Groups built by getObject, keyed by the name as passed in; names with no matching node are
	 * not stored.
	 */
	private final Dictionary<String, GraphicGroup> objectCache = new Dictionary<String, GraphicGroup>();
	/**
	 * Set by loadStyles from the textbody style's attributes; setObjectTree can replace it.
	 */
	private GraphicFormat objectTree;

	public GraphicFormat getObjectTree() {
		return objectTree;
	}

	public void setObjectTree(GraphicFormat value) {
		objectTree = value;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getPageCount()
	{
		return drawPages != null ? drawPages.getCount() : 0;
	}

	/**
	 * Returns null when there are no pages or when pageIndex is past the last one, for example
	 * index 3 with 3 pages. Otherwise the result holds at most the page shape itself, created with
	 * no parent. An empty array means the factory or mapper had nothing for the page element.
	 */
	public OdfNode[] readPage(int pageIndex)
	{
		if (drawPages == null)
		{
			return null;
		}

		if (drawPages.getCount() - 1 < pageIndex)
		{
			return null;
		}

		ItemList<OdfNode> odShapes = new ItemList<OdfNode>();
		XmlNode pageNode = drawPages.getNode(pageIndex);
		OdfNode currentShape = ShapeFactory.createShape(pageNode.getName(), null);
		if (currentShape != null)
		{
			ShapeLoader OdObjectReader = ShapeMapper.resolve(currentShape);
			if (OdObjectReader != null)
			{
				OdObjectReader.process(this, currentShape, pageNode);
				odShapes.addItem(currentShape);
			}
		}

		return odShapes.toArray(new OdfNode[]{});
	}

	/**
	 * Converts each node into a shape under parent and appends it to collection when a loader
	 * exists for it; nodes with no shape or no loader are dropped. Nodes whose type is 3 become a
	 * CipherStep instead of going through the factory.
	 */
	public void collectObjects(XmlNodeList nodes, ItemList<OdfNode> collection, OdfNode parent)
	{
		Iterator<XmlNode> generator = nodes.iterator();
		try
		{
			while (((Iterator<?>) generator).hasNext())
			{
				XmlNode node = generator.next();
				OdfNode currentShape = null;
				if (node.getNodeType() == 3)
				{
					currentShape = new CipherStep();
				}
				else
				{
					currentShape = ShapeFactory.createShape(node.getName(), parent);
				}

				if (currentShape != null)
				{
					ShapeLoader OdObjectReader = ShapeMapper.resolve(currentShape);
					if (OdObjectReader != null)
					{
						OdObjectReader.process(this, currentShape, node);
						collection.addItem(currentShape);
					}
				}
			}
		}
		finally
		{
			// The enumerator is disposed only if it implements Disposable, even when processing
			// throws.
			if (TypeHelper.IsInstance(generator, Disposable.class))
			{
				Disposable disposable = (Disposable) generator;
				disposable.dispose();
			}
		}
	}

	/**
	 * Tries the flat XML form first, then a package. A package passes only if it has styles.xml or
	 * content.xml plus a mimetype entry whose text matches the format code: 131072 needs the
	 * graphics mimetype, 2097152 needs the graphics-template one, and any other code fails. When
	 * sources is given, the size, kind and package are stored in it even if the page size could
	 * not be read.
	 */
	public static boolean detectFormat(Stream stream, long format, OpenDocumentGraphicsReader sources)
	{
		if (detectFlatFormat(stream, format, sources))
		{
			return true;
		}

		// The package is opened over the same stream. The finally block closes it unless it was
		// handed to sources, so the reader takes ownership only on a match.
		OdfPackage OdfPackage = new OdfPackage(stream);
		try
		{
			if (!OdfPackage.isValid())
			{
				return false;
			}

			String s1 = "mimetype";

			boolean hasStyles = OdfPackage.hasEntry("styles.xml");
			boolean isaArchiveValid = (hasStyles ? true
					: OdfPackage.hasEntry("content.xml"));

			boolean isMimetypeExists = OdfPackage.hasEntry(s1);

			if (isaArchiveValid && isMimetypeExists)
			{
				MemoryStream mimetypeStream = OdfPackage.openEntry(s1);
				String typeString = null;
				try
				{
					// The mimetype text is decoded with EncodingProvider's shared instance, and
					// the entry is disposed even if decoding fails.
					typeString = EncodingProvider.getInstance().getString(mimetypeStream.toArray());
				}
				finally
				{
					mimetypeStream.dispose();
				}

				switch ((int) format)
				{
				case 131072:
					if (!("application/vnd.oasis.opendocument.graphics".equals(typeString)))
					{
						return false;
					}
					break;
				case 2097152:
					if (!("application/vnd.oasis.opendocument.graphics-template".equals(typeString)))
					{
						return false;
					}
					break;
				default:
					return false;
				}

				float[] width = {0F};
				float[] height = {0F};

				// Without styles.xml the size is not read and both values stay 0, so the stored
				// width and height are 0 while the result is true. With it, a 21 x 29.7 cm layout
				// gives 21 * 39.4 = 827.4, rounded to 827, and 29.7 * 39.4 = 1170.18, rounded to
				// 1170.
				boolean result = !hasStyles || readPageSize(OdfPackage, width, height);
				if (sources != null)
				{
					sources.width = TypeHelper.CastToInt32(MathHelper.roundHalfEven(width[0] * 39.4F));
					sources.height = TypeHelper.CastToInt32(MathHelper.roundHalfEven(height[0] * 39.4F));
					sources.sourceKind = 0;
					sources.archive = OdfPackage;
				}

				return result;
			}

			return false;
		}
		finally
		{
			if (sources == null || sources.archive != OdfPackage)
			{
				OdfPackage.close();
			}
		}
	}

	/**
	 * Accepts a stream that starts with an XML declaration and an office:document root, declares
	 * the office 1.0 namespace as xmlns:office, and has an office:mimetype that matches the format
	 * code as in detectFormat. Any exception during these checks makes it return false.
	 */
	private static boolean detectFlatFormat(Stream stream, long format, OpenDocumentGraphicsReader sources)
	{
		String s1 = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";
		long p0 = 0;

		try
		{
			long offset = stream.getPosition();
			// offsetRef carries the byte position past the first match into the second check, so
			// the root element is searched for after the declaration's opening text.
			long[] offsetRef = {offset};
			if ((matchPrefix(stream, "<?xml version=", true, offsetRef)) != true)
			{
				return false;
			}

			if ((matchPrefix(stream, "<office:document", false, offsetRef)) != true)
			{
				return false;
			}

			p0 = stream.getPosition();
			XmlConfig document = new XmlConfig();
			document.load(stream);

			// Child 0 is taken to be the XML declaration, so index 1 is used as the document
			// element; a null there rejects the stream.
			XmlNode docElement = document.getChildNodes().getNode(1);
			if (docElement == null)
			{
				return false;
			}

			String xmlnsOffice = docElement.getAttributes().getAttribute("xmlns:office").getValue();
			if (!s1.equals(xmlnsOffice))
			{
				return false;
			}

			String mimetype = docElement.getAttributes().getAttribute("office:mimetype").getValue();

			switch ((int) format)
			{
			case 131072:
				if (!("application/vnd.oasis.opendocument.graphics".equals(mimetype)))
				{
					return false;
				}
				break;
			case 2097152:
				if (!("application/vnd.oasis.opendocument.graphics-template".equals(mimetype)))
				{
					return false;
				}
				break;
			default:
				return false;
			}

			float[] width = {0F};
			float[] height = {0F};

			// Unlike the package path, a missing page layout returns false here. The 21 x 29.7
			// defaults left by readFlatPageSize are still stored, giving 827 x 1170.
			boolean result = readFlatPageSize(document, width, height);
			if (sources != null)
			{
				sources.width = TypeHelper.CastToInt32(MathHelper.roundHalfEven(width[0] * 39.4F));
				sources.height = TypeHelper.CastToInt32(MathHelper.roundHalfEven(height[0] * 39.4F));
				sources.sourceKind = 1;
				sources.flatDocument = document;
			}

			return result;
		}
		catch (Throwable e)
		{
			return false;
		}
		finally
		{
			// p0 stays 0 if a prefix check fails; otherwise it is the entry position that
			// matchPrefix restored.
			stream.setPosition(p0);
		}
	}

	/**
	 * The detection result is not used; the return value only says whether parseContent found at
	 * least one draw:page. detectFormat matters here for the size, source kind and package or flat
	 * document it stores on this reader.
	 */
	public final boolean load(Stream source, long format1)
	{
		detectFormat(source, format1, this);
		return parseContent();
	}

	/**
	 * Does nothing when no style nodes were loaded. Otherwise it builds a namespace table from the
	 * first style node's document, binds the style prefix, and gathers the named style's
	 * attributes along its parent chain. styleNodes is assigned only by loadStyles, so this needs
	 * load to have run.
	 */
	public void collectStyleAttributes(String style, ItemList<XmlAttribute> attributes, int type)
	{
		String stylePrefix = "style";
		String namespace = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";

		if (styleNodes.size() > 0)
		{
			XmlNamespaces namespaces = new XmlNamespaces(styleNodes.get_Item(0).getDocument().getNameTable());
			namespaces.addNamespace(stylePrefix, namespace);
			collectInheritedStyles(style, attributes, namespaces, type);
		}
	}

	/**
	 * Returns the first style node, in styleNodes order, whose attributeName attribute equals
	 * attributeValue under StringHelper.equalsSafe, or null if none does.
	 */
	public XmlNode findStyle(String attributeName, String attributeValue)
	{
		Iterator<XmlNode> generator = styleNodes.getEnumerator();
		try
		{
			while (((Iterator<?>) generator).hasNext())
			{
				XmlNode node = generator.next();
				String name = ShapeGeometryParser.getAttribute(node.getAttributes(), attributeName);
				if (StringHelper.equalsSafe(name, attributeValue))
				{
					return node;
				}
			}
		}
		finally
		{
			if (TypeHelper.IsInstance(generator, Disposable.class))
			{
				Disposable disposable = (Disposable) generator;
				disposable.dispose();
			}
		}

		return null;
	}

	/**
	 * Builds a GraphicGroup from the style node whose draw:name matches, caches it by name, and
	 * returns the cached instance on later calls. A name with no match returns null and is
	 * searched again on each call. If no loader exists for GraphicGroup, ArgumentNullException2 is
	 * thrown.
	 */
	public GraphicGroup getObject(String name)
	{
		if (!(objectCache.containsKey(name)))
		{
			XmlNode node = findNamedObject(name);
			if (node != null)
			{
				GraphicGroup obj = new GraphicGroup(null);
				ShapeLoader loader = ShapeMapper.resolve(obj);
				if (loader == null)
				{
					throw new ArgumentNullException2("OdObjectReader");
				}

				loader.process(this, obj, node);
				objectCache.addItem(name, obj);
				return obj;
			}
			else
			{
				return null;
			}
		}
		else
		{
			return objectCache.get_Item(name);
		}
	}

	/**
	 * Needs a package source; detection sets archive only when a package was accepted.
	 */
	public MemoryStream openEntry(String entryName)
	{
		return archive.openEntry(entryName);
	}

	/**
	 * For a package, meta.xml is searched for every office-namespace element and the second match
	 * is loaded, so fewer than two matches return empty metadata. For a flat document, the first
	 * office:meta element is used. MetaInfoLoader fills the ObjectInfo created here.
	 */
	public ObjectInfo readMetadata()
	{
		String ns = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";
		ObjectInfo metadata = new ObjectInfo(null);
		XmlNodeList nodesList;
		if (sourceKind == 0)
		{
			String entryName = "meta.xml";
			String xPath = "//office:*";
			String prefix = "office";
			nodesList = selectNodesInEntry(this.archive, entryName, prefix, ns, xPath);
			if (nodesList.getCount() < 2)
			{
				return metadata;
			}
		}
		else
		{
			String xPath = "//office:meta";
			String prefix = "office";
			nodesList = selectNodesInDocument(this.flatDocument, prefix, ns, xPath);
		}

		if (nodesList != null)
		{
			new MetaInfoLoader().process(this, metadata, nodesList.getNode(sourceKind == 0 ? 1 : 0));
		}

		return metadata;
	}

	/**
	 * In flat mode every entry name maps to the one parsed document, so styles and content come
	 * from the same tree. For a package, the entry is parsed into a new document and its stream
	 * disposed; a missing entry or no package yields null.
	 */
	private XmlConfig openXml(String entryName)
	{
		if (sourceKind == 1)
		{
			return flatDocument;
		}
		else if (this.archive != null && this.archive.hasEntry(entryName))
		{
			MemoryStream entryData = this.archive.openEntry(entryName);
			try
			{
				XmlConfig document = new XmlConfig();
				document.load(entryData);
				return document;
			}
			finally
			{
				entryData.dispose();
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Pages are selected before loadStyles runs. A null content document leaves drawPages null,
	 * and the result is true only when at least one draw:page exists.
	 */
	private boolean parseContent()
	{
		String contentEntry = "content.xml";
		String xPath = "//draw:page";
		String drawPrefix = "draw";
		String ns = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";

		XmlConfig doc = openXml(contentEntry);
		drawPages = selectNodesInDocument(doc, drawPrefix, ns, xPath);
		loadStyles();
		return drawPages != null && drawPages.getCount() > 0;
	}

	/**
	 * Searches styleNodes, not the page content, for a draw:name equal to the name after
	 * StringHelper.trimWhitespace; the first match wins.
	 */
	private XmlNode findNamedObject(String name)
	{
		String attributeName = "draw:name";
		String attributeValue = StringHelper.trimWhitespace(name);
		Iterator<XmlNode> generator = styleNodes.getEnumerator();
		try
		{
			while (((Iterator<?>) generator).hasNext())
			{
				XmlNode node = generator.next();

				String name0 = ShapeGeometryParser.getAttribute(node.getAttributes(), attributeName);
				if (StringHelper.equalsSafe(name0, attributeValue))
				{
					return node;
				}
			}
		}
		finally
		{
			if (TypeHelper.IsInstance(generator, Disposable.class))
			{
				Disposable disposable = (Disposable) generator;
				disposable.dispose();
			}
		}

		return null;
	}

	/**
	 * Rebuilds styleNodes from scratch, so a second call does not duplicate entries. Nodes from
	 * styles.xml come first, then automatic styles from content.xml; if styles.xml cannot be
	 * opened, only the latter are used. Finally, the textbody style's attributes, collected with
	 * type 1, become objectTree.
	 */
	private void loadStyles()
	{
		String stylesOfficeStylePath = "//office:styles";
		String contentOfficeAutoStylePath = "//office:automatic-styles";
		String officePrefix = "office";
		String officeNS = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";

		styleNodes = new ItemList<XmlNode>();

		XmlConfig stylesDoc = openXml("styles.xml");
		if (stylesDoc != null)
		{
			XmlNodeList styles = selectNodesInDocument(stylesDoc, officePrefix,
					officeNS, stylesOfficeStylePath);

			addStyleNodes(styles);
		}

		XmlConfig contentDoc = openXml("content.xml");
		XmlNodeList styles = selectNodesInDocument(contentDoc, officePrefix, officeNS,
				contentOfficeAutoStylePath);
		addStyleNodes(styles);

		ItemList<XmlAttribute> attrs = new ItemList<XmlAttribute>();
		collectStyleAttributes("textbody", attrs, 1);
		this.objectTree = OdfStyleParser.applyStyle(attrs, null, this);

	}

	/**
	 * Appends each child node of every matched container, not the containers themselves; a null or
	 * empty list adds nothing.
	 */
	private void addStyleNodes(XmlNodeList styles)
	{
		if (styles != null && styles.getCount() > 0)
		{
			Iterator<XmlNode> iterator = styles.iterator();
			try
			{
				while (iterator.hasNext())
				{
					XmlNode el1 = iterator.next();
					for (int i = 0; i < el1.getChildNodes().getCount(); i++)
					{
						this.styleNodes.addItem(el1.getChildNodes().getNode(i));
					}
				}
			}
			finally
			{
				if (TypeHelper.IsInstance(iterator, Disposable.class))
				{
					Disposable disposable = (Disposable) iterator;
					disposable.dispose();
				}
			}
		}
	}

	/**
	 * Reads fo:page-width and fo:page-height in cm from the first style:page-layout-properties in
	 * styles.xml. With no layout it returns false and both values stay 0; without styles.xml it
	 * uses 21 x 29.7. It returns true only when both values are positive.
	 */
	private static boolean readPageSize(OdfPackage OdfPackage, float[] width, float[] height)
	{
		width[0] = 0;
		height[0] = 0;
		String entryName = "styles.xml";
		String stylePath = "//style:page-layout-properties";
		String stylePrefix = "style";
		String ns = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
		if (OdfPackage.hasEntry(entryName))
		{
			XmlNodeList pageStyles = selectNodesInEntry(OdfPackage, entryName, stylePrefix, ns,
					stylePath);
			if (pageStyles != null && pageStyles.getCount() > 0)
			{
				width[0] = ShapeGeometryParser.getFloatAttribute(pageStyles.getNode(0).getAttributes(),
						"fo:page-width", "cm");

				height[0] = ShapeGeometryParser.getFloatAttribute(pageStyles.getNode(0).getAttributes(),
						"fo:page-height", "cm");
			}
			else
			{
				return false;
			}

		}
		else
		{
			width[0] = 21;
			height[0] = 29.7F;
		}

		return width[0] > 0 && height[0] > 0;
	}

	/**
	 * Performs the same lookup in the flat document, but the 21 x 29.7 defaults are written first
	 * and remain when no layout exists, in which case it returns false.
	 */
	private static boolean readFlatPageSize(XmlConfig document, float[] width, float[] height)
	{
		width[0] = 21F;
		height[0] = 29.7F;
		String stylePath = "//style:page-layout-properties";
		String stylePrefix = "style";
		String ns = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
		XmlNodeList pageStyles = selectNodesInDocument(document, stylePrefix, ns, stylePath);
		if (pageStyles != null && pageStyles.getCount() > 0)
		{
			width[0] = ShapeGeometryParser.getFloatAttribute(pageStyles.getNode(0).getAttributes(), "fo:page-width",
					"cm");
			height[0] = ShapeGeometryParser.getFloatAttribute(pageStyles.getNode(0).getAttributes(), "fo:page-height",
					"cm");
			return width[0] > 0F && height[0] > 0F;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Parses the entry into a new document and queries it; the entry stream is disposed
	 * afterwards, while the returned nodes belong to that document.
	 */
	private static XmlNodeList selectNodesInEntry(OdfPackage OdfPackage, String entryName, String prefix,
			String ns, String xPath)
	{
		MemoryStream entryStream = OdfPackage.openEntry(entryName);
		try
		{
			return selectNodesInStream(entryStream, prefix, ns, xPath);
		}
		finally
		{
			entryStream.dispose();
		}
	}

	private static XmlNodeList selectNodesInStream(Stream stream, String prefix, String ns, String xPath)
	{
		XmlConfig doc = new XmlConfig();
		doc.load(stream);

		return selectNodesInDocument(doc, prefix, ns, xPath);
	}

	/**
	 * Binds the single prefix to ns for the query. It returns null when there is no document or no
	 * query engine, which callers treat as no matches.
	 */
	private static XmlNodeList selectNodesInDocument(XmlConfig doc, String prefix, String ns, String xPath)
	{
		if (doc != null && doc.getQueryEngine() != null)
		{
			XmlNamespaces namespaces = new XmlNamespaces(doc.getNameTable());
			namespaces.addNamespace(prefix, ns);

			return doc.getQueryEngine().selectNodes(xPath, namespaces);
		}
		else
		{
			return null;
		}
	}

	private void collectInheritedStyles(String style, ItemList<XmlAttribute> attributes, XmlNamespaces namespaces, int type)
	{
		collectInheritedStyles(style, attributes, namespaces, type, new HashSet<String>());
	}

	private void collectInheritedStyles(String style, ItemList<XmlAttribute> attributes, XmlNamespaces namespaces, int type,
			Set<String> visitedStyles)
	{
		// Each style name is handled once per walk, so a cycle in parent-style-name references
		// ends instead of recursing forever.
		if (!visitedStyles.add(style))
		{
			return;
		}

		String parancStyleNamePath = "style:*";
		String attributeName = "style:name";
		String parentStyleNameAttribute = "style:parent-style-name";

		Iterator<XmlNode> generator = styleNodes.getEnumerator();
		try
		{
			while (((Iterator<?>) generator).hasNext())
			{
				XmlNode node = generator.next();
				String attributeValue = ShapeGeometryParser.getAttribute(node.getAttributes(), attributeName);
				// Only the first node with this name that has a child in the style namespace is
				// used; a matching node without such a child is passed over and the scan
				// continues.
				if (StringHelper.equalsSafe(attributeValue, style))
				{
					XmlNodeList nodes = node.selectNodes(parancStyleNamePath, namespaces);

					XmlAttributes attributes1 = null;
					if (nodes != null && nodes.getCount() > 0)
					{
						attributes1 = nodes.getNode(0).getAttributes();
					}

					if (attributes1 != null)
					{
						int count = attributes1.size();
						for (int i = 0; i < count; i++)
						{
							String name = attributes1.getItem(i).getName();
							boolean flag = false;
							Iterator<XmlAttribute> iterator1 = attributes.getEnumerator();
							try
							{
								while (iterator1.hasNext())
								{
									XmlAttribute item = iterator1.next();
									if (StringHelper.equalsSafe(name, item.getName()))
									{
										flag = true;
										break;
									}
								}
							}
							finally
							{
								if (TypeHelper.IsInstance(iterator1, Disposable.class))
								{
									Disposable disposable = (Disposable) iterator1;
									disposable.dispose();
								}
							}

							// An attribute is copied only if none with that name is collected yet,
							// so the starting style's values win over its parents'. For example,
							// if the style sets fo:color and its parent sets fo:color and
							// fo:font-size, only the parent's fo:font-size is added.
							if (!flag)
							{
								attributes.addItem(attributes1.getItem(i));
								// Each newly added attribute also pulls in the attributes of every
								// descendant of the style node through collectChildStyles, without
								// any name check.
								collectChildStyles(node, attributes, type);
							}
						}

						// After copying, the walk moves on to the parent style and then stops
						// scanning at this level.
						String parentStyle = ShapeGeometryParser.getAttribute(node.getAttributes(), parentStyleNameAttribute);

						if (!StringHelper.isNullOrEmpty(parentStyle))
						{
							collectInheritedStyles(parentStyle, attributes, namespaces, type, visitedStyles);
						}
						return;
					}
				}
			}
		}
		finally
		{
			if (TypeHelper.IsInstance(generator, Disposable.class))
			{
				Disposable disposable = (Disposable) generator;
				disposable.dispose();
			}
		}
	}

	// Collects every descendant's attributes into the target collection, recursing deeper.
	private void collectChildStyles(XmlNode node, ItemList<XmlAttribute> attributes, int type)
	{
		Iterator<XmlNode> enumerator = node.getChildNodes().iterator();
		try
		{
			while (((Iterator<?>) enumerator).hasNext())
			{
				XmlNode child = enumerator.next();
				// Children with no attribute collection are skipped along with their subtrees.
				// Unless type is 2, any text:list-style child and its subtree are skipped too.
				if (child.getAttributes() != null)
				{
					if (type != 2 && "text:list-style".equals(child.getName()))
					{
						continue;
					}

					Iterator<XmlAttribute> getEnumerator = child.getAttributes().iterator();
					while (getEnumerator.hasNext())
					{
						XmlAttribute current = getEnumerator.next();
						attributes.addItem(current);
					}

					collectChildStyles(child, attributes, type);
				}
			}
		}
		finally
		{
			if (TypeHelper.IsInstance(enumerator, Disposable.class))
			{
				Disposable disposable = (Disposable) enumerator;
				disposable.dispose();
			}
		}
	}

	/**
	 * Reads characters from offset[0] one at a time, skipping those that fail isXmlNameChar. In
	 * strict mode the first remaining character must be the pattern's first character; otherwise
	 * characters are skipped until it appears. The rest of the pattern's length is then read in
	 * one go and the whole buffer compared, with no further scanning on a mismatch. End of stream
	 * or any exception gives false.
	 */
	private static boolean matchPrefix(Stream stream, String pattern, boolean strict, long[] offset)
	{
		long p0 = stream.getPosition();
		long offset1 = offset[0];
		try
		{
			boolean s_found = false;
			stream.setPosition(offset[0]);
			EncodingProvider encoding = EncodingProvider.getInstance();
			TextReader textReader = new TextReader(stream, encoding);
			char[] chars;
			int numberOfCharactersToRead = 1;
			int readCharIdx = 0;
			char firstChar = pattern.charAt(0);

			chars = new char[pattern.length()];
			while (true)
			{
				while ((textReader.read(chars, readCharIdx, numberOfCharactersToRead)) != numberOfCharactersToRead)
				{
					return false;
				}

				// offset1 advances by the encoded byte count of what was read, and finally writes
				// it back while restoring the stream, so the next search starts right after this
				// match. For example, after the strict match of <?xml version=, the non-strict
				// <office:document search steps over the rest of the declaration up to the next
				// '<', and fails if that '<' starts a comment or another element.
				offset1 += encoding.getByteCount(chars, readCharIdx, numberOfCharactersToRead);

				if (readCharIdx != 0)
				{
					s_found = StringHelper.equalsSafe(StringHelper.charsToString(chars), pattern);

					return s_found;
				}

				if (!(isXmlNameChar(chars[0])))
				{
					continue;
				}

				if (chars[0] != firstChar)
				{
					if (strict)
					{
						return false;
					}
					continue;
				}

				numberOfCharactersToRead = pattern.length() - 1;
				readCharIdx++;

			}
		}
		catch (Throwable e)
		{
			return false;
		}
		finally
		{
			offset[0] = offset1;
			stream.setPosition(p0);
		}
	}

	/**
	 * A character that fails all four tests is stepped over by matchPrefix without being compared
	 * to the pattern.
	 */
	private static boolean isXmlNameChar(char ch)
	{
		return CharUtil.isLetterOrMark(ch) ||
				CharUtil.isPunctuation(ch) ||
				CharUtil.isSymbol(ch) ||
				CharUtil.isWhiteSpace(ch);
	}
}
