package image.loader;

import java.util.List;

/**
 * 图片点击监听器接口
 */
public interface ImageClickListener {

    /**
     * 图片被点击回调
     *
     * @param images 图片列表
     * @param position 被点击图片的位置
     */
    void imageClicked(List<String> images, int position);
}
