/*
 * Contract for a step that maps a stream, with an encryption method and key info, to a stream.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.io.streams.BaseStream;

public interface ITransform
{
    BaseStream transform(EncryptionMethod encryptionMethod, KeyInfo keyInfo,
                                BaseStream stream);
}
