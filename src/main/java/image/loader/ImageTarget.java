/*
 * Joins the drawable lookup and recycling contracts and adds registration of an ObjectDoneCallback
 * for load notification; implementers return the drawable for a given request and text view.
 */
package image.loader;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.request.ImageRequest;
import app.request.MarkdownRequest;

/**
 * 图片目标视图接口
 */
public interface ImageTarget extends DrawableProvider, Recyclable {
    @Override
    Drawable getDrawable(ImageRequest imageRequest, MarkdownRequest markdownRequest, TextView textView);

    /**
     * 注册图片加载通知
     *
     * @param listener 加载完成监听器
     */
    void registerImageLoadNotify(ObjectDoneCallback listener);

    /**
     * 回收资源
     */
    @Override
    void recycle();
}
