/*
 * Holds the shimmer layout attribute array and the index of each attribute within that array. The
 * indices run from 0 to 6 across the seven entries.
 */
package shimmer.res;

public final class ShimmerLayoutIds {
  /**
   * Left unassigned, it keeps the default 0, which is the first slot of ShimmerLayout.
   */
  public static int ShimmerLayout_shimmer_angle;

  public static int[] ShimmerLayout = {2130969603, 2130969604, 2130969605, 2130969609, 2130969616, 2130969621, 2130969625};

  public static int ShimmerLayout_shimmer_animation_duration = 1;

  public static int ShimmerLayout_shimmer_auto_start = 2;

  public static int ShimmerLayout_shimmer_color = 3;

  public static int ShimmerLayout_shimmer_gradient_center_color_width = 4;

  public static int ShimmerLayout_shimmer_mask_width = 5;

  public static int ShimmerLayout_shimmer_reverse_animation = 6;
}
