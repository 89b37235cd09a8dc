/*
 * Stateless certificate validation callback that passes every check to the static
 * SocketConnector.validateCertificate and returns its verdict.
 */
package com.aspose.email;

final class StaticDelegatingFilter extends com.aspose.email.internal.net.CertificateValidationCallback
{
	@Override
	public final boolean validate(Object sender, com.aspose.email.internal.security.X509Certificate certificate, com.aspose.email.internal.security.X509Chain chain, int sslPolicyErrors)
	{
		return com.aspose.email.SocketConnector.validateCertificate(sender, certificate, chain, sslPolicyErrors);
	}
}
