/*
 * Writes XML through the XmlTextWriter base and, in strict mode, rewrites namespace and
 * relationship URIs from their transitional form to their strict form. A static table built once
 * at class load pairs each transitional URI with its strict counterpart, and mapUri consults it.
 * writeStartElement, lookupPrefix and writeNamespaceAttribute route through mapUri, as does the
 * uri attribute of writeRelationshipAttribute. The conversion mode given to a constructor picks
 * the mode, and a writer built without one does not map. URIs missing from the table, and null or
 * empty ones, pass through unchanged.
 */
package com.belvovio.parser.internal.c.a.s.internal.workbook;

import com.belvovio.parser.internal.chart.render.Collections.Generic.MappingTable;
import com.belvovio.parser.internal.c.a.s.internal.encoding.Encoding;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.TextWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlTextWriter;

/// <summary>
/// The xml writer which provides uri mapping.
/// </summary>
public class UriMappingWriter extends XmlTextWriter
{
    /**
     * True only when the constructor received conversion mode 2. It is the one flag mapUri checks.
     * Because it is public, it can also be changed after construction, which changes every later
     * mapping.
     */
    public boolean strictMode;
    /**
     * True only when the constructor received conversion mode 1. Modes 1 and 2 exclude each other,
     * and any other value leaves both flags false.
     */
    public boolean transitionalMode;
    
