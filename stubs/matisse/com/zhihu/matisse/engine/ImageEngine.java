// Stand-in of Matisse for this build: the image loader a picker is given; the system picker draws its own thumbnails, so nothing is asked of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
