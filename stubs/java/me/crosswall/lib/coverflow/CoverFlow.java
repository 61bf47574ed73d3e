// Stand-in for the unserved library crosswall coverflow: only the members this app calls.
package me.crosswall.lib.coverflow;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A cover-flow look for a ViewPager: pages shrink by scale per page away from the centre and
 * move towards it by the pager margin, leaving spaceSize pixels between them.
 */
public class CoverFlow implements ViewPager.PageTransformer {

    private final float scale;
    private final float pagerMargin;
    private final float spaceSize;

    private CoverFlow(float scale, float pagerMargin, float spaceSize) {
        this.scale = scale;
        this.pagerMargin = pagerMargin;
        this.spaceSize = spaceSize;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float pageScale = 1f - scale * distance;
        page.setScaleX(pageScale);
        page.setScaleY(pageScale);
        // The shrunk page would leave a gap of (1 - pageScale) / 2 of its width on each side.
        float gap = page.getWidth() * (1f - pageScale) / 2f;
        page.setTranslationX(-Math.signum(position) * distance * (gap + pagerMargin - spaceSize));
    }

    public static class Builder {

        private ViewPager pager;
        private float scale;
        private float pagerMargin;
        private float spaceSize;

        public Builder with(ViewPager pager) {
            this.pager = pager;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder pagerMargin(float pagerMargin) {
            this.pagerMargin = pagerMargin;
            return this;
        }

        public Builder spaceSize(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public CoverFlow build() {
            CoverFlow coverFlow = new CoverFlow(scale, pagerMargin, spaceSize);
            if (pager != null) {
                pager.setPageTransformer(false, coverFlow);
            }
            return coverFlow;
        }
    }
}
