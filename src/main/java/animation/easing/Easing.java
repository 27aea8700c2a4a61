package animation.easing;

/**
 * 缓动函数接口，用于定义动画的插值算法
 */
public interface Easing {

    /**
     * 开始后减速
     *
     * @param s  时间
     * @param x  开始值
     * @param c  总距离
     * @param z  持续时间
     * @return 当前应该到的值
     */
    double easeOut(double s, double x, double c, double z);

    /**
     * 开始后加速
     *
     * @param s  时间
     * @param x  开始值
     * @param c  总距离
     * @param z  持续时间
     * @return 当前应该到的值
     */
    double easeIn(double s, double x, double c, double z);

    /**
     * 开始后加速，然后在开始减速
     *
     * @param s  时间
     * @param x  开始值
     * @param c  总距离
     * @param z  持续时间
     * @return 当前应该到的值
     */
    double easeInOut(double s, double x, double c, double z);
}
