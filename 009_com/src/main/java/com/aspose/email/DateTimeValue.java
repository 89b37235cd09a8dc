/*
 * Keeps a date value in DateTimeBase and its strict flag and mode in a DateTimeOptions, to which
 * those accessors delegate. The static parse turns text into a g, picking a format from the r.d
 * results for 'T' and 'Z', and the string constructors run it.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.c.a.e.i.af.f;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.exceptions.z;
import com.belvovio.parser.internal.c.a.e.system.g;

/**
 * Internal functionality.
 */
class DateTimeValue extends DateTimeBase {
	private static final String fullFormat = StringDecoder.decode(new byte[] {});
	private static final String fullZuluFormat = StringDecoder.decode(new byte[] {});
	private static final String shortFormat = StringDecoder.decode(new byte[] {});
	private static final String defaultParseFormat = StringDecoder.decode(new byte[] {});
	
	private final DateTimeOptions inner;
	
	public boolean isStrict() {
		return inner.isStrict();
	}

	public void setStrict(boolean strict) {
		inner.setStrict(strict);
	}

	public MapiRecipientTable getMode() {
		return inner.getMode();
	}

	public void setMode(MapiRecipientTable value) {
		inner.setMode(value);
	}
	
	public static g parse(String s) {
		Guard.requireNonNull(s, StringDecoder.decode(new byte[] {}));
		
		// style is 0x50 when r.d(s, 'Z') is anything but -1 and 0x00 otherwise; both g.a calls
		// below receive it.
		int style = r.d(s, 'Z') != -1 ? 0x50 : 0x00;
		
		// Text for which r.d(s, '-') is not -1 bypasses the format choice and goes to g.a with a
		// null format.
		if (r.d(s, '-') != -1) return g.a(s, null, style);
		
		// pick the exact format from the positions of 'T' and 'Z'
		String format = defaultParseFormat;
		// Worked case: with r.d giving 8 for 'T', a 'Z' result of 15 picks fullZuluFormat, 13
		// picks shortFormat and anything else keeps fullFormat; any other 'T' result keeps
		// defaultParseFormat.
		if (r.d(s, 'T') == 8) {
			format = fullFormat;
			if (r.d(s, 'Z') == 15) format = fullZuluFormat;
			if (r.d(s, 'Z') == 13) format = shortFormat;
		}
		if (r.b(s, StringDecoder.decode(new byte[] {}))) return g.dRe.bAZ();
		
		try {
			return g.a(s, format, null, style);
			
		} catch (z e) {
			if (f.e(s, StringDecoder.decode(new byte[] {})))
				throw e;
		}
		return g.dRe.bAZ();
	}

    public DateTimeValue() {
    	inner = new DateTimeOptions(g.bAM().bAZ(), MapiRecipientTable.getDefault());
    }
    
    public DateTimeValue(g dt) {
    	super(dt.bAZ());
    	inner = new DateTimeOptions(dt.bAZ(), MapiRecipientTable.getDefault());
    }
    
    public DateTimeValue(g dt, boolean strict) {
    	super(dt.bAZ());
    	inner = new DateTimeOptions(dt.bAZ(), MapiRecipientTable.getDefault(), strict);
    }
    
    public DateTimeValue(String s) {
    	this(s, null);
    }
    
    public DateTimeValue(g dt, MapiRecipientTable mode) {
    	super(dt.bAZ());
    	inner = new DateTimeOptions(dt.bAZ(), mode);
    }
    
    public DateTimeValue(String s, MapiRecipientTable mode) {
    	// parse runs once for the base value and again for DateTimeOptions, so text it rejects
    	// throws before inner is set.
    	super(DateTimeValue.parse(s).bAZ());
    	inner = new DateTimeOptions(DateTimeValue.parse(s).bAZ(), mode, r.c(s, ""));
    }
    
    public DateTimeValue(boolean strict) {
    	inner = new DateTimeOptions(g.bAM().bAZ(), MapiRecipientTable.getDefault(), strict);
    }
    
    @Override
    public String toString() {
    	t sb = new t(super.toString());
    	sb.V('T');
    	sb.jv(inner.toString());
    	return sb.toString();
    }
}
