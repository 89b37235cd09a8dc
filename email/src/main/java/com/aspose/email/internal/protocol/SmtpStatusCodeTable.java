/*
 * Supplies the numeric constants of the SmtpStatusCode enumeration, which registers an instance of
 * this table from its static initializer. The constructor hands the enum and value types to
 * SimpleEnum, then adds one named constant per call in ascending order from 100 to 505.
 */
package com.aspose.email.internal.protocol;

final class SmtpStatusCodeTable extends com.aspose.email.system.Enum.SimpleEnum
{
	SmtpStatusCodeTable(Class enumType, Class valueType)
	{
		// Java requires super first, so both types are set before any constant is added.
		super(enumType, valueType);
		
		addConstant(ay$m.A(""), 100L);
		addConstant(ay$m.A(""), 101L);
		addConstant(ay$m.A(""), 200L);
		addConstant(ay$m.A(""), 201L);
		addConstant(ay$m.A(""), 202L);
		addConstant(ay$m.A(""), 203L);
		addConstant(ay$m.A(""), 204L);
		addConstant(ay$m.A(""), 205L);
		addConstant(ay$m.A(""), 206L);
		// The codes 300, 301, 302, 303 and 307 are each added twice, so two constants share one
		// value.
		addConstant(ay$m.A(""), 300L);
		addConstant(ay$m.A(""), 300L);
		addConstant(ay$m.A(""), 301L);
		addConstant(ay$m.A(""), 301L);
		addConstant(ay$m.A(""), 302L);
		addConstant(ay$m.A(""), 302L);
		addConstant(ay$m.A(""), 303L);
		addConstant(ay$m.A(""), 303L);
		addConstant(ay$m.A(""), 304L);
		addConstant(ay$m.A(""), 305L);
		addConstant(ay$m.A(""), 306L);
		addConstant(ay$m.A(""), 307L);
		addConstant(ay$m.A(""), 307L);
		addConstant(ay$m.A(""), 400L);
		addConstant(ay$m.A(""), 401L);
		addConstant(ay$m.A(""), 402L);
		addConstant(ay$m.A(""), 403L);
		addConstant(ay$m.A(""), 404L);
		addConstant(ay$m.A(""), 405L);
		addConstant(ay$m.A(""), 406L);
		addConstant(ay$m.A(""), 407L);
		addConstant(ay$m.A(""), 408L);
		addConstant(ay$m.A(""), 409L);
		addConstant(ay$m.A(""), 410L);
		addConstant(ay$m.A(""), 411L);
		addConstant(ay$m.A(""), 412L);
		addConstant(ay$m.A(""), 413L);
		addConstant(ay$m.A(""), 414L);
		addConstant(ay$m.A(""), 415L);
		addConstant(ay$m.A(""), 416L);
		addConstant(ay$m.A(""), 417L);
		// The final range runs without gaps from 500 through 505.
		addConstant(ay$m.A(""), 500L);
		addConstant(ay$m.A(""), 501L);
		addConstant(ay$m.A(""), 502L);
		addConstant(ay$m.A(""), 503L);
		addConstant(ay$m.A(""), 504L);
		addConstant(ay$m.A(""), 505L);
	}
}
