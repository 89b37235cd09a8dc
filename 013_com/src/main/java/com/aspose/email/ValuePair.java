package com.aspose.email;

import com.aspose.email.internal.core.BoolConverter;
import com.aspose.email.internal.core.DecimalValue;
import com.aspose.ms.System.StringHelper;

class ValuePair extends NamedHeader {
    
	public DecimalValue getFirst() {
		return first;
	}
	public DecimalValue getSecond() {
		return second;
	}
	private DecimalValue first = new DecimalValue();
	private DecimalValue second = new DecimalValue();
    public ValuePair() {
		super(VALUE_PAIR_TOKEN);
		this.first = DecimalValue.fromInt(0);
		this.second = DecimalValue.fromInt(0);

	}
    public ValuePair(HeaderList includeOnly, String itemType)
    {
        super(VALUE_PAIR_TOKEN, includeOnly);
        setValue(itemType);
    }
    @Override
    protected void setValue(String value) {
        ArgumentGuard.validate(value, ResourceStringDecoder
            .decode(new byte[]{}));
        

        DecimalValue.parse(StringHelper
                .substring(value, 0, StringHelper.indexOf(value, ';') - 0), 511)
            .copyTo(first);
        

            DecimalValue.parse(StringHelper
                    .substring(value, StringHelper.indexOf(value, ';') + 1), 511)
                .copyTo(second);
        
    }
    @Override
    protected String getValue() {
        return StringHelper.concat(new String[] {BoolConverter.toString(getFirst()
            .getValue()), ";", BoolConverter.toString(getSecond()
            .getValue())});

    }

}
