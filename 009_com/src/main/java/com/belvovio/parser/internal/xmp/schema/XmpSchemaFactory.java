/*
 * Creates the XMP namespace object for a prefix and namespace URI. It checks both arguments,
 * optionally validates the URI, looks it up in a fixed index of seven known schema URIs, and
 * returns the matching schema class, or a generic XmpNamespace when nothing matches. The class
 * holds only this static factory and its lookup table.
 */
package com.belvovio.parser.internal.xmp.schema;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.common.util2.UriValidator;
import com.belvovio.parser.internal.core.engine.impl.common.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.common.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.xmp.XmpNamespace;
import com.belvovio.parser.internal.core.engine.impl.xmp.schemas.dublincore.DublinCoreSchema;
import com.belvovio.parser.internal.core.engine.impl.xmp.schemas.pdf.PdfSchema;
import com.belvovio.parser.internal.core.engine.impl.xmp.schemas.photoshop.PhotoshopSchema;
import com.belvovio.parser.internal.core.engine.impl.xmp.schemas.xmpdm.XmpDmSchema;
import com.belvovio.parser.internal.core.engine.impl.xmp.schemas.xmpmm.XmpMmSchema;
import com.belvovio.parser.internal.core.engine.impl.xmp.schemas.xmprm.XmpRightsSchema;
import com.belvovio.parser.internal.core.engine.impl.xmp.schemas.xmpbaseschema.XmpBaseSchema;

public final class XmpSchemaFactory {
	/**
	 * Order matters: each URI's position is the case number in the switch below, so reordering or
	 * inserting entries changes which schema gets built.
	 */
	private static final KeywordIndex namespaceUris = new KeywordIndex(
			"http://purl.org/dc/elements/1.1/",
			"http://ns.adobe.com/pdf/1.3/",
			"http://ns.adobe.com/photoshop/1.0/",
			"http://ns.adobe.com/xmp/1.0/DynamicMedia/",
			"http://ns.adobe.com/xap/1.0/mm/",
			"http://ns.adobe.com/xap/1.0/rights/",
			"http://ns.adobe.com/xap/1.0/"
			);

	public static XmpNamespace createSchema(String prefix, String namespaceUri, boolean validate)
	{
		// Both null-or-empty checks run before validation, so they throw ArgumentNullException2
		// even when validate is false.
		if (StringHelper.isNullOrEmpty(prefix))
			throw new ArgumentNullException2("prefix", "Prefix could not be null or empty");

		if (StringHelper.isNullOrEmpty(namespaceUri))
			throw new ArgumentNullException2("namespaceUri", "NamespaceURI could not be null or empty");

        // Validation is optional; with validate false, a malformed URI reaches the switch and
        // falls to the generic default case.
        if (validate && !UriValidator.isValidUri(namespaceUri, 1))
            throw new ArgumentException2("NamespaceURI is not valid", "namespaceUri");

        // Any index outside 0 to 6 ends in the default branch.
        switch (namespaceUris.indexOf(namespaceUri))
        {
            case 0:
                // Indices 0 to 5 build schemas without arguments, so the caller's prefix is not
                // passed to them.
                return new DublinCoreSchema();
            case 1:
                return new PdfSchema();
            case 2:
                return new PhotoshopSchema();
            case 3:
                return new XmpDmSchema();
            case 4:
                return new XmpMmSchema();
            case 5:
                return new XmpRightsSchema();
            case 6:
                // Unlike the other known schemas, the base schema receives the caller's prefix and
                // URI.
                return new XmpBaseSchema(prefix, namespaceUri);
            default:
                // For example, prefix "my" with an unlisted URI yields a plain XmpNamespace built
                // from those two values.
                return new XmpNamespace(prefix, namespaceUri);
        }
	}
}
