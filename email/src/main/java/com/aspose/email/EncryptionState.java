package com.aspose.email;

/**
 * The state of the encryption of the blocks of a storage file, as the file header holds it.
 */
final class EncryptionState {
}
