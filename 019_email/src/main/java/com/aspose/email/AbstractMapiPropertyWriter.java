/*
 * Declares an abstract MapiPropertyWriter base that adds no members of its own.
 */
package com.aspose.email;

abstract class AbstractMapiPropertyWriter implements MapiPropertyWriter {}
