/*
 * Holds an operator code, a TimeUnit code and a count as one comparable value. toString writes the
 * bare count for operator 0 and otherwise formats operator text, unit name and count. equals,
 * hashCode and the copy methods all use the same three fields, and both clone and Clone return a
 * fresh instance filled through copyTo.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.core.shared.runtime.impl.conversion.TimeUnit;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;
import com.belvovio.parser.internal.core.shared.runtime.system.EnumHelper;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

class ComparisonRule extends CloneableBase {
	
	    private int operator;

	    private int unit;

	    private int count;

	    public ComparisonRule() {
	    }

	    public ComparisonRule(int operator, int unit, int count) {
	        this.operator = operator;
	        this.unit = unit;
	        this.count = count;
	    }	    

	    public final int getOperator() {
	        return operator;
	    }

	    public final int getCount() {
	        return count;
	    }

	    public final int getUnit() {
	        return unit;
	    }

	    public String toString() {
	        if (operator == 0) {
	            return IntFormatter.toText(count);
	        } else {
	            return InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { operatorText(operator), EnumHelper.toString(TimeUnit.class, unit), count });
	        }
	    }

	    private static String operatorText(int operator) {
	        // Codes 0 to 3 map to operator text and any other code throws
	        // ArgumentOutOfRangeException2, so toString throws for any operator outside 0..3.
	        switch (operator) {
	            case 0:
	                return " ";

	            case 1:
	                return StringDecoder.decode(new byte[] {});

	            case 2:
	                return ">=";

	            case 3:
	                return "<=";

	            default:
	                throw new ArgumentOutOfRangeException2(StringDecoder.decode(new byte[] {}));
	        }
	    }

	    public void copyTo(ComparisonRule target) {
	    	
	        target.operator = operator;
	        target.unit = unit;
	        target.count = count;

	    }

	    public ComparisonRule duplicate() {
	        ComparisonRule copy = new ComparisonRule();
	        this.copyTo(copy);
	        return copy;
	    }

	    @Override
	    public Object clone() {
	        return this.duplicate();
	    }
	    
		private boolean sameAs(ComparisonRule other) {

	        return (boolean)(other.operator == operator && other.unit == unit && other.count == count);

	    }
		
		
		
	    /**
	     * Mixes the same fields that equals compares, so equal rules get equal hashes; operator 2,
	     * count 5 and unit 1 give ((31 + 2) * 31 + 5) * 31 + 1 = 31869.
	     */
	    public int hashCode() {
	        final int prime = 31;
	        int result = 1;
	        result = prime * result + operator;
	        result = prime * result + count;
	        result = prime * result + unit;
	        return result;
	    }

	   public boolean equals(Object obj) {

	        // The assert fires only when assertions are enabled; otherwise a null argument reaches
	        // the reference check below and yields false.
	        assert obj != null;

	        if (ObjectHelper.referenceEquals(null, obj))

	            return false;

	        if (ObjectHelper.referenceEquals(this, obj))

	            return true;

	        ComparisonRule comparisonRule = obj instanceof ComparisonRule ? (ComparisonRule) obj : null;

	        if (comparisonRule == null)

	            return false;

	        return sameAs(comparisonRule);
	    }

	@Override
	public Object Clone() {
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object obj) {
		// Casts obj to ComparisonRule, so an argument of any other type throws ClassCastException.
		this.copyTo((ComparisonRule)obj);
	}
}
