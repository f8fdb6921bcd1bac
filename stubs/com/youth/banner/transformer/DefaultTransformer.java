/* Stand-in for Youth Banner 1.4.x DefaultTransformer: pages slide as ViewPager moves them, untouched. */
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
