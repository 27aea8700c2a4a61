package app.welvefen;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Protobuf wire-format encoder with two modes. With an output stream, the buffer is flushed
 * whenever it fills. With output null, it writes into a fixed slice of an array and throws
 * OutOfSpaceException on overflow.
 */
public final class ProtoWriter {
  /**
   * Get a {@code ProtoWriter} wrapping the given {@code OutputStream}.
   */
  public static ProtoWriter newInstance(final OutputStream output) {
    // Uses a 4096-byte buffer.
    return newInstance(output, DEFAULT_BUFFER_SIZE);
  }

  /**
   * Get a {@code ProtoWriter} wrapping the given {@code OutputStream}
   * and with the given buffer size.
   */
  public static ProtoWriter newInstance(final OutputStream output,
      final int bufferSize) {
    // bufferSize must be at least 1; with 0, writeRawByte flushes and then indexes past the empty
    // array.
    return new ProtoWriter(output, new byte[bufferSize]);
  }

  // -----------------------------------------------------------------

  /**
   * If writing to a flat array, return the space left in the array.
   * Otherwise, throws {@code UnsupportedOperationException}.
   */
  public int spaceLeft2() {
    // A null output marks flat-array mode.
    if (output == null) {
      return limit - position;
    } else {
      throw new UnsupportedOperationException(
          "spaceLeft() can only be called on CodedOutputStreams that " +
          "are writing to a flat array.");
    }
  }

  /**
   * Verifies that {@link #spaceLeft2()} returns zero.  It's common to create
   * a byte array that is exactly big enough to hold a message, then write to
   * it with a {@code ProtoWriter}.  Calling {@code checkNoSpaceLeft()}
   * after writing verifies that the message was actually as big as expected,
   * which can help catch bugs.
   */
  public void checkNoSpaceLeft() {
    // In stream mode spaceLeft2 throws, so this check only works on flat-array writers.
    if (spaceLeft2() != 0) {
      throw new IllegalStateException(
        "Did not write as much data as expected.");
    }
  }

  /**
   * If you create a ProtoWriter around a simple flat array, you must
   * not attempt to write more bytes than the array has space.  Otherwise, this
   * exception will be thrown.
   */
  public static final class OutOfSpaceException extends IOException {
    public OutOfSpaceException(final String message) {
      super(message);
    }
  }

  /** Flushes the buffer and writes any bytes to the output stream. */
  public void flush() throws IOException {
    // In flat-array mode there is nothing to flush, since the bytes are already in the array.
    if (output != null) {
      flushBuffer();
    }
  }

  /**
   * Write a single byte, represented by an integer value.
   */
  public void writeRawByteInt(final int value) throws IOException {
    // Only the low 8 bits are kept; e.g. 0x1AC writes 0xAC.
    writeRawByte((byte) value);
  }

  /** Write a single byte. */
  public void writeRawByte(final byte value) throws IOException {
    // A full buffer is flushed first; in flat-array mode flushBuffer throws, so nothing is written
    // past limit.
    if (position == limit) {
      flushBuffer();
    }

    buffer[position++] = value;
  }

  /** Writes an array of bytes. */
  public void writeRawBytes(final byte[] value) throws IOException {
    writeRawBytesRange(value, 0, value.length);
  }

  /** Writes a sub-range of an array of bytes. */
  public void writeRawBytesRange(final byte[] value, int offset, int length)
                                 throws IOException {

    // Length must be non-negative and the range value[offset, offset+length) must exist.
    if (limit - position >= length) {
      // We have room in the current buffer.
      System.arraycopy(value, offset, buffer, position, length);
      position += length;
    } else {
      // Write extends past current buffer.  Fill the rest of this buffer and
      // flush.
      final int bytesWritten = limit - position;
      // In flat-array mode the flush below throws after this partial copy, leaving the array
      // filled to limit.
      System.arraycopy(value, offset, buffer, position, bytesWritten);
      offset += bytesWritten;
      length -= bytesWritten;
      position = limit;
      flushBuffer();

      // Now deal with the rest.
      // Since we have an output stream, this is our buffer
      // and buffer offset == 0
      if (length <= limit) {
        // Fits in new buffer.
        System.arraycopy(value, offset, buffer, 0, length);
        // After the flush, position is 0, so the remainder starts the buffer.
        position = length;
      } else {
        // Write is very big.  Let's do it all at once.
        output.write(value, offset, length);
      }
    }
  }

