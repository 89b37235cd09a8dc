/*
 * Hands out DES transforms bound to this algorithm instance. The encryptor and decryptor differ
 * only in the direction flag passed to DesTransform: false to encrypt, true to decrypt. The
 * default key and parameters come from DesTransform.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.security.CloneHelper;

public final class CipherFactory extends Des{
	
	@Override
	public CryptoTransform createEncryptor(byte[] rgbKey, byte[] rgbIV)
    {
        return new DesTransform(this,false, rgbKey, rgbIV);
    }

    @Override
    public CryptoTransform createDecryptor(byte[] rgbKey, byte[] rgbIV)
    {
        return new DesTransform(this,true, rgbKey, rgbIV);
    }
    
    @Override
    public void initDefaultKey()
    {
        m_key = CloneHelper.copyOf(DesTransform.defaultKeyData);
    }

    @Override
    public void initDefaultParams()
    {
    	m_params = DesTransform.createDefaultParams();
    }

}
