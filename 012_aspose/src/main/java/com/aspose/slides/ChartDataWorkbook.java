/*
 * Loads a chart's embedded spreadsheet package into worksheets, a shared string table, cell format
 * collections and a map of defined names, lets callers read or create cells by sheet index, sheet
 * name or range text, and writes the package back as a zip. A constructor must run loadWorkbook
 * before any cell access, because that call creates the worksheet collection and the tables the
 * sheets share. Saving goes through saveTo and then writeParts, which renames sheet parts,
 * rebuilds the styles, shared strings and sheet list, and keeps only the parts reachable through
 * relationships. It then writes the content types entry and each part. Range strings are turned
 * into cell coordinates by parseRangeReferences, which follows defined names recursively.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.common.AbortException;
import com.aspose.slides.common.Comparers;
import com.aspose.slides.compression.zip.ZipArchive;
import com.aspose.slides.compression.zip.ZipEntryStream;
import com.aspose.slides.openxml.DefinedNameElement;
import com.aspose.slides.openxml.OpenXmlElement;
import com.aspose.slides.openxml.PackagePart;
import com.aspose.slides.openxml.PackageWriter;
import com.aspose.slides.openxml.Relationship;
import com.aspose.slides.openxml.RelationshipCollection;
import com.aspose.slides.openxml.SharedStringsPart;
import com.aspose.slides.openxml.SpreadsheetDocument;
import com.aspose.slides.openxml.StylesPart;
import com.aspose.slides.openxml.WorkbookElement;
import com.aspose.slides.openxml.WorkbookPart;
import com.aspose.slides.openxml.WorksheetPart;
import com.aspose.slides.openxml.XmlPart;
import com.aspose.slides.port.lang.StringSwitch;
import com.aspose.slides.port.lang.TypeUtil;
import com.aspose.slides.port.system.IntParser;
import com.aspose.slides.port.system.InvalidOperationException;
import com.aspose.slides.port.system.MathExtensions;
import com.aspose.slides.port.system.ObjectTypes;
import com.aspose.slides.port.system.StringExtensions;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.port.system.io.MemoryByteStream;
import com.aspose.slides.port.system.resources.ResourceManager;
import com.aspose.slides.port.system.text.Encodings;
import com.aspose.slides.port.system.xml.XmlAttribute;
import com.aspose.slides.port.system.xml.XmlDocument;
import com.aspose.slides.port.system.xml.XmlElement;
import com.aspose.slides.port.system.xml.XmlNode;
import com.aspose.slides.port.system.xml.XmlStreamWriter;

import java.util.Iterator;

/**
 * Holds the open package together with the in-memory collections built from it. Edits made through
 * cells live in those collections until writeParts serialises them back into the package parts.
 */
public class ChartDataWorkbook implements IChartDataWorkbook {
    
    Chart chart;
    SpreadsheetDocument spreadsheetDocument;
    WorkbookPart workbookPart;
    WorkbookElement workbookElement;
    SharedStringsPart sharedStringsPart;
    StylesPart stylesPart;
    private WorksheetCollection worksheets;
    SharedStringTable sharedStringTable;
    CellFormatCollection cellFormats;
    CellStyleFormatCollection cellStyleFormats;

    /**
     * Namespace used both to read each sheet entry's relationship id when loading and to write it
     * when saving.
     */
    private String relationshipNamespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

    /**
     * Maps each defined name to its reference text, for example a name pointing at a sheet range;
     * parseRangeReferences and isRangeResolvable look names up here.
     */
    Hashtable definedNames = new Hashtable();

