/*
 * Holds one font's parsed tables in separately typed fields with getters and setters, plus
 * tableTags, a list of the tags that have been set. Every setter except setHeader appends its
 * table's tag after storing the value, so tableTags follows the order in which setters were
 * called. A setter called twice, or called with null, still adds its tag, which leaves duplicate
 * tags or tags for absent tables. Instances come only from create, because the constructor is
 * private.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;

public class FontTables {
    /**
     * header is the one table with no tag; setting it leaves tableTags unchanged.
     */
    private LookupRecord header;
    private HeadTable2 head;
    private FolderId name;
    private Importance maxp;
    private GlyfTable glyf;
    private IndexedSubtable2 loca;
    private FontContext cmap;
    private RuleOperation hhea;
    private KerningSubtable hmtx;
    private PostTable post;
    private KernTable kern;
    private SecondaryTable cff;
    private CvtTable cvt;
    private FpgmTable fpgm;
    private PrepTable prep;
    private Os2Table os2;
    private PostalAddressIndex gpos;
    private GsubTable gsub;
    private DecodeOptions gdef;
    /**
     * This list is public and mutable, and it is never cleared when a table is replaced, so it can
     * drift from the fields.
     */
    public GenericList<String> tableTags = new GenericList<>();

    private FontTables() {
    }

    public static FontTables create() {
        return new FontTables();
    }

    public final LookupRecord getHeader() {
        return this.header;
    }

    public final void setHeader(LookupRecord value) {
        this.header = value;
    }

    public final HeadTable2 getHead() {
        return this.head;
    }

    public final void setHead(HeadTable2 value) {
        this.head = value;
        // Tags are only appended, so a second setHead call lists "head" twice.
        this.tableTags.addItem("head");
    }

    public final FolderId getName() {
        return this.name;
    }

    public final void setName(FolderId value) {
        this.name = value;
        this.tableTags.addItem("name");
    }

    public final Importance getMaxp() {
        return this.maxp;
    }

    public final void setMaxp(Importance value) {
        this.maxp = value;
        this.tableTags.addItem("maxp");
    }

    public final IndexedSubtable2 getLoca() {
        return this.loca;
    }

    public final void setLoca(IndexedSubtable2 value) {
        this.loca = value;
        this.tableTags.addItem("loca");
    }

    public final GlyfTable getGlyf() {
        return this.glyf;
    }

    public final void setGlyf(GlyfTable value) {
        this.glyf = value;
        this.tableTags.addItem("glyf");
    }

    public final FontContext getCmap() {
        return this.cmap;
    }

    public final void setCmap(FontContext value) {
        this.cmap = value;
        this.tableTags.addItem("cmap");
    }

    public final RuleOperation getHhea() {
        return this.hhea;
    }

    public final void setHhea(RuleOperation value) {
        this.hhea = value;
        this.tableTags.addItem("hhea");
    }

    public final KerningSubtable getHmtx() {
        return this.hmtx;
    }

    public final void setHmtx(KerningSubtable value) {
        this.hmtx = value;
        this.tableTags.addItem("hmtx");
    }

    public final PostTable getPost() {
        return this.post;
    }

    public final void setPost(PostTable value) {
        this.post = value;
        this.tableTags.addItem("post");
    }

    public final KernTable getKern() {
        return this.kern;
    }

    public final void setKern(KernTable value) {
        this.kern = value;
        this.tableTags.addItem("kern");
    }

    public final SecondaryTable getCff() {
        return this.cff;
    }

    public final void setCff(SecondaryTable value) {
        this.cff = value;
        // The tag is added as lowercase "cff", and setCvt adds "cvt" with no padding; lookups in
        // tableTags must use these exact strings.
        this.tableTags.addItem("cff");
    }

    public final CvtTable getCvt() {
        return this.cvt;
    }

    public final void setCvt(CvtTable value) {
        this.cvt = value;
        this.tableTags.addItem("cvt");
    }

    public final FpgmTable getFpgm() {
        return this.fpgm;
    }

    public final void setFpgm(FpgmTable value) {
        this.fpgm = value;
        this.tableTags.addItem("fpgm");
    }

    public final PrepTable getPrep() {
        return this.prep;
    }

    public final void setPrep(PrepTable value) {
        this.prep = value;
        this.tableTags.addItem("prep");
    }

    public final Os2Table getOs2() {
        return this.os2;
    }

    public final void setOs2(Os2Table value) {
        this.os2 = value;
        // The tag contains a slash and is case-sensitive, like "GPOS", "GSUB" and "GDEF", so any
        // comparison against tableTags must match case exactly.
        this.tableTags.addItem("OS/2");
    }

    public final PostalAddressIndex getGpos() {
        return this.gpos;
    }

    public final void setGpos(PostalAddressIndex value) {
        this.gpos = value;
        this.tableTags.addItem("GPOS");
    }

    public final GsubTable getGsub() {
        return this.gsub;
    }

    public final void setGsub(GsubTable value) {
        this.gsub = value;
        this.tableTags.addItem("GSUB");
    }

    public final DecodeOptions getGdef() {
        return this.gdef;
    }

    public final void setGdef(DecodeOptions value) {
        this.gdef = value;
        this.tableTags.addItem("GDEF");
    }
}
