/*
 * Base for AuthMechanism implementations where subclasses supply only getFlag; by default the
 * mechanism is not anonymous, accepts any non-null credential, ignores the context and picks a
 * text encoding from an optional name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.NetworkCredential;

abstract class BaseAuthenticator implements AuthMechanism {

    public abstract PropertyFlag getFlag();

    public boolean isAnonymous() {
        return false;
    }

    private String text;
    public void setText(String value) {
        text = value;
    }

    public boolean isValid(NetworkCredential credential) {
        return credential != null;
    }

    public void setContext(Object value) {
    }

    public TextEncoding getStringValue() {
        // Uses the encoding named by setText, or the default encoding when no name has been set.
        if (text != null) {
            return TextEncoding.getEncoding(text);
        }
        return TextEncoding.getDefault();
    }

    public String toString() {
        return getFlag().toString();
    }

}
