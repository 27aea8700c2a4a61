// Stand-in of Matisse for this build: told when the "original" switch changes.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
