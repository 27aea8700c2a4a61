package image.loader;

/**
 * URL长按监听器接口
 */
public interface UrlLongClickListener {
    /**
     * URL被长按回调
     *
     * @param url URL地址
     * @return 是否消费该事件
     */
    boolean urlLongClick(String url);
}