  // =================================================================

  /** Compute the number of bytes that would be needed to encode a 32-bit varint. */
  public static int computeRawVarint32Size(final int value) {
    // Each varint byte holds 7 bits; e.g. 300 needs 9 bits, so 2 bytes. Any negative int has its
    // top bit set and needs 5.
    if ((value & (0xffffffff <<  7)) == 0) return 1;
    if ((value & (0xffffffff << 14)) == 0) return 2;
    if ((value & (0xffffffff << 21)) == 0) return 3;
    if ((value & (0xffffffff << 28)) == 0) return 4;
    return 5;
  }

  /** Compute the number of bytes that would be needed to encode a varint. */
  public static int computeRawVarint64Size(final long value) {
    // Same 7-bit grouping over 64 bits; a negative long needs 10 bytes (9 bytes cover 63 bits,
    // plus one).
    if ((value & (0xffffffffffffffffL <<  7)) == 0) return 1;
    if ((value & (0xffffffffffffffffL << 14)) == 0) return 2;
    if ((value & (0xffffffffffffffffL << 21)) == 0) return 3;
    if ((value & (0xffffffffffffffffL << 28)) == 0) return 4;
    if ((value & (0xffffffffffffffffL << 35)) == 0) return 5;
    if ((value & (0xffffffffffffffffL << 42)) == 0) return 6;
    if ((value & (0xffffffffffffffffL << 49)) == 0) return 7;
    if ((value & (0xffffffffffffffffL << 56)) == 0) return 8;
    if ((value & (0xffffffffffffffffL << 63)) == 0) return 9;
    return 10;
  }

  // =================================================================

  /** Write an {@code int64} field, including tag, to the stream. */
  public void writeInt64Field(final int fieldNumber, final long value)
                              throws IOException {
    writeTag(fieldNumber, 0);
    writeInt64NoTag(value);
  }

  /**
   * Compute the number of bytes that would be needed to encode an
   * {@code int64} field, including tag.
   */
  public static int computeInt64Size(
      final int fieldNumber, final long value) {
    return computeTagSize(fieldNumber) + computeInt64SizeNoTag(value);
  }

  /** Write an {@code int32} field, including tag, to the stream. */
  public void writeInt32Field(final int fieldNumber, final int value)
                              throws IOException {
    writeTag(fieldNumber, 0);
    writeInt32NoTag(value);
  }

  /**
   * Compute the number of bytes that would be needed to encode an
   * {@code int32} field, including tag.
   */
  public static int computeInt32Size(final int fieldNumber, final int value) {
    return computeTagSize(fieldNumber) + computeInt32SizeNoTag(value);
  }

  /** Write a {@code bool} field, including tag, to the stream. */
  public void writeBoolField(final int fieldNumber, final boolean value)
                             throws IOException {
    writeTag(fieldNumber, 0);
    writeBoolNoTag(value);
  }

  /**
   * Compute the number of bytes that would be needed to encode a
   * {@code bool} field, including tag.
   */
  public static int computeBoolSize(final int fieldNumber, final boolean value) {
    return computeTagSize(fieldNumber) + computeBoolSizeNoTag(value);
  }

  /** Write a {@code string} field, including tag, to the stream. */
  public void writeStringField(final int fieldNumber, final String value)
                               throws IOException {
    writeTag(fieldNumber, 2);
    writeStringNoTag(value);
  }

  /**
   * Compute the number of bytes that would be needed to encode a
   * {@code string} field, including tag.
   */
  public static int computeStringSize(final int fieldNumber, final String value) {
    return computeTagSize(fieldNumber) + computeStringSizeNoTag(value);
  }

  /** Write a {@code uint32} field, including tag, to the stream. */
  public void writeUInt32Field(final int fieldNumber, final int value)
                               throws IOException {
    writeTag(fieldNumber, 0);
    writeUInt32NoTag(value);
  }

  /**
   * Compute the number of bytes that would be needed to encode a
   * {@code uint32} field, including tag.
   */
  public static int computeUInt32Size(final int fieldNumber, final int value) {
    return computeTagSize(fieldNumber) + computeUInt32SizeNoTag(value);
  }

  /** Write an embedded message field, including tag, to the stream. */
  public void writeMessageField(final int fieldNumber, final LiteMessage value)
                                throws IOException {
    writeTag(fieldNumber, 2);
    writeMessageNoTag(value);
  }

