/*
 * BaseResponse subclass that passes its code unchanged to the BaseResponse constructor.
 */
package app.weldenex.events.main;

import app.weldenex.models.BaseResponse;

public class AddAddressEvent extends BaseResponse {

    public AddAddressEvent(int code) {
        super(code);
    }

}
