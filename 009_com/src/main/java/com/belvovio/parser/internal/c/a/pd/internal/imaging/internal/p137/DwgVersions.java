/*
 * Holds the fixed set of DWG version codes the parser knows, with a display name for each, and
 * joins those names into one readable list. Both collections are filled once in the static
 * initializer. getSupportedVersions walks the codes in insertion order to look up each name.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p137;

import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.common.StringHelper;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.collections.TypeDictionary;

public final class DwgVersions {

    /**
     * The order of this list sets the order of names in getSupportedVersions. Both fields are
     * public and non-final, so outside code can replace or change them.
     */
    public static EntryList<String> versionCodes;
    public static TypeDictionary<String, String> versionNames;

    static {
        versionCodes = new EntryList<String>();
        versionNames = new TypeDictionary<String, String>();
        versionCodes.addItem("AC1009");
        versionCodes.addItem("AC1012");
        versionCodes.addItem("AC1014");
        versionCodes.addItem("AC1015");
        versionCodes.addItem("AC1018");
        versionCodes.addItem("AC1021");
        versionCodes.addItem("AC1024");
        versionCodes.addItem("AC1027");
        versionCodes.addItem("AC1032");

        versionNames.addItem("AC1009", "R11/R12");
        versionNames.addItem("AC1012", "R13");
        versionNames.addItem("AC1014", "R14");
        versionNames.addItem("AC1015", "R2000");
        versionNames.addItem("AC1018", "R2004");
        versionNames.addItem("AC1021", "R2007");
        versionNames.addItem("AC1024", "R2010");
        versionNames.addItem("AC1027", "R2013/R2014/R2015/R2016/R2017");
        versionNames.addItem("AC1032", "R2018/R2019/R2020");
    }

    public static String getSupportedVersions() {
        String supportedVersions = StringHelper.Empty;
        for (int index = 0; index < versionCodes.size(); index++) {
            // Each name is followed by a slash, so "R11/R12/" grows to "R11/R12/R13/". Names
            // contain slashes themselves, so the joined result cannot be split back into single
            // versions.
            supportedVersions = StringHelper.concat(supportedVersions, StringHelper.append(versionNames.get_Item(versionCodes.get_Item(index)), "/"));
        }
        // drop the trailing separator
        return StringHelper.remove(supportedVersions, supportedVersions.length() - 1, 1);
    }

}
