package com.aspose.email;

/**
 * The evaluator of fields a text converter's output may be given.
 */
abstract class FieldEvaluator
{
}
