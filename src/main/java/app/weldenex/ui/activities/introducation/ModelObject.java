package app.weldenex.ui.activities.introducation;

import app.weldenex.R;

/**
 * The intro pages, in the order the pager shows them.
 */
public enum ModelObject {

    HELP_A(R.layout.help_a_fragment),
    HELP_B(R.layout.help_b_fragment),
    HELP_C(R.layout.help_c_fragment),
    HELP_D(R.layout.help_d_fragment);

    private final int mLayoutResId;

    ModelObject(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
