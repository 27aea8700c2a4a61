/*
 * Reassembles device packets into response beans and hands each finished bean to the listener for
 * its opcode. Byte 0 carries the opcode with the error flag bits masked off, and the bytes between
 * the first and last form the payload. A bean that still accepts data is parked in the shared
 * static beanCache under its opcode until a later packet completes it. Both dispatch methods read
 * and write that one cache, so partial state for an opcode carries over between them.
 */
package app.dispatch;

import android.util.SparseArray;

import app.bean.BaseResponse;

import java.util.Arrays;

import bracelet.BraceletGattUuids;
import callback.DataResponseListener;
import request.WriteRequest;

/**
 * 数据响应分发解析工具类
 *
 */
public final class ResponseDispatcher {

    // The last byte holds the low byte of the sum of all bytes before it.
    public static boolean checkCrc(byte[] data) {
        int calc = 0;
        int end = data.length;
        // Bytes are added as signed values, but only the low eight bits are compared. For example,
        // {0x10, 0xF0, 0x00} sums to 16 + (-16) = 0 and passes. An empty array makes the final
        // read go out of range and throw.
        for (int i = 0; i < end - 1; i++) {
            calc += data[i];
        }
        return (((byte) (calc & 0xFF)) == data[end - 1]);
    }

    /**
     * Partially filled beans keyed by masked opcode; an entry exists only between the first and
     * the completing packet.
     */
    public static final SparseArray<BaseResponse> beanCache = new SparseArray<>();

    public static boolean parserAndDispatchNotifyData(SparseArray<DataResponseListener> responseListenerMap, byte[] value) {
        // The array must be non-empty, since byte 0 is read unchecked.
        int opCode = value[0] & ~BraceletGattUuids.FLAG_MASK_ERROR;

        DataResponseListener iOpResponse = responseListenerMap.get(opCode);
        if (iOpResponse != null) {
            BaseResponse bean = beanCache.get(opCode);
            if (bean == null) {
                // With no pending bean, a new one is built with type 0.
                bean = BeanFactory.createBean(opCode, 0);
            }

            // No bean means false and no listener call. The payload passed on drops byte 0 and the
            // last byte, so a two-byte packet yields an empty payload.
            if (bean == null) return false;

            // A bean that still accepts data waits for further packets of the same opcode.
            if (bean.acceptData(Arrays.copyOfRange(value, 1, value.length - 1))) {
                beanCache.put(opCode, bean);
            } else {
                // The listener is called before the entry is removed, so the next packet for this
                // opcode starts a new bean.
                iOpResponse.onDataResponse(bean);
                beanCache.delete(opCode);
            }
            return true;
        }

        return false;
    }

    /**
     * The listener and the bean type come from the pending write request stored under the same
     * opcode, not from a passed-in map.
     */
    public static boolean parserAndDispatchReqData(byte[] value) {
        int opCode = value[0] & ~BraceletGattUuids.FLAG_MASK_ERROR;
        WriteRequest writeRequest = (WriteRequest) RequestManager.getInstance().getLocalWriteRequestConcurrentHashMap().get(opCode);
        if (writeRequest != null) {
            DataResponseListener iOpResponse = writeRequest.getiOpResponse();
            if (iOpResponse != null) {
                BaseResponse bean = beanCache.get(opCode);
                if (bean == null) {
                    try {
                        bean = BeanFactory.createBean(opCode, writeRequest.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If building the bean throws, every pending write request is dropped and
                        // the method returns false.
                        RequestManager.getInstance().getLocalWriteRequestConcurrentHashMap()
                                .clear();
                    }
                }

                if (bean != null) {

                    if (bean.acceptData(Arrays.copyOfRange(value, 1, value.length - 1))) {
                        beanCache.put(opCode, bean);
                    } else {
                        iOpResponse.onDataResponse(bean);
                        beanCache.delete(opCode);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
