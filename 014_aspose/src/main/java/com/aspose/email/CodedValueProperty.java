/*
 * Holds one coded string value and maps it to and from integer codes through the codeLookup table.
 * The setter runs no check when zax.a holds for the value; otherwise the lookup index must be 0 to
 * 7, or AsposeException is thrown. fromCode returns one of eight shared constants, and toCode
 * turns a value's lookup index into a code.
 */
package com.aspose.email;

import com.aspose.email.internal.b.zax;
import com.aspose.email.internal.ky.WordList;

class CodedValueProperty extends zhp{
	public static final CodedValueProperty ALGORITHM_1 = new CodedValueProperty(zbpi.a(new byte[]{}));
	public static final CodedValueProperty ALGORITHM_2 = new CodedValueProperty(zbpi.a(new byte[]{}));
	public static final CodedValueProperty ALGORITHM_3 = new CodedValueProperty(zbpi.a(new byte[]{}));
	public static final CodedValueProperty ALGORITHM_4 = new CodedValueProperty(zbpi.a(new byte[]{}));
	public static final CodedValueProperty ALGORITHM_5 = new CodedValueProperty(zbpi.a(new byte[]{}));
	public static final CodedValueProperty ALGORITHM_6 = new CodedValueProperty(zbpi.a(new byte[]{}));
	public static final CodedValueProperty ALGORITHM_7 = new CodedValueProperty(zbpi.a(new byte[]{}));
	public static final CodedValueProperty ALGORITHM_8 = new CodedValueProperty(zbpi.a(new byte[]{}));

	public CodedValueProperty() { super(i); }
	public CodedValueProperty(String v) { super(i); value = v; }
	public CodedValueProperty(zavq h, String v) { super(i, h); value = v; }

	private String value;
	@Override
	protected String a() 
        { return value; }
	@Override
	protected void a(String v) { 
		// Any lookup result outside 0 to 7 throws before value is changed, so a rejected call
		// keeps the previous value.
		if (!zax.a(v))
			switch (codeLookup.a(zax.i(v)))
            {
                case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
                    break;
                default:
                    throw new AsposeException(zax.a("Unexpected value is discovered: {0}", new Object[]{v}));
            }
		value = v; 
	}
	/**
	 * Codes outside 1 to 8, including 0, return null.
	 */
	static CodedValueProperty fromCode(int i) {
		switch (i) {
		case 1: return ALGORITHM_1;
		case 2: return ALGORITHM_2;
		case 3: return ALGORITHM_3;
		case 4: return ALGORITHM_4;
		case 5: return ALGORITHM_5;
		case 6: return ALGORITHM_6;
		case 7: return ALGORITHM_7;
		case 8: return ALGORITHM_8;
		default: return null;
		}
	}

	/**
	 * Returns 0 for null or when zax.a holds for the value. Otherwise the lookup index is remapped
	 * rather than passed through: index 0 gives 4, index 4 gives 1, index 7 gives 2, and an index
	 * outside 0 to 7 gives 0.
	 */
	public static int toCode(CodedValueProperty a)
	{
	    if (a == null || zax.a(a.a()))
	    	
	        return 0;
	    else
	    {
	        String v = a.a();
	        if (v == null)
	            v = "";

			switch (codeLookup.a(zax.i(v))) {
			case 0: return 4;
			case 1: return 5;
			case 2: return 7;
			case 3: return 8;
			case 4: return 1;
			case 5: return 6;
			case 6: return 3;
			case 7: return 2;
			default: return 0;
			}
	    }
	}
	
    /**
     * The order of these eight entries fixes the indexes used by both the setter and toCode, so
     * reordering them changes which values are accepted and which codes they map to.
     */
    private static final ze codeLookup = new ze(
    		zbpi.a(new byte[]{}), 
    		zbpi.a(new byte[]{}),
    		zbpi.a(new byte[]{}),
    		zbpi.a(new byte[]{}),
    		zbpi.a(new byte[]{}),
    		zbpi.a(new byte[]{}),
    		zbpi.a(new byte[]{}),
    		zbpi.a(new byte[]{}));
}
