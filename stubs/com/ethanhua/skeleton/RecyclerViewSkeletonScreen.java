// Stand-in for the Skeleton library by ethanhua (not served here): the app only declares a field of
// this type and never creates or uses one.
package com.ethanhua.skeleton;

public class RecyclerViewSkeletonScreen {
}
