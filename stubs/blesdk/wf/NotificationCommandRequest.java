// Stand-in of the bracelet's vendor BLE SDK for this build: switches the bracelet's alerts: calls and each kind of message.
package wf;

import request.CommandRequest;

public final class NotificationCommandRequest extends CommandRequest {
    private final boolean[] on = new boolean[13];

    public NotificationCommandRequest() {
        super(Opcodes.NOTIFICATION);
    }

    public void setCall(boolean b) { on[0] = b; }
    public void setSms(boolean b) { on[1] = b; }
    public void setQq(boolean b) { on[2] = b; }
    public void setWechat(boolean b) { on[3] = b; }
    public void setFacebook(boolean b) { on[4] = b; }
    public void setTwitter(boolean b) { on[5] = b; }
    public void setSkype(boolean b) { on[6] = b; }
    public void setLine(boolean b) { on[7] = b; }
    public void setLinkedin(boolean b) { on[8] = b; }
    public void setInstagram(boolean b) { on[9] = b; }
    public void setTim(boolean b) { on[10] = b; }
    public void setSnapchat(boolean b) { on[11] = b; }
    public void setOther(boolean b) { on[12] = b; }

    public void setAllOpen() {
        java.util.Arrays.fill(on, true);
    }

    @Override
    protected byte[] payload() {
        int bits = 0;
        for (int i = 0; i < on.length; i++) if (on[i]) bits |= 1 << i;
        return bytes(2, bits & 0xff, bits >> 8);
    }
}
