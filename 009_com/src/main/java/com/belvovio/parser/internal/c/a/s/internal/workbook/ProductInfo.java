package com.belvovio.parser.internal.c.a.s.internal.workbook;

import com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions;

/// <summary>
/// The product information.
/// </summary>
class ProductInfo
{
	/// <summary>
	/// The product name.
	/// </summary>
	static final String productName;

	/// <summary>
	/// The product identifier.
	/// </summary>
	static final String productIdentifier;

	/// <summary>
	/// Initializes static members of the <see cref="ProductInfo"></see> class.
	/// </summary>
	static
	{
		// Concatenating with an empty string leaves the name text unchanged.
		productName = StringExtensions.concat("Aspose.Slides for Java", "");
		productIdentifier = BackgroundColorChunk.toIdentifier(BarcodeProduct.productName);
	}
}
