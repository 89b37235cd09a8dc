/*
 * Registry of the standard logical-structure element types, each a constant with a name and one of
 * the four ElementGroup groups. Every constant registers itself by name in a shared static
 * dictionary while its constructor runs, so the registry must be initialised before the first
 * constant. The 49 constants split into 12 grouping, 19 block-level, 15 inline-level and 3
 * illustration types, and toString returns the name.
 */
package com.belvovio.parser.internal.pdf.tagged.logicalstructure;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DelegateBase;

/**
 * Final with a private constructor, so the constants declared here are the only instances. No
 * equals is defined, so instances compare by identity, which works because each type exists once.
 */
public final class StructureType {
    /**
     * Must stay above the constants. Static fields initialise in text order, so if placed below
     * them it would still be null when their constructors call set_Item, and that call would throw
     * a NullPointerException.
     */
    private static final Dictionary<String, StructureType> registry = new Dictionary<String, StructureType>();

    /**
     * Twelve grouping types, Document through Private. Each passes an empty anonymous subclass
     * because StructureTypeBase is abstract.
     */
    public static final StructureType DOCUMENT = new StructureType(ElementGroup.GROUPING,
            "Document", new StructureTypeBase() {
    });
    public static final StructureType PART = new StructureType(ElementGroup.GROUPING,
            "Part", new StructureTypeBase() {
    });
    public static final StructureType ART = new StructureType(ElementGroup.GROUPING,
            "Art", new StructureTypeBase() {
    });
    public static final StructureType SECT = new StructureType(ElementGroup.GROUPING,
            "Sect", new StructureTypeBase() {
    });
    public static final StructureType DIV = new StructureType(ElementGroup.GROUPING,
            "Div", new StructureTypeBase() {
    });
    public static final StructureType BLOCK_QUOTE = new StructureType(ElementGroup.GROUPING,
            "BlockQuote", new StructureTypeBase() {
    });
    public static final StructureType CAPTION = new StructureType(ElementGroup.GROUPING,
            "Caption", new StructureTypeBase() {
    });
    public static final StructureType TOC = new StructureType(ElementGroup.GROUPING,
            "TOC", new StructureTypeBase() {
    });
    public static final StructureType TOCI = new StructureType(ElementGroup.GROUPING,
            "TOCI", new StructureTypeBase() {
    });
    public static final StructureType INDEX = new StructureType(ElementGroup.GROUPING,
            "Index", new StructureTypeBase() {
    });
    public static final StructureType NON_STRUCT = new StructureType(ElementGroup.GROUPING,
            "NonStruct", new StructureTypeBase() {
    });
    public static final StructureType PRIVATE = new StructureType(ElementGroup.GROUPING,
            "Private", new StructureTypeBase() {
    });
    /**
     * Nineteen block-level types, P through TD, covering paragraphs, headings, lists and tables.
     */
    public static final StructureType P = new StructureType(ElementGroup.BLOCK_LEVEL,
            "P", new StructureTypeBase() {
    });
    public static final StructureType H = new StructureType(ElementGroup.BLOCK_LEVEL,
            "H", new StructureTypeBase() {
    });
    /**
     * H1 to H6 are separate constants alongside the generic H, each with its own registry entry.
     */
    public static final StructureType H1 = new StructureType(ElementGroup.BLOCK_LEVEL,
            "H1", new StructureTypeBase() {
    });
    public static final StructureType H2 = new StructureType(ElementGroup.BLOCK_LEVEL,
            "H2", new StructureTypeBase() {
    });
    public static final StructureType H3 = new StructureType(ElementGroup.BLOCK_LEVEL,
            "H3", new StructureTypeBase() {
    });
    public static final StructureType H4 = new StructureType(ElementGroup.BLOCK_LEVEL,
            "H4", new StructureTypeBase() {
    });
    public static final StructureType H5 = new StructureType(ElementGroup.BLOCK_LEVEL,
            "H5", new StructureTypeBase() {
    });
    public static final StructureType H6 = new StructureType(ElementGroup.BLOCK_LEVEL,
            "H6", new StructureTypeBase() {
    });
    /**
     * List types L, LI, Lbl and LBody are flat constants, and nothing here records which may
     * contain which. Field and name differ in case, e.g. LBL gives Lbl.
     */
    public static final StructureType L = new StructureType(ElementGroup.BLOCK_LEVEL,
            "L", new StructureTypeBase() {
    });
    public static final StructureType LI = new StructureType(ElementGroup.BLOCK_LEVEL,
            "LI", new StructureTypeBase() {
    });
    public static final StructureType LBL = new StructureType(ElementGroup.BLOCK_LEVEL,
            "Lbl", new StructureTypeBase() {
    });
    public static final StructureType LBODY = new StructureType(ElementGroup.BLOCK_LEVEL,
            "LBody", new StructureTypeBase() {
    });
    /**
     * Table and its parts THead, TBody, TFoot, TR, TH and TD are all block-level here, with no
     * nesting recorded.
     */
    public static final StructureType TABLE = new StructureType(ElementGroup.BLOCK_LEVEL,
            "Table", new StructureTypeBase() {
    });
    public static final StructureType THEAD = new StructureType(ElementGroup.BLOCK_LEVEL,
            "THead", new StructureTypeBase() {
    });
    public static final StructureType TBODY = new StructureType(ElementGroup.BLOCK_LEVEL,
            "TBody", new StructureTypeBase() {
    });
    public static final StructureType TFOOT = new StructureType(ElementGroup.BLOCK_LEVEL,
            "TFoot", new StructureTypeBase() {
    });
    public static final StructureType TR = new StructureType(ElementGroup.BLOCK_LEVEL,
            "TR", new StructureTypeBase() {
    });
    public static final StructureType TH = new StructureType(ElementGroup.BLOCK_LEVEL,
            "TH", new StructureTypeBase() {
    });
    public static final StructureType TD = new StructureType(ElementGroup.BLOCK_LEVEL,
            "TD", new StructureTypeBase() {
    });
    /**
     * Fifteen inline-level types, Span through WP.
     */
    public static final StructureType SPAN = new StructureType(ElementGroup.INLINE_LEVEL,
            "Span", new StructureTypeBase() {
    });
    public static final StructureType QUOTE = new StructureType(ElementGroup.INLINE_LEVEL,
            "Quote", new StructureTypeBase() {
    });
    public static final StructureType NOTE = new StructureType(ElementGroup.INLINE_LEVEL,
            "Note", new StructureTypeBase() {
    });
    public static final StructureType REFERENCE = new StructureType(ElementGroup.INLINE_LEVEL,
            "Reference", new StructureTypeBase() {
    });
    public static final StructureType BIB_ENTRY = new StructureType(ElementGroup.INLINE_LEVEL,
            "BibEntry", new StructureTypeBase() {
    });
    public static final StructureType CODE = new StructureType(ElementGroup.INLINE_LEVEL,
            "Code", new StructureTypeBase() {
    });
    public static final StructureType LINK = new StructureType(ElementGroup.INLINE_LEVEL,
            "Link", new StructureTypeBase() {
    });
    public static final StructureType ANNOT = new StructureType(ElementGroup.INLINE_LEVEL,
            "Annot", new StructureTypeBase() {
    });
    /**
     * Ruby, RB, RT and RP, like Warichu, WT and WP below, are separate inline constants with no
     * link between them in this class.
     */
    public static final StructureType RUBY = new StructureType(ElementGroup.INLINE_LEVEL,
            "Ruby", new StructureTypeBase() {
    });
    public static final StructureType RB = new StructureType(ElementGroup.INLINE_LEVEL,
            "RB", new StructureTypeBase() {
    });
    public static final StructureType RT = new StructureType(ElementGroup.INLINE_LEVEL,
            "RT", new StructureTypeBase() {
    });
    public static final StructureType RP = new StructureType(ElementGroup.INLINE_LEVEL,
            "RP", new StructureTypeBase() {
    });
    public static final StructureType WARICHU = new StructureType(ElementGroup.INLINE_LEVEL,
            "Warichu", new StructureTypeBase() {
    });
    public static final StructureType WT = new StructureType(ElementGroup.INLINE_LEVEL,
            "WT", new StructureTypeBase() {
    });
    public static final StructureType WP = new StructureType(ElementGroup.INLINE_LEVEL,
            "WP", new StructureTypeBase() {
    });
    /**
     * Three illustration types: Figure, Formula and Form.
     */
    public static final StructureType FIGURE = new StructureType(ElementGroup.ILLUSTRATION,
            "Figure", new StructureTypeBase() {
    });
    public static final StructureType FORMULA = new StructureType(ElementGroup.ILLUSTRATION,
            "Formula", new StructureTypeBase() {
    });
    public static final StructureType FORM = new StructureType(ElementGroup.ILLUSTRATION,
            "Form", new StructureTypeBase() {
    });

    /**
     * One of the ElementGroup constants; referencing them makes ElementGroup initialise first if
     * it has not already.
     */
    private final ElementGroup group;
    /**
     * Registry key and toString result; all 49 names are distinct.
     */
    private final String name;
    /**
     * The per-constant StructureTypeBase instance, an empty subclass in every constant shown.
     */
    private StructureTypeBase attributes;

    /**
     * Reached only from the constant initialisers above, with one call per constant.
     */
    private StructureType(ElementGroup group, String name, StructureTypeBase attributes) {
        this.group = group;
        this.name = name;
        this.attributes = attributes;
        // Runs after the fields are assigned, so the object placed in the registry already has its
        // group, name and attributes. For example, the TOCI constant registers under TOCI.
        registry.set_Item(this.name, this);
    }

    /**
     * Returns the registered name, e.g. BLOCK_QUOTE gives BlockQuote.
     */
    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Abstract and empty, extending DelegateBase; the constants instantiate it through anonymous
     * subclasses.
     */
    abstract static class StructureTypeBase extends DelegateBase {

    }
}
