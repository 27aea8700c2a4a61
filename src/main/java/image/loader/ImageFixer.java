package image.loader;

import app.request.ImageData;

/**
 * 图片修复器接口
 */
public interface ImageFixer {

    /**
     * 修复图片数据
     *
     * @param data 图片数据
     */
    void fix(ImageData data);
}
