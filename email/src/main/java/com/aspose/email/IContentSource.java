package com.aspose.email;

/**
 * A sign-in mechanism ({@link AuthHandler}) under the name the client classes of this family use
 * for their list of mechanisms.
 */
interface IContentSource extends AuthHandler {}
