/*
 * Provides the shared parts of the save steps. It builds XMP metadata from the document info, but
 * only for linearized documents that lack an XMP stream. It derives the two file identifiers that
 * subclasses place in the trailer ID array. It also writes a three-space indent through the
 * serialization handler. writeXmpMetadata is static and acts only on the structure it is given.
 * updateDocumentId fills the idFirst and idSecond fields that the getters return, so it must run
 * before those getters are read for the ID array.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmpwriter;

import com.belvovio.parser.internal.pdf.annotations.XmpValue;
import com.belvovio.parser.internal.c.a.pd.internal.engine.DocumentInfoHolder;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.BitConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DateTime;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Guid;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.TimeZoneConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Security.Cryptography.CryptoFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Security.Cryptography.HashAlgorithm;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfIndent;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.reader.StreamSource;
import com.belvovio.parser.internal.c.a.pd.internal.reader.Structure;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.CommandHandler;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.text.Utf8Encoder;
import com.belvovio.parser.internal.c.a.pd.internal.text.XmlWriterOptions;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlAttribute2;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlDocument;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlElement2;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlWriter;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlWriterFactory;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlWriterSettings;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmpDocument;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.ColorParser;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.PdfFilter;

import java.util.Iterator;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The two identifier strings are per-instance state, so a writer keeps the last computed values
 * between calls.
 */
abstract class XmpMetadataWriterBase implements IncrementalSaveStep {

    private final static Logger logger = LoggerFactory.getLogger(XmpMetadataWriterBase.class.getName());
    private String idFirst;

    protected String getIdFirst() {
        return idFirst;
    }

    protected void setIdFirst(String idFirst) {
        this.idFirst = idFirst;
    }

    private String idSecond;

    protected String getIdSecond() {
        return idSecond;
    }

    protected void setIdSecond(String idSecond) {
        this.idSecond = idSecond;
    }

    /**
     * Both identifiers start empty, so the getters return an empty string rather than null until
     * updateDocumentId runs.
     */
    protected XmpMetadataWriterBase() {
        setIdFirst(StringUtils.EMPTY);
        setIdSecond(StringUtils.EMPTY);
    }

    /**
     * Formats as year-month-dayThour:minute:second with zero padding: four digits for the year and
     * two for each other part, so month 3 becomes 03. Callers append the Z suffix themselves.
     */
    private static String formatXmpDate(DateTime date) {
        return StringUtils.format("{0:D4}-{1:D2}-{2:D2}T{3:D2}:{4:D2}:{5:D2}",
                date.getYear(),
                date.getMonth(),
                date.getDay(),
                date.getHour(),
                date.getMinute(),
                date.getSecond());
    }

    /**
     * Sets a value only when the key has none, so namespace prefixes already in the metadata keep
     * their existing URIs.
     */
    private static void setXmpDefault(PdfFilter metadata, String key, String value) {
        if (metadata.getValue(key) == null) {
            metadata.setString(key, value);
        }
    }

    /**
     * Null values are skipped, so a missing info field leaves any existing property unchanged.
     */
    private static void addXmpProperty(PdfFilter metadata, String key, String value) {
        if (value != null) {
            metadata.setValue(key, new XmpValue(value));
        }
    }

    /**
     * Turns a dc property into an RDF container. The first element matching the path anywhere in
     * the document gets a chain of the given elements, each nested in the previous one, and the
     * property's text is placed in the innermost one. For dc:title with rdf:Alt and rdf:li, the
     * result is dc:title/rdf:Alt/rdf:li with xml:lang x-default holding the text. If no element
     * matches, nothing changes.
     */
    private static void addRdfArray(XmpDocument xmp, XmlDocument nsmgr, String path, String[] nodes) {
        XmlElement2 element = xmp.selectNode(StringUtils.concat("//", path), nsmgr);
        if (element != null) {
            String namespace = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

            String text = element.getText();
            // When the element has no text but does have attributes, the first attribute's value
            // is used as the text instead.
            if ("".equals(text) && element.getAttributes().size() > 0) {
                text = element.getAttributes().get(0).getValue();
            }
            element.normalize();
            for (String node : nodes) {
                XmlElement2 child = xmp.createElement(node, namespace);
                // Only rdf:li children get the xml:lang attribute set to x-default.
                if ("rdf:li".equals(node)) {
                    XmlAttribute2 attr = xmp.createAttribute("xml:lang");
                    attr.setValue("x-default");
                    child.getAttributes().add(attr);
                }
                element.appendChild(child);
                // Stepping down to the new child is what makes the elements nest instead of
                // becoming siblings.
                element = child;
            }
            element.appendChild(xmp.createTextNode(text));
        }
    }

    /**
     * Trims surrounding whitespace and passes null through. An all-blank string becomes empty, not
     * null, so addXmpProperty still writes it.
     */
    private static String trimToNull(String s) {
        return s != null ? s.trim() : null;
    }

