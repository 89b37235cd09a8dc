/*
 * Plain holder for signing inputs: certificate, reason, location, a DateValue and a permissions
 * integer. The constructor routes each argument through its setter. The DateValue is held by
 * value: it is copied into a field that already has an instance, and getDigestMethod returns that
 * held instance itself.
 */
package com.aspose.slides.diagram.geometry.pdf.signature;

import com.aspose.slides.p6a2feef8.convert.DateValue;

import java.security.cert.X509Certificate;

public class SignatureSettings {
    private X509Certificate certificate;
    private String reason;
    private String location;
    /**
     * Starts as a copy of DateValue.DEFAULT_VALUE so that copyDigestMethodTo has an instance to
     * copy into from construction on.
     */
    private DateValue digestMethod = DateValue.DEFAULT_VALUE.copy();
    private int permissions;

    /**
     Initializes signature settings.
    
     @param certificate Certificate.
     @param reason Signature reason.
     @param location Signature location.
     @param digestMethod Value copied into the settings.
     @param permissions Permissions.
    */
    public SignatureSettings(X509Certificate certificate, String reason, String location, DateValue digestMethod, int permissions) {
        setCertificate(certificate);
        setReason(reason);
        setLocation(location);
        // digestMethod must be non-null, because copy() is called on it directly.
        copyDigestMethodTo(digestMethod.copy());
        setPermissions(permissions);
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public void setCertificate(X509Certificate value) {
        certificate = value;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String value) {
        reason = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        location = value;
    }

    public DateValue getDigestMethod() {
        return digestMethod;
    }

    public void copyDigestMethodTo(DateValue value) {
        value.copyTo(digestMethod);
    }

    public int getPermissions() {
        return permissions;
    }

    public void setPermissions(int value) {
        permissions = value;
    }
}
