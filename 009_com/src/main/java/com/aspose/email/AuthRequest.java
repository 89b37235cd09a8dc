/*
 * An IMAP command built from a name, a value and a number, which it formats into its command text.
 * AuthTask creates and runs it, then reads its quota list.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;

class AuthRequest extends ImapQuotaListCommand {

	private final String name;

	private final String value;

	private final int number;

	public AuthRequest(EventedCommand _EventedCommand, String _name, String _value, int _number) {
        super(StringDecoder.decode(new byte[] {}), _EventedCommand); 
		name = _name;
		value = _value;
		number = _number;
	}
	
	@Override
    public String getCommandText() {
        // The formatter receives the arguments in the order name, value, then the number as
        // converted by b.sp.
        return r.a(StringDecoder.decode(new byte[] {}),
                new Object[] {name, value, b.sp(number)});
    }
}