    public static void writeXmpMetadata(Structure structure) {
        // Continues only when a version exists and it has no XMP stream yet; otherwise the method
        // returns without changes.
        if (!(structure.getVersion() != null && structure.getVersion().getXmpStream() == null)) {
            return;
        }

        DocumentInfoHolder documentInfo = PdfObjectFactory.createDocumentInfo(structure);
        // The modification date is filled in before the linearized check, so non-linearized
        // documents get it even though no XMP is built for them.
        if (!documentInfo.isDateSet()) {
            documentInfo.setModDate(DateTime.now().toUtc());
        }

        if (!structure.isLinearized()) {
            return;
        }

        // Direct objects of the version dictionary that have no parent get the version as parent;
        // objects that already have a parent keep it.
        Iterator iterator = structure.getVersion().getDictionary().getObjectList().getIterator();
        while (iterator.hasNext()) {
            PdfObject obj = (PdfObject) iterator.next();
            if (!obj.isIndirect() && obj.getParent() == null) {
                obj.setParent(structure.getVersion());
            }
        }

        // Starts from the catalog's info filter, or from an empty one when that is missing or has
        // no entries.
        PdfFilter meta = structure.getCatalog().getInfo();
        if (meta == null || meta.getSize() == 0) {
            meta = new PdfFilter();
        }

        setXmpDefault(meta, "xmpMM", "http://ns.adobe.com/xap/1.0/mm/");
        setXmpDefault(meta, "xmp", "http://ns.adobe.com/xap/1.0/");
        setXmpDefault(meta, "dc", "http://purl.org/dc/elements/1.1/");
        setXmpDefault(meta, "pdf", "http://ns.adobe.com/pdf/1.3/");
        setXmpDefault(meta, "pdfaExtension", "http://www.aiim.org/pdfa/ns/extension/");
        setXmpDefault(meta, "pdfaSchema", "http://www.aiim.org/pdfa/ns/schema#");
        setXmpDefault(meta, "pdfaProperty", "http://www.aiim.org/pdfa/ns/property#");
        setXmpDefault(meta, "pdfaid", "http://www.aiim.org/pdfa/ns/id/");

        // Subject, title, author and keywords are trimmed in the document info itself, not only in
        // the XMP copy.
        documentInfo.setSubject(trimToNull(documentInfo.getSubject()));
        documentInfo.setTitle(trimToNull(documentInfo.getTitle()));
        documentInfo.setAuthor(trimToNull(documentInfo.getAuthor()));
        documentInfo.setKeywords(trimToNull(documentInfo.getKeywords()));

        addXmpProperty(meta, "dc:description", documentInfo.getSubject());
        addXmpProperty(meta, "dc:title", documentInfo.getTitle());
        addXmpProperty(meta, "dc:creator", documentInfo.getAuthor());
        addXmpProperty(meta, "pdf:Producer", documentInfo.getProducer());
        addXmpProperty(meta, "pdf:Keywords", documentInfo.getKeywords());

        String dateSuffix = "Z";

        try {
            // The creation time zone text is parsed as a Guid, and its value is applied as the
            // zone before converting to UTC. Any runtime error here falls back to the current UTC
            // time.
            Guid timeZoneGuid = Guid.parse(documentInfo.getCreationTimeZone());
            documentInfo.setCreationDate(documentInfo.getCreationDate().withZone(timeZoneGuid.getValue()).toUtc());
        } catch (RuntimeException ex) {
            logger.log(Level.INFO,"Exception occur",ex);
            DateTime created = DateTime.now().toUtc();
            documentInfo.setCreationDate(created.toUtc());
            documentInfo.setDocumentId(TimeZoneConverter.convert(TimeZone.getDefault(), created.toUtc()).getValue());
        }

        // An existing ModDate in the Info dictionary is moved into its recorded time zone; without
        // one, the current time is used.
        if (documentInfo.getInfoDictionary().containsKey("ModDate")) {
            documentInfo.setModDate(documentInfo.getModDate().withZone(documentInfo.getModTimeZone().getZoneValue()));
        } else {
            documentInfo.setModDate(DateTime.now());
        }

        // A fresh document id and instance id are assigned on every call, replacing any earlier
        // values.
        documentInfo.setDocumentId(new Guid());
        documentInfo.setInstanceId(new Guid());

        // Both dates are converted to UTC before formatting, which is what the fixed Z suffix
        // declares.
        addXmpProperty(meta, "xmp:CreateDate", StringUtils.concat(formatXmpDate(documentInfo.getCreationDate().toUtc()), dateSuffix));
        addXmpProperty(meta, "xmp:ModifyDate", StringUtils.concat(formatXmpDate(documentInfo.getModDate().toUtc()), dateSuffix));
        addXmpProperty(meta, "xmp:CreatorTool", documentInfo.getCreatorTool());

        // Each metadata entry is serialized in index order into one buffer, which is then parsed
        // back as an XMP document for the RDF edits.
        MemoryStream output = new MemoryStream();
        for (int i = 0; i < meta.getCount(); i++) {
            meta.writeTo(output, i);
        }

        ColorParser match = new ColorParser();
        match.load(new MemoryStream(output.toByteArray()));

        // The namespace manager maps the rdf and dc prefixes so that the //dc: lookups in
        // addRdfArray resolve.
        XmlDocument nsmgr = new XmlDocument(match.getStream());
        nsmgr.addNamespace("rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        nsmgr.addNamespace("dc", "http://purl.org/dc/elements/1.1/");

        // dc:description and dc:title become rdf:Alt alternatives and dc:creator an rdf:Seq list,
        // as XMP models these Dublin Core properties.
        addRdfArray(match, nsmgr, "dc:description", new String[]{"rdf:Alt", "rdf:li"});
        addRdfArray(match, nsmgr, "dc:title", new String[]{"rdf:Alt", "rdf:li"});
        addRdfArray(match, nsmgr, "dc:creator", new String[]{"rdf:Seq", "rdf:li"});

        MemoryStream stream = new MemoryStream();

        // Output is indented with one space, uses plain newlines and has no XML declaration.
        XmlWriterSettings xmlWriterSettings = new XmlWriterSettings();
        xmlWriterSettings.setIndent(true);
        xmlWriterSettings.setOmitXmlDeclaration(true);
        xmlWriterSettings.setIndentChars(" ");
        xmlWriterSettings.setNewLineChars("\n");
        xmlWriterSettings.setOptions(new XmlWriterOptions(false));

        XmlWriter writer = XmlWriterFactory.create(stream, xmlWriterSettings);
        // A runtime error while saving leaves saved false, so no partial bytes reach the catalog;
        // the writer is closed either way.
        boolean saved = true;
        try {
            match.save(writer);
        } catch (RuntimeException ex) {
            saved = false;
        } finally {
            writer.close();
        }

        if (saved) {
            // The second argument is true exactly when the document is not encrypted.
            structure.getCatalog().setMetadata(stream.toByteArray(), !structure.isEncrypted());
        }
    }

    // Derives the file identifiers from an MD5 hash of the current time and the Info values.
    protected PdfDictionary updateDocumentId(Structure StructureBase) {
        // The trailer dictionary comes from the structure's context and is returned without
        // changes.
        PdfDictionary trailer = ((StreamSource) StructureBase).getContext();
        // The hash input starts with the current UTC time text and a fixed marker, so calls at
        // different times give different identifiers.
        String todayText = StringUtils.append(DateTime.now().toUtc().toString(), " EXAMPLE ");

        if (trailer.containsKey("Info")) {
            PdfDictionary info = trailer.get("Info").getDictionary();
            if (info != null) {
                Iterator iterator = info.getKeys().keyIterator();
                while (iterator.hasNext()) {
                    PdfObject obj = info.get((String) iterator.next());
                    // For each Info value that is present, its name is appended to the hash input
                    // in key iteration order.
                    if (obj.getValue() != null) {
                        todayText = StringUtils.append(todayText, obj.getValue().getName());
                    }
                }
            }
        }

        byte[] data = new Utf8Encoder().getBytes(todayText);
        HashAlgorithm md5 = (HashAlgorithm) CryptoFactory.create("Md5");
        byte[] digest = md5.computeHash(data);
        setIdSecond(BitConverter.bytesToString(digest));
        // The digest text is cut to its first 16 characters when it is longer.
        if (getIdSecond().length() > 16) {
            setIdSecond(StringUtils.substring(getIdSecond(), 0, 16));
        }

        // An existing ID contributes its first element as idFirst. Without one, both identifiers
        // are the same newly computed value.
        if (trailer.containsKey("ID")) {
            setIdFirst(trailer.get("ID").getArray().getItem(0).getValue().getName());
        } else {
            setIdFirst(getIdSecond());
        }

        return trailer;
    }

    /**
     * Passes each character through formatDigits with width 2 and joins the results. Null returns
     * null, and an empty string returns an empty result.
     */
    protected String toHexString(String s) {
        if (s == null) {
            return null;
        }

        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < s.length(); i++) {
            sb.append(CharClassifier.formatDigits(s.charAt(i), 2));
        }
        return sb.toString();
    }

    /**
     * Emits a three-space indent object through the shared handler; both writers call this before
     * their object loops.
     */
    protected final void writeTrailer(ByteWriter output) {
        PdfIndent nl2 = PdfObjectFactory.createIndent("   ");

        CommandHandler handler = PdfObjectFactory.getHandler();
        handler.handleSimple(output, nl2);
    }
}
