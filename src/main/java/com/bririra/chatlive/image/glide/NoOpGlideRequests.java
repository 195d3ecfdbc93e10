package com.bririra.chatlive.image.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Requests for a screen that is already destroyed: built like any other, but held paused, so nothing is loaded
 * into views that are gone.
 */
public class NoOpGlideRequests extends GlideRequests {

    public NoOpGlideRequests(@NonNull Context context) {
        super(Glide.get(context), new NoLifecycle(), new NoTreeNode(), context);
        pauseAllRequests();
    }

    private static class NoLifecycle implements Lifecycle {
        @Override
        public void addListener(@NonNull LifecycleListener listener) {
        }

        @Override
        public void removeListener(@NonNull LifecycleListener listener) {
        }
    }

    private static class NoTreeNode implements RequestManagerTreeNode {
        @NonNull
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    }
}
