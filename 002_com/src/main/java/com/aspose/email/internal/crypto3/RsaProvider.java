/*
 * Wraps a ManagedKeyImpl, which holds and uses the key, and a KeyContainer, which stores it as
 * XML. Given container parameters, the constructor loads any stored key and turns autoSave on;
 * otherwise it uses a default container and loads nothing. When a key is generated,
 * handleKeyChanged writes it to the container once, if autoSave is on and nothing was loaded.
 * Dispose removes a loaded key unless autoSave is on.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.security.KeyContainer;
import com.aspose.email.internal.security.LocaleStrings;
import com.aspose.email.internal.security.ManagedKeyImpl;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.exceptions.CryptographicException;

public final class RsaProvider extends AsymmetricKeyBase {

	private ManagedKeyImpl keyImpl;
	private KeyContainer keyContainer;
	private boolean exportable = true;
	private boolean autoSave;
	/**
	 * Becomes true once key XML has been loaded from or saved to the container, so
	 * handleKeyChanged saves at most once.
	 */
	private boolean xmlLoaded;
	private boolean disposed;

	public RsaProvider() {
		this(1024, (CspParameters) null);
	}

	public RsaProvider(final CspParameters cspParams) {
		this(1024, cspParams);
	}

	public RsaProvider(int keySize) {
		this(keySize, (CspParameters) null);
	}

	public RsaProvider(int keySize, final CspParameters cspParams) {
		// The legal sizes, 512 to 1024 bits in steps of 64, are set before setKeySize is called.
		LegalKeySizesValue = new KeySizes[1];
		LegalKeySizesValue[0] = new KeySizes(512, 1024, 64);
		setKeySize(keySize);
		keyImpl = new ManagedKeyImpl(keySize);
		keyImpl.keyGenerated.add(new KeyChangedHandler(this));
		autoSave = cspParams != null;
		if (cspParams == null) {
			CspParameters defaultCsp = new CspParameters(13);
			keyContainer = new KeyContainer(defaultCsp);
		} else {
			keyContainer = new KeyContainer(cspParams);
			keyContainer.loadKey();
			if (keyContainer.getKeyXml() != null) {
				xmlLoaded = true;
				fromXmlString(keyContainer.getKeyXml());
			}
		}
	}

	@Override
	public String getKeyExchangeAlgorithm() {
		return null;
	}

	@Override
	public int getKeySize() {
		return keyImpl.getKeySize();
	}

	public void setAutoSave(boolean autoSave) {
		this.autoSave = autoSave;
	}


	public boolean isKeyExportable() {
		return keyImpl.isPublicOnly();
	}

	@Override
	public String getSignatureAlgorithm() {
		return StringTableH.decode("");
	}

	@Override
	public DsaParams exportKey(boolean includePrivate) {
		if (includePrivate && !exportable) {
			throw new CryptographicException(LocaleStrings.getString(StringTableH.decode("")));
		}
		return keyImpl.exportParameters(includePrivate);
	}
	
	@Override
	public void importKey(DsaParams kp) {
		keyImpl.importParameters(kp.snapshot());
	}

	@Override
	public boolean verifyHash(byte[] hash, byte[] signature) {
		final boolean valid = keyImpl.verifySignature(hash, signature);
		return valid;
	}

	@Override
	protected void dispose(boolean disposing) {
		// Later calls do nothing, so the container key and keyImpl are cleared at most once.
		if (!disposed) {
			if (xmlLoaded && !autoSave) {
				keyContainer.removeKey();
			}
			if (keyImpl != null) {
				keyImpl.clear();
			}
			disposed = true;
		}
	}

	private void handleKeyChanged(Object sender, EventArgs e) {
		if (autoSave && !xmlLoaded) {
			// Private parts are written unless keyImpl holds only a public key.
			keyContainer.setKeyXml(toXmlString(!keyImpl.isPublicOnly()));
			keyContainer.saveKey();
			xmlLoaded = true;
		}
	}
}
