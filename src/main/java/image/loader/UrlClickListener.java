package image.loader;

/**
 * URL点击监听器接口
 */
public interface UrlClickListener {
    /**
     * URL被点击回调
     *
     * @param url URL地址
     * @return 是否消费该事件
     */
    boolean urlClicked(String url);
}
