/*
 * Decodes one health packet in which byte 0 picks the layout and byte 1 is kept as errCode. Type
 * 0x0C fills heart, value, hrv, stress, rri, temperature, hbp and lbp. Type 0x0D fills ppgCount,
 * hr, the green pair and the x, y and z pairs. Type 0x0E fills ppgCount, bloodOxygen, the red and
 * infrared pairs and the x, y and z pairs. Any other type fills value and, when present, hbp and
 * lbp. Nothing resets fields between calls, so a field that the current layout skips keeps its
 * previous value.
 */
package app.bean;

import java.util.Arrays;
import util.ByteConverter;

public final class ExtendedHealthDataPacket
        extends BaseResponse {
  public int bloodOxygen;
  public byte errCode;
  public int grnH;
  public int grnL;
  public int hbp;
  public int heart;
  public int hr;
  public int hrv;
  public int infraredH;
  public int infraredL;
  public int lbp;
  public int ppgCount;
  public int redH;
  public int redL;
  public int rri;
  public int stress;
  public int temperature;
  public byte type;
  public int value;
  public int xh;
  public int xl;
  public int yh;
  public int yl;
  public int zh;
  public int zl;

  @Override
  public boolean acceptData(byte[] bytes) {
    this.type = bytes[0];
    this.errCode = bytes[1];
    if (this.type == 0x0C) {
      // Masking with 0xff turns the signed byte into 0..255. For example, 0xC8 is -56 as a byte
      // but 200 here. Both heart and value receive the same number.
      this.heart = this.value = (bytes[2] & 0xff);
      this.hrv = (bytes[3] & 0xff);
      this.stress = (bytes[4] & 0xff);
      // The end index of copyOfRange is exclusive, so only bytes 5 and 6 reach ByteConverter, as a
      // two-element array.
      this.rri = ByteConverter.bytesToInt(Arrays.copyOfRange(bytes, 5, 7));
      this.temperature = (bytes[7] & 0xff);
      this.hbp = (bytes[8] & 0xff);
      this.lbp = (bytes[9] & 0xff);
    } else if (this.type == 0x0D) {
      this.ppgCount = (bytes[2] & 0xFF);
      this.hr = (bytes[3] & 0xFF);
      this.grnL = (bytes[4] & 0xFF);
      this.grnH = (bytes[5] & 0xFF);
      this.xl = (bytes[8] & 0xFF);
      this.xh = (bytes[9] & 0xFF);
      this.yl = (bytes[10] & 0xFF);
      this.yh = (bytes[11] & 0xFF);
      this.zl = (bytes[12] & 0xFF);
      this.zh = (bytes[13] & 0xFF);
    } else if (this.type == 0x0E) {
      this.ppgCount = (bytes[2] & 0xFF);
      this.bloodOxygen = (bytes[3] & 0xff);
      this.redL = (bytes[4] & 0xFF);
      this.redH = (bytes[5] & 0xFF);
      this.infraredL = (bytes[6] & 0xFF);
      this.infraredH = (bytes[7] & 0xFF);
      this.xl = (bytes[8] & 0xff);
      this.xh = (bytes[9] & 0xff);
      this.yl = (bytes[10] & 0xff);
      this.yh = (bytes[11] & 0xff);
      this.zl = (bytes[12] & 0xff);
      this.zh = (bytes[13] & 0xff);
    } else {
      this.value = (bytes[2] & 0xff);
      // hbp and lbp are read only when bytes 3 and 4 exist. Otherwise they keep their earlier
      // values.
      if (bytes.length >= 5) {
        // Widening the byte keeps its sign, so a negative byte is masked back into range. For
        // example, 0x8C (-116) becomes 140, the same result as the plain masks in the 0x0C branch.
        this.hbp = bytes[3];
        if (this.hbp < 0) {
          this.hbp = (this.hbp & 0xff);
        }
        this.lbp = bytes[4];
        if (this.lbp < 0) {
          this.lbp = (this.lbp & 0xff);
        }
      }
      // This read runs whatever the array length is. copyOfRange pads positions past the end with
      // zeros, so a six-byte array supplies byte 5 and a zero.
      this.rri = ByteConverter.bytesToInt(Arrays.copyOfRange(bytes, 5, 7));
    }
    return false;
  }

  public int getBloodOxygen() {
    return this.bloodOxygen;
  }

  /**
   * acceptData only stores lbp in 0..255, so Math.abs changes only negative numbers passed in
   * through setDbp.
   */
  public int getDbp() {
    return Math.abs(this.lbp);
  }

  public byte getErrCode() {
    return this.errCode;
  }

  public int getGreenLightPpgH() {
    return this.grnH;
  }

  public int getGreenLightPpgL() {
    return this.grnL;
  }

  public int getHeart() {
    return this.heart;
  }

  public int getHeartRate() {
    return this.hr;
  }

  public int getHrv() {
    return this.hrv;
  }

  public int getInfraredPpgH() {
    return this.infraredH;
  }

  public int getInfraredPpgL() {
    return this.infraredL;
  }

  public int getPpgCount() {
    return this.ppgCount;
  }

  public int getRedLightPpgH() {
    return this.redH;
  }

  public int getRedLightPpgL() {
    return this.redL;
  }

  public int getRri() {
    return this.rri;
  }

  /**
   * As with getDbp, the absolute value only affects negatives set through setSbp.
   */
  public int getSbp() {
    return Math.abs(this.hbp);
  }

  public int getStress() {
    return this.stress;
  }

  public int getTemperature() {
    return this.temperature;
  }

  public byte getType() {
    return this.type;
  }

  public int getValue() {
    return this.value;
  }

  public int getXH() {
    return this.xh;
  }

  public int getXL() {
    return this.xl;
  }

  public int getYH() {
    return this.yh;
  }

  public int getYL() {
    return this.yl;
  }

  public int getZH() {
    return this.zh;
  }

  public int getZL() {
    return this.zl;
  }

  public void setBloodOxygen(int bloodOxygen) {
    this.bloodOxygen = bloodOxygen;
  }

  public void setDbp(int dbp) {
    this.lbp = dbp;
  }

  public void setErrCode(byte errCode) {
    this.errCode = errCode;
  }

  public void setGreenLightPpgH(int grn_h) {
    this.grnH = grn_h;
  }

  public void setGreenLightPpgL(int grn_l) {
    this.grnL = grn_l;
  }

  public void setHeart(int heart) {
    this.heart = heart;
  }

  public void setHeartRate(int hr) {
    this.hr = hr;
  }

  public void setHrv(int hrv) {
    this.hrv = hrv;
  }

  public void setInfraredPpgH(int infrared_h) {
    this.infraredH = infrared_h;
  }

  public void setInfraredPpgL(int infrared_l) {
    this.infraredL = infrared_l;
  }

  public void setPpgCount(int ppg_count) {
    this.ppgCount = ppg_count;
  }

  public void setRedLightPpgH(int red_h) {
    this.redH = red_h;
  }

  public void setRedLightPpgL(int red_l) {
    this.redL = red_l;
  }

  public void setRri(int rri) {
    this.rri = rri;
  }

  public void setSbp(int sbp) {
    this.hbp = sbp;
  }

  public void setStress(int stress) {
    this.stress = stress;
  }

  public void setTemperature(int temperature) {
    this.temperature = temperature;
  }

  public void setType(byte type) {
    this.type = type;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public void setXH(int xh) {
    this.xh = xh;
  }

  public void setXL(int xl) {
    this.xl = xl;
  }

  public void setYH(int yh) {
    this.yh = yh;
  }

  public void setYL(int yl) {
    this.yl = yl;
  }

  public void setZH(int zh) {
    this.zh = zh;
  }

  public void setZL(int zl) {
    this.zl = zl;
  }
}