  /**
   * Compute the number of bytes that would be needed to encode an
   * embedded message field, including tag.
   */
  public static int computeMessageSize(
      final int fieldNumber, final LiteMessage value) {
    return computeTagSize(fieldNumber) + computeMessageSizeNoTag(value);
  }

  /** Write a {@code bytes} field, including tag, to the stream. */
  public void writeBytesField(final int fieldNumber, final ByteString value)
                              throws IOException {
    writeTag(fieldNumber, 2);
    writeBytesNoTag(value);
  }

  /**
   * Compute the number of bytes that would be needed to encode a
   * {@code bytes} field, including tag.
   */
  public static int computeBytesSize(
      final int fieldNumber, final ByteString value) {
    return computeTagSize(fieldNumber) + computeBytesSizeNoTag(value);
  }

  /** Write a {@code uint64} field, including tag, to the stream. */
  public void writeUInt64Field(final int fieldNumber, final long value)
      throws IOException {
    writeTag(fieldNumber, 0);
    writeUInt64NoTag(value);
  }

  /**
   * Compute the number of bytes that would be needed to encode a
   * {@code uint64} field, including tag.
   */
  public static int computeUInt64Size(final int fieldNumber, final long value) {
    return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(value);
  }

  // =================================================================

  /** Write an {@code int64} field to the stream. */
  public void writeInt64NoTag(final long value) throws IOException {
    writeVarint64(value);
  }

  /** Write an {@code int32} field to the stream. */
  public void writeInt32NoTag(final int value) throws IOException {
    // Negative ints are widened to long and take 10 bytes; computeInt32SizeNoTag must give the
    // same count.
    if (value >= 0) {
      writeVarint32(value);
    } else {
      // Must sign-extend.
      writeVarint64(value);
    }
  }

  /** Write a {@code bool} field to the stream. */
  public void writeBoolNoTag(final boolean value) throws IOException {
    writeRawByteInt(value ? 1 : 0);
  }

  /** Write a {@code string} field to the stream. */
  public void writeStringNoTag(final String value) throws IOException {
    // The length prefix is the UTF-8 byte count, not the char count; e.g. "é" is 1 char but 2
    // bytes.
    final byte[] bytes = value.getBytes("UTF-8");
    writeVarint32(bytes.length);
    writeRawBytes(bytes);
  }

  /** Write a {@code uint32} field to the stream. */
  public void writeUInt32NoTag(final int value) throws IOException {
    writeVarint32(value);
  }

  /**
   * Encode and write a tag.
   *
   * @param fieldNumber  The field's number
   * @param wireType The field's wire type (0 for varints, 2 for length-delimited values)
   */
  public void writeTag(final int fieldNumber, final int wireType)
                       throws IOException {
    // Tag is the field number shifted left 3 bits OR the wire type; e.g. field 1, type 2 gives 10,
    // and field 2, type 2 gives 18.
    writeVarint32(fieldNumber << 3 | wireType);
  }

  /** Compute the number of bytes that would be needed to encode a tag. */
  public static int computeTagSize(final int fieldNumber) {
    // The wire type fills only the low 3 bits, so it never changes the size and is left out.
    return computeRawVarint32Size(fieldNumber << 3);
  }

  /**
   * Write an embedded message field to the stream: its cached size
   * followed by its contents.
   */
  public void writeMessageNoTag(final LiteMessage value)
                                throws IOException {
    // Writes the cached size, so the message must not change after its size was cached or the
    // prefix will not match the bytes written.
    writeVarint32(value.getCachedSize());
    value.writeTo(this);
  }

  /** Write a {@code bytes} field to the stream. */
  public void writeBytesNoTag(final ByteString value) throws IOException {
    final byte[] bytes = value.toByteArray();
    writeVarint32(bytes.length);
    writeRawBytes(bytes);
  }

  /** Write a {@code uint64} field to the stream. */
  public void writeUInt64NoTag(final long value) throws IOException {
    writeVarint64(value);
  }

  /** Write a varint-encoded 32-bit integer. */
  public void writeVarint32(int value) throws IOException {
    while (true) {
      // Emits the low 7 bits with continuation bit 0x80 until the rest fits in 7 bits; e.g. 300 is
      // written as 0xAC 0x02.
      if ((value & ~0x7F) == 0) {
        writeRawByteInt(value);
        return;
      } else {
        writeRawByteInt((value & 0x7F) | 0x80);
        // The unsigned shift fills with zeros, so a negative value stops after 5 bytes.
        value >>>= 7;
      }
    }
  }

