package image.loader;

/**
 * 对象完成回调接口
 */
public interface ObjectDoneCallback {
    /**
     * 操作完成回调
     *
     * @param result 操作结果对象
     */
    void done(Object result);
}
