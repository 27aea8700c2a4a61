/*
 * Defines messages that subclasses write to a ProtoWriter and fill from a ProtoReader, with
 * helpers that wrap those calls for byte arrays. toByteArray sizes its array from
 * getSerializedSize, so that size must match exactly what writeTo writes.
 */
package app.welvefen;

import java.io.IOException;

/**
 * Base class for messages that serialize to and parse from byte arrays.
 */
public abstract class LiteMessage {

  public abstract void writeTo(
      final ProtoWriter out) throws IOException;
  
  public abstract LiteMessage mergeFrom(
      final ProtoReader input) throws IOException;

    public abstract int getCachedSize();

    public abstract int getSerializedSize();

    public byte[] toByteArray() {
    final byte[] result = new byte[getSerializedSize()];
    writeTo(result, 0, result.length);
    return result;
  }

  public void writeTo(final byte[] result,
                      int offset,
                      int length) {
    try {
      final ProtoWriter output = ProtoWriter.newInstanceForArray(
          result, offset, length);
      writeTo(output);
      output.checkNoSpaceLeft();
    } catch (IOException e) {
      // Writing into an in-memory array is not expected to raise IOException, so one is turned
      // into an unchecked exception.
      throw new RuntimeException(
          "Serializing to a byte array threw an IOException " +
          "(should never happen).");
    }
  }

  public LiteMessage mergeFrom(
      final byte[] data)
      throws ProtoParseException {
    // Parses the whole array, from offset 0 to data.length, into this same instance and returns
    // it.
    return mergeFrom(data, 0, data.length);
  }

  public LiteMessage mergeFrom(
      final byte[] data,
      final int off,
      final int len)
      throws ProtoParseException {
    try {
      final ProtoReader input =
        ProtoReader.newInstance(data, off, len);
      mergeFrom(input);
      input.checkLastTagWas(0);
    } catch (ProtoParseException e) {
      throw e;
    } catch (IOException e) {
      throw new RuntimeException(
          "Reading from a byte array threw an IOException " +
          "(should never happen).");
    }
    return this;
  }
}
