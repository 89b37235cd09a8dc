/*
 * Builds the matching XmpPackage subclass for a namespace URI. It first checks that the prefix and
 * URI are non-empty and, when validate is set, that the URI is absolute. Seven well-known schema
 * URIs map, by their index in knownNamespaces, to dedicated schema classes; any other URI gets a
 * plain XmpPackage with the given prefix.
 */
package com.aspose.email.internal.xmp.model;

import com.aspose.email.internal.dublincore.DublinCoreSchema;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.pdf.PdfSchema;
import com.aspose.email.internal.photoshop.PhotoshopSchema;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.lang.UriHelper;
import com.aspose.email.internal.xmpbasic.XmpBasicSchema;
import com.aspose.email.internal.xmpdynamicmedia.XmpDynamicMediaSchema;
import com.aspose.email.internal.xmpmediamanagement.XmpMediaManagementSchema;
import com.aspose.email.internal.xmprights.XmpRightsSchema;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class XmpPackageFactory {
    private static final ColorIndex knownNamespaces = new ColorIndex("http://purl.org/dc/elements/1.1/", "http://ns.adobe.com/pdf/1.3/", "http://ns.adobe.com/photoshop/1.0/", "http://ns.adobe.com/xmp/1.0/DynamicMedia/", "http://ns.adobe.com/xap/1.0/mm/", "http://ns.adobe.com/xap/1.0/rights/", "http://ns.adobe.com/xap/1.0/");

    public static XmpPackage createPackage(String prefix, String namespaceUri, boolean validate) {
        if (StringUtil.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException("prefix", "Prefix could not be null or empty");
        }
        if (StringUtil.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException("namespaceUri", "NamespaceUri could not be null or empty");
        }
        // Without validate, any non-empty string is accepted as a namespace URI.
        if (validate && !UriHelper.isValidUri(namespaceUri, Uri.ABSOLUTE)) {
            throw new ArgumentException("NamespaceUri is not valid", "namespaceUri");
        }
        // The order in knownNamespaces must match these cases: index 0 maps to DublinCoreSchema
        // and index 6 to XmpBasicSchema. Cases 0 to 5 ignore the caller's prefix because those
        // constructors take no arguments; only case 6 and the default keep it.
        switch (knownNamespaces.indexOf(namespaceUri)) {
            case 0:
                return new DublinCoreSchema();
            case 1:
                return new PdfSchema();
            case 2:
                return new PhotoshopSchema();
            case 3:
                return new XmpDynamicMediaSchema();
            case 4:
                return new XmpMediaManagementSchema();
            case 5:
                return new XmpRightsSchema();
            case 6:
                return new XmpBasicSchema(prefix, namespaceUri);
            default:
                return new XmpPackage(prefix, namespaceUri);
        }
    }
}
