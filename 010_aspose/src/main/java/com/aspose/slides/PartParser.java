/*
 * Base for parsers that each handle exactly one package part, in one of two modes fixed by the
 * constructor used. In the ConversionContext mode, parseRelations points the context at the part's
 * relationships and parses the part's stream into an XML node, and release later restores the
 * context's previous part name. In the PresentationResourceCache mode, parseStream redirects the
 * cache to the part and opens a UTF-8 writer over an in-memory buffer, and finishParsing stores
 * that buffer as the part's content and restores the cache. Both entry points share the
 * parsingStarted flag, so only one of them can run per instance.
 */
package com.aspose.slides;

abstract class PartParser {
    /**
     * Set only by the first constructor; parseRelations and release dereference it, so they need
     * an instance built that way.
     */
    private ConversionContext relationships;
    /**
     * Set only by the second constructor and used by parseStream and finishParsing.
     */
    private PresentationResourceCache itemRelations;
    private boolean parsingStarted = false;
    private com.aspose.slides.opc.PackagePart part;
    private com.aspose.slides.runtime.system.dtd.XmlNode parsedContent;
    private com.aspose.slides.p6a2feef8.pbdb106a0.dtd.LineSource parseContext;
    private com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream buffer;
    /**
     * Part name saved from the context or cache when parsing starts, put back by release or
     * finishParsing.
     */
    private com.aspose.slides.opc.PartName partId;

    protected ConversionContext getRelationships() {
        return this.relationships;
    }

    protected PresentationResourceCache getItemRelations() {
        return this.itemRelations;
    }

    protected com.aspose.slides.runtime.system.dtd.XmlNode getParsedContent() {
        return this.parsedContent;
    }

    protected com.aspose.slides.runtime.system.dtd.XmlSource getParseContext() {
        return this.parseContext;
    }

    protected com.aspose.slides.opc.PackagePart getPart() {
        return this.part;
    }

    PartParser(com.aspose.slides.opc.PackagePart part, ConversionContext relations) {
        // The casts to PartInfo in parseRelations rely on this check of the part type.
        com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace.check(part.getPartType() instanceof com.aspose.slides.opc.PartInfo);
        this.part = part;
        this.relationships = relations;
    }

    PartParser(com.aspose.slides.opc.PackagePart part, PresentationResourceCache itemRelations) {
        com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace.check(part.getPartType() instanceof com.aspose.slides.opc.PartInfo);
        this.part = part;
        this.itemRelations = itemRelations;
    }

    protected void parseRelations() {
        if (this.parsingStarted) {
            throw new com.aspose.slides.opc.PackageException(com.aspose.slides.runtime.system.StringUtils.concat("Parsing must be started once time per instance of PartParser. ",
                    "One instance of PartParser corresponds to one part."));
        }
        this.parsingStarted = true;
        // The current name is saved before being overwritten so release can restore it; release
        // called before this would restore null.
        this.partId = this.relationships.getPartName();
        this.relationships.setPartName(getPart().getRelationships());
        com.aspose.slides.runtime.system.dtd.XmlEncoding encoding = ((com.aspose.slides.opc.PartInfo) getPart().getPartType()).getEncoding();
        boolean def = encoding == null && 0 != 0;
        com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream stream = getPart().getStream();
        // For VML drawing parts the stream returned by normalizeComments replaces the part stream
        // for the rest of parsing.
        if ("application/vnd.openxmlformats-officedocument.vmlDrawing".equals(getPart().getPartType().getContentType())) {
            stream = com.aspose.slides.dom.MarkupCompatibilityDocument.normalizeComments(stream);
        }
        // processMarkup reads from the stream, so the starting position is recorded and restored
        // before the segmented reader reads the same bytes through the segment table it produced.
        long startPos = stream.getPosition();
        com.aspose.slides.dom.SegmentTable st = com.aspose.slides.dom.MarkupCompatibilityDocument.processMarkup(stream, def);
        stream.seek(startPos, 0);
        com.aspose.slides.dom.SegmentedReader is = new com.aspose.slides.dom.SegmentedReader(stream, st);
        this.parsedContent = com.aspose.slides.binary.BinaryParser.parse(is, encoding, ((com.aspose.slides.opc.PartInfo) getPart().getPartType()).getEncodingFlag());
    }

    protected void release() {
        this.relationships.setPartName(this.partId);
        this.part.setModified(true);
    }

    protected void parseStream() {
        if (this.parsingStarted) {
            throw new com.aspose.slides.opc.PackageException(com.aspose.slides.runtime.system.StringUtils.concat("Parsing must be started once time per instance of PartParser. ",
                    "One instance of PartParser corresponds to one part."));
        }
        this.parsingStarted = true;
        this.partId = this.itemRelations.getCurrentPart();
        this.itemRelations.setCurrentPart(getPart().getRelationships());
        this.buffer = new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream();
        this.parseContext = new com.aspose.slides.p6a2feef8.pbdb106a0.dtd.LineSource(this.buffer, com.aspose.slides.ms.convert.text.CodePageEncoding.getUtf8Internal());
        this.parseContext.setMode(4);
        // Auto-flush is 1 when the part's container is read-only, otherwise 0.
        this.parseContext.setAutoFlush(getPart().getContainer().isReadOnlyPart() ? 1 : 0);
        this.parseContext.setEnabled(true);
    }

    protected void finishParsing() {
        // Flushing before close makes buffered output reach the buffer before its bytes are copied
        // into the part.
        this.parseContext.flush();
        this.parseContext.reset();
        this.parseContext.close();
        getPart().setContent(this.buffer.toByteArray());
        this.itemRelations.setCurrentPart(this.partId);
    }
}
