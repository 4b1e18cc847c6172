package bridge;

import app.device.DeviceUtils;

/** Reads a device value (DeviceUtils.values) by key. */
public final class DeviceCallback {
    public static final DeviceCallback INSTANCE = new DeviceCallback();

    private DeviceCallback() {
    }

    public String get(String key) {
        return DeviceUtils.values.get(key);
    }
}
