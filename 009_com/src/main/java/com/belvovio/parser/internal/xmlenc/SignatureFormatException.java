/*
 * Gives signature format errors their own CryptoException subtype, with no members of its own.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.api.shared.exceptions.CryptoException;
import com.belvovio.parser.internal.core.api.shared.ms.System.ArrayMarker;

@ArrayMarker
public class SignatureFormatException extends CryptoException
{
}
