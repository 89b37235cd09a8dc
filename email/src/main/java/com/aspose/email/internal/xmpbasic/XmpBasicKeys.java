/*
 * Full names for XMP basic properties, each formed by joining the prefix "xmp" to a local name.
 * Most local names are lowercase to match XmpBasicSchema's lowercased lookup.
 */
package com.aspose.email.internal.xmpbasic;

import com.aspose.ms.System.StringHelper;

public class XmpBasicKeys {

    public static final String createDate = StringHelper.concat(new String[]{"xmp", ":createdate"});
    public static final String creatorTool = StringHelper.concat(new String[]{"xmp", ":creatortool"});
    public static final String identifier = StringHelper.concat(new String[]{"xmp", ":identifier"});
    public static final String label = StringHelper.concat(new String[]{"xmp", ":label"});
    public static final String metadataDate = StringHelper.concat(new String[]{"xmp", ":metadatadate"});
    /**
     * Keeps camel case; setModifyDate stores under exactly this string.
     */
    public static final String modifyDate = StringHelper.concat(new String[]{"xmp", ":modifyDate"});
    public static final String rating = StringHelper.concat(new String[]{"xmp", ":rating"});
}
