/*
 * Two-field message, payload bytes as field 1 and a nested PushMessage as field 2, that is sized,
 * written and read in protocol-buffer wire format. Each field has a flag that only its setter
 * sets, and getSerializedSize and writeTo include a field only when its flag is set.
 * getSerializedSize stores its result in cachedSize, and getCachedSize computes it only when it is
 * still negative. ProtoWriter.writeMessageNoTag writes that cached size as the length prefix, and
 * the setters do not reset it, so getSerializedSize must run again after any change before the
 * message is written nested.
 */
package app.welvefen;

import java.io.IOException;

public final class PayloadMessage extends LiteMessage {
  public boolean hasDetails() {
    return detailsSet;
  }

  public boolean detailsSet;
  public ByteString payload = ByteString.EMPTY;
  public boolean hasPayload() {
    return payloadSet;
  }

  public ByteString getPayload() {
    return payload;
  }

  public PayloadMessage setPayload(ByteString value) {
    this.payloadSet = true;
    payload = value;
    return this;
  }

  public boolean payloadSet;
  public PushMessage details = null;
  /**
   * Example: a 3-byte payload alone gives 1 tag byte, 1 length byte and 3 data bytes, so 5.
   */
  @Override
  public int getSerializedSize() {
    int i = 0;

    if (hasPayload()) {
      i += ProtoWriter.computeBytesSize(1, getPayload());
    }

    if (hasDetails()) {
      i += ProtoWriter.computeMessageSize(2, getDetails());
    }

    this.cachedSize = i;
    return i;
  }

  @Override
  public PayloadMessage mergeFrom(ProtoReader input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: {
          return this;
        }
        // Unknown tags are skipped; if skipField returns false, parsing stops and keeps the fields
        // read so far.
        default: {
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }

        // 10 is 1 << 3 | 2, field 1 with the length-delimited wire type that writeTo uses for the
        // payload.
        case 10: {
          ByteString value = input.readBytes();
          this.setPayload(value);
          break;
        }

        // 18 is 2 << 3 | 2, field 2 as a length-delimited nested message, read into a fresh
        // PushMessage.
        case 18: {
          PushMessage value = new PushMessage();
          input.readMessage(value);
          this.setDetails(value);
          break;
        }
      }
    }
  }

  public PushMessage getDetails() {
    return details;
  }

  public PayloadMessage setDetails(PushMessage value) {
    // Null is rejected here, while setPayload accepts any value.
    if (value == null) {
      throw new NullPointerException();
    } else {
      this.detailsSet = true;
      details = value;
      return this;
    }
  }

  @Override
  public void writeTo(ProtoWriter output) throws IOException {
    if (hasPayload()) {
      output.writeBytesField(1, getPayload());
    }

    if (hasDetails()) {
      output.writeMessageField(2, getDetails());
    }
  }

  @Override
  public int getCachedSize() {
    if (cachedSize < 0) {
      getSerializedSize();
    }

    return cachedSize;
  }

  public int cachedSize = -1;
  public static PayloadMessage parseFrom(byte[] data) throws ProtoParseException {
    return (PayloadMessage) new PayloadMessage().mergeFrom(data);
  }
}
