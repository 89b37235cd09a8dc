/*
 * Declares no members beyond those inherited from TableSource.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

interface TableReader extends TableSource
{
}
