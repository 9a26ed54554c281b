/*
 * Stand-in for the QR scanner's settings (com.yzq.zxinglibrary): only the setters the app calls.
 */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Serializable holder of scanner options; each setter only stores its argument in the matching
 * public field.
 */
public class ZxingConfig implements Serializable {
    public boolean playBeep;
    public boolean shake;
    public boolean decodeBarCode;
    public int reactColor;
    public int frameLineColor;
    public int scanLineColor;
    public boolean fullScreenScan;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setFrameLineColor(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
