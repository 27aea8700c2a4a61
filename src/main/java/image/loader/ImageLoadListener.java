package image.loader;

import app.request.ImageRequest;

/**
 * 图片加载监听器接口
 */
public interface ImageLoadListener {
    /**
     * 初始化回调
     *
     * @param imageRequest 图片请求
     */
    void onInit(ImageRequest imageRequest);

    /**
     * 加载中回调
     *
     * @param imageRequest 图片请求
     */
    void onLoading(ImageRequest imageRequest);

    /**
     * 加载完成回调
     *
     * @param imageRequest 图片请求
     */
    void onImageReady(ImageRequest imageRequest, int width, int height);

    /**
     * 加载失败回调
     *
     * @param imageRequest 图片请求
     * @param e            异常信息
     */
    void onFailure(ImageRequest imageRequest, Exception e);

    /**
     * 尺寸就绪回调
     *
     * @param imageRequest 图片请求
     * @param size         尺寸
     */
    void onSizeReady(ImageRequest imageRequest, int width, int height, ImageRequest.Size size);
}