	/**
	 * This table is static and shared by every instance. Keys are transitional URIs and values are
	 * their strict replacements. Each full URI is its own key, so slide and slideLayout, or the
	 * bare relationships URI and its longer forms, are separate entries rather than prefixes of
	 * one another.
	 */
	private static final MappingTable<String, String> uriMap = new MappingTable<String, String>();
    /** 
     Fills the map of transitional uris to strict uris.
    */
    static
    {
        // Entries are listed one by one rather than derived by rewriting a prefix, because the
        // strict path does not follow the transitional one uniformly. This key comes from a dated
        // 2011 path, yet it maps into the same officeDocument/relationships folder as the 2006
        // keys.
        uriMap.addItem("http://schemas.microsoft.com/office/2011/relationships/chartColorStyle", "http://purl.oclc.org/ooxml/officeDocument/relationships/chartColorStyle");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartUserShapes", "http://purl.oclc.org/ooxml/officeDocument/relationships/chartUserShapes");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart", "http://purl.oclc.org/ooxml/officeDocument/relationships/chart");
        uriMap.addItem("http://schemas.microsoft.com/office/2011/relationships/chartStyle", "http://purl.oclc.org/ooxml/officeDocument/relationships/chartStyle");
        uriMap.addItem("http://schemas.microsoft.com/office/2014/relationships/chartEx", "http://purl.oclc.org/ooxml/officeDocument/relationships/chartEx");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramColors", "http://purl.oclc.org/ooxml/officeDocument/relationships/diagramColors");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramData", "http://purl.oclc.org/ooxml/officeDocument/relationships/diagramData");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout", "http://purl.oclc.org/ooxml/officeDocument/relationships/diagramLayout");
        // This is a namespace rather than a relationship type. The drawingml diagram namespace
        // maps into the strict drawingml folder, not the relationships folder.
        uriMap.addItem("http://schemas.openxmlformats.org/drawingml/2006/diagram", "http://purl.oclc.org/ooxml/drawingml/diagram");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramQuickStyle", "http://purl.oclc.org/ooxml/officeDocument/relationships/diagramQuickStyle");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles", "http://purl.oclc.org/ooxml/officeDocument/relationships/tableStyles");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/themeOverride", "http://purl.oclc.org/ooxml/officeDocument/relationships/themeOverride");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme", "http://purl.oclc.org/ooxml/officeDocument/relationships/theme");
        uriMap.addItem("http://schemas.microsoft.com/office/2007/relationships/diagramDrawing", "http://purl.oclc.org/ooxml/officeDocument/relationships/diagramDrawing");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/legacyDiagramText", "http://purl.oclc.org/ooxml/officeDocument/relationships/legacyDiagramText");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing", "http://purl.oclc.org/ooxml/officeDocument/relationships/vmlDrawing");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/commentAuthors", "http://purl.oclc.org/ooxml/officeDocument/relationships/commentAuthors");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/handoutMaster", "http://purl.oclc.org/ooxml/officeDocument/relationships/handoutMaster");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster", "http://purl.oclc.org/ooxml/officeDocument/relationships/notesMaster");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide", "http://purl.oclc.org/ooxml/officeDocument/relationships/notesSlide");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument", "http://purl.oclc.org/ooxml/officeDocument/relationships/officeDocument");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps", "http://purl.oclc.org/ooxml/officeDocument/relationships/presProps");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout", "http://purl.oclc.org/ooxml/officeDocument/relationships/slideLayout");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideMaster", "http://purl.oclc.org/ooxml/officeDocument/relationships/slideMaster");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide", "http://purl.oclc.org/ooxml/officeDocument/relationships/slide");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tags", "http://purl.oclc.org/ooxml/officeDocument/relationships/tags");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps", "http://purl.oclc.org/ooxml/officeDocument/relationships/viewProps");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/downRev", "http://purl.oclc.org/ooxml/officeDocument/relationships/downRev");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/graphicFrameDoc", "http://purl.oclc.org/ooxml/officeDocument/relationships/graphicFrameDoc");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/pictureXml", "http://purl.oclc.org/ooxml/officeDocument/relationships/pictureXml");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/shapeXml", "http://purl.oclc.org/ooxml/officeDocument/relationships/shapeXml");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/activeXControlBinary", "http://purl.oclc.org/ooxml/officeDocument/relationships/activeXControlBinary");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/control", "http://purl.oclc.org/ooxml/officeDocument/relationships/control");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/audio", "http://purl.oclc.org/ooxml/officeDocument/relationships/audio");
        // Package-level relationship types change folders: the package/2006/relationships/metadata
        // path maps under officeDocument/relationships/metadata in the strict form.
        uriMap.addItem("http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties", "http://purl.oclc.org/ooxml/officeDocument/relationships/metadata/core-properties");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties", "http://purl.oclc.org/ooxml/officeDocument/relationships/custom-properties");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXml", "http://purl.oclc.org/ooxml/officeDocument/relationships/customXml");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXmlProps", "http://purl.oclc.org/ooxml/officeDocument/relationships/customXmlProps");
        // Here the path is also shortened. Only the last segment, origin, survives, so
        // digital-signature is dropped from the strict URI.
        uriMap.addItem("http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/origin", "http://purl.oclc.org/ooxml/officeDocument/relationships/origin");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties", "http://purl.oclc.org/ooxml/officeDocument/relationships/extended-properties");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/font", "http://purl.oclc.org/ooxml/officeDocument/relationships/font");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image", "http://purl.oclc.org/ooxml/officeDocument/relationships/image");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/oleObject", "http://purl.oclc.org/ooxml/officeDocument/relationships/oleObject");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/package", "http://purl.oclc.org/ooxml/officeDocument/relationships/package");
        uriMap.addItem("http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail", "http://purl.oclc.org/ooxml/officeDocument/relationships/metadata/thumbnail");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/vbaProject", "http://purl.oclc.org/ooxml/officeDocument/relationships/vbaProject");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/vbaProjectSignature", "http://purl.oclc.org/ooxml/officeDocument/relationships/vbaProjectSignature");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/video", "http://purl.oclc.org/ooxml/officeDocument/relationships/video");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/calcChain", "http://purl.oclc.org/ooxml/officeDocument/relationships/calcChain");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartsheet", "http://purl.oclc.org/ooxml/officeDocument/relationships/chartsheet");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/connections", "http://purl.oclc.org/ooxml/officeDocument/relationships/connections");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/dialogsheet", "http://purl.oclc.org/ooxml/officeDocument/relationships/dialogsheet");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing", "http://purl.oclc.org/ooxml/officeDocument/relationships/drawing");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLink", "http://purl.oclc.org/ooxml/officeDocument/relationships/externalLink");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/sheetMetadata", "http://purl.oclc.org/ooxml/officeDocument/relationships/sheetMetadata");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheDefinition", "http://purl.oclc.org/ooxml/officeDocument/relationships/pivotCacheDefinition");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheRecords", "http://purl.oclc.org/ooxml/officeDocument/relationships/pivotCacheRecords");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotTable", "http://purl.oclc.org/ooxml/officeDocument/relationships/pivotTable");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/queryTable", "http://purl.oclc.org/ooxml/officeDocument/relationships/queryTable");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/sharedStrings", "http://purl.oclc.org/ooxml/officeDocument/relationships/sharedStrings");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionHeaders", "http://purl.oclc.org/ooxml/officeDocument/relationships/revisionHeaders");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionLog", "http://purl.oclc.org/ooxml/officeDocument/relationships/revisionLog");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/usernames", "http://purl.oclc.org/ooxml/officeDocument/relationships/usernames");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableSingleCells", "http://purl.oclc.org/ooxml/officeDocument/relationships/tableSingleCells");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles", "http://purl.oclc.org/ooxml/officeDocument/relationships/styles");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/table", "http://purl.oclc.org/ooxml/officeDocument/relationships/table");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/volatileDependencies", "http://purl.oclc.org/ooxml/officeDocument/relationships/volatileDependencies");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments", "http://purl.oclc.org/ooxml/officeDocument/relationships/comments");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet", "http://purl.oclc.org/ooxml/officeDocument/relationships/worksheet");
        // This key is distinct from the extended-properties key above. Both spellings are listed,
        // and each maps to its own strict spelling.
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extendedProperties", "http://purl.oclc.org/ooxml/officeDocument/relationships/extendedProperties");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink", "http://purl.oclc.org/ooxml/officeDocument/relationships/hyperlink");
        // This is the bare relationships URI, used as a namespace rather than a relationship type.
        // As a separate key it matches only this exact string, not the longer type URIs above.
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "http://purl.oclc.org/ooxml/officeDocument/relationships");
        // The ole namespace under presentationml maps to officeDocument/oleObject, so the strict
        // form changes both the folder and the final name.
        uriMap.addItem("http://schemas.openxmlformats.org/presentationml/2006/ole", "http://purl.oclc.org/ooxml/officeDocument/oleObject");
        // These are the main presentation and drawing namespaces, the same URIs as two of the
        // NamespaceSet entries in PptNamespaces. In strict mode, elements written in them through
        // writeStartElement therefore get strict namespaces.
        uriMap.addItem("http://schemas.openxmlformats.org/presentationml/2006/main", "http://purl.oclc.org/ooxml/presentationml/main");
        uriMap.addItem("http://schemas.openxmlformats.org/drawingml/2006/main", "http://purl.oclc.org/ooxml/drawingml/main");
        uriMap.addItem("http://schemas.openxmlformats.org/drawingml/2006/table", "http://purl.oclc.org/ooxml/drawingml/table");
    }
    
	/// <summary>
	/// Initializes a new instance of the <see cref="UriMappingWriter"/> class.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="encoding">The encoding.</param>
	/// <param name="conversionMode">The conversion mode.</param>
	public UriMappingWriter(BaseStream stream, Encoding encoding, int conversionMode)
    {
        // Java requires the base writer to be constructed first. The flags are set after that,
        // before any element can be written.
        super(stream, encoding);
		// Mode 2 selects strict output. For example, conversionMode 2 gives strictMode true and
		// transitionalMode false, so mapUri rewrites table hits; mode 0 or 3 leaves both flags
		// false.
		this.strictMode = (conversionMode == 2);
		this.transitionalMode = (conversionMode == 1);
    }

    /**
     * This constructor leaves both flags at their default of false, so the writer writes every URI
     * as given unless strictMode is set later.
     */
    public UriMappingWriter(BaseStream stream, Encoding encoding)
    {
        super(stream, encoding);
    }
    
	/// <summary>
	/// Initializes a new instance of the <see cref="UriMappingWriter"/> class.
	/// </summary>
	/// <param name="textWriter">The text writer.</param>
	/// <param name="conversionMode">The conversion mode.</param>
	public UriMappingWriter(TextWriter textWriter, int conversionMode)
    {
        // The mode rule is the same as in the stream constructor, but output goes through an
        // existing text writer, so no encoding is chosen here.
        super(textWriter);
		this.strictMode = (conversionMode == 2);
		this.transitionalMode = (conversionMode == 1);
    }

    /// <summary>
    /// Writes a start element, maps the namespace uri in strict mode.
    /// </summary>
    /// <param name="prefix">The prefix.</param>
    /// <param name="localName">The local name.</param>
    /// <param name="ns">The namespace uri.</param>
    @Override
    public void writeStartElement(String prefix, String localName, String ns)
    {
        // Only the namespace is mapped; the prefix and local name stay as given. For example, in
        // strict mode, ns presentationml/2006/main is written as
        // purl.oclc.org/ooxml/presentationml/main.
        super.writeStartElement(prefix, localName, mapUri(ns));
    }
    
	///
	/// <summary>
	/// Finds the namespace prefix for a namespace.
	/// Maps the namespace uri in strict mode.
	/// </summary>
	/// <param name="ns">The namespace</param>
	///
	/// <returns>The namespace prefix.</returns>
    @Override
    public String lookupPrefix(String ns)
    {
        // The URI is mapped before the lookup so that a caller asking with the transitional URI is
        // matched against the strict URI that writeStartElement and writeNamespaceAttribute put
        // into the output in strict mode. Without this, the search would use a namespace that was
        // never written.
        return super.lookupPrefix(mapUri(ns));
    }

    /// <summary>
    /// Writes xml namespace attribute, maps the value in strict mode.
    /// </summary>
    /// <param name="prefix">The namespace prefix.</param>
    /// <param name="localName">The namespace name.</param>
    /// <param name="ns">The namespace uri.</param>
    /// <param name="value">The namespace value.</param>
    public final void writeNamespaceAttribute(
        String prefix, 
        String localName, 
        String ns, 
        String value)
    {
        // The ns argument, which names the attribute's own namespace, is passed through unmapped.
        // Only the value, the declared URI, is mapped.
        super.writeAttributeString(prefix, localName, ns, mapUri(value));
    }

    /// <summary>
    /// Writes xml relationship attribute, maps the value of a "uri" attribute in strict mode.
    /// </summary>
    /// <param name="localName">The attribute name.</param>
    /// <param name="relationsId">The attribute value.</param>
    public final void writeRelationshipAttribute(String localName, String relationsId)
    {
        // Only an attribute whose name is exactly uri, matched case-sensitively, has its value
        // mapped. For example, an Id attribute with value rId3 is written as given.
        super.writeAttributeString(localName, "uri".equals(localName) ? mapUri(relationsId) : relationsId);
    }

    /// <summary>
    /// Tries to get the specific strict uri.
    /// </summary>
    /// <param name="uri">The uri.</param>
    /// <param name="strictUri">The strict uri.</param>
    /// <returns>Whether a map item is found.</returns>
    public static boolean tryGetStrictUri(String uri, String[] strictUri)
    {
        // This method is static and does not depend on any writer's mode, so it reads the table
        // even when no instance is strict. strictUri is an out slot: on a hit, its first element
        // receives the strict URI, so callers must pass an array with at least one element.
        return uriMap.tryGetValue(uri, strictUri);
    }
    
	/// <summary>
	/// Maps the URI.
	/// </summary>
	/// <param name="uri">The URI.</param>
	/// <returns>Mapped uri.</returns>
	private String mapUri(String uri)
	{
		// The result starts as the input, so every path that maps nothing returns the caller's own
		// string.
		String mappedUri = uri;
		// Outside strict mode, which includes transitional mode and the two-argument stream
		// constructor, the URI is returned untouched.
		if (this.strictMode)
		{
                    // This is a one-element out slot for tryGetValue, and it starts as null.
                    String[] tmpStrings = new String[1];
                    // The null-or-empty test runs first and short-circuits, so the table is never
                    // queried with null or an empty string.
                    boolean mapFailed =
                            (StringExtensions.isNullOrEmpty(uri)) ||
                            (uriMap.tryGetValue(uri, tmpStrings) == false);
                    // This is read before the failure check. On a hit it holds the strict URI.
                    // After a miss or a skipped lookup, its value is not relied on, because the
                    // next test replaces it.
                    mappedUri = tmpStrings[0];

                    // On failure the input is restored. For example, a uri ending in
                    // 2006/relationships/slide maps to
                    // purl.oclc.org/ooxml/officeDocument/relationships/slide, while an unlisted
                    // uri, or an empty string, comes back unchanged.
                    if(mapFailed == true)
                        mappedUri = uri;
		}
		// The result is null only if the input was null, because a hit returns one of the non-null
		// table values and every other path returns uri.
		return mappedUri;
	}    
}
