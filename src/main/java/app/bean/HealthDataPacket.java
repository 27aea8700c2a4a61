/*
 * Decodes one health packet in which byte 0 picks the layout and byte 1 is kept as errCode. Type
 * 0x0C fills heart, value, hrv, stress, rri, temperature, hbp and lbp. Type 0x0D fills the green
 * pair, the x, y and z pairs and hr. Type 0x0E fills the red and infrared pairs, the x, y and z
 * pairs and bloodOxygen. Any other type fills value and, when present, hbp and lbp. No field is
 * cleared between calls, so one that the current layout skips keeps its last value.
 */
package app.bean;

import java.util.Arrays;
import util.ByteConverter;

public final class HealthDataPacket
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
      // Each byte is masked with 0xff to read 0..255, so 0x9B gives 155 rather than -101. value
      // and heart receive the same number.
      this.heart = this.value = (bytes[2] & 0xff);
      this.hrv = (bytes[3] & 0xff);
      this.stress = (bytes[4] & 0xff);
      // Because the end index is exclusive, bytes 5 and 6 go to ByteConverter as a two-element
      // array.
      this.rri = ByteConverter.bytesToInt(Arrays.copyOfRange(bytes, 5, 7));
      this.temperature = (bytes[7] & 0xff);
      this.hbp = (bytes[8] & 0xff);
      this.lbp = (bytes[9] & 0xff);
    } else if (this.type == 0x0D) {
      this.grnL = (bytes[2] & 0xff);
      this.grnH = (bytes[3] & 0xff);
      this.xl = (bytes[6] & 0xff);
      this.xh = (bytes[7] & 0xff);
      this.yl = (bytes[8] & 0xff);
      this.yh = (bytes[9] & 0xff);
      this.zl = (bytes[10] & 0xff);
      this.zh = (bytes[11] & 0xff);
      this.hr = (bytes[12] & 0xff);
    } else if (this.type == 0x0E) {
      this.redL = (bytes[2] & 0xff);
      this.redH = (bytes[3] & 0xff);
      this.infraredL = (bytes[4] & 0xff);
      this.infraredH = (bytes[5] & 0xff);
      this.xl = (bytes[6] & 0xff);
      this.xh = (bytes[7] & 0xff);
      this.yl = (bytes[8] & 0xff);
      this.yh = (bytes[9] & 0xff);
      this.zl = (bytes[10] & 0xff);
      this.zh = (bytes[11] & 0xff);
      this.bloodOxygen = (bytes[12] & 0xff);
    } else {
      this.value = (bytes[2] & 0xff);
      // Pressures are read only when at least five bytes arrive. Otherwise hbp and lbp keep their
      // earlier values.
      if (bytes.length >= 5) {
        // A negative byte stays negative when widened, so it is masked back. For example, 0xA0
        // (-96) becomes 160.
        this.hbp = bytes[3];
        if (this.hbp < 0) {
          this.hbp = (this.hbp & 0xff);
        }
        this.lbp = bytes[4];
        if (this.lbp < 0) {
          this.lbp = (this.lbp & 0xff);
        }
      }
      // This read runs regardless of length. copyOfRange pads with zeros past the end, so with
      // exactly six bytes the second element is 0.
      this.rri = ByteConverter.bytesToInt(Arrays.copyOfRange(bytes, 5, 7));
    }
    return false;
  }

  public int getBloodOxygen() {
    return this.bloodOxygen;
  }

  /**
   * acceptData stores lbp in 0..255, so Math.abs changes only negative numbers put in through
   * setDbp.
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
   * Likewise, only a negative hbp set through setSbp is changed by the absolute value.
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
