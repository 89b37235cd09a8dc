/*
 * Builds the signing-time attribute (OID 1.2.840.113549.1.9.5) holding the current UTC time,
 * encoded as a DER UTCTime.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.api.engine.impl.convert.NumericConverter;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.Attribute2;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.IssuerKey;
import com.belvovio.parser.internal.core.platform.base.impl.crypto.DerEncoder;
import com.belvovio.parser.internal.core.api.engine.impl.globalization.Culture;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.CryptographicException2;

public final class SigningTimeAttribute extends CmsBase {
    private DateTimeValue signingTime;

    /**
     * Order matters: the field is created and filled with the current UTC time before setRawData,
     * because encodeSigningTime reads it.
     */
    public SigningTimeAttribute() {
        this.signingTime = new DateTimeValue();
        // The identifier is set through the Attribute2 view of this object.
        NumericConverter.asType(this, Attribute2.class).setOid(new IssuerKey("1.2.840.113549.1.9.5", "Signing Time"));
        DateTimeValue.getUtcNow().cloneTo(this.signingTime);
        setRawData(encodeSigningTime());
    }

    /**
     * Years up to 1600 raise ArgumentOutOfRangeException2, years 1601 to 1949 or from 2050 raise
     * CryptographicException2; otherwise the value is 12 digits of yyMMddHHmmss plus Z,
     * ASCII-encoded inside tag 23, giving 13 content bytes.
     */
    public byte[] encodeSigningTime() {
        if (this.signingTime.getYear() <= 1600) {
            throw new ArgumentOutOfRangeException2("<= 1600");
        } else if (this.signingTime.getYear() < 1950 || this.signingTime.getYear() >= 2050) {
            // UTCTime (tag 23) only covers the years 1950 to 2049
            throw new CryptographicException2("[1950,2049]");
        } else {
            return new DerEncoder((byte) 23, Encoding.getAscii()
                    .getBytes(InternalStrings.concatAll(new String[]{
                            this.signingTime.format("yyMMddHHmmss", Culture.getInvariant()), "Z"}))).getBytes();
        }
    }
}
