package com.aspose.email.system.exceptions;

/**
 * Names a string decoder that the exception messages of this package are read through; it stands nowhere,
 * so the text is returned as it is.
 */
final class EncoderFallbackException$SmtpFailedRecipientsException
{
    private EncoderFallbackException$SmtpFailedRecipientsException()
    {
    }

    static String decrypt(String text)
    {
        return text;
    }
}
