package app.weldenex.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The profile screen's contact card: an ExpandableCardView whose content is the contact buttons.
 */
public class ContactUsExpandableCardView extends ExpandableCardView {

    public ContactUsExpandableCardView(Context context) {
        super(context);
    }

    public ContactUsExpandableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
