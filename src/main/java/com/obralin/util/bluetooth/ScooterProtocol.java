/*
 * Builds the byte frames sent to the scooter over Bluetooth and decodes its replies, reporting
 * lock state and the iBeacon UUID through ScooterListener. Most command builders fill a fixed
 * template, write a value byte and a check byte from HexUtil.sumByteArray, then pass the whole
 * frame through decryptXOR. parseScooterRespond applies the same XOR to incoming bytes and
 * dispatches on byte 1. The XOR path depends on the key held by the KeyCipher session: while
 * getPwdBytes_4 is null, builders return null and replies are dropped. setMacAddress instead
 * frames with a fixed header and a CRC32 byte, and is not XORed.
 */
package com.obralin.util.bluetooth;

import android.content.Context;
import android.util.Log;

import java.util.zip.CRC32;

public class ScooterProtocol {
    private Context context;
    /**
     * decryptXOR keys only on the fourth byte of this object's getPwdBytes_4. The constructor
     * always creates a fresh one, and getAesPair hands out this same object.
     */
    private KeyCipher session; //通信密钥
    private ScooterListener callback;//指令解析结果回调

    private static volatile ScooterProtocol instance;
    public  ScooterProtocol(Context context, ScooterListener callback){
        this.callback = callback;
        this.context = context;
        this.session = new KeyCipher();
    }

    /**
     * Double-checked locking: volatile lets other threads see a fully built instance. Only the
     * first call's context and callback are kept, so later listeners must go through setmCallback.
     * The public constructor still allows separate instances.
     */
    public static ScooterProtocol getInstance(Context context, ScooterListener callback) {
        if (instance == null) {
            synchronized (ScooterProtocol.class) {
                if (instance == null) {
                    instance = new ScooterProtocol(context,callback);
                }
            }
        }
        return instance;
    }
    public void setmCallback(ScooterListener mCallback) {
        this.callback = mCallback;
    }
    public KeyCipher getAesPair() {
        return session;
    }
    //所有需要发送给电动车的蓝牙指令，都返回一个byte[]给蓝牙发送
    //设置macAddress
    public byte[] setMacAddress(String macAddress){
        // The 0x00 in bytes_tail is a placeholder that is overwritten below; the final byte stays
        // as written.
        byte[] bytesHead = {(byte)0xFF, (byte)0xAA, (byte)0x04, (byte)0x07, (byte)0x49, (byte)0x00};
        byte[] bytes_inner = {(byte)0xEC, (byte)0xFE, (byte)0x0C};
        byte[] bytes_tail = {(byte)0x00, (byte)0x68};
        byte[] inner_data = HexUtil.concatHexByteArr(bytes_inner, HexUtil.getMacBytes(macAddress), bytes_tail);
        // Skips the first byte and the last two. With a six-byte MAC, inner_data has 3+6+2 = 11
        // bytes, and indices 1 to 8 (eight bytes) are summed.
        byte[] xor_check_data = new byte[inner_data.length - 3];
        System.arraycopy(inner_data, 1, xor_check_data, 0, inner_data.length-3);
        // Writes into the tail placeholder at length-2, index 9 in the six-byte MAC case.
        inner_data[inner_data.length-2] = (byte)HexUtil.sumByteArray(xor_check_data);
        byte[] crc_check_data = new byte[inner_data.length+1];
        // The inner length is prefixed as a single byte, e.g. 11, so the CRC covers header, length
        // and inner data.
        crc_check_data[0] = (byte)inner_data.length;
        System.arraycopy(inner_data, 0, crc_check_data, 1, inner_data.length);
        CRC32 crc = new CRC32();
        crc.update(HexUtil.concatHexByteArr(bytesHead, crc_check_data));
        // %08x pads to eight hex digits so leading zeros survive. Only the first decoded element
        // is appended, giving one CRC byte at the end of the frame.
        byte[] crc_check_code = HexUtil.hex2StrDecode(String.format("%08x", crc.getValue()));
        return HexUtil.concatHexByteArr(bytesHead, crc_check_data, new byte[][]{new byte[]{crc_check_code[0]}});
    }

