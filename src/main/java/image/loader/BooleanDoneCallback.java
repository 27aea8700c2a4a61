package image.loader;

/**
 * 布尔值完成回调接口
 */
public interface BooleanDoneCallback {

    /**
     * 操作完成回调
     *
     * @param result 操作结果
     */
    void done(boolean result);
}