    /**
     * Builds all state from an opened package. The worksheet collection and shared string table
     * are created first because every ChartDataWorksheet constructed below receives them. The
     * shared strings are read before the sheets so that string indices are already resolvable.
     */
    void loadWorkbook(SpreadsheetDocument spreadsheetDocument){
        this.worksheets = new WorksheetCollection(this);
        sharedStringTable = new SharedStringTable(this);
        this.spreadsheetDocument = spreadsheetDocument;
        workbookPart = spreadsheetDocument.workbookPart;

        workbookElement = workbookPart.getWorkbook();
        sharedStringsPart = spreadsheetDocument.sharedStringsPart;
        stylesPart = spreadsheetDocument.stylesPart;

        // Each child of the shared strings root adds one table entry from a nested element's inner
        // text, with a fallback one level deeper. Entries are added in document order, so entry i
        // matches index i as stored in cells.
        if (sharedStringsPart != null) {
            for (OpenXmlElement ssi : sharedStringsPart.getRoot().getChildren("","http://schemas.openxmlformats.org/spreadsheetml/2006/main")) {
                OpenXmlElement sharedString = ssi.getChild("","http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                if (sharedString == null) {
                    sharedString = ssi.getChild("","http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                    if (sharedString != null) {
                        sharedString = sharedString.getChild("","http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                    }
                }
                sharedStringTable.add(sharedString.getInnerText());
            }
        }

        cellFormats = new CellFormatCollection(this);
        if (stylesPart != null && stylesPart.getCellFormatsElement() != null) {
            cellFormats.load(stylesPart.getCellFormatsElement());
        }
        cellStyleFormats = new CellStyleFormatCollection(this);
        if (stylesPart != null && stylesPart.getCellStyleFormatsElement() != null) {
            cellStyleFormats.load(stylesPart.getCellStyleFormatsElement());
        }

        // A worksheet object is created for every worksheet part, but it gets its sheet id, name
        // and index only from the sheets element further down.
        for (Iterator iterator = spreadsheetDocument.worksheetParts.iterator(); iterator.hasNext();) {
            WorksheetPart sheet = (WorksheetPart) iterator.next();
            new ChartDataWorksheet(this, sheet.getPart(), sharedStringTable);
        }

        OpenXmlElement tmp = workbookElement.getChild("definedNames",workbookElement.getNamespaceURI());

        if (tmp != null) {
            OpenXmlElement[] definedNameList = tmp.getChildren("definedName",workbookElement.getNamespaceURI());

            for (int i = 0; i < definedNameList.length; i++) {
                DefinedNameElement definedName = (DefinedNameElement)definedNameList[i];
                // Entries with an empty name are skipped; a repeated name goes to
                // Hashtable.addItem as a second insert.
                if (!"".equals(definedName.getName())) {
                    definedNames.addItem(definedName.getName(), definedName.getInnerText());
                }
            }

        }
        tmp = workbookElement.getChild("sheets",workbookElement.getNamespaceURI());

        if (tmp != null) {
            // Each sheet entry's relationship id is resolved to a package part, and the part's tag
            // is cast to the worksheet created above. Registration follows the order of the sheets
            // element, so that order defines worksheet indices.
            for (OpenXmlElement sheetinfo : tmp.getChildren("sheet",workbookElement.getNamespaceURI())) {
                String sheetId = sheetinfo.getAttribute("", this.relationshipNamespace);
                ChartDataWorksheet sheet = (ChartDataWorksheet)spreadsheetDocument.getPart(workbookPart.getRelationships().getById(sheetId).getTarget()).tag;

                if (sheet != null) {
                    sheet.setSheetId(sheetinfo.getAttribute("sheetId",""));
                    sheet.setName(sheetinfo.getAttributeOrDefault("name", "", ""));
                    sheet.setIndex(worksheets.register(sheet));
                }
            }
        }
    }

    /**
     * Loads a workbook from caller-supplied bytes; an AbortException raised while reading is
     * rethrown as a PptxReadException.
     */
    ChartDataWorkbook(ByteStream stream, Chart chart)
    {
		try
		{
		    loadPackage(stream);
		}
		catch (AbortException e)
		{
		    throw new PptxReadException("Workbook reading aborted.", e);
		}
    }

    /**
     * Needs random access because it peeks one byte and steps back. A stream that cannot seek is
     * first copied into memory in 4096-byte chunks until a read returns 0. If the first byte is
     * not 0x50, nothing is loaded.
     */
    private void loadPackage(ByteStream template)
    {
        ByteStream bsource;
        if (!template.canSeek())
        {
            byte[] buf = new byte[4096];
            MemoryByteStream bs = new MemoryByteStream((int)0L);
            do
            {
                int bytesRead = template.read(buf, 0, buf.length);
                if (bytesRead == 0)
                {
                    break;
                }
                bs.write(buf, 0, bytesRead);
            } while (true);
            bs.seek(0L, 0);
            bsource = bs;
        }
        else
        {
            template.seek(0L, 0);
            bsource = template;

        }

        // peek at the first byte: 0x50 ('P') marks a zip package
        byte b = (byte)bsource.readByte();
        // Steps back one byte from the current position so the package reader starts at the first
        // byte.
        bsource.seek(-1L, 1);

        if (b == 0x50)
        {
            SpreadsheetDocument pkg = new SpreadsheetDocument(bsource, false);
            loadWorkbook(pkg);
        }

    }
    WorksheetCollection getWorksheets()
    {
        return worksheets;
    }
        
    /**
     * Builds the package in a fresh zip archive and then writes it to the stream; the archive is
     * disposed even when writing fails.
     */
    void saveTo(ByteStream stream)
    {
		ZipArchive output = new ZipArchive();
		try
		{
		    writeParts(new PackageWriter(output, null));
		    output.saveTo(stream);
		}
		finally
		{
		    if (output != null)
		    {
		        output.dispose();
		    }
		}
    }

    /**
     * Creates a new workbook from the bundled template resource. A missing resource throws
     * PptxException, and the template stream is disposed once loading finishes or fails.
     */
    ChartDataWorkbook(Chart chart)
    {
        this.chart = chart;
		ByteStream template = ResourceManager.getInstance().getStream(StringExtensions.concat(resourcesPath, "template.xlsx"));
		try
		{
		    if (template == null) throw new PptxException("Aspose.Slides.dll is broken.");
		    SpreadsheetDocument pkg = new SpreadsheetDocument(template, false);
		    loadWorkbook(pkg);
		}
		finally
		{
		    if (template != null)
		    {
		        template.dispose();
		    }
		}
    }
    /**
     * Serialises the in-memory state back into the package parts, then writes every reachable part
     * into the archive. The steps must run in order: names are mapped before any part is written,
     * collections are written into XML before parts are collected, and XML parts are released only
     * at the end.
     */
    private void writeParts(PackageWriter context)
    {
        // Sheet parts are renamed by collection order, so the third worksheet becomes
        // /xl/worksheets/sheet3.xml whatever its name was when loaded.
        int pos = 1;
        for (ChartDataWorksheet sheet : getWorksheets())
        {
            context.mapPartName(sheet.part.packagePart.name, StringExtensions.concatWithNumber((String)"/xl/worksheets/sheet", pos++, ".xml"));
        }

        // Called once before any sheet saves, so every sheet writes against the same prepared
        // table.
        sharedStringTable.prepare();
        for (ChartDataWorksheet sheet : getWorksheets())
        {
            sheet.save(context);
        }
        stylesPart = spreadsheetDocument.stylesPart;
        // The old style elements are removed and rebuilt from the collections. Without the
        // removal, a loaded file would end up with duplicate format lists.
        if (stylesPart.getCellStyleFormatsElement() != null)
        {
            stylesPart.getRootElement().removeChild(stylesPart.getCellStyleFormatsElement());
        }
        if (stylesPart.getCellFormatsElement() != null)
        {
            stylesPart.getRootElement().removeChild(stylesPart.getCellFormatsElement());
        }
        if (cellFormats.size() > 0)
        {
            // The new cell formats element goes first under the styles root and gets a count equal
            // to the collection size; it is written only if the collection is not empty.
            OpenXmlElement cellFormatsNode = stylesPart.getRootElement().prependChild("", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
            cellFormatsNode.setPrefix("");
            cellFormatsNode.setIntAttribute("count","",cellFormats.size());
            cellFormats.save(cellFormatsNode);
        }
        if (cellStyleFormats.size() > 0)
        {
            OpenXmlElement prev = stylesPart.findElement("cellStyleXfs", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
            OpenXmlElement cellStyleFormatsNode = new OpenXmlElement("", "", "http://schemas.openxmlformats.org/spreadsheetml/2006/main", stylesPart);
            stylesPart.getRootElement().insertAfter(cellStyleFormatsNode, prev);
            cellStyleFormatsNode.setPrefix("");
            cellStyleFormatsNode.setIntAttribute("count","", cellStyleFormats.size());
            cellStyleFormats.save(cellStyleFormatsNode);
        }

        sharedStringsPart = spreadsheetDocument.sharedStringsPart;
        if (sharedStringsPart != null)
        {
            // The shared strings root is cleared and refilled from the table in index order, so
            // positions again match the indices the sheets refer to.
            sharedStringsPart.getRoot().removeAll();
            for (String s : sharedStringTable)
            {
                sharedStringsPart.getRoot().setIntAttribute("uniqueCount", "", sharedStringTable.uniqueCount);
                sharedStringsPart.getRoot().setIntAttribute("count", "", sharedStringTable.count);
                OpenXmlElement si =sharedStringsPart.getRoot().appendChild("","http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                si.setPrefix("");
                OpenXmlElement t = si.appendChild("","http://schemas.openxmlformats.org/spreadsheetml/2006/main");
                // Adds xml:space="preserve" when the string trims to empty or ends in a space, so
                // readers keep the whitespace; "a " gets it, "a" does not.
                if("".equals(StringExtensions.trim(s)) || (s.length()>0 &&s.charAt(s.length()-1) == ' '))
                {
                    t.setAttribute("space", "", "preserve");
                    t.getAttributes().get(0).setPrefix("xml");
                }
                t.setInnerText(s);
                t.setPrefix("");
            }
        }
        // The sheet list is rebuilt from the collection. Each sheet gets a new worksheet
        // relationship and a sheetId counting from 1, so ids loaded from the file are not kept.
        OpenXmlElement sheetsNode = workbookElement.getChild("sheets","http://schemas.openxmlformats.org/spreadsheetml/2006/main");
        sheetsNode.removeAll();
        int sheetId = 1;
        for (ChartDataWorksheet sheet : worksheets)
        {
            OpenXmlElement sheetElement = sheetsNode.appendChild("sheet", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
            Relationship rel = workbookPart.getRelationships().add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet", sheet.part.packagePart.name);
            sheetElement.setAttribute("", this.relationshipNamespace, rel.getId());
            sheetElement.setIntAttribute("sheetId", "", sheetId++);
            sheetElement.setAttributeIfNotDefault("name", "", sheet.getName(), "");
        }


        // Required parts are gathered by walking relationships from the root relationships part;
        // parts that are not reachable are left out of the output.
        Hashtable requiredParts = new Hashtable(spreadsheetDocument.parts.size());
        PackagePart rootPart = spreadsheetDocument.getPart(SpreadsheetDocument.getRelationshipsPartName("/"));
        requiredParts.addItem(rootPart, rootPart);
        collectRelationships(spreadsheetDocument, spreadsheetDocument.relationships, requiredParts);

        byte[] buffer = new byte[65536];

        ArrayList requiredPartsList = new ArrayList(spreadsheetDocument.parts.size());
        // Parts with no mapped output name are dropped. The rest are sorted by output name so
        // entries are written in a stable order.
        for (PackagePart part : (ICollection<PackagePart>) requiredParts.getValues())
        {
            String partName = context.getMappedName(part.name);
            if (partName == null)
            {
                continue;
            }
            requiredPartsList.addItem(new DictionaryEntry(partName, part));
        }
        requiredPartsList.sort(Comparers.keyComparer);

        //write [Content_Types].xml
        MemoryByteStream packageXmlStream = new MemoryByteStream();
		try
		{
		
		    // The entry name drops the leading slash, as zip entry names have none.
		    String packageStreamName = StringExtensions.substring((String)"/[Content_Types].xml", 1, "/[Content_Types].xml".length() - 1);
		    XmlStreamWriter xmlTarget = new XmlStreamWriter(packageXmlStream, Encodings.getUtf8());
		    xmlTarget.setFormatting(context.indent ? 1 : 0);
		    xmlTarget.writeStartDocument();
		    xmlTarget.writeStartElement("Types");
		    xmlTarget.writeAttribute("", "http://schemas.openxmlformats.org/package/2006/content-types");
		
		    // Maps each lower-cased extension to a default content type. The first part with an
		    // extension sets it; a later part with the same extension but a different type sets
		    // the entry to empty, which marks a conflict. With two .xml parts of different types,
		    // no Default is written for .xml and both parts get an Override.
		    Hashtable defaults = new Hashtable();
		   for (DictionaryEntry e : (Iterable<DictionaryEntry>) requiredPartsList)
		    {
		        PackagePart part = (PackagePart)e.getValue();
		        String fullFile = (String)e.getKey();
		        int p;
		        // Part names without a dot get neither a Default nor an Override entry.
		        if ((p = StringExtensions.lastIndexOf(fullFile, '.')) < 0)
		        {
		            continue;
		        }
		        String ext = StringExtensions.toLowerInvariant(StringExtensions.substringFrom(fullFile, p));
		        String ctype = (String)defaults.get_Item(ext);
		        if (ctype == null)
		        {
		            defaults.set_Item(ext, part.contentType);
		            continue;
		        }
		        if ("".equals(ctype))
		        {
		            continue;
		        }
		        if (StringExtensions.areEqual(ctype, part.contentType))
		        {
		            continue;
		        }
		        defaults.set_Item(ext, "");
		    }
		   for (DictionaryEntry default_ : (Iterable<DictionaryEntry>) defaults)
		    {
		        String ctype = (String)default_.getValue();
		        if ("".equals(ctype))
		        {
		            continue;
		        }
		        xmlTarget.writeStartElement("Default");
		        // The stored key includes its dot, as in ".xml", so the dot is cut off for the
		        // Extension attribute.
		        xmlTarget.writeAttribute("Extension", StringExtensions.substringFrom((String)default_.getKey(), 1));
		        xmlTarget.writeAttribute("ContentType", ctype);
		        xmlTarget.writeEndElement();
		    }
		   for (DictionaryEntry e : (Iterable<DictionaryEntry>) requiredPartsList)
		    {
		        String fullFile = (String)e.getKey();
		        int p;
		        if ((p = StringExtensions.lastIndexOf(fullFile, '.')) < 0)
		        {
		            continue;
		        }
		        String ext = StringExtensions.toLowerInvariant(StringExtensions.substringFrom(fullFile, p));
		        // An Override is written only when a part's type differs from its extension's
		        // default, which includes every part whose extension was marked as a conflict.
		        if (StringExtensions.areEqual((String)defaults.get_Item(ext), ((PackagePart)e.getValue()).contentType))
		        {
		            continue;
		        }
		        xmlTarget.writeStartElement("Override");
		        xmlTarget.writeAttribute("PartName", fullFile);
		        xmlTarget.writeAttribute("ContentType", ((PackagePart)e.getValue()).contentType);
		        xmlTarget.writeEndElement();
		    }
		
		    xmlTarget.writeEndElement();
		    xmlTarget.writeEndDocument();
		    xmlTarget.flush();
		
		    context.getArchive().addEntry(packageStreamName, null, packageXmlStream.toArray());
		}
		finally
		{
		    if (packageXmlStream != null)
		    {
		        packageXmlStream.dispose();
		    }
		}
        
        //write named parts
        for (DictionaryEntry e : (Iterable<DictionaryEntry>) requiredPartsList)
        {
            String partName = (String)e.getKey();
                String fullFile = partName;
            // Strips the leading slash, for example "/xl/workbook.xml" becomes "xl/workbook.xml".
            String storageName = StringExtensions.substring(partName, 1, partName.length() - 1);
            PackagePart part = (PackagePart)e.getValue();
			MemoryByteStream bs = new MemoryByteStream();
			try
			{
		
			    // Content is chosen by priority: XML part, then relationships, then raw bytes,
			    // then a stream from the source archive. A part with none of these aborts the
			    // save.
			    if (part.xmlPart != null)
			    {
			        writePart(context, bs, part.xmlPart);
			    }
			    else if (part.relationships != null)
			    {
							// Relationships are saved against the folder of the part name, the
							// prefix up to and including the last slash.
							part.relationships.save(context, bs,
			        StringExtensions.substring(fullFile, 0, StringExtensions.lastIndexOf(fullFile, '/') + 1));
			    }
			    else if (part.data != null)
			    {
			        bs.write(part.data, 0, part.data.length);
			    }
			    else if (part.source != null)
			    {
			        // Copies the source entry through the shared 64 KB buffer until a read returns
			        // 0.
			        ZipEntryStream us = part.source.openStream();
					try
					{
					    do
					    {
					        int bytesRead = us.read(buffer, 0, buffer.length);
					        if (bytesRead == 0)
					        {
					            break;
					        }
					        bs.write(buffer, 0, bytesRead);
					    } while (true);
					}
					finally
					{
					    if (us != null)
					    {
					        us.dispose();
					    }
					}
			    }
			    else
			    {
			        throw new PptxException("Internal saving error.");
			    }

			    context.getArchive().addEntry(storageName, null, bs.toArray());
			}
			finally
			{
			    if (bs != null)
			    {
			        bs.dispose();
			    }
			}
        }
        // Releases the XML of every part in the document, not only the written ones; this has to
        // come after all parts are serialised.
        for (PackagePart part : (ICollection<PackagePart>) spreadsheetDocument.parts.getValues())
        {
            if (part.xmlPart != null)
            {
                part.xmlPart.release();
            }
        }
    }
    
    /**
     * Depth-first walk that adds each part reachable through rels to requiredParts. The contains
     * check stops cycles and repeats. For XML parts, relationships are marked used only when their
     * ids appear in the content, and a relationships part is added or followed only if some
     * relationship is in use.
     */
    private static void collectRelationships(SpreadsheetDocument document, RelationshipCollection rels, Hashtable requiredParts)
    {
            for (Relationship rel : (Iterable<Relationship>) rels)
        {
            // Relationships with target mode 1 and targets with no part in the document are
            // skipped.
            if (rel.getTargetMode() == 1)
            {
                continue;
            }
            PackagePart part = document.getPart(rel.getTarget());
            if (part == null)
            {
                continue;
            }
            if (requiredParts.contains(part))
            {
                continue;
            }
            requiredParts.addItem(part, part);
            String partName = SpreadsheetDocument.getRelationshipsPartName(part.name);
            PackagePart relsPart = document.getPart(partName);
            if (part.xmlPart != null)
            {
                // Prepare runs before the usage scan and the relationships part is looked up again
                // afterwards, because the lookup made before prepare is not reused.
                part.xmlPart.prepare();
                relsPart = document.getPart(partName);

                    if (part.xmlPart.getRelationships() != null)
                    {
                        part.xmlPart.getRelationships().resetUsage();
                        updateRelIds(part.xmlPart);
                   }
                // When an XML part has relationships in use but no relationships part exists yet,
                // one is created and added to the document so it is written out.
                if ((relsPart == null) && (part.xmlPart.relationships != null))
                {
                    if (part.xmlPart.relationships.isUsed())
                    {
                        relsPart = new PackagePart(partName);
                        relsPart.contentType = "application/vnd.openxmlformats-package.relationships+xml";
                        relsPart.relationships = part.xmlPart.relationships;
                        document.addPart(relsPart);
                    }
                }
            }
            else if (relsPart != null)
            {
                // Non-XML content cannot be scanned for ids, so all of its relationships count as
                // used.
                relsPart.relationships.setAllUsed(true);
            }
            if (relsPart != null)
            {
                if (relsPart.relationships.isUsed())
                {
                    requiredParts.addItem(relsPart, relsPart);
                    collectRelationships(document, relsPart.relationships, requiredParts);
                }
            }
        }
    }
    
    /**
     * Writes an XML document into tmpStream. Parts flagged skipFormatting are never indented.
     * Parts that need post-processing are first written to a temporary memory stream, which is
     * rewound and handed to XmlPart.postProcess to produce the final bytes.
     */
    static void writePart(PackageWriter context, ByteStream tmpStream, XmlDocument element)
    {
        boolean skipRootType = false;
        if ((element instanceof XmlPart))
        {
            skipRootType = ((XmlPart)element).skipFormatting;
        }

        XmlPart part = (XmlPart)((element instanceof XmlPart) ? element : ((XmlPart)null));
        ByteStream target = tmpStream;
        if ((part != null) && part.needsPostProcessing)
        {
            target = new MemoryByteStream();
        }
        XmlStreamWriter xmlWriter = new XmlStreamWriter(target, Encodings.getUtf8());
        xmlWriter.setFormatting(context.indent && !skipRootType ? 1 : 0);

        element.writeTo(xmlWriter);
        xmlWriter.flush();
        if ((part != null) && part.needsPostProcessing)
        {
            target.seek(0L, 0);
            XmlPart.postProcess(target, tmpStream);
            target.close();
        }
    }

    /**
     * Matching this content type sends updateRelIds to the name-based scan in the office
     * namespace.
     */
    private static final StringSwitch vmlDrawingContentType = new StringSwitch("application/vnd.openxmlformats-officedocument.vmlDrawing");

    /**
     * Classpath prefix for bundled resources such as the workbook template.
     */
    static final String resourcesPath = "com/aspose/slides/resources/";

    static final String officeNamespaceUri = "urn:schemas-microsoft-com:office:office";


    /**
     * Marks a part's relationships as used by scanning its XML. For the drawing content type only
     * attributes named "relid" in the office namespace count; for any other part, every attribute
     * in the relationships namespace counts.
     */
    static void updateRelIds(XmlPart part)
    {
        switch (vmlDrawingContentType.indexOf(part.packagePart.contentType))
        {
            case 0:
                markRelIdsByName(part.getRootElement(), part.relationships, officeNamespaceUri, "relid");
                break;
            default:
                markRelIds(part.getRootElement(), part.relationships, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
                break;
        }
    }

    /**
     * Recurses into child elements before checking this element's own attributes. Empty values are
     * ignored, and ids with no matching relationship are left alone.
     */
    static void markRelIds(XmlElement element, RelationshipCollection rels, String relationshipNs)
    {
        for (XmlNode n : (Iterable<XmlNode>) element)
        {
            if (n instanceof XmlElement)
            {
                markRelIds((XmlElement)n, rels, relationshipNs);
            }
        }
        for (XmlAttribute a : (Iterable<XmlAttribute>) element.getAttributes())
        {
            if (StringExtensions.areEqual(a.getNamespaceURI(), relationshipNs))
            {
                if (a.getValue().length() > 0)
                {
                    Relationship rel = rels.getById(a.getValue());
                    if (rel != null)
                    {
                        rel.setUsed(true);
                    }
                }
            }
        }
    }

    /**
     * Same walk as markRelIds, but an attribute must match both the namespace and the local name.
     */
    static void markRelIdsByName(XmlElement element, RelationshipCollection rels, String ns, String name)
    {
        for (XmlNode n : (Iterable<XmlNode>) element)
        {
            if (n instanceof XmlElement)
            {
                markRelIdsByName((XmlElement)n, rels, ns, name);
            }
        }
        for (XmlAttribute a : (Iterable<XmlAttribute>) element.getAttributes())
        {
            if (StringExtensions.areEqual(a.getNamespaceURI(), ns))
            {
                if (StringExtensions.areEqual(a.getLocalName(), name))
                {
                    if (a.getValue().length() > 0)
                    {
                        Relationship rel = rels.getById(a.getValue());
                        if (rel != null)
                        {
                            rel.setUsed(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves the selection text into cells. The worksheet is looked up once, from the first
     * area's sheet name, and is used for every area. Hidden cells are left out when
     * skipHiddenCells is true.
     */
    @Override
    public IChartCellCollection getCellCollection(String selection,
            boolean skipHiddenCells)
    {
        ChartCellCollection ret = new ChartCellCollection(chart);

        List<Object[]> selRanges = parseRangeReferences(selection);

        ChartDataWorksheet ws = null;
        String wsTitle = "";

        if (selRanges.size() > 0)
        {
            wsTitle = (String)selRanges.get_Item(0)[0];
            ws = getWorksheets().getByName(wsTitle);
        }

        for (Object[] selItem:selRanges){
            for (int i = 0;
                 i < ((List) selItem[1]).size(); i++)
            {
                // In each area, slot 1 holds row indices and slot 2 holds column indices, paired
                // by position.
                int r = ((Integer)((List<Integer>)selItem[1]).get_Item(i)).intValue();
                int c = ((Integer)((List<Integer>)selItem[2]).get_Item(i)).intValue();

                ChartDataCell cell = ws.getCells().getCell(r, c);

                if (cell.isHidden() && skipHiddenCells)
                {
                    continue;
                }
                ret.addCell(cell);
            }
        }
        return ret;
    }

    /**
     * Creates the named worksheet if none matches, so this call never returns a cell from a
     * missing sheet.
     */
    @Override
    public IChartDataCell getCell(String sheetName, int rowIndex, int columnIndex){
        ChartDataWorksheet ws = getOrCreateWorksheet(sheetName);
        ChartDataCell cell = ws.getCells().getCell(rowIndex, columnIndex);
        return cell;
    }

    /**
     * Adds worksheets as needed so the index exists before the cell is fetched.
     */
    @Override
    public IChartDataCell getCell(int worksheetIndex, int rowIndex, int columnIndex) {
        ensureWorksheet(worksheetIndex);
        return getWorksheets().get(worksheetIndex).getCells().getCell(rowIndex, columnIndex);
    }

    @Override
    public IChartDataCell getCell(int worksheetIndex, String cellName) {
        ensureWorksheet(worksheetIndex);
        return getWorksheets().get(worksheetIndex).getCells().getCellByName(cellName);
    }

    /**
     * Like the index-based getCell, but it also stores value into the cell through
     * setValueInternal before returning it.
     */
    @Override
    public IChartDataCell getCell(int worksheetIndex, String cellName, Object value) {
        ensureWorksheet(worksheetIndex);
        ChartDataCell cell = getWorksheets().get(worksheetIndex).getCells().getCellByName(cellName);
        cell.setValueInternal(value);
        return cell;
    }

    @Override
    public IChartDataCell getCell(int worksheetIndex, int rowIndex, int columnIndex, Object value) {
        ensureWorksheet(worksheetIndex);
        ChartDataCell cell = getWorksheets().get(worksheetIndex).getCells().getCell(rowIndex, columnIndex);
        cell.setValueInternal(value);
        return cell;
    }

    /**
     * An index at or past the current sheet count does nothing; it adds no sheets.
     */
    @Override
    public void clear(int worksheetIndex) {
        if (worksheetIndex < (int) getWorksheets().size())
        {
            ChartDataWorksheet ws  = getWorksheets().get(worksheetIndex);
            ws.getCells().clear();
        }
    }
    
    /**
     * Hands out the next free cell on the AUTO_DATA sheet, creating the sheet on first use. The
     * last used row and column are kept as integer values in cells on that sheet. Rows fill one
     * column from 0 upward; after row 65535 the row goes back to 0 and the column moves right, up
     * to column 255.
     */
    ChartDataCell addAutoDataCell()
    {
        int firstEmptyRow;
        int firstEmptyColumn;
        ChartDataWorksheet ws;

        ws = getWorksheets().getByName("AUTO_DATA");
            
        if (ws == null)
        {
            ws = getWorksheets().addWorksheet("AUTO_DATA");
        }
        ChartDataCell cell = ws.getCells().getCellByName("");
        // With no stored row yet the first row is 0; otherwise it is the stored row plus one.
        if (cell.getValue() != null)
        {
            firstEmptyRow = cell.getIntValue();
            firstEmptyRow++;
        }
        else
        {
            firstEmptyRow = 0;
        }
        cell = ws.getCells().getCellByName("");
        if (cell.getValue() != null)
        {
            firstEmptyColumn = cell.getIntValue();
        }
        else
        {
            firstEmptyColumn = 1;
        }
        // A stored row of 65535 becomes 65536 here, so the cell used is row 0 of the next column.
        // If the column has already reached 255, an exception is thrown instead.
        if (firstEmptyRow > 65535)
        {
            if (firstEmptyColumn >= 255)
            {
                throw new InvalidOperationException("You reached the limit of worksheet, but you are able to add data using ChartDataWorkbook.GetCell method");
            }
            else
            {
                firstEmptyRow = 0;
                firstEmptyColumn++;
            }
        }
        // The new position is written back before the cell is returned, so the next call continues
        // from it.
        ws.getCells().getCellByName("").setIntValue(firstEmptyRow);
        ws.getCells().getCellByName("").setIntValue(firstEmptyColumn);

        return ws.getCells().getCell(firstEmptyRow, firstEmptyColumn);
    }

    /**
     * Appends sheets until index worksheetIndex exists. With one sheet and index 3, toAddCount is
     * 3 - 0 = 3, giving four sheets.
     */
    private ChartDataWorksheet ensureWorksheet(int worksheetIndex){
        if(worksheetIndex > getWorksheets().size() - 1) {
            int toAddCount = (int) worksheetIndex - (getWorksheets().size() - 1);
            for (int i=0;i<toAddCount;i++){
                getWorksheets().addNew();
            }
        }
        ChartDataWorksheet ws  = getWorksheets().get(worksheetIndex);
        return ws;
    }

    /**
     * Exact name match, first hit wins. With no match, a new sheet is appended and given the
     * requested name.
     */
    ChartDataWorksheet getOrCreateWorksheet(String wsTitle){
        ChartDataWorksheet ws = null;
        for (ChartDataWorksheet item : getWorksheets())
        {
            if (StringExtensions.areEqual(item.getName(), wsTitle))
            {
                ws = item;
                break;
            }
        }
        if (ws == null)
        {
            ws = getWorksheets().addNew();
            ws.setName(wsTitle);
        }
        return ws;
    }

    /**
     * Turns reference text into areas of the form {unquoted sheet name, row list, column list,
     * rowCount}. Ranges split on ',' or ';' are collected into one flat list: a sheet name string
     * followed by column and row integers. That list is then grouped into areas.
     */
    List<Object[]> parseRangeReferences(String selection)
    {
        char[] colon = new char[1];
        colon[0] = ':';

                
        int firstColumn;
        int firstRow;
        int lastColumn;
        int lastRow;
        int columnCount;
        int rowCount = 1;

        List<Object> cellList = new List<>();
        String[] selRanges = StringExtensions.split(selection, new char[]{',', ';'}, (short) 1);

        for (String range:selRanges){
            // Only parts containing "$" are parsed; all others add nothing.
            if (StringExtensions.indexOf(range, "$") >= 0)
            {
                // Parentheses are dropped and the first bracketed segment, from '[' through the
                // next ']', is removed before the split.
                range = StringExtensions.replace(StringExtensions.replace(range, ")", ""), "(", "");

                if (StringExtensions.indexOf(range, "[") >  -1 && StringExtensions.indexOf(range, "]") > StringExtensions.indexOf(range, "["))
                {
                    //remove the bracketed part
                    range = StringExtensions.remove(range, StringExtensions.indexOf(range, "["), (StringExtensions.indexOf(range, "]") - StringExtensions.indexOf(range, "[")) + 1);
                }
            
                String[] dollarSigns = StringExtensions.split(range, new char[]{}, (short) 1);

                // If the second piece is a defined name, its reference text is parsed instead and
                // that result is returned at once, discarding areas already collected.
                if (dollarSigns.length >= 2)
                {
                    Object rangeRef = this.definedNames.get_Item(dollarSigns[1]);
                    if (rangeRef != null)
                    {
                        return parseRangeReferences((String)rangeRef);
                    }
                }

                cellList.addItem(dollarSigns[0]);

                //parse the cell references...
                //it can either be a range like A1:C4 or just one cell A1
                String[] cellRefs = StringExtensions.split(dollarSigns[1], colon, (short) 1);
                // A range is expanded row by row. A1:B2 gives (column, row) pairs (0,0), (1,0),
                // (0,1), (1,1).
                if (cellRefs.length > 1)
                {
                    firstColumn = 0;
                    firstRow = 0;
                    lastColumn = 0;
                    lastRow = 0;

                    int[] firstColumnRef = {firstColumn};
                    int[] firstRowRef = {firstRow};
                    parseCellReference(cellRefs[0], firstColumnRef, firstRowRef);
                    firstColumn = firstColumnRef[0];
                    firstRow = firstRowRef[0];
                    int[] lastColumnRef = {lastColumn};
                    int[] lastRowRef = {lastRow};
                    parseCellReference(cellRefs[1], lastColumnRef, lastRowRef);
                    lastColumn = lastColumnRef[0];
                    lastRow = lastRowRef[0];

                    columnCount = (lastColumn - firstColumn + 1);
                    rowCount = (lastRow - firstRow + 1);

                    for (int j = 0; j <rowCount; j++)
                    {
                        for (int k = 0; k<columnCount; k++)
                        {
                            cellList.addItem((firstColumn + k));
                            cellList.addItem((firstRow + j));
                        }
                    }
                }
                else
                {
                    //just add one cell
                    firstColumn = 0;
                    // A single reference adds one column and row pair.
                    firstRow = 0;

                    int[] firstColumnRef = {firstColumn};
                    int[] firstRowRef = {firstRow};
                    parseCellReference(dollarSigns[1], firstColumnRef, firstRowRef);
                    firstColumn = firstColumnRef[0];
                    firstRow = firstRowRef[0];
                    cellList.addItem(firstColumn);
                    cellList.addItem(firstRow);
                }
            }
        }

        // group the flat list: a sheet name starts a new area, followed by column/row pairs
        List<Object[]> cellAreaList = new List<>();
        // A string in the flat list starts a new area, and every integer after it belongs to that
        // area. The counter is not reset per area, but each area adds an even count of integers,
        // so even positions are always columns and odd positions are always rows.
        Object[] cellArea = null;
        int counter = 0;
        for (Object cell:cellList)
        {
            if (TypeUtil.typeOf(String.class) == ObjectTypes.getType(cell))
            {
                cellArea =  new Object[]{ unquoteSheetName((String)cell), new List<Integer>(), new List<Integer>(), rowCount };
                cellAreaList.addItem(cellArea);
                continue;
            }
            if (counter % 2 != 0)
            {
                ((List<Integer>)cellArea[1]).addItem((Integer)cell);
            }
            else
            {
                ((List<Integer>)cellArea[2]).addItem((Integer)cell);
            }
            counter++;
        }
        return cellAreaList;
    }

    /**
     * Returns false only when a part with a sheet name names no existing worksheet. A part found
     * to be a defined name returns the answer for its reference text at once, and the remaining
     * parts are not checked.
     */
    boolean isRangeResolvable(String selection){
        String[] selRanges = StringExtensions.split(selection, new char[]{',', ';'}, (short) 1);
        for (String it : selRanges)
        {
            String range = it;
            String sheetName;

            // Applies the same parenthesis and bracket cleanup as parseRangeReferences so both
            // methods read the sheet name the same way.
            range = StringExtensions.replace(StringExtensions.replace(range, ")", ""), "(", "");

            if (StringExtensions.indexOf(range, "[") >  -1 && StringExtensions.indexOf(range, "]") > StringExtensions.indexOf(range, "["))
            {
                //remove the bracketed part
                range = StringExtensions.remove(range, StringExtensions.indexOf(range, "["), (StringExtensions.indexOf(range, "]") - StringExtensions.indexOf(range, "[")) + 1);
            }
        
            String[] dollarSigns = StringExtensions.split(range, new char[]{}, (short) 1);

            if (dollarSigns.length >= 2)
            {

                //the sheet name is before the first dollar sign $
                sheetName = dollarSigns[0];
                Object rangeRef = this.definedNames.get_Item(dollarSigns[1]);

                //resolve defined names
                if (rangeRef != null)
                {
                    return isRangeResolvable((String)rangeRef);
                }

                //see if it's a worksheet
                ChartDataWorksheet ws = getWorksheets().getByName(sheetName);

                if (ws == null)
                {
                    //unrecognized range so probably not an Excel range
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Strips one pair of enclosing single quotes: "'Data'" becomes "Data". Strings of two
     * characters or fewer are returned unchanged.
     */
    private String unquoteSheetName(String sheetName){
        //remove quotes around sheet names
        if (sheetName.length() > 2 && StringExtensions.indexOf(sheetName, "'") ==  0 && StringExtensions.lastIndexOfString(sheetName, "'") == sheetName.length() - 1 )
        {
            sheetName = StringExtensions.substring(sheetName, 1, sheetName.length() - 2);
        }
        return sheetName;
    }

    /**
     * Converts a reference into zero-based column and row. The letters are read as base 26 with
     * A=1, and the result is added to whatever column[0] already holds, which is why callers pass
     * arrays set to 0.
     */
    private void parseCellReference(String cellRef, int[] column, int[] row)
    {
        String[] splitCellRef =
            StringExtensions.split(StringExtensions.toUpper(cellRef), new char[]{}, (short) 1);
        String A_To_Z = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // For "AB": 26^1 * 1 + 26^0 * 2 = 28, and the decrement below gives column 27.
        for(int i = 0; i < splitCellRef[0].length(); i++)
        {
            column[0] += MathExtensions.pow(A_To_Z.length(), splitCellRef[0].length() - i - 1) * (StringExtensions.indexOfChar(A_To_Z, splitCellRef[0].charAt(i)) + 1);
        }
        column[0]--;//Zero base Column
        // The number piece is parsed and reduced by one, so row "12" becomes index 11.
        row[0] = IntParser.parse(splitCellRef[1]) - 1;  //Also zero base Rows
    }
}
