// Stands in for a library internal merged into the app (recyclerview ItemAnimator.ItemHolderInfo); reached by no job.
package recycler;

public class AnimationInfo {
}