  /** Write a varint-encoded 64-bit integer. */
  public void writeVarint64(long value) throws IOException {
    while (true) {
      // The unsigned shift below ends a negative long after 10 bytes.
      if ((value & ~0x7FL) == 0) {
        writeRawByteInt((int)value);
        return;
      } else {
        writeRawByteInt(((int)value & 0x7F) | 0x80);
        value >>>= 7;
      }
    }
  }

  /**
   * Stream mode: writes always start at index 0 and may use the whole buffer.
   */
  public ProtoWriter(final OutputStream output, final byte[] buffer) {
    this.output = output;
    this.buffer = buffer;
    this.position = 0;
    limit = buffer.length;
  }

  /** The buffer size used in {@link #newInstance(OutputStream)}. */
  static final int DEFAULT_BUFFER_SIZE = 4096;

  // --------------------------------------------------------------------------

  public final byte[] buffer;
  public int position;
  public final int limit;

  public final OutputStream output;

  /**
   * Writes buffer[0, position), which holds all pending bytes because stream mode always starts at
   * 0.
   */
  public final void flushBuffer() throws IOException {
    if (output == null) {
      // We're writing to a single buffer.
      throw new OutOfSpaceException("CodedOutputStream was writing to a flat byte array and ran out of space.");
    }

    output.write(buffer, 0, position);
    position = 0;
  }

  /**
   * Flat-array mode: writes go to buffer[offset, offset+length), and limit is an absolute index.
   */
  public ProtoWriter(final byte[] buffer, final int offset, final int length) {
    output = null;
    this.buffer = buffer;
    this.position = offset;
    limit = offset + length;
  }

  /**
   * Get a {@code ProtoWriter} wrapping the given byte array slice.
   *
   * @param flatArray The output byte array.
   * @param offset The offset within the array to start writing.
   * @param length The maximum number of bytes to write to the array.
   */
  public static ProtoWriter newInstanceForArray(
      final byte[] flatArray,
      final int offset,
      final int length) {
    return new ProtoWriter(flatArray, offset, length);
  }

  // -----------------------------------------------------------------

  /** Compute the number of bytes that would be needed to encode an {@code int64} field. */
  public static int computeInt64SizeNoTag(final long value) {
    return computeRawVarint64Size(value);
  }

  /** Compute the number of bytes that would be needed to encode an {@code int32} field. */
  public static int computeInt32SizeNoTag(final int value) {
    // Must agree with writeInt32NoTag: negatives are sign-extended to 10 bytes.
    if (value >= 0) {
      return computeRawVarint32Size(value);
    } else {
      // Must sign-extend.
      return 10;
    }
  }

  /** Compute the number of bytes that would be needed to encode a {@code bool} field. */
  public static int computeBoolSizeNoTag(final boolean value) {
    // A bool is always one byte, 0 or 1.
    return 1;
  }

  /** Compute the number of bytes that would be needed to encode a {@code string} field. */
  public static int computeStringSizeNoTag(final String value) {
    try {
      // Encodes the whole string just to count its UTF-8 bytes.
      final byte[] bytes = value.getBytes("UTF-8");
      return computeRawVarint32Size(bytes.length) + bytes.length;
    } catch (UnsupportedEncodingException e) {
      // Every Java platform must support UTF-8, so this branch is not expected to run.
      throw new RuntimeException("UTF-8 not supported.");
    }
  }

  /** Compute the number of bytes that would be needed to encode a {@code uint32} field. */
  public static int computeUInt32SizeNoTag(final int value) {
    return computeRawVarint32Size(value);
  }

  /**
   * Compute the number of bytes that would be needed to encode an embedded message field.
   */
  public static int computeMessageSizeNoTag(final LiteMessage value) {
    // For PayloadMessage this also stores cachedSize, which writeMessageNoTag later reads.
    final int serialized = value.getSerializedSize();
    return computeRawVarint32Size(serialized) + serialized;
  }

  /** Compute the number of bytes that would be needed to encode a {@code bytes} field. */
  public static int computeBytesSizeNoTag(final ByteString value) {
    return computeRawVarint32Size(value.size()) + value.size();
  }

  /** Compute the number of bytes that would be needed to encode a {@code uint64} field. */
  public static int computeUInt64SizeNoTag(final long value) {
    return computeRawVarint64Size(value);
  }
}
