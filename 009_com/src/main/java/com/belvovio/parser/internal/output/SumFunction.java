/*
 * Sums the weights of values that fall on a target value or inside a closed range; terms[0] yields
 * the values and terms[1] the weights. Each accumulate call checks one pair and adds to the
 * running total and matched fields. getResult reads those fields, so every accumulate call must
 * come first, and an instance's totals carry over between uses.
 */
package com.belvovio.parser.internal.output;

class SumFunction implements Expression
{

    private final boolean ranged;
    private final double lower;
    private final double upper;
    private final Term[] terms;
    private double matched;
    private double total;

    SumFunction(double lower, Term[] terms)
    {
        this.ranged = false;
        this.lower = lower;
        this.upper = 0.0;
        this.terms = terms;
    }

    SumFunction(double lower, double upper, Term[] terms)
    {
        this.ranged = true;
        this.lower = lower;
        this.upper = upper;
        this.terms = terms;
    }

    /**
     * The result is valid only when the weights added up to exactly 1.0: values 1, 2, 3 with
     * weights 0.2, 0.3, 0.5 and range 2 to 3 give a total of 1.0 and a result of 0.8.
     */
    @Override
    public Term getResult() {
if (this.total != 1.0)
		{
			return ErrorValues.NUM;
		}
		return new NumberValue(this.matched);
    }

    @Override
    public boolean matches(Term contextItem, boolean evaluated) {
if (this.terms[0].isError())
		{
			return false;
		}
		Term term = this.terms[1];
		if (this.terms[0].isNumber() && term.isNumber())
		{
			return ((NumberValue)term).isZero();
		}
		if (term.isError())
		{
			return false;
		}
		if (this.terms[0].isReference())
		{
			return term.isReference();
		}
		return false;
    }

    @Override
    public Term accumulate(Term current, EvalContext ctx, boolean evaluated) {
        Term e = this.terms[0].evaluate(ctx);
		if (e.isError())
		{
			return e;
		}
		Term p = this.terms[1].evaluate(ctx);
		if (p.isError())
		{
			return p;
		}
		// Non-numeric values or weights and zero weights are skipped without touching the totals.
		// A weight outside 0 to 1, or a running total above 1, yields a NUM error.
		if (!e.isNumber() || !p.isNumber())
		{
			return null;
		}
		NumberValue pn = (NumberValue)p;
		if (pn.isZero())
		{
			return null;
		}
		double pd = pn.getValue();
		if (pd < 0.0 || pd > 1.0)
		{
			return ErrorValues.NUM;
		}
		this.total += pd;
		if (this.total > 1.0)
		{
			return ErrorValues.NUM;
		}
		double d = ((NumberValue)e).getValue();
		// In ranged mode both bounds are inclusive; otherwise only a value exactly equal to lower
		// counts.
		if (this.ranged)
		{
			if (d >= this.lower && d <= this.upper)
			{
				this.matched += pd;
			}
		}
		else if (d == this.lower)
		{
			this.matched += pd;
		}
		return null;
    }

    @Override
    public Term accumulateRepeated(Term current, EvalContext ctx, boolean evaluated, int repeat) {
// Arguments are read from the passed Function rather than from terms, and each weight counts
// repeat times: repeat 3 with weight 0.25 adds 0.75.
Function result = (Function)current;
		Term e = result.getArgument(0).evaluate(ctx);
		if (e.isError())
		{
			return e;
		}
		Term p = result.getArgument(1).evaluate(ctx);
		if (p.isError())
		{
			return p;
		}
		if (!e.isNumber() || !p.isNumber())
		{
			return null;
		}
		NumberValue pn = (NumberValue)p;
		if (pn.isZero())
		{
			return null;
		}
		double pd = pn.getValue();
		if (pd < 0.0 || pd > 1.0)
		{
			return ErrorValues.NUM;
		}
		double weight = (double)repeat * pd;
		this.total += weight;
		if (this.total > 1.0)
		{
			return ErrorValues.NUM;
		}
		double d = ((NumberValue)e).getValue();
		if (this.ranged)
		{
			if (d >= this.lower && d <= this.upper)
			{
				this.matched += weight;
			}
		}
		else if (d == this.lower)
		{
			this.matched += weight;
		}
		return null;
    }

}
