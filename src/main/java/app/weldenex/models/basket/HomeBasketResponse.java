/*
 * Wraps a list of basket entries, one HomeBasketResponseData each; the list is null until setData
 * is called.
 */
package app.weldenex.models.basket;

import java.util.List;

public class HomeBasketResponse {

    private List<HomeBasketResponseData> data;

    public List<HomeBasketResponseData> getData() {
        return data;
    }

    public void setData(List<HomeBasketResponseData> data) {
        this.data = data;
    }
}
