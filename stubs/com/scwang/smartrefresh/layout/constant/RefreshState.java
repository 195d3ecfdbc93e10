/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any registry: only the members this app calls. */
package com.scwang.smartrefresh.layout.constant;

/**
 * The layout's states. A class of constants rather than an enum, so that the app's Kotlin 'when' over a few of
 * them (ShortVideoRefreshHeader) needs no else branch.
 */
public final class RefreshState {
    public static final RefreshState None = new RefreshState("None");
    public static final RefreshState PullDownToRefresh = new RefreshState("PullDownToRefresh");
    public static final RefreshState PullUpToLoad = new RefreshState("PullUpToLoad");
    public static final RefreshState PullDownCanceled = new RefreshState("PullDownCanceled");
    public static final RefreshState PullUpCanceled = new RefreshState("PullUpCanceled");
    public static final RefreshState ReleaseToRefresh = new RefreshState("ReleaseToRefresh");
    public static final RefreshState ReleaseToLoad = new RefreshState("ReleaseToLoad");
    public static final RefreshState RefreshReleased = new RefreshState("RefreshReleased");
    public static final RefreshState LoadReleased = new RefreshState("LoadReleased");
    public static final RefreshState Refreshing = new RefreshState("Refreshing");
    public static final RefreshState Loading = new RefreshState("Loading");
    public static final RefreshState RefreshFinish = new RefreshState("RefreshFinish");
    public static final RefreshState LoadFinish = new RefreshState("LoadFinish");

    private final String name;

    /**
     * Unlike the library's enum, these have no values(), valueOf() or ordinal(), and compare only
     * by identity.
     */
    private RefreshState(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
