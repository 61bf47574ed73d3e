/*
 * Carries a product id, a reaction type, a reaction status and a BaseResponse. There is no
 * constructor taking arguments, so every field starts null and is filled only through the setters,
 * in any order. A reader sees null for any field not yet set.
 */
package app.weldenex.events.main;

import app.weldenex.models.BaseResponse;

public class ReactionEvent {
    private String productId;
    private String reactionType;
    private String reactionStatus;
    private BaseResponse baseResponse;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getReactionType() {
        return reactionType;
    }

    public void setReactionType(String reactionType) {
        this.reactionType = reactionType;
    }

    public String getReactionStatus() {
        return reactionStatus;
    }

    public void setReactionStatus(String reactionStatus) {
        this.reactionStatus = reactionStatus;
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }

    public void setBaseResponse(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }
}
