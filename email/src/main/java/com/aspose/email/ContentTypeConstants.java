/*
 * Holds six string constants shared within the package, each decoded once when the class is first
 * initialized.
 */
package com.aspose.email;

class ContentTypeConstants
{
	static final String contentTypeSigned = StringDecoder.decode(new byte [] {});

    static final String contentTypeEncrypted = StringDecoder.decode(new byte [] {});

    static final String contentTypeEnveloped = StringDecoder.decode(new byte [] {});

    static final String contentTypeSignatureTag = StringDecoder.decode(new byte [] {});

    static final String contentTypeCompressed = StringDecoder.decode(new byte [] {});

    static final String contentTypeReceipt = StringDecoder.decode(new byte [] {});
}
