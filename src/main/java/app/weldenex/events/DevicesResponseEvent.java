/*
 * Carries a list of DevicesResponse objects. The no-argument constructor leaves data null until
 * setData is called, so readers must allow for a null list.
 */
package app.weldenex.events;

import app.weldenex.models.devices.DevicesResponse;

import java.util.List;

public class DevicesResponseEvent {

    private List<DevicesResponse> data;

    public DevicesResponseEvent() {
    }

    public DevicesResponseEvent(List<DevicesResponse> data) {
        this.data = data;
    }

    public List<DevicesResponse> getData() {
        return data;
    }

    public void setData(List<DevicesResponse> data) {
        this.data = data;
    }
}
