package image.loader;

import java.io.IOException;

/**
 * 流关闭接口，提供流资源释放功能
 */
public interface StreamCloser {

    /**
     * 关闭流资源
     *
     * @throws IOException IO异常时抛出
     */
    void close() throws IOException;
}
