/*
 * Carries a notification id, an all flag and an optional BaseResponse. Its five constructors each
 * set a different subset of these. Fields a constructor does not set keep their defaults: null for
 * id and baseResponse, false for all. A reader must check which of them are filled.
 */
package app.weldenex.events.main;

import app.weldenex.models.BaseResponse;

public class DeleteNotificationEvent {

    private String id;
    private boolean all;
    private BaseResponse baseResponse;

    /**
     * Leaves all false and baseResponse null.
     */
    public DeleteNotificationEvent(String id) {
        this.id = id;
    }

    /**
     * Leaves id and baseResponse null.
     */
    public DeleteNotificationEvent(boolean all) {
        this.all = all;
    }
    public DeleteNotificationEvent(String id,BaseResponse baseResponse){
        this.id = id;
        this.baseResponse = baseResponse;
    }

    public DeleteNotificationEvent(boolean all, String id) {
        this.all = all;
        this.id = id;
    }

    public DeleteNotificationEvent(boolean all, String id, BaseResponse baseResponse) {
        this.all = all;
        this.id = id;
        this.baseResponse = baseResponse;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }

    public void setBaseResponse(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }
}
