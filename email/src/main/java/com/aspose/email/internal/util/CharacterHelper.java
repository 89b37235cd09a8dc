package com.aspose.email.internal.util;

/**
 * Character tests (see {@link com.aspose.email.internal.lang.CharHelper}).
 */
public class CharacterHelper extends com.aspose.email.internal.lang.CharHelper
{
}
