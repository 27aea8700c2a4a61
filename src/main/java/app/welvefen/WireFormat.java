/*
 * Gets a field number from a wire tag by dropping its low three type bits.
 */
package app.welvefen;

public final class WireFormat {
  public static int getTagFieldNumber(final int tag) {
    return tag >>> 3;
  }
}
