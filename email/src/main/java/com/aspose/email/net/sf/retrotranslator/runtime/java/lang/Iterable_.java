package com.aspose.email.net.sf.retrotranslator.runtime.java.lang;

/**
 * Retrotranslator runtime stand-in: the Java 5 library member that the retrotranslated code calls through it. (the java.lang.Iterable interface)
 */
@SuppressWarnings("rawtypes")
public interface Iterable_ extends Iterable
{
}
