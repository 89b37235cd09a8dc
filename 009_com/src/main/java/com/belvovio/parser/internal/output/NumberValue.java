/*
 * Wraps one double as a numeric term for the expression evaluator. It offers sign, integer and
 * finiteness tests, formatting with an optional decimal separator, and ordering against other
 * terms. Values whose magnitude is below Double.MIN_NORMAL, 2.2250738585072014E-308, count as zero
 * in isTiny, signum, toNumber and getNumberType, while isZero and equalsValue compare exactly.
 */
package com.belvovio.parser.internal.output;

import com.belvovio.parser.internal.output.rendering.core.NumberRounding;

class NumberValue extends BaseTerm
{

    static final NumberValue ZERO;
    static final NumberValue ONE;
    private final double value;
    public NumberValue(double value)
    {
        this.value = value;
    }
    public double getValue()
    {
        return this.value;
    }
    public int intValue() {
        return (int) this.value;
    }
    public boolean isFinite() {
        return !Double.isInfinite(this.value) && !Double.isNaN(this.value);
    }
    public boolean isZero() {return this.value == 0.0;}
    /**
     * The cast truncates and saturates: 3.0 is an integer, 3.5 is not, and 1e10 is not because the
     * cast gives Integer.MAX_VALUE.
     */
    public boolean isInteger() 
    {
        int i = (int) this.value;
        return (double)i == this.value;
    }
    public boolean isTiny() 
    {
        return this.value < 2.2250738585072014E-308 && this.value > -2.2250738585072014E-308;
    }
    public int signum() 
    {
        if (this.value < 2.2250738585072014E-308 && this.value > -2.2250738585072014E-308)
	{
            return 0;
	}
	return this.value > 0.0 ? 1 : -1;
    }
    public int compareToOne() 
    {
        if (DoubleUtil.areClose(this.value, 1.0))
        {
            return 0;
        }
        if (this.value > 1.0)
        {
            return 1;
        }
        return -1;
    }
    @Override
    public int getKind() {return 1;}
    @Override
    public Object getBoxedValue() {return this.value;}
    @Override
    public boolean isNumber() {return true;}
    /**
     * Returns 30 only for whole values from 0 to 65535 and 31 otherwise, so 65536, -1 and 2.5 all
     * give 31.
     */
    @Override
    public byte getTypeCode() {
        int i = (int) this.value;
        return (this.value != (double) i || i < 0 || i > 65535) ? (byte) 31 : (byte) 30;
    }
    @Override
    public NumberValue resolve(EvalContext ctx, int slot) {return this;}
    /**
     * Both comparisons are false for NaN, so NaN maps to NumberResult.ZERO just as tiny values do;
     * any other value is rounded to the engine's precision setting.
     */
    @Override
    public NumberResult toNumber(EvalContext ctx)        
    {
        return !(this.value >= 2.2250738585072014E-308) && !(this.value <= -2.2250738585072014E-308) ? NumberResult.ZERO : new NumberResult(NumberRounding.round(this.value, ctx.engine.settings.getPrecision()));
    }
    @Override
    public NumberType getNumberType(EvalContext ctx)
    {
        return !(this.value >= 2.2250738585072014E-308) && !(this.value <= -2.2250738585072014E-308) ? NumberType.ZERO : NumberType.NON_ZERO;
    }
    @Override
    public void appendTo(StringBuilder target, NumberFormat numberFormat)
    {
        char c = numberFormat == null ? '.' : numberFormat.decimalSeparator;
        target.append(NumberFormat.formatNumber(this.value, c));
    }
    @Override
    public String format(NumberFormat numberFormat) {return NumberFormat.formatNumber(this.value, numberFormat == null ? '.' : numberFormat.decimalSeparator);}
    @Override
    public String toString() {return NumberFormat.formatNumber(this.value, '.');}
    /**
     * Numbers match only on exact double equality, so two distinct NaN instances never match.
     */
    @Override
    public boolean equalsValue(Term other) {return other == this || other.isNumber() && ((NumberValue)other).value == this.value;}
    /**
     * Non-numbers are ordered by kind: a number's kind is 1, so the result is 1 minus the other
     * term's kind.
     */
    @Override
    public int compareTo(Object obj) 
    {
        Term other = (Term)obj;
        if (!other.isNumber())
        {
            return 1 - other.getKind();
        }
        return NumberComparer.compare(this.value, ((NumberValue)other).getValue());
    }

    static
    {
        ZERO = new NumberValue(0.0);
        ONE = new NumberValue(1.0);
    }
    
    
}
