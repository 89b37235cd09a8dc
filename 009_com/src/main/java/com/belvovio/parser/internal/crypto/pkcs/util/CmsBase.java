/*
 * Empty subclass of Attribute2 that adds no fields or behavior.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.Attribute2;

public class CmsBase extends Attribute2 {

}
