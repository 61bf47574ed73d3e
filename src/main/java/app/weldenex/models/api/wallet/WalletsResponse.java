/*
 * Groups a wallet listing: a list of entries, an overall balance, and meta and links objects, each
 * kept as a plain field with a getter and setter.
 */
package app.weldenex.models.api.wallet;

import java.util.List;

public class WalletsResponse {

    /**
     * Unlike the lists in SimilarSuggestedResponseData, this one has no default, so it stays null
     * until setData is called.
     */
    private List<WalletsResponseData> data;
    private WalletsResponseBalance balance;
    private WalletsResponseMeta meta;
    private WalletsResponseLinks links;

    public List<WalletsResponseData> getData() {
        return data;
    }

    public void setData(List<WalletsResponseData> data) {
        this.data = data;
    }

    public WalletsResponseBalance getBalance() {
        return balance;
    }

    public void setBalance(WalletsResponseBalance balance) {
        this.balance = balance;
    }

    public WalletsResponseMeta getMeta() {
        return meta;
    }

    public void setMeta(WalletsResponseMeta meta) {
        this.meta = meta;
    }

    public WalletsResponseLinks getLinks() {
        return links;
    }

    public void setLinks(WalletsResponseLinks links) {
        this.links = links;
    }
}
