// Stand-in of the OPPO (HeyTap) push SDK's DataMessage (not served): a data message, which the app only passes on.
package com.heytap.msp.push.mode;

public class DataMessage {
}
