/*
 * Chooses the extractor for an embedded object by reading a class-name string property from its
 * property set. The first letter of the name decides which known names are compared, each
 * case-insensitively. A generic extractor is chosen only for other first letters, and only when
 * hasPropertyPair finds one of its two properties. Every other case falls back to a plain
 * OleObjectExtractor.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.TypeUtils;

class OleFormatDetector {

	private static OleFormatDetector instance;

	private OleFormatDetector() {
	}

	/**
	 * The shared instance is created lazily on the first call.
	 */
	public static OleFormatDetector getInstance() {
		if (instance == null)
			instance = new OleFormatDetector();
		return instance;
	}

	public static boolean hasPropertyPair(MapiPropertySet obj) {
		MapiProperty p = (MapiProperty) TypeUtils.tryCast(obj.getMyProperties().get_Item(0x1A001EL), MapiProperty.class);
		if (p == null) {
			p = (MapiProperty) TypeUtils.tryCast(obj.getMyProperties().get_Item(0x1A001FL), MapiProperty.class);
		}

		if (p == null) {
			return false;
		}

		return true;
	}

	/**
	 * Picks an extractor by the class name stored in the object's properties.
	 */
	public OleFormatExtractor detectFormat(MapiPropertySet obj, MapiStorageNode node, MapiNodeCollection children) {
		// Falls back to the second tag when the first lookup yields null.
		MapiProperty p = (MapiProperty) TypeUtils.tryCast(obj.getMyProperties().get_Item(0x3001001EL), MapiProperty.class);
		if (p == null)
			p = (MapiProperty) TypeUtils.tryCast(obj.getMyProperties().get_Item(0x3001001FL), MapiProperty.class);

		OleObjectExtractor extractor = null;
		if (p != null) {
			String className = p.getString();

			if (className != null && className.length() > 0) {
				// For 'a' the whole name must match. For 'm' and 'p' only as many leading
				// characters as the known name has are compared, so longer names with the same
				// start also match.
				switch (className.charAt(0)) {
				case 'a':
				case 'A':
					if (StringArrayUtil.compare(className, "Adobe Acrobat Document", true) == 0)
						return new OleAcrobatExtractor();
					break;

				case 'm':
				case 'M':
					if (StringArrayUtil.compare(className, 0, "Microsoft Office Excel Worksheet", 0,
							"Microsoft Office Excel Worksheet".length(), true) == 0) {
						return new ExcelFormatProvider();
					} else if (StringArrayUtil.compare(className, 0, "Microsoft Office Word Document", 0,
							"Microsoft Office Word Document".length(), true) == 0) {
						return new MsWordOleFormat();
					} else if (StringArrayUtil.compare(className, 0, "Microsoft PowerPoint Presentation", 0,
							"Microsoft PowerPoint Presentation".length(), true) == 0) {
						return new OlePowerPointExtractor();
					}
					break;

				case 'p':
				case 'P':
					if (StringArrayUtil.compare(className, 0, "package", 0, "package".length(), true) == 0)
						return new OlePackageExtractor();
					else if (StringArrayUtil.compare(className, 0, "pbrush", 0, "pbrush".length(), true) == 0)
						return new PaintbrushExtractor();
					break;

				default:
					if (OleFormatDetector.hasPropertyPair(obj)) {
						return new GenericOleExtractor();
					}
					break;
				}
			}
		}

		// extractor is never assigned above, so every path that reaches here gets a new
		// OleObjectExtractor, including a null or empty class name.
		if (extractor == null) {
			extractor = new OleObjectExtractor();
		}

		return extractor;
	}
}
