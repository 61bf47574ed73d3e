package app.weldenex.models.api.reviews;

/**
 * Only checked for null: a review of this part exists.
 */
public class ReviewsDelivery {
}