    /**
     * Bytes 1 to 3 go to sumByteArray, and its result, cast to a byte, replaces index 4. For
     * example, alarmOnOff 1 sums {0x68, 0x01, 0x01}. The int is cut to its low eight bits, so 256
     * is sent as 0. The whole six bytes, including the first and last, are then XORed.
     */
    public byte[] setAlarm(int alarmOnOff) {
        byte[] data = {(byte)0xEC, (byte)0x68, (byte)0x01, (byte)0x00, (byte)0x00, (byte)0x68};
        data[3] = (byte) alarmOnOff;
        byte[] bytesTemp = new byte[3];
        System.arraycopy(data, 1, bytesTemp, 0, 3);
        data[4] = (byte) HexUtil.sumByteArray(bytesTemp);
        return decryptXOR(data);
    }

    /**
     * Same layout and check as setAlarm, with 0x63 at index 1.
     */
    public byte[] setStart(int startOnOff) {
        byte[] data = {(byte)0xEC, (byte)0x63, (byte)0x01, (byte)0x00, (byte)0x00, (byte)0x68};
        data[3] = (byte) startOnOff;
        byte[] bytesTemp = new byte[3];
        System.arraycopy(data, 1, bytesTemp, 0, 3);
        data[4] = (byte) HexUtil.sumByteArray(bytesTemp);
        return decryptXOR(data);
    }

    /**
     * There is no value byte: only indices 1 and 2 are summed, and the result fills index 3 of a
     * five-byte frame.
     */
    public byte[] setSeat() {
        byte[] data = {(byte)0xEC, (byte)0x67, (byte)0x00, (byte)0x00, (byte)0x68};
        byte[] bytesTemp = new byte[2];
        System.arraycopy(data, 1, bytesTemp, 0, 2);
        data[3] = (byte) HexUtil.sumByteArray(bytesTemp);
        return decryptXOR(data);
    }

    /**
     * Five-byte frame built like setSeat, with 0x69 at index 1.
     */
    public byte[] getLockState() {
        byte[] data = {(byte)0xEC, (byte)0x69, (byte)0x00, (byte)0x00, (byte)0x68};
        byte[] bytesTemp = new byte[2];
        System.arraycopy(data, 1, bytesTemp, 0, 2);
        data[3] = (byte) HexUtil.sumByteArray(bytesTemp);
        return decryptXOR(data);
    }

    /**
     * Same layout as setAlarm, with 0x16 at index 1.
     */
    public byte[] setShaiqiLock(int shaiqiLockOnOff) {
        byte[] data = {(byte)0xEC, (byte)0x16, (byte)0x01, (byte)0x00, (byte)0x00, (byte)0x68};
        data[3] = (byte) shaiqiLockOnOff;
        byte[] bytesTemp = new byte[3];
        System.arraycopy(data, 1, bytesTemp, 0, 3);
        data[4] = (byte) HexUtil.sumByteArray(bytesTemp);
        return decryptXOR(data);
    }

    /**
     * Five-byte frame built like setSeat, with 0x78 at index 1.
     */
    public byte[] getRemoteState() {
        byte[] data = {(byte)0xEC, (byte)0x78, (byte)0x00, (byte)0x00, (byte)0x68};
        byte[] bytesTemp = new byte[2];
        System.arraycopy(data, 1, bytesTemp, 0, 2);
        data[3] = (byte) HexUtil.sumByteArray(bytesTemp);
        return decryptXOR(data);
    }

    /**
     * Same layout as setAlarm, with 0x76 at index 1.
     */
    public byte[] setRemoteState(int remoteOnOff) {
        byte[] data = {(byte)0xEC, (byte)0x76, (byte)0x01, (byte)0x00, (byte)0x00, (byte)0x68};
        data[3] = (byte) remoteOnOff;
        byte[] bytesTemp = new byte[3];
        System.arraycopy(data, 1, bytesTemp, 0, 3);
        data[4] = (byte) HexUtil.sumByteArray(bytesTemp);
        return decryptXOR(data);
    }

