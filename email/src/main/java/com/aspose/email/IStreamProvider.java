/*
 * AuthHandler subtype that declares no extra members of its own.
 */
package com.aspose.email;

interface IStreamProvider extends AuthHandler {}
