/*
 * Answers whether a name is one of a fixed set of predefined CMap names or CID collection names. A
 * shared instance is built eagerly when the class loads, but the constructor is public, so more
 * registries can be made, and each one fills its two name tables in its constructor. Only the keys
 * matter: every entry is added with a null value, and lookups test whether a key is present.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.containers.ContentStreamDict;

public class CMapNameRegistry {
	
	/**
	 * Created during class initialisation, so getInstance normally returns it without building
	 * another.
	 */
	private static CMapNameRegistry instance = new CMapNameRegistry();
	
	public CMapNameRegistry() {
		// Instance field initialisers run before this body, so both tables already exist when
		// names are added, even though they are declared below.
		loadNames();
	}

    public static CMapNameRegistry getInstance() {
        // Only reached if the static field has been set to null; the registry is then rebuilt
        // lazily.
        if (instance == null) {
            instance = new CMapNameRegistry();
        }
        return instance;
    }

    private ContentStreamDict<String, String> cmapNames = new ContentStreamDict<String, String>();
    private ContentStreamDict<String, String> cidCollectionNames = new ContentStreamDict<String, String>();
    
    private void loadNames() {
        // The CMap names are stored with the Unicode minus sign U+2212 between parts, not the
        // ASCII hyphen; isCMapName relies on this.
        cmapNames.addItem("GB−EUC−H", null);
        cmapNames.addItem("GB−EUC−V", null);
        cmapNames.addItem("GBpc−EUC−H", null);
        cmapNames.addItem("GBpc−EUC−V", null);
        cmapNames.addItem("GBK−EUC−H", null);
        cmapNames.addItem("GBK−EUC−V", null);
        cmapNames.addItem("GBKp−EUC−H", null);
        cmapNames.addItem("GBKp−EUC−V", null);
        cmapNames.addItem("GBK2K−H", null);
        cmapNames.addItem("GBK2K−V", null);

        cmapNames.addItem("UniGB−UCS2−H", null);
        cmapNames.addItem("UniGB−UCS2−V", null);
        cmapNames.addItem("UniGB−UTF16−H", null);
        cmapNames.addItem("UniGB−UTF16−V", null);

        cmapNames.addItem("B5pc−H", null);
        cmapNames.addItem("B5pc−V", null);
        cmapNames.addItem("HKscs−B5−H", null);
        cmapNames.addItem("HKscs−B5−V", null);
        cmapNames.addItem("ETen−B5−H", null);
        cmapNames.addItem("ETen−B5−V", null);
        cmapNames.addItem("ETenms−B5−H", null);
        cmapNames.addItem("ETenms−B5−V", null);
        cmapNames.addItem("CNS−EUC−H", null);
        cmapNames.addItem("CNS−EUC−V", null);

        cmapNames.addItem("UniCNS−UCS2−H", null);
        cmapNames.addItem("UniCNS−UCS2−V", null);
        cmapNames.addItem("UniCNS−UTF16−H", null);
        cmapNames.addItem("UniCNS−UTF16−V", null);

        cmapNames.addItem("83pv−RKSJ−H", null);
        cmapNames.addItem("90ms−RKSJ−H", null);
        cmapNames.addItem("90ms−RKSJ−V", null);
        cmapNames.addItem("90msp−RKSJ−H", null);
        cmapNames.addItem("90msp−RKSJ−V", null);
        cmapNames.addItem("90pv−RKSJ−H", null);
        cmapNames.addItem("Add−RKSJ−H", null);
        cmapNames.addItem("Add−RKSJ−V", null);
        cmapNames.addItem("EUC−H", null);
        cmapNames.addItem("EUC−V", null);
        cmapNames.addItem("Ext−RKSJ−H", null);
        cmapNames.addItem("Ext−RKSJ−V", null);
        cmapNames.addItem("H", null);
        cmapNames.addItem("V", null);

        cmapNames.addItem("UniJIS−UCS2−H", null);
        cmapNames.addItem("UniJIS−UCS2−V", null);
        cmapNames.addItem("UniJIS−UCS2−HW−H", null);
        cmapNames.addItem("UniJIS−UCS2−HW−V", null);
        cmapNames.addItem("UniJIS−UTF16−H", null);
        cmapNames.addItem("UniJIS−UTF16−V", null);

        cmapNames.addItem("KSC−EUC−H", null);
        cmapNames.addItem("KSC−EUC−V", null);
        cmapNames.addItem("KSCms−UHC−H", null);
        cmapNames.addItem("KSCms−UHC−V", null);
        cmapNames.addItem("KSCms−UHC−HW−H", null);
        cmapNames.addItem("KSCms−UHC−HW−V", null);
        cmapNames.addItem("KSCpc−EUC−H", null);
        cmapNames.addItem("UniKS−UCS2−H", null);
        cmapNames.addItem("UniKS−UCS2−V", null);
        cmapNames.addItem("UniKS−UTF16−H", null);
        cmapNames.addItem("UniKS−UTF16−V", null);

        // Collection names use the ASCII hyphen, and isCidCollectionName does not translate it.
        cidCollectionNames.addItem("Adobe-GB1", null);
        cidCollectionNames.addItem("Adobe-CNS1", null);
        cidCollectionNames.addItem("Adobe-Japan1", null);
        cidCollectionNames.addItem("Adobe-Korea1", null);
    }
	
	/**
	 * Tries the name as given first, then with every ASCII hyphen replaced by U+2212. So
	 * "UniJIS-UCS2-H" typed with hyphens matches the stored "UniJIS−UCS2−H". A null name skips the
	 * second lookup.
	 */
	public boolean isCMapName(String name){
		return cmapNames.containsKey(name)
				|| (name != null && cmapNames.containsKey(name.replace('-', '\u2212')));
	}
	
	/**
	 * Matches the key exactly; no hyphen translation is done here.
	 */
	public boolean isCidCollectionName(String name){
		return cidCollectionNames.containsKey(name);
	}
}
