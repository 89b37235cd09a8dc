package com.aspose.email.internal.lang;

/**
 * Character tests (see {@link CharClassifier}).
 */
public class CharUtils extends CharClassifier
{
}
