/*
 * Lists HTTP status codes as plain int constants, so status values such as getStatusCode compare
 * with them directly. The static initializer registers every name with its number in the system
 * Enum registry, which lets a code be turned back into its name. Registration runs only when the
 * class is initialised. Reading a constant does not trigger it, because compile-time int constants
 * are inlined at the use site.
 */
package com.aspose.email.internal.o;

/**
 * HTTP status codes (as System.Net.HttpStatusCode), registered so that their names can be looked up
 * ({@link com.aspose.email.system.Enum#getName}).
 */
public final class HttpStatusCode extends com.aspose.email.system.Enum
{
	/**
	 * The 1xx informational codes.
	 */
	public static final int Continue = 100;
	public static final int SwitchingProtocols = 101;
	/**
	 * The 2xx success codes.
	 */
	public static final int OK = 200;
	public static final int Created = 201;
	public static final int Accepted = 202;
	public static final int NonAuthoritativeInformation = 203;
	public static final int NoContent = 204;
	public static final int ResetContent = 205;
	public static final int PartialContent = 206;
	/**
	 * The 3xx redirection codes.
	 */
	public static final int MultipleChoices = 300;
	public static final int MovedPermanently = 301;
	public static final int Found = 302;
	public static final int SeeOther = 303;
	public static final int NotModified = 304;
	public static final int UseProxy = 305;
	/**
	 * 306 is reserved by HTTP and is listed under this name.
	 */
	public static final int Unused = 306;
	public static final int TemporaryRedirect = 307;
	/**
	 * The 4xx client error codes. After 417 the list jumps straight to 426.
	 */
	public static final int BadRequest = 400;
	public static final int Unauthorized = 401;
	public static final int PaymentRequired = 402;
	public static final int Forbidden = 403;
	public static final int NotFound = 404;
	public static final int MethodNotAllowed = 405;
	public static final int NotAcceptable = 406;
	public static final int ProxyAuthenticationRequired = 407;
	public static final int RequestTimeout = 408;
	public static final int Conflict = 409;
	public static final int Gone = 410;
	public static final int LengthRequired = 411;
	public static final int PreconditionFailed = 412;
	public static final int RequestEntityTooLarge = 413;
	public static final int RequestUriTooLong = 414;
	public static final int UnsupportedMediaType = 415;
	public static final int RequestedRangeNotSatisfiable = 416;
	public static final int ExpectationFailed = 417;
	public static final int UpgradeRequired = 426;
	/**
	 * The 5xx server error codes.
	 */
	public static final int InternalServerError = 500;
	public static final int NotImplemented = 501;
	public static final int BadGateway = 502;
	public static final int ServiceUnavailable = 503;
	public static final int GatewayTimeout = 504;
	public static final int HttpVersionNotSupported = 505;

	static
	{
		// An anonymous SimpleEnum subclass whose instance initializer adds each constant, with
		// Integer as the value type, before the whole table is registered.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(HttpStatusCode.class, Integer.class)
		{{
			// Each line pairs a name string with its constant. A constant added above needs a
			// matching line here, or its name cannot be looked up.
			addConstant("Continue", Continue);
			addConstant("SwitchingProtocols", SwitchingProtocols);
			addConstant("OK", OK);
			addConstant("Created", Created);
			addConstant("Accepted", Accepted);
			addConstant("NonAuthoritativeInformation", NonAuthoritativeInformation);
			addConstant("NoContent", NoContent);
			addConstant("ResetContent", ResetContent);
			addConstant("PartialContent", PartialContent);
			addConstant("MultipleChoices", MultipleChoices);
			addConstant("MovedPermanently", MovedPermanently);
			addConstant("Found", Found);
			addConstant("SeeOther", SeeOther);
			addConstant("NotModified", NotModified);
			addConstant("UseProxy", UseProxy);
			addConstant("Unused", Unused);
			addConstant("TemporaryRedirect", TemporaryRedirect);
			addConstant("BadRequest", BadRequest);
			addConstant("Unauthorized", Unauthorized);
			addConstant("PaymentRequired", PaymentRequired);
			addConstant("Forbidden", Forbidden);
			addConstant("NotFound", NotFound);
			addConstant("MethodNotAllowed", MethodNotAllowed);
			addConstant("NotAcceptable", NotAcceptable);
			addConstant("ProxyAuthenticationRequired", ProxyAuthenticationRequired);
			addConstant("RequestTimeout", RequestTimeout);
			addConstant("Conflict", Conflict);
			addConstant("Gone", Gone);
			addConstant("LengthRequired", LengthRequired);
			addConstant("PreconditionFailed", PreconditionFailed);
			addConstant("RequestEntityTooLarge", RequestEntityTooLarge);
			addConstant("RequestUriTooLong", RequestUriTooLong);
			addConstant("UnsupportedMediaType", UnsupportedMediaType);
			addConstant("RequestedRangeNotSatisfiable", RequestedRangeNotSatisfiable);
			addConstant("ExpectationFailed", ExpectationFailed);
			addConstant("UpgradeRequired", UpgradeRequired);
			addConstant("InternalServerError", InternalServerError);
			addConstant("NotImplemented", NotImplemented);
			addConstant("BadGateway", BadGateway);
			addConstant("ServiceUnavailable", ServiceUnavailable);
			addConstant("GatewayTimeout", GatewayTimeout);
			addConstant("HttpVersionNotSupported", HttpVersionNotSupported);
		}});
	}

	/**
	 * No instances are made; the class only carries constants and their registration.
	 */
	private HttpStatusCode()
	{
	}
}
