/*
 * Holds two decimal numbers as the value of a named header, read from and written as the text
 * "first;second". setValue splits the text at its first ';' and parses each side, and getValue
 * joins the two with ';', so a parsed pair is written back in the same form.
 */
package com.aspose.email;

import com.aspose.email.internal.b.DecimalValue;
import com.aspose.ms.System.StringHelper;

class ValuePair extends NamedHeader {
    static final String VALUE_PAIR_TOKEN = ResourceStringDecoder.decode(new byte[]{});
    
	public DecimalValue getFirst() {
		return first;
	}
	public DecimalValue getSecond() {
		return second;
	}
	private DecimalValue first = DecimalValue.fromInt(0);
	private DecimalValue second = DecimalValue.fromInt(0);
    public ValuePair() {
		super(VALUE_PAIR_TOKEN);
		this.first = DecimalValue.fromInt(0);
		this.second = DecimalValue.fromInt(0);

	}
    /**
     * The item type text is parsed into the pair right away through setValue.
     */
    public ValuePair(VPropertyList includeOnly, String itemType)
    {
        super(VALUE_PAIR_TOKEN, includeOnly);
        setValue(itemType);
    }
    @Override
    protected void setValue(String value) {
        ArgumentGuard.notNull(value, ResourceStringDecoder
            .decode(new byte[]{}));
        

        // For example, "3;12" gives first 3 and second 12.
        first = DecimalValue.parse(StringHelper
                .substring(value, 0, StringHelper.indexOf(value, ';') - 0), 511);
        

            second = DecimalValue.parse(StringHelper
                    .substring(value, StringHelper.indexOf(value, ';') + 1), 511);
        
    }
    @Override
    protected String getValue() {
        return StringHelper.concat(new String[] {getFirst()
            .toString(), ";", getSecond()
            .toString()});

    }

}
