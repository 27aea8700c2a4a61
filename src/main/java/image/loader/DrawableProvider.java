package image.loader;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.request.ImageRequest;
import app.request.MarkdownRequest;

/**
 * 可绘制对象提供器接口
 */
public interface DrawableProvider {

    /**
     * 获取可绘制对象
     *
     * @param imageRequest 图像请求
     * @param markdownRequest Markdown请求
     * @param targetView 目标视图
     * @return 可绘制对象
     */
    Drawable getDrawable(ImageRequest imageRequest, MarkdownRequest markdownRequest, TextView targetView);
}