    /**
     * Decrypts the caller's array in place. A null result means no key yet, and the reply is
     * silently dropped. The reply must hold at least two bytes for the dispatch.
     */
    public void parseScooterRespond(byte[] source) {
        byte[] realData = decryptXOR(source);
        if (realData == null) {
            return;
        }
        Log.e("Scooter", "解密： "+HexUtil.bytesToHexString(realData));
        // Each code matches at most one branch, and codes not listed are ignored. Both 0xB2 and
        // 0xB6 go to parseShaiqiLock.
        byte realDataSub = realData[1];
        if (realDataSub == (byte)0x0f) {
            //报警返回参数
            parseAlarm(realData);
        }
        if (realDataSub == (byte)0x0b) {
            //启动返回参数
            parseStart(realData);
        }
        if (realDataSub == (byte)0x0e) {
            //车座处理
            parseSeat(realData);
        }
        if (realDataSub == (byte)0x19) {
            //遥控器
            parseRemote(realData);
        }
        if(realDataSub == (byte)0xB2){
            //智能锁
            parseShaiqiLock(realData);
        }
        if(realDataSub == (byte)0xB6){
            //智能锁
            parseShaiqiLock(realData);
        }
        if(realDataSub == (byte)0xB9){
            //ibeacon UUID
            parseIbeacon(realData);
        }
    }

    /**
     * Reads index 3 as an unsigned value from 0 to 255.
     */
    public void parseSeat(byte[] realData) {
        int seat = byteToInt(realData[3]);
        if (callback != null) {
        }
    }

    public void parseAlarm(byte[] realData) {
        int alarmOnOff = byteToInt(realData[3]);
        if (callback != null) {
        }
    }

    public void parseStart(byte[] realData) {
        int startOnOff = byteToInt(realData[3]);
        if (callback != null) {
        }
    }

    public void parseRemote(byte[] realData) {
        int remoteOnOff = byteToInt(realData[3]);
        if (callback != null) {
        }
    }


    /**
     * Unlike the other parsers, this one reads index 4, so the reply needs at least five bytes.
     * The log shows the signed byte while the callback gets the unsigned value, so 0xFF logs -1
     * and delivers 255.
     */
    public void parseShaiqiLock(byte[] realData) {
        Log.e("Scooter", "parseAcmeLock： " + Byte.toString(realData[4]));
        int shaiqiLockOnOff = byteToInt(realData[4]);
        if (callback != null) {
            callback.setShaiqiLock(shaiqiLockOnOff);
        }
    }


    /**
     * Only a length byte of exactly 16 at index 2 is accepted, and the UUID is copied from indices
     * 3 to 18. Any other length is ignored without a callback.
     */
    public void parseIbeacon(byte[] realData) {
        byte[] UUID = new byte[16];
        int dataLength = byteToInt(realData[2]);
        if (dataLength == 16) {
            System.arraycopy(realData, 3, UUID, 0, 16);
            Log.e("Scooter", "解析出来的ibeacon UUID数据： " + HexUtil.bytesToHexString(UUID));
            if (callback != null) {
                callback.setIbeacon(HexUtil.bytesToHexString(UUID));
            }
        }
    }


    /**
     * Most significant bit first, e.g. 0x05 gives "00000101". A negative byte works too because
     * each shift keeps the right bit, so (byte)0x80 gives "10000000".
     */
    public String byteToBit(byte b) {
        return "" + (int) (b >> 7 & 0x1) +
                (int) (b >> 6 & 0x1) +
                (int) (b >> 5 & 0x1) +
                (int) (b >> 4 & 0x1) +
                (int) (b >> 3 & 0x1) +
                (int) (b >> 2 & 0x1) +
                (int) (b >> 1 & 0x1) +
                (int) (b >> 0 & 0x1);
    }

    /**
     * Masking undoes sign extension, e.g. (byte)0xF0 is -16 as a byte but returns 240.
     */
    public int byteToInt(byte b){
        return (int)(b&0xff);
    }

    /**
     * Every byte is XORed with the same key byte, so applying it twice restores the input; e.g.
     * key 0x5A turns 0x68 into 0x32 and back. The source array is changed and returned as-is, not
     * copied.
     */
    public byte[] decryptXOR(byte[] source) {
        if(session!=null && session.getPwdBytes_4()!=null) {
            byte[] mKey = new byte[source.length];
            for (int i = 0; i < mKey.length; i++) {
                mKey[i] = session.getPwdBytes_4()[3];
            }
            for (int i = 0; i < source.length; i++) {
                source[i] = (byte) (source[i] ^ mKey[i]);
            }
            return source;
        }else{//密钥为空时返回null
            return null;
        }
    }

    /**
     * Called synchronously from the parse methods, on whichever thread calls parseScooterRespond.
     */
    public interface ScooterListener {
        //智能锁状态
        void setShaiqiLock(int lockOnOff);
        //ibeacon值
        void setIbeacon(String ibeacon);
    }
}
