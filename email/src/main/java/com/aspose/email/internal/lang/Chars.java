package com.aspose.email.internal.lang;

/**
 * Character tests (see {@link CharClassifier}).
 */
public class Chars extends CharClassifier
{
}
