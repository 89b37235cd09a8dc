/*
 * Holds the details of one signature: a certificate that can be set only once, comments, a signing
 * time, and a signed flag that stays unset until it is assigned.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.formats.office.slides.internal.security.Certificate;
import com.belvovio.parser.internal.formats.office.slides.ms.System.DateTime;
import com.belvovio.parser.internal.formats.office.slides.ms.System.Nullable;

public class SignatureDetails implements OccurrenceItemId
{
    private Certificate certificate;
    private String comments;
    private DateTime signingTime;
    private Nullable<Boolean> signedFlag;
    
    /**
     * The signed flag starts as an empty Nullable, so "not yet known" is distinct from false.
     */
    SignatureDetails() {
        this.signingTime = new DateTime();
        this.signedFlag = new Nullable<Boolean>();
    }
    
    final Certificate getCertificate() {
        return this.certificate;
    }
    
    /**
     * A second non-null assignment throws, even with the same certificate. Passing null while the
     * field is unset leaves it unset, so a later call is still accepted.
     */
    final void setCertificate(final Certificate value) {
        if (this.certificate == null) {
            this.certificate = value;
        }
        else {
            throw new SerializationException2("Certificate is already set.");
        }
    }
    
    final void setSignedFlag(final boolean value) {
        this.signedFlag = new Nullable<Boolean>(value);
    }
    
    /**
     * Calls cloneTo on the argument with this object's signingTime as its target, so the field
     * keeps the same DateTime instance and is never reassigned.
     */
    final void copySigningTimeTo(final DateTime tagetTime) {
        tagetTime.cloneTo(this.signingTime);
    }
    
    public final void setComments(final String value) {
        this.comments = value;
    }
}
