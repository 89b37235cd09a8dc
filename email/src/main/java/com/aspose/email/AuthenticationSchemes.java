package com.aspose.email;

/**
 * Base of the classes that name the authentication schemes of a mail protocol (e.g. Pop3AuthenticationSchemes);
 * the scheme names are their constants.
 */
abstract class AuthenticationSchemes {
}
