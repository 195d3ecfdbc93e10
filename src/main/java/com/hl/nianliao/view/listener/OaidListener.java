package com.hl.nianliao.view.listener;

/** Told whether the device identifiers (OAID / IMEI) could be read. */
public interface OaidListener {
    void onSuccess();

    void onFailure();
}
