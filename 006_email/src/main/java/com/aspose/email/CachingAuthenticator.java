/*
 * Builds an authentication request from a NetworkCredential by base64-encoding the user name
 * together with the password, and reports Pop3Literals.mechanism as its mechanism.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.lang.BooleanConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class CachingAuthenticator extends AuthenticatorBase {
    private final Hashtable cache = new Hashtable();

    @Override
    public HeaderParameter createRequest(String challenge, NetworkCredential credential, Object state) {
        // The lock on the cache table means concurrent requests on one instance are built one at a
        // time.
        synchronized(this.cache) {
            HeaderParameter request;
            String userName = credential.getUserName();
            String domain;
            if(!StringUtils.isNullOrEmpty(domain = credential.getDomain())) {
                userName = StringUtils.concat(new String[]{domain, "\\", userName});
            }

            String response = BooleanConverter.toBase64String(EncodingHelper.getDefault().getBytes(StringUtils.concat(new String[]{"", userName, "", credential.getPassword()})));
            // The second value uses Formatter.defaultValue where the first uses the password, and
            // both go into the returned HeaderParameter.
            String initialResponse = BooleanConverter.toBase64String(EncodingHelper.getDefault().getBytes(StringUtils.concat(new String[]{"", userName, "", Formatter.defaultValue})));
            request = new HeaderParameter(response, true, initialResponse);
            return request;
        }
    }

    @Override
    public String getMechanism() {
        return Pop3Literals.mechanism;
    }
}
