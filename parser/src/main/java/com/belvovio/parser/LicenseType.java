/*
 * Enumerates the two license states: Evaluation and Licensed.
 */
package com.belvovio.parser;

enum LicenseType
{
	Evaluation,

	Licensed
}
