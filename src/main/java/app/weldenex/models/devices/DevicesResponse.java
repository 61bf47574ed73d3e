/*
 * Groups a list of device entries, one device object and a favorite flag, each with a getter and
 * setter.
 */
package app.weldenex.models.devices;

import java.util.List;

public class DevicesResponse {

    private List<DevicesResponseData> data;
    private DevicesResponseDevice device;
    private boolean is_favorite;

    public List<DevicesResponseData> getData() {
        return data;
    }

    public void setData(List<DevicesResponseData> data) {
        this.data = data;
    }

    public DevicesResponseDevice getDevice() {
        return device;
    }

    public void setDevice(DevicesResponseDevice device) {
        this.device = device;
    }

    /**
     * Under JavaBeans naming, isIs_favorite and setIs_favorite map to a property called
     * is_favorite, which defaults to false.
     */
    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }
}
