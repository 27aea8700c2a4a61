package app.replay

/**
 * 捕获配置类
 * 
 * 配置捕获行为，包括：
 * - 文本输入遮罩设置
 * - 图像遮罩设置
 * - 日志捕获设置
 * - 可绘制对象转换器
 * - 防抖动延迟设置
 */
class CaptureConfig(
    /** 是否遮罩所有文本输入，默认为true */
    var maskAllTextInputs: Boolean = true,
    
    /** 是否遮罩所有图像，默认为true */
    var maskAllImages: Boolean = true,
    
    /** 是否捕获日志，默认为true */
    var captureLogcat: Boolean = true,
    
    /** 可绘制对象转换器，用于将Drawable转换为Bitmap */
    var drawableConverter: DrawableConverter? = null,
    
    /** 是否捕获屏幕截图，默认为false */
    var screenshot: Boolean = false,
    
    /** 防抖动延迟时间（毫秒），默认为500ms */
    var debouncerDelayMs: Long = 500L
)
