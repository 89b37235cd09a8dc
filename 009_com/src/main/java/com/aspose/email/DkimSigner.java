/*
 * Produces a signed copy of a mail message. The source is deep-cloned, any header under headerName
 * is removed, and a new signature header is built and attached before the content is copied into a
 * ReadOnlyMailMessage. buildSignatureHeader assembles the tag text from signatureInfo, with a body
 * value taken from signBytes. setSignatureHeader then adds that text as a provisional header,
 * hashes the listed headers with hashData, and stores the header text with the encoded hash
 * appended. Every signing call goes through getHashAlgorithmName, so the hash algorithm value must
 * be 0 or 1, while header canonicalization 0 chooses raw serialization and any other value chooses
 * the canonical text form.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.P;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.R;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.j;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.exceptions.e;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.k;
import com.belvovio.parser.internal.c.a.e.s.security.a_2;
import com.belvovio.parser.internal.c.a.e.system.x;

class DkimSigner {
    /**
     * Name under which the signature header is removed, added and finally replaced.
     */
    public static final String headerName = StringDecoder.decode(new byte[]{});
    /**
     * Used only by hashData, which passes it the header bytes and an algorithm name.
     */
    private a_2 hashProvider;
    private DKIMSignatureInfo signatureInfo;

    private DkimSigner() {
    }

    public DkimSigner(a_2 hashProvider, DKIMSignatureInfo options) {
        this.hashProvider = hashProvider;
        this.signatureInfo = options;
    }

    public final MailMessage signMessage(MailMessage source) {
        // Working on a deep clone leaves the caller's message unchanged, and removing headerName
        // first means the only such header afterwards is the one setSignatureHeader adds.
        MailMessage message = source.deepClone();
        message.getHeaders().remove(headerName);
        setSignatureHeader(message);
        // Only content parts, content, alternate views, attachments and linked resources are
        // copied across explicitly.
        ReadOnlyMailMessage result = new ReadOnlyMailMessage();
        result.contentParts = message.contentParts;
        result.setContent(message.getContent());
        for (AlternateView view : message.getAlternateViews()) {
            result.getAlternateViews().addItem(view);
        }
        for (Attachment attachment : message.getAttachments()) {
            result.getAttachments().addItem(attachment);
        }
        for (LinkedResource resource : message.getLinkedResources()) {
            result.getLinkedResources().addItem(resource);
        }
        return result;
    }

    /**
     * The header is added before serializing because both header serializers throw when a listed
     * name is absent from the headers, and the final set replaces the provisional value.
     */
    private void setSignatureHeader(MailMessage message) {
        String newSignature;
        String signatureHeader = buildSignatureHeader(message);
        if (this.signatureInfo.getHeaderCanonicalization() == 0) {
            // A placeholder of 78 characters is appended; it and the 2 bytes after it are cut off before hashing.
            String fixedWidthSignature = r.a(signatureHeader, r.a('0', 78));
            message.getHeaders().addInternal(headerName, fixedWidthSignature);
            byte[] serialized = HeaderCanonicalizer.serializeHeaders(message.getHeaders(), this.signatureInfo.getHeaders());
            // Example: 500 serialized bytes leave 420 to hash. This cut only removes the
            // placeholder when the signature header is the last field written, so that its
            // placeholder and the two bytes after it end the buffer.
            byte[] hashable = new byte[((serialized.length - 78) - 2)];
            b.a(b.bG(serialized), b.bG(hashable), serialized.length - 78 - 2);
            byte[] hash = hashData(hashable);
            // The placeholder is dropped from the header text by keeping all but its last 78
            // characters, and K.a of the hash takes its place.
            newSignature = r.a(new String[]{r.b(fixedWidthSignature, 0, fixedWidthSignature.length() - 78), K.a(hash)});
        } else {
            // In canonical mode no placeholder is used, and the canonical header string is turned
            // into bytes with the message's body encoding before hashing.
            message.getHeaders().addInternal(headerName, signatureHeader);
            String serialized = HeaderCanonicalizer.canonicalizeHeaders(message.getHeaders(), this.signatureInfo.getHeaders());
            newSignature = r.a(signatureHeader, K.a(hashData(message.getBodyEncoding().c(serialized))));
        }
        message.getHeaders().set(headerName, newSignature);
    }

    private String buildSignatureHeader(MailMessage message) {
        // tsDiff is taken between g.bAM().bAY() and a fixed point from g.mZ shifted by g.a with 1,
        // and its bBh() value is written later with 14 as the second argument.
        x tsDiff = g.j(g.bAM().bAY(), g.a(g.mZ(StringDecoder.decode(new byte[]{})).bAZ(), 1L)).bBj();
        t builder = new t();
        builder.jv("");
        builder.jv(this.signatureInfo.getVersion());
        builder.jv("; ");
        builder.jv("");
        builder.jv(getHashAlgorithmName());
        builder.jv("; ");
        builder.jv("");
        // Both canonicalization values are written by their CanonicalizationType names after r.e,
        // joined by '/' with the header mode first.
        builder.jv(r.e(k.toString(CanonicalizationType.class, this.signatureInfo.getHeaderCanonicalization())));
        builder.V('/');
        builder.jv(r.e(k.toString(CanonicalizationType.class, this.signatureInfo.getBodyCanonicalization())));
        builder.jv("; ");
        builder.jv("");
        builder.jv(this.signatureInfo.getDomain());
        builder.jv("; ");
        builder.jv("");
        // With header canonicalization 1 each name goes through r.b and then r.e, otherwise only
        // r.b, and each one is followed by ':'.
        for (String name : this.signatureInfo.getHeaders()) {
            if (this.signatureInfo.getHeaderCanonicalization() == 1) {
                builder.jv(r.e(r.b(name)));
            } else {
                builder.jv(r.b(name));
            }
            builder.V(':');
        }
        // An empty header list still writes one default name followed by ':', and the same mode
        // check picks which one.
        if (this.signatureInfo.getHeaders().size() == 0) {
            builder.jv(this.signatureInfo.getHeaderCanonicalization() == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
            builder.V(':');
        }
        // At this point the builder always ends with ':', from the loop or from the default entry,
        // and a is called with the length minus one.
        builder.a(builder.b() - 1);
        builder.jv("; ");
        builder.jv(StringDecoder.decode(new byte[]{}));
        builder.jv("; ");
        builder.jv("");
        builder.jv(this.signatureInfo.getSelector());
        builder.jv("; ");
        builder.jv("");
        builder.qU(com.belvovio.parser.internal.c.a.e.i.ht.b.d(Double.valueOf(tsDiff.bBh()), 14));
        builder.jv("; ");
        builder.jv(StringDecoder.decode(new byte[]{}));
        // getBodyBytes takes contentParts through a one-element array and may replace it, so
        // reading objArr[0] back keeps the message's contentParts in step with what the call left
        // there.
        Object[] objArr = new Object[]{message.contentParts};
        byte[] body = message.getBodyBytes(objArr);
        message.contentParts = (i) objArr[0];
        // The body bytes are decoded with the body encoding, canonicalized by the body mode and
        // re-encoded with the same encoding, then the result of signBytes on them is written with
        // K.a as the last tagged value.
        String bodyText = HeaderCanonicalizer.canonicalizeBody(r.b(message.getBodyEncoding().a(body)), this.signatureInfo.getBodyCanonicalization());
        builder.jv(K.a(signBytes(message.getBodyEncoding().c(bodyText))));
        builder.jv("; ");
        builder.jv("");
        return builder.toString();
    }

    /**
     * Any hash algorithm value other than 0 selects the second name here without error, but
     * buildSignatureHeader has already called getHashAlgorithmName, which throws for values other
     * than 0 and 1.
     */
    private byte[] hashData(byte[] data) {
        if (data == null) {
            throw new e(StringDecoder.decode(new byte[]{}));
        }
        String hashAlgorithm = this.signatureInfo.getHashAlgorithm() == 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
        return this.hashProvider.b(data, hashAlgorithm);
    }

    /**
     * Creates a fresh object with createSigner on each call and disposes it in finally, even when
     * b throws.
     */
    private byte[] signBytes(byte[] data) {
        if (data == null) {
            throw new e(StringDecoder.decode(new byte[]{}));
        }
        j signer = createSigner();
        try {
            byte[] digest;
            byte[] signature = signer.b(data);
            digest = signature;
            return digest;
        } finally {
            if (signer != null) {
                signer.dispose();
            }
        }
    }

    /**
     * Maps 0 and 1 to the names written in the header and throws d for any other value, and
     * createSigner follows the same mapping to P and R.
     */
    private String getHashAlgorithmName() {
        switch (this.signatureInfo.getHashAlgorithm()) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            default:
                throw new d(StringDecoder.decode(new byte[]{}));
        }
    }

    private j createSigner() {
        switch (this.signatureInfo.getHashAlgorithm()) {
            case 0:
                return new P();
            case 1:
                return new R();
            default:
                throw new d(StringDecoder.decode(new byte[]{}));
        }
    }
}
