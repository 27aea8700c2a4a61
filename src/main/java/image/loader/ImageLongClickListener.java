package image.loader;

import java.util.List;

/**
 * 图片长按监听器接口
 */
public interface ImageLongClickListener {

    /**
     * 图片被长按回调
     *
     * @param images 图片列表
     * @param position 被长按图片的位置
     * @return 是否消费该事件
     */
    boolean imageLongClicked(List<String> images, int position);
}
