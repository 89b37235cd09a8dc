/*
 * Certificate validation callback that forwards every check to the checkServerCertificate method
 * of the SocketConnector given at construction, and returns that instance's verdict.
 */
package com.aspose.email;

class InstanceDelegatingFilter extends com.aspose.email.internal.net.CertificateValidationCallback
{
	final com.aspose.email.SocketConnector owner;

	InstanceDelegatingFilter(com.aspose.email.SocketConnector owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean validate(Object sender, com.aspose.email.internal.security.X509Certificate certificate, com.aspose.email.internal.security.X509Chain chain, int sslPolicyErrors)
	{
		return owner.checkServerCertificate(sender, certificate, chain, sslPolicyErrors);
	}
}
