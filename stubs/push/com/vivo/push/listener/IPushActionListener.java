// Stand-in of the vivo push SDK's IPushActionListener (not served): the state a switch call ends in (0 = done).
package com.vivo.push.listener;

public interface IPushActionListener {
    void onStateChanged(int state);
}
