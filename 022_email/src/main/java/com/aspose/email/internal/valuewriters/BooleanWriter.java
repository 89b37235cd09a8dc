/*
 * Casts the value to BooleanValue and stores 1 for true or 0 for false in the writer's properties,
 * under the key that TagMapper derives from the value's tag. Any other value type fails with a
 * ClassCastException.
 */
package com.aspose.email.internal.valuewriters;

/**
 * Writes a boolean value as 1 or 0.
 */
public class BooleanWriter implements com.aspose.email.internal.writing.ValueWriter {

    @Override
    public void writeFlag(com.aspose.email.internal.values.Value e,
            com.aspose.email.internal.output.OutputContext writer,
            com.aspose.email.internal.options.Options arg)
            throws com.aspose.email.internal.exceptions.WriterException {
        com.aspose.email.internal.values.BooleanValue bfe = (com.aspose.email.internal.values.BooleanValue) e;
        int i = bfe.getFlag() ? 1 : 0;
        writer.getProperties().set(com.aspose.email.internal.tags.TagMapper.toKey(bfe.getTag()), i);
    }
}
