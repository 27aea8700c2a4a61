package image.loader;

import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流源接口
 */
public interface InputStreamSource extends StreamCloser {

    /**
     * Same contract as StreamCloser.close, restated on this interface.
     */
    @Override
    void close() throws IOException;

    /**
     * 获取输入流
     *
     * @return 输入流
     * @throws IOException IO异常时抛出
     */
    InputStream getInputStream() throws IOException;
}
