// Stand-in of Matisse for this build: the Glide image loader a picker is given.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
