package com.aspose.email.services.ews.autodiscover;

import com.aspose.email.services.ews.autodiscover.exception.AutodiscoverLocalException;

/**
 * Provides an interface used to validate redirection URLs.
 */
public interface IAutodiscoverRedirectionUrl {
    /**
     * Autodiscover redirection url validation callback.
     *
     * @param redirectionUrl The redirection URL.
     * @return True if the redirection URL is valid; otherwise, false.
     */
    public boolean autodiscoverRedirectionUrlValidationCallback(final String redirectionUrl) throws AutodiscoverLocalException;

}
