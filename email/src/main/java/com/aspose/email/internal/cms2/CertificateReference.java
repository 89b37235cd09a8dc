package com.aspose.email.internal.cms2;

import com.aspose.email.internal.cryptography.Certificate;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Contains a reference to an X.509 certificate.
 */
public final class CertificateReference
{
	/**
	 * The state.
	 */
	private int state;
	/**
	 * The certificate.
	 */
	private Certificate certificate;
		
	/**
	 * Initializes a new instance of the {@link CertificateReference} class.
	 * 
	 * @param certificate
	 *            The certificate.
	 * @throws ArgumentNullException
	 *             A null reference, which does not indicate an unavailable resource, was passed as an argument.
	 */
	public CertificateReference(Certificate certificate)
	{
		if (certificate == null)
		{
			throw new ArgumentNullException(i$j.C(""));
		}
		
		this.state = 1;
		this.certificate = certificate;
	}
	
	/**
	 * Gets the certificate associated with this instance.
	 * 
	 * @return A instance of {@link Certificate} class.
	 */
	public Certificate getCertificate()
	{
		return this.certificate;
	}
}
