/* Stand-in for ethanhua Skeleton SkeletonScreen: a placeholder that is shown until hide(). */
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void hide();
}
