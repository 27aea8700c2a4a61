// Stand-in of the bracelet's vendor BLE SDK for this build: makes the bean that parses the response of an opcode.
package app.dispatch;

import app.bean.AlarmResponse;
import app.bean.BaseResponse;
import app.bean.BatteryResponse;
import app.bean.DndSwitchRsp;
import app.bean.HealthDataPacket;
import app.bean.SingleByteResponse;
import app.bean.SitLongReminderResponse;
import wf.Opcodes;

final class BeanFactory {
    private BeanFactory() {
    }

    static BaseResponse createBean(int opCode, int type) {
        switch (opCode) {
            case Opcodes.BATTERY:
                return new BatteryResponse();
            case Opcodes.DND:
                return new DndSwitchRsp();
            case Opcodes.SIT_LONG:
                return new SitLongReminderResponse();
            case Opcodes.ALARM:
                return new AlarmResponse();
            case Opcodes.HEART_RATE:
                return new HealthDataPacket();
            case Opcodes.SYSTEM:
            case Opcodes.USER_INFO:
            case Opcodes.NOTIFICATION:
                return new SingleByteResponse();
            default:
                return null;
        }
    }
}
