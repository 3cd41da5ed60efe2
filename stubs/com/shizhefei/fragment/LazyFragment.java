/*
 * Stand-in for LazyFragment of the shizhefei ViewPagerIndicator library, which no registry serves: a
 * fragment that creates its real content (onCreateViewLazy) only once it is first visible to the user,
 * inside a container made at once.
 */
package com.shizhefei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class LazyFragment extends Fragment {

    private FrameLayout layout;
    private LayoutInflater inflater;
    private Bundle savedInstanceState;
    private boolean created;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        created = false;
        if (getUserVisibleHint() && !isHidden()) {
            createLazy();
        }
        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && layout != null) {
            createLazy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && layout != null) {
            createLazy();
        }
    }

    private void createLazy() {
        if (!created) {
            created = true;
            onCreateViewLazy(savedInstanceState);
        }
    }

    /** builds the content; called once, when the fragment is first visible */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /** the content of the lazy container */
    public void setContentView(int layoutResID) {
        layout.removeAllViews();
        inflater.inflate(layoutResID, layout, true);
    }
}
