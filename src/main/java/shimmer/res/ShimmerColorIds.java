/*
 * Holds one mutable static int identifier for the shimmer color.
 */
package shimmer.res;

public final class ShimmerColorIds {
  public static int shimmer_color = 2131100483;
}
