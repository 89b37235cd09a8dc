/*
 * Declares password-based string encryption and decryption, where decryption also takes a mode and
 * permission flags, plus applying security settings.
 */
package com.belvovio.parser.internal.core.api.impl.tools.processing;

import com.belvovio.parser.internal.core.api.impl.tools.security.EncryptionSettings;

public interface EncryptionHandler {

    String decryptString(byte[] source, int cryptoMode, String password, boolean[] accessPermissions);

    void applySecurity(EncryptionSettings settings);

    String encryptString(byte[] bytes, String password);
}
