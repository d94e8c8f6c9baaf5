// Stand-in for Skeleton's SkeletonScreen: a placeholder shown while content loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
