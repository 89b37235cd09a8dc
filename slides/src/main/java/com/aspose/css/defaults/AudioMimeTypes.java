/*
 * Holds MIME type strings for three audio formats.
 */
package com.aspose.css.defaults;

public class AudioMimeTypes
{
    public static final String MP3 = "audio/mp3";
    public static final String WAV = "audio/x-wav";
    public static final String OGG = "audio/ogg";
}
