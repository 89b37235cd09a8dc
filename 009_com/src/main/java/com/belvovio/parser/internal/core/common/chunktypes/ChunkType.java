package com.belvovio.parser.internal.core.common.chunktypes;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Predefined chunk types.
 */
public final class ChunkType extends EnumHelper {
    
    /**
     * Unknown chunk. 
     */
    public static final Integer UNKNOWN = 0;
    
    /**
     * Basic IFF FORM container.
     */
    public static final Integer FORM = 1;
    
    /**
     * FORM DJVM container holds documents with multiple pages.
     */
    public static final Integer FORM_DJVM = 2;
    
    /**
     * FORM DJVU container holds single-page documents.
     */
    public static final Integer FORM_DJVU = 3;
    
    /**
     * FORM DJVI container holds shared graphical data.
     */
    public static final Integer FORM_DJVI = 4;
    
    /**
     * FORM THUM container holds a miniature image of the page.
     */
    public static final Integer FORM_THUM = 5;
    
    /**
     * Document directory.
     */
    public static final Integer DIRM = 6;
    
    /**
     * Navigation bookmarks.
     */
    public static final Integer NAVM = 7;
    
    /**
     * Annotation chunk.
     */
    public static final Integer ANTA = 8;
    
    /**
     * BZZ-compressed annotations. 
     */
    public static final Integer ANTZ = 9;
    
    /**
     * Uncompressed page text. 
     */
    public static final Integer TXTA = 10;
    
    /**
     * BZZ-compressed page text. 
     */
    public static final Integer TXTZ = 11;
    
    /**
     * Shared JB2 dictionary.
     */
    public static final Integer DJBZ = 12;
    
    /**
     * JB2 image data.
     */
    public static final Integer SJBZ  = 13;
    
    /**
     * IW44 foreground colors.
     */
    public static final Integer FG44 = 14;
    
    /**
     * IW44 background colors.
     */
    public static final Integer BG44 = 15;
    
    /**
     * IW44 thumbnail.
     */
    public static final Integer TH44 = 16;
    
    /**
     * Watermark removal data.
     */
    public static final Integer WMRM = 17;
    
    /**
     * JB2 color palette.
     */
    public static final Integer FGBZ = 18;
    
    /**
     * Page information.
     */
    public static final Integer INFO = 19;
    
    /**
     * Shared data link.
     */
    public static final Integer INCL = 20;
    
    /**
     * Background JPEG image.
     */
    public static final Integer BGJP = 21;
    
    /**
     * Foreground JPEG image.
     */
    public static final Integer FGJP = 22;
    
    /**
     * G4/MMR-encoded bitonal mask.
     */
    public static final Integer SMMR = 23;    

    static {
        // Every constant above needs a matching register call, or EnumHelper gets no name for it.
        // Values run 0..23 in declaration order and must stay distinct.
        TypeRegistry registry = new TypeRegistry();
        registry.register("Unknown", UNKNOWN);
        registry.register("Form", FORM);
        registry.register("Form_Djvm", FORM_DJVM);
        registry.register("Form_Djvu", FORM_DJVU);
        registry.register("Form_Djvi", FORM_DJVI);
        registry.register("Form_Thum", FORM_THUM);
        registry.register("Dirm", DIRM);
        registry.register("Navm", NAVM);
        registry.register("Anta", ANTA);
        registry.register("Antz", ANTZ);
        registry.register("Txta", TXTA);
        registry.register("Txtz", TXTZ);
        registry.register("Djbz", DJBZ);
        registry.register("Sjbz", SJBZ);
        // Names are case-sensitive and kept exactly as written, including the mixed-case "FGbz",
        // "BGjp" and "FGjp".
        registry.register("FG44", FG44);
        registry.register("BG44", BG44);
        registry.register("TH44", TH44);
        registry.register("WMRM", WMRM);
        registry.register("FGbz", FGBZ);
        registry.register("Info", INFO);
        registry.register("Incl", INCL);
        registry.register("BGjp", BGJP);
        registry.register("FGjp", FGJP);
        registry.register("Smmr", SMMR);
        // This runs once, when ChunkType is first initialised.
        EnumHelper.register(registry);
    }

    /**
     * Private so that ChunkType only serves as a holder of static constants.
     */
    private ChunkType() {
    }
    
    /**
     * The constants are boxed Integers, so compare them with equals or intValue. They are unboxed
     * to int when passed to register.
     */
    private static final class TypeRegistry extends EnumHelper.ValueEnumInfo {

        /*package private*/ TypeRegistry() {
            // Binds the registered names to ChunkType, with Integer as the value type.
            super(ChunkType.class, Integer.class);
        }
        
        /*package private*/ void register(String key, int value) {
            super.addConstant(key, value);
        }

    }    

}
