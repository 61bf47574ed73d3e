package app.weldenex.models.api;

import java.util.List;
import java.util.Map;

/**
 * An error reply body. The jobs add code, the HTTP status, and marketId, the market of a failed
 * order.
 */
public class ErrorParser {

    private int code;
    private String marketId;
    private String message;
    private String error;
    /**
     * Field name to its messages.
     */
    private Map<String, List<String>> errors;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }

    public Map<String, List<String>> getErrors() {
        return errors;
    }
}
