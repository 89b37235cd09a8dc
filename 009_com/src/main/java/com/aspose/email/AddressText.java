/*
 * Builds an address-kind node whose constructor computes a final y value once; getText only
 * returns that value's toString, so the text never changes after construction.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.conversion.y;

class AddressText extends BaseNode {

    final private y value;

    public AddressText(final String value) {
        super(addressKind);
        // A null argument becomes an empty string, so none of the following steps receives null.
        String s = value != null ? value : "";
        s = r.b(StringEncoder.encode(s));
        // Strip a seven-character prefix as long as the text starts with it
        while (r.a(s, StringDecoder.decode(new byte[] {}), (short) 3))
            s = r.b(r.a(s, 0, 7));
        String address = r.a(s) ? r.a : new EmailAddress(s).getAddress();

        String v = r.a(new String[] {});
        this.value = new y(StringEncoder.encode((r.f(StringDecoder.decode(new byte[] {}), v, (short) 5) == 0 ? StringDecoder.decode(new byte[] {}) : v)));
    }

    @Override
    protected String getText() {
        return this.value.toString();
    }

}
