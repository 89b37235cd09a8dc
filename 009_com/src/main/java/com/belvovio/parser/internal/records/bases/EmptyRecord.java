/*
 * Base for records with no body fields: read ignores its byte range and leaves the record
 * unchanged.
 */
package com.belvovio.parser.internal.records.bases;

import com.belvovio.parser.internal.records.codec.ImageCodecException;

import java.io.IOException;

public abstract class EmptyRecord extends Record {
    @Override
    public void read(byte[] imageBytes, int offset, int bytesCount) throws ImageCodecException, IOException {
    }
}
